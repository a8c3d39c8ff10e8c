/*
 * Places widgets through Robolectric's widget manager and checks what the widget draws and does:
 * the picture at either size, the tap that silences ringtones and opens the tabs, redraws on the
 * interval alarm, timer countdowns and ringing, alarms by weekday, and receiver registration
 * across widgets. Settings go into the preferences before a widget is placed, because placing
 * draws at once and reads them. Later redraws go through redraw, which hands an interval intent
 * straight to onReceive and returns the shared bitmap in KankoreClockWidget.graphics.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import static jp.gr.java_conf.poponta009.KankoreClock.TestHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {

	@Before
	public void setUp() {
		newProcess();
	}

	private static Bitmap redraw() {
		// A fresh instance suffices because the drawing state lives in the class's statics.
		new KankoreClockWidget().onReceive(app(), new Intent(INTERVAL));
		return KankoreClockWidget.graphics.getBitmap();
	}

	@Test
	public void placingEitherWidgetDrawsClockCharacterFrameAndPicture() {
		// Written before placement, since placing draws the first picture.
		prefs().edit().putInt("wakuNo", 1).putInt("backNo", 1).commit();
		int large = widgets().createWidget(KankoreClockWidget.class, R.layout.main);
		int small = widgets().createWidget(KankoreClockWidgetSmall.class, R.layout.main);
		for (int id : new int[] { large, small }) {
			Bitmap shown = shown(id);
			// Both sizes draw into a picture 930 pixels wide.
			assertEquals(930, shown.getWidth());
			assertTrue("frame", near(shown, 5, 290, 200, 40, 40));
			assertTrue("character", near(shown, 732, 230, 240, 120, 170));
			// Either of two sky colours is accepted.
			assertTrue("sky", near(shown, 500, 30, 135, 196, 235) || near(shown, 500, 30, 20, 30, 80));
			assertTrue("room", near(shown, 500, 450, 150, 100, 60));
			assertTrue("date", count(shown, 80, 120, 300, 180, 255, 255, 255) > 200);
			assertTrue("weekday", count(shown, 320, 120, 440, 170, 255, 255, 255) > 100);
			assertTrue("time", count(shown, 80, 210, 440, 300, 255, 255, 255) > 500);
			// The tap target carries a click listener at both sizes.
			assertTrue(widgets().getViewFor(id).findViewById(R.id.main_layout).hasOnClickListeners());
		}
	}

	@Test
	public void tapStopsRingtonesAndOpensTabsForThatWidget() {
		int id = widgets().createWidget(KankoreClockWidget.class, R.layout.main);
		// Played by hand so the tap can be seen silencing them.
		KankoreClockWidget.timerRingtone.play();
		KankoreClockWidget.alarmRingtone.play();
		widgets().getViewFor(id).findViewById(R.id.main_layout).performClick();
		Intent tap = shadowOf(app()).getNextStartedService();
		// Placing a widget may start other services first; this skips them until the intent with
		// the button action. If none arrives, getNextStartedService gives null and the loop
		// throws.
		while (!app().getString(R.string.button).equals(tap.getAction())) {
			tap = shadowOf(app()).getNextStartedService();
		}
		assertEquals(WidgetService.class.getName(), tap.getComponent().getClassName());
		// Runs the service on the tap intent with flags 0 and start id 1.
		Robolectric.buildService(WidgetService.class, tap).create().startCommand(0, 1);

		assertFalse(KankoreClockWidget.timerRingtone.isPlaying());
		assertFalse(KankoreClockWidget.alarmRingtone.isPlaying());
		Intent opened = shadowOf(app()).getNextStartedActivity();
		assertEquals(TabLayoutActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(id, opened.getIntExtra("appWidgetId", -1));
	}

	@Test
	public void intervalAlarmRedrawsWithNewSettings() throws Exception {
		widgets().createWidget(KankoreClockWidget.class, R.layout.main);
		// Before the change the frame pixel lacks the colour that wakuNo 2 is expected to give.
		assertFalse(near(KankoreClockWidget.graphics.getBitmap(), 5, 290, 40, 160, 60));
		prefs().edit().putInt("wakuNo", 2).commit();
		AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			// Only the interval alarm is fired; any other scheduled alarm is left alone.
			if (INTERVAL.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
				alarm.operation.send();
			}
		}
		// Sending the PendingIntent queues the broadcast on the main looper; idling delivers it
		// before the bitmap is read.
		ShadowLooper.idleMainLooper();
		assertTrue(near(KankoreClockWidget.graphics.getBitmap(), 5, 290, 40, 160, 60));
	}

	@Test
	public void runningTimersCountDownInRingOrder() {
		long now = System.currentTimeMillis() / 1000;
		// Timer 4 rings at now + 100 and timer 2 at now + 5000, so timer 4 comes first; their
		// labels differ in width, one narrow letter against eight wide ones.
		prefs().edit().putBoolean("TimerFlag2", true).putBoolean("TimerTextType2", true)
				.putString("TimerStr2", "WWWWWWWW").putLong("TimerRing2", now + 5000)
				.putBoolean("TimerFlag4", true).putBoolean("TimerTextType4", true)
				.putString("TimerStr4", "i").putLong("TimerRing4", now + 100).commit();
		widgets().createWidget(KankoreClockWidget.class, R.layout.main);
		Bitmap drawn = KankoreClockWidget.graphics.getBitmap();
		// The first line is the label of the timer that rings next, in text colour 1 (red).
		assertEquals(-1, right(drawn, 200, 85, 560, 122, 255, 0, 0));
		assertTrue(count(drawn, 60, 130, 500, 205, 255, 0, 0) > 500);
		// The other one follows in text colour 2 (blue), its label and its countdown.
		assertTrue(right(drawn, 60, 222, 560, 252, 0, 0, 255) > 300);
		assertTrue(count(drawn, 60, 260, 500, 312, 0, 0, 255) > 500);

		prefs().edit().putLong("TimerRing2", now + 90).commit();
		// Moved to now + 90, timer 2 now rings first, and its wide red label reaches past x = 300.
		assertTrue(right(redraw(), 200, 85, 560, 122, 255, 0, 0) > 300);
	}

	@Test
	public void dueTimerRingsNotifiesShowsLabelAndClearsThreeMinutesLater() {
		// A ring time of now makes timer 1 due on the first draw, with notice and vibration on.
		prefs().edit().putBoolean("TimerFlag1", true).putBoolean("TimerTextType1", true)
				.putString("TimerStr1", "Tea").putLong("TimerRing1", System.currentTimeMillis() / 1000)
				.putBoolean("noticeF", true).putBoolean("vibrationF", true).commit();
		widgets().createWidget(KankoreClockWidget.class, R.layout.main);

		assertTrue(prefs().getBoolean("TimerDispF1", false));
		assertTrue(KankoreClockWidget.timerRingtone.isPlaying());
		List<Notification> notices = shadowOf((NotificationManager) app()
				.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, notices.size());
		Notification notice = notices.get(0);
		assertEquals("Tea", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Tapping the notice opens the tab screen.
		assertEquals(TabLayoutActivity.class.getName(),
				shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
		Bitmap drawn = KankoreClockWidget.graphics.getBitmap();
		assertTrue("picture", near(drawn, 100, 100, 255, 255, 255));
		// The label "Tea" is drawn in red inside this rectangle.
		assertTrue("label", count(drawn, 440, 300, 700, 352, 255, 0, 0) > 300);

		// Three minutes after its ring time.
		prefs().edit().putLong("TimerRing1", System.currentTimeMillis() / 1000 - 180).commit();
		redraw();
		assertFalse(prefs().getBoolean("TimerFlag1", true));
		assertFalse(prefs().getBoolean("TimerDispF1", true));
		assertFalse(KankoreClockWidget.timerRingtone.isPlaying());
	}

	@Test
	public void silencedTimerOnlyVibrates() {
		// Ring time 1, a second after the epoch, lies long before now; the first draw still treats
		// timer 3 as due, and with silenceF set it posts a vibrating notice without playing the
		// ringtone.
		prefs().edit().putBoolean("TimerFlag3", true).putLong("TimerRing3", 1)
				.putBoolean("silenceF", true).putBoolean("vibrationF", true).commit();
		widgets().createWidget(KankoreClockWidget.class, R.layout.main);
		assertTrue(prefs().getBoolean("TimerDispF3", false));
		assertFalse(KankoreClockWidget.timerRingtone.isPlaying());
		List<Notification> notices = shadowOf((NotificationManager) app()
				.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, notices.size());
		assertNotNull(notices.get(0).vibrate);
	}

	@Test
	public void alarmRingsInItsMinuteOnItsWeekdaysAndShowsNote() throws InterruptedException {
		if (new Date().getSeconds() >= 58) {
			Thread.sleep(3000); // not across a minute's end
		}
		Date now = new Date();
		// getDay gives 0 for Sunday to 6 for Saturday, so Sunday is bit 6 and Saturday bit 0; on a
		// Wednesday (3) today is 1 << 3 = 8.
		int today = 1 << (6 - now.getDay());
		// Minutes since midnight: 14:05 gives 845.
		int minute = now.getHours() * 60 + now.getMinutes();
		prefs().edit().putBoolean("AlarmFlag1", true).putInt("AlarmSet1", minute)
				.putInt("AlarmWeek1", today).putBoolean("AlarmFlag2", true)
				.putInt("AlarmSet2", minute).putInt("AlarmWeek2", 0x7f & ~today).commit();
		widgets().createWidget(KankoreClockWidget.class, R.layout.main);

		assertTrue(prefs().getBoolean("AlarmDispF1", false));
		assertFalse(prefs().getBoolean("AlarmDispF2", false));
		assertTrue(KankoreClockWidget.alarmRingtone.isPlaying());
		// Both show the time centred under their column; the ringing one adds the note.
		Bitmap drawn = KankoreClockWidget.graphics.getBitmap();
		// right() returns an absolute x; subtracting each range's left edge gives how far the red
		// drawing reaches inside its column.
		int ringing = right(drawn, 176, 500, 340, 560, 255, 0, 0) - 176;
		int quiet = right(drawn, 352, 500, 516, 560, 255, 0, 0) - 352;
		assertTrue(quiet > 40);
		assertTrue(ringing + " vs " + quiet, ringing > quiet + 20);
	}

	@Test
	public void eachSizeListensOnceUntilItsLastWidgetGoesWithWidgetService() {
		Intent closed = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// Two widgets of each size are placed, yet each size registers only one receiver for the
		// close-dialogs broadcast.
		for (int i = 0; i < 2; i++) {
			widgets().createWidget(KankoreClockWidget.class, R.layout.main);
			widgets().createWidget(KankoreClockWidgetSmall.class, R.layout.main);
		}
		assertEquals(2, shadowOf(app()).getReceiversForIntent(closed).size());

		// Called directly, as the system would after the last widget of each size goes.
		new KankoreClockWidget().onDisabled(app());
		new KankoreClockWidgetSmall().onDisabled(app());
		// One stop of WidgetService per size.
		for (int i = 0; i < 2; i++) {
			assertEquals(WidgetService.class.getName(),
					shadowOf(app()).getNextStoppedService().getComponent().getClassName());
		}
		// Both receivers are unregistered.
		assertEquals(0, shadowOf(app()).getReceiversForIntent(closed).size());
	}
}
