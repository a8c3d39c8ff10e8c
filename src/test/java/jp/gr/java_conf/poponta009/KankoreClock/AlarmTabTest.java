/*
 * Drives alarm 2's keypad dialog through its digit buttons. It checks what reaches the
 * preferences, the tab's texts and the keypad's four digit views. The last test switches alarm 1
 * on and off against a drawn widget.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import static jp.gr.java_conf.poponta009.KankoreClock.TestHost.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlarmTabTest {
	/**
	 * Button ids in digit order, with position n holding button n.
	 */
	private static final int[] DIGITS = { R.id.alarm_dialog_button_0, R.id.alarm_dialog_button_1,
			R.id.alarm_dialog_button_2, R.id.alarm_dialog_button_3, R.id.alarm_dialog_button_4,
			R.id.alarm_dialog_button_5, R.id.alarm_dialog_button_6, R.id.alarm_dialog_button_7,
			R.id.alarm_dialog_button_8, R.id.alarm_dialog_button_9 };

	private AlarmActivity tab;

	@Before
	public void setUp() {
		newProcess();
		tab = open(AlarmActivity.class);
	}

	/** Opens alarm 2's keypad. */
	private Dialog keypad() {
		tab.onButtonClick2(null);
		return ShadowDialog.getLatestDialog();
	}

	private static void press(Dialog keypad, String keys) {
		key(keypad, DIGITS, keys);
	}

	private static String digits(Dialog keypad) {
		return read(keypad, new int[] { R.id.alarmText01, R.id.alarmText02, R.id.alarmText03,
				R.id.alarmText04 });
	}

	@Test
	public void okStoresTimeAndWeekdaysAndShowsThem() {
		Dialog keypad = keypad();
		press(keypad, "0730");
		keypad.findViewById(R.id.weektogglebutton2).performClick();
		keypad.findViewById(R.id.weektogglebutton7).performClick();
		keypad.findViewById(R.id.alarm_dialog_button_ok).performClick();

		// 07:30 is stored as minutes since midnight: 7 * 60 + 30 = 450.
		assertEquals(7 * 60 + 30, prefs().getInt("AlarmSet2", -1));
		// Toggle 2 sets bit 5 (Monday) and toggle 7 sets bit 0 (Saturday), matching the 月 and 土 in
		// the text below.
		assertEquals(0x20 | 0x01, prefs().getInt("AlarmWeek2", -1));
		assertEquals("07:30", tab.alarmTime2.getText().toString());
		assertEquals("【－月－－－－土】", tab.alarmWeek2.getText().toString());
		assertFalse(keypad.isShowing());
	}

	@Test
	public void refusedKeysLeaveTheDigits() {
		Dialog keypad = keypad();
		// The test expects this trace. 3 is refused for hour tens. 2 is taken, then 4 to 9 are
		// refused for hour ones after a 2. 3 is taken, then 6 to 9 are refused for minute tens.
		// Finally 5 and 9 fill the minutes.
		press(keypad, "3");
		assertEquals("0000", digits(keypad));
		press(keypad, "2456789");
		assertEquals("2000", digits(keypad));
		press(keypad, "36789");
		assertEquals("2300", digits(keypad));
		press(keypad, "59");
		assertEquals("2359", digits(keypad));
	}

	@Test
	public void backStepsTheCursorBackAndClearResets() {
		Dialog keypad = keypad();
		// After 1 and 2 the cursor is on minute tens. Back returns it to hour ones, where 3
		// replaces the 2.
		press(keypad, "12");
		keypad.findViewById(R.id.alarm_dialog_button_Back).performClick();
		press(keypad, "3");
		assertEquals("1300", digits(keypad));
		// Back from the hour tens wraps round to the minute ones.
		for (int i = 0; i < 3; i++) {
			keypad.findViewById(R.id.alarm_dialog_button_Back).performClick();
		}
		// Three Backs go from minute tens to hour ones, to hour tens, and then to minute ones, so
		// the 8 lands last.
		press(keypad, "8");
		assertEquals("1308", digits(keypad));

		keypad.findViewById(R.id.alarm_dialog_button_Clear).performClick();
		assertEquals("0000", digits(keypad));
		// Clear also puts the cursor back on hour tens, as the 1 shows.
		press(keypad, "1");
		assertEquals("1000", digits(keypad));
	}

	@Test
	public void switchingOnShowsTheAlarmOnTheWidgetAndOffSilencesIt() {
		// 450 is 07:30, and 0x7f sets all seven weekday bits.
		prefs().edit().putInt("AlarmSet1", 7 * 60 + 30).putInt("AlarmWeek1", 0x7f).commit();
		int widget = widgets().createWidget(KankoreClockWidget.class, R.layout.main);
		// The same region and colour check is repeated after the toggle. Only its result should
		// change, from -1 to over 200.
		assertEquals(-1, right(shown(widget), 100, 505, 260, 555, 255, 0, 0));

		ToggleButton toggle = tab.findViewById(R.id.alarmtogglebutton1);
		toggle.performClick();
		assertTrue(prefs().getBoolean("AlarmFlag1", false));
		assertTrue(right(shown(widget), 100, 505, 260, 555, 255, 0, 0) > 200);

		// Starting the ringtone first shows that switching the alarm off also stops one that is
		// ringing.
		KankoreClockWidget.alarmRingtone.play();
		toggle.performClick();
		assertFalse(prefs().getBoolean("AlarmFlag1", true));
		assertFalse(KankoreClockWidget.alarmRingtone.isPlaying());
	}
}
