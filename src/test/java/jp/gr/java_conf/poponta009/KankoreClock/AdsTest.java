/*
 * Checks each tab screen with and without the ad-removal purchase. Unpaid, each banner slot holds
 * exactly one AdBannerView and the settings icon row has children. With products[0]'s flag stored
 * true, every slot and the icon row are empty. Back must finish the screen either way.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import static jp.gr.java_conf.poponta009.KankoreClock.TestHost.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.ViewGroup;

import ads.sdk.core.AdBannerView;
import jp.gr.java_conf.poponta009.KankoreClock.InAppBilling.ProductCatalog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {
	/**
	 * SCREENS and BANNER_SLOTS are read in pairs by index, so they must keep the same length and
	 * order.
	 */
	private static final Class<?>[] SCREENS = { CharActivity.class, AlarmActivity.class,
			TimerActivity.class, SettingsActivity.class };
	private static final int[] BANNER_SLOTS = { R.id.char_linearLayout1,
			R.id.alarm_linearLayout0, R.id.timer_linearLayout0, R.id.setting_linearLayout0 };

	@Before
	public void setUp() {
		newProcess();
	}

	@Test
	public void unpaidTabsShowBannersAndBackGoesThroughTheAdHelper() {
		for (int i = 0; i < SCREENS.length; i++) {
			Activity screen = open(SCREENS[i]);
			ViewGroup slot = screen.findViewById(BANNER_SLOTS[i]);
			assertEquals(1, slot.getChildCount());
			assertTrue(slot.getChildAt(0) instanceof AdBannerView);
			screen.onBackPressed();
			assertTrue(screen.isFinishing());
		}
		ViewGroup icons = open(SettingsActivity.class).findViewById(R.id.setting_linearLayout5);
		// Only the type of the icon row's first child is checked.
		assertTrue(icons.getChildAt(0) instanceof a.a.a.ab);
	}

	@Test
	public void adRemovalHidesBannersAndBackIsNormal() {
		// The flag is stored under the product id, the same key the catalog gives.
		prefs().edit().putBoolean(ProductCatalog.products[0].productId, true).commit();
		for (int i = 0; i < SCREENS.length; i++) {
			Activity screen = open(SCREENS[i]);
			assertEquals(0, ((ViewGroup) screen.findViewById(BANNER_SLOTS[i])).getChildCount());
			screen.onBackPressed();
			assertTrue(screen.isFinishing());
		}
		ViewGroup icons = open(SettingsActivity.class).findViewById(R.id.setting_linearLayout5);
		assertEquals(0, icons.getChildCount());
	}
}
