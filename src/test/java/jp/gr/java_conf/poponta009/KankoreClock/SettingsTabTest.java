/*
 * Drives the settings tab through its controls and checks the preferences each control writes and,
 * where the widget must react, the pixels of the placed widget's picture. setUp starts a clean
 * process and places one large widget before opening the tab, so redraws caused by the tab have a
 * widget to land on. Seek bars store only when let go, check boxes only on the settings button,
 * spinners through the main looper, and ringtone picks through an activity result. The last test
 * follows the shop button into the purchase screen.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import static jp.gr.java_conf.poponta009.KankoreClock.TestHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;

import jp.gr.java_conf.poponta009.KankoreClock.InAppBilling.ProductCatalog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTabTest {
	private SettingsActivity tab;
	private int widget;

	@Before
	public void setUp() {
		newProcess();
		// Placed before the tab opens; this id is the one shown() reads in every pixel check.
		widget = widgets().createWidget(KankoreClockWidget.class, R.layout.main);
		tab = open(SettingsActivity.class);
	}

	/** Lets go of a seek bar at progress. */
	private static void release(SeekBar bar, int progress) {
		// setProgress alone stores nothing (see the blue bar below); the store happens in the
		// listener's onStopTrackingTouch, which a real finger lift would call.
		bar.setProgress(progress);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
	}

	@Test
	public void modeAndIntervalRadiosStoreAndRedraw() {
		// Checked first so the later assertion proves the mode change moved the pixel, not that it
		// was already there.
		assertFalse(near(shown(widget), 400, 450, 240, 120, 170));
		tab.findViewById(R.id.RadioButton02).performClick();
		assertEquals(1, prefs().getInt("mode", -1));
		// Full size, from the left: the character now stands where the background was.
		assertTrue(near(shown(widget), 400, 450, 240, 120, 170));

		tab.findViewById(R.id.RadioButton11).performClick();
		assertEquals(1, prefs().getInt("interval", -1));
		AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
		// Starting at Long.MAX_VALUE makes the check below fail when no alarm is scheduled at all;
		// otherwise next ends as the earliest trigger time in milliseconds.
		long next = Long.MAX_VALUE;
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			next = Math.min(next, alarm.triggerAtTime);
		}
		// The earliest alarm must fire no more than 1000 ms after now once interval 1 is stored.
		assertTrue(next - System.currentTimeMillis() <= 1000);
	}

	@Test
	public void colourBarsStoreTheirChannelAndTheWidgetDrawsTheColour() {
		// With "clockWhiteF" false the text takes the bar colour; the pixel count below looks for
		// green in the rectangle that WidgetTest counts as white date text.
		prefs().edit().putBoolean("clockWhiteF", false).commit();
		KankoreClockWidget.graphics = null;
		release(tab.redSeekBar1, 0);
		release(tab.greenSeekBar1, 255);
		assertEquals(0, prefs().getInt("moji1R", -1));
		// Red 0 and green 255, with blue still 0, give opaque green, 0xFF00FF00.
		assertEquals(Color.argb(255, 0, 255, 0), prefs().getInt("moji1Color", 0));
		assertTrue(count(shown(widget), 80, 120, 300, 180, 0, 255, 0) > 200);

		// Each blue bar saves its own colour.
		tab.blueSeekBar2.setProgress(11);
		release(tab.blueSeekBar1, 77);
		assertEquals(77, prefs().getInt("moji1B", -1));
		assertEquals(Color.argb(255, 0, 255, 77), prefs().getInt("moji1Color", 0));
		// Bar 2 was only moved, not let go, so nothing of colour 2 is stored yet.
		assertFalse(prefs().contains("moji2B"));
		release(tab.blueSeekBar2, 11);
		assertEquals(11, prefs().getInt("moji2B", -1));
		// Colour 2 keeps its own red and green (0 here), so bar 1's green does not carry into it.
		assertEquals(Color.argb(255, 0, 0, 11), prefs().getInt("moji2Color", 0));

		release(tab.alphaSeekBar3, 255);
		release(tab.redSeekBar3, 255);
		// Blue, untouched here, is expected at 255, which gives opaque magenta for "backColor".
		assertEquals(Color.argb(255, 255, 0, 255), prefs().getInt("backColor", 0));
		assertTrue(near(shown(widget), 480, 30, 255, 0, 255));
	}

	@Test
	public void checkBoxesAreStoredOnlyBySave() {
		((CheckBox) tab.findViewById(R.id.checkBox9)).setChecked(true);
		((CheckBox) tab.findViewById(R.id.checkBox2)).setChecked(false);
		assertFalse(prefs().contains("vibrationF"));
		// The view argument goes unused; this call is what writes the check boxes.
		tab.onSettingsClick(null);
		assertTrue(prefs().getBoolean("vibrationF", false));
		// The default true in this read proves that false was actually written for checkBox2.
		assertFalse(prefs().getBoolean("clockF", true));
	}

	@Test
	public void spinnersStoreFrameBackgroundAndWeekday() {
		((Spinner) tab.findViewById(R.id.spinner1)).setSelection(3);
		((Spinner) tab.findViewById(R.id.spinner2)).setSelection(2);
		((Spinner) tab.findViewById(R.id.spinner3)).setSelection(1);
		// Spinner selection callbacks are posted to the main looper, so it is idled before the
		// stored indices are read.
		ShadowLooper.idleMainLooper();
		assertEquals(3, prefs().getInt("wakuNo", -1));
		assertEquals(2, prefs().getInt("backNo", -1));
		assertEquals(1, prefs().getInt("youbiNo", -1));
		assertTrue("frame 3", near(shown(widget), 5, 290, 230, 190, 40));
		assertTrue("room 2", near(shown(widget), 480, 450, 90, 120, 90));
	}

	@Test
	public void pickedRingtonesAreStoredAndACancelledPickIsNot() {
		Uri alarm = Uri.parse("content://media/internal/audio/media/7");
		tab.onAlarmClick(null);
		// The tab asks for the ringtone picker for a result; the shadow records the request
		// instead of starting it.
		ShadowActivity.IntentForResult picker = shadowOf(tab).getNextStartedActivityForResult();
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
		shadowOf(tab).receiveResult(picker.intent, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, alarm));
		// The picked URI is stored as its string form.
		assertEquals(alarm.toString(), prefs().getString("alarmUri", null));

		tab.onTimerClick(null);
		picker = shadowOf(tab).getNextStartedActivityForResult();
		// A cancelled pick carries no data intent, and nothing may be written for the timer.
		shadowOf(tab).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
		assertFalse(prefs().contains("timerUri"));
	}

	@Test
	public void shopOpensPurchasesWhichFailAndSkipOwnedProducts() {
		// Marks products[2] as owned by storing true under its product id; the purchase screen
		// reads this to disable its button.
		prefs().edit().putBoolean(ProductCatalog.products[2].productId, true).commit();
		tab.findViewById(R.id.purchase_button).performClick();
		Intent shop = shadowOf(app()).getNextStartedActivity();
		assertEquals(PurchaseActivity.class.getName(), shop.getComponent().getClassName());
		// The settings tab closes itself once the shop has been started.
		assertTrue(tab.isFinishing());

		Activity purchases = open(PurchaseActivity.class);
		// products[i] belongs to puchase_button(i+1), so button 3 is the owned product and is
		// disabled.
		assertFalse(purchases.findViewById(R.id.puchase_button3).isEnabled());
		Button removeAds = purchases.findViewById(R.id.puchase_button1);
		assertTrue(removeAds.isEnabled());
		removeAds.performClick();
		// The purchase fails here, so the failure toast shows and products[0] stays unrecorded.
		assertEquals("購入に失敗しました", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs().contains(ProductCatalog.products[0].productId));
	}
}
