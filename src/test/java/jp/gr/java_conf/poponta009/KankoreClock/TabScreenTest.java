/*
 * Opens the tab screen the way the widget would and checks its four tabs: their labels in three
 * locales, the screen each hosts, and that each receives the widget id. Other tests cover closing
 * without extras, stopping the widget service when the screen is left, and which activity the
 * launcher starts. Each test begins from newProcess so widget statics from an earlier test do not
 * carry over.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import static jp.gr.java_conf.poponta009.KankoreClock.TestHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class TabScreenTest {

	@Before
	public void setUp() {
		newProcess();
	}

	/**
	 * Opens the tab screen for widget 7; returns the four tab labels, checking each tab and that
	 * each has its own tag, which is also the id of the screen that it hosts.
	 */
	private static List<String> openTabs() {
		Intent intent = new Intent(app(), TabLayoutActivity.class).putExtra("appWidgetId", 7);
		// setup() takes the activity through create, start and resume so the tab host has its
		// tabs.
		TabHost host = Robolectric.buildActivity(TabLayoutActivity.class, intent).setup().get()
				.getTabHost();
		// The first tab is the one selected on open.
		assertEquals("char", host.getCurrentTabTag());
		Class<?>[] screens = { CharActivity.class, AlarmActivity.class, TimerActivity.class,
				SettingsActivity.class };
		List<String> labels = new ArrayList<>();
		Set<String> tags = new HashSet<>();
		for (int i = 0; i < 4; i++) {
			host.setCurrentTab(i);
			// Each tab's content is an intent to its screen; the shadow exposes it without
			// launching anything.
			Intent tab = shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
			assertEquals(screens[i].getName(), tab.getComponent().getClassName());
			assertEquals(7, tab.getIntExtra("appWidgetId", -1));
			labels.add(shadowOf(shadowOf(host).getCurrentTabSpec()).getIndicatorLabel());
			tags.add(host.getCurrentTabTag());
		}
		// A repeated tag would shrink the set below four.
		assertEquals(4, tags.size());
		return labels;
	}

	@Test
	public void fourTabsInEnglishCharactersFirst() {
		assertEquals(Arrays.asList("char", "alarm", "timer", "settings"), openTabs());
	}

	/**
	 * The "ja" qualifier loads the Japanese resources, so the labels come from those strings.
	 */
	@Test
	@Config(qualifiers = "ja")
	public void fourTabsInJapanese() {
		assertEquals(Arrays.asList("キャラ", "アラーム", "タイマー", "その他"), openTabs());
	}

	@Test
	@Config(qualifiers = "zh")
	public void fourTabsInChinese() {
		assertEquals(Arrays.asList("角色", "鬧鐘", "計時器", "設定"), openTabs());
	}

	@Test
	public void withoutExtrasTheTabScreenCloses() {
		// With no appWidgetId extra the screen finishes during create.
		assertTrue(Robolectric.buildActivity(TabLayoutActivity.class).create().get().isFinishing());
	}

	@Test
	public void leavingTheTabScreenStopsWidgetService() {
		ActivityController<TabLayoutActivity> screen = Robolectric.buildActivity(
				TabLayoutActivity.class,
				new Intent(app(), TabLayoutActivity.class).putExtra("appWidgetId", 1)).setup();
		// Leaving the screen stops WidgetService by explicit component and finishes the screen.
		screen.pause().stop();
		assertEquals(WidgetService.class.getName(),
				shadowOf(app()).getNextStoppedService().getComponent().getClassName());
		assertTrue(screen.get().isFinishing());
	}

	@Test
	public void launcherOpensTheExplanation() {
		// Restricting the intent to the app's package makes the lookup pick only this app's
		// launcher entry.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app().getPackageName());
		ResolveInfo entry = app().getPackageManager().resolveActivity(launcher, 0);
		assertEquals(ExplanationActivity.class.getName(), entry.activityInfo.name);
		Activity screen = Robolectric.buildActivity(ExplanationActivity.class).setup().get();
		ViewGroup content = screen.findViewById(android.R.id.content);
		// The explanation screen's first content child is a TextView; its text also serves as the
		// failure message.
		String shown = ((TextView) content.getChildAt(0)).getText().toString();
		assertTrue(shown, shown.contains("Widgets") && shown.contains("Tap the widget"));
	}
}
