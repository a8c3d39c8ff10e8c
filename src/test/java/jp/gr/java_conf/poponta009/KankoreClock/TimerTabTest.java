/*
 * Drives the timer tab: keyed opens timer 3's keypad dialog and presses digits, digits reads the
 * six shown places back, and ok confirms, after which the tests read the stored preferences and
 * the tab's label and time views. Labels come either from typed text or from a list entry, chosen
 * by two radio buttons. One test checks which digits each place refuses; the last places a widget,
 * toggles timer 1 on to see its countdown drawn, and toggles it off to see the ringtone stop.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import static jp.gr.java_conf.poponta009.KankoreClock.TestHost.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimerTabTest {
	/**
	 * Indexed by digit, so DIGITS[d] is the button for d, as key() expects.
	 */
	private static final int[] DIGITS = { R.id.timer_dialog_button_0, R.id.timer_dialog_button_1,
			R.id.timer_dialog_button_2, R.id.timer_dialog_button_3, R.id.timer_dialog_button_4,
			R.id.timer_dialog_button_5, R.id.timer_dialog_button_6, R.id.timer_dialog_button_7,
			R.id.timer_dialog_button_8, R.id.timer_dialog_button_9 };

	private TimerActivity tab;

	@Before
	public void setUp() {
		newProcess();
		tab = open(TimerActivity.class);
	}

	/** Opens timer 3's keypad and keys the digits in. */
	private Dialog keyed(String keys) {
		tab.onButtonClick3(null);
		// The keypad is the dialog most recently shown by the button handler.
		return press(ShadowDialog.getLatestDialog(), keys);
	}

	private static Dialog press(Dialog keypad, String keys) {
		return key(keypad, DIGITS, keys);
	}

	private static String digits(Dialog keypad) {
		// Places in order: hours, minutes, seconds, two digits each.
		return read(keypad, new int[] { R.id.timerText01, R.id.timerText02, R.id.timerText03,
				R.id.timerText04, R.id.timerText05, R.id.timerText06 });
	}

	private static void ok(Dialog keypad) {
		keypad.findViewById(R.id.timer_dialog_button_ok).performClick();
	}

	@Test
	public void okStoresLengthAndOwnLabelWithTheTimerOff() {
		// Set on beforehand so the assertion below shows OK switching the timer off.
		prefs().edit().putBoolean("TimerFlag3", true).commit();
		Dialog keypad = keyed("012345");
		// RadioButton1 picks the typed label, stored as TimerTextType3 true.
		keypad.findViewById(R.id.timer_RadioButton1).performClick();
		((EditText) keypad.findViewById(R.id.timer_dialog_edittext)).setText("Eggs");
		ok(keypad);

		// Keys 012345 fill 01:23:45, stored in seconds: 3600 + 1380 + 45 = 5025.
		assertEquals(3600 + 23 * 60 + 45, prefs().getLong("TimerSet3", -1));
		assertEquals("Eggs", prefs().getString("TimerStr3", null));
		assertTrue(prefs().getBoolean("TimerTextType3", false));
		assertFalse(prefs().getBoolean("TimerFlag3", true));
		assertEquals("Eggs", tab.timerLabel3.getText().toString());
		assertEquals("01:23:45", tab.timeView3.getText().toString());
	}

	@Test
	public void emptyOwnLabelIsTimerNAndListLabelIsTheEntry() {
		Dialog keypad = keyed("000100");
		keypad.findViewById(R.id.timer_RadioButton1).performClick();
		((EditText) keypad.findViewById(R.id.timer_dialog_edittext)).setText("");
		ok(keypad);
		// An empty typed label falls back to "Timer" followed by the timer number.
		assertEquals("Timer3", prefs().getString("TimerStr3", null));
		assertEquals("Timer3", tab.timerLabel3.getText().toString());

		// Reopened with no keys: the length keyed before (000100, one minute) is kept, as the
		// 00:01:00 check confirms.
		keypad = keyed("");
		keypad.findViewById(R.id.timer_RadioButton2).performClick();
		((Spinner) keypad.findViewById(R.id.spinner2)).setSelection(2);
		ok(keypad);
		String entry = app().getResources().getStringArray(R.array.timer_item)[2];
		assertFalse(prefs().getBoolean("TimerTextType3", true));
		// The list choice is stored as a long index, 2 here, and the shown label is the array
		// entry at that index.
		assertEquals(2, prefs().getLong("TimerListId3", -1));
		assertEquals(entry, tab.timerLabel3.getText().toString());
		assertEquals("00:01:00", tab.timeView3.getText().toString());
	}

	@Test
	public void sixToNineAreRefusedInMinuteAndSecondTens() {
		// Hour places accept any digit, so 99 fills both.
		Dialog keypad = keyed("99");
		assertEquals("990000", digits(keypad));
		// The minute tens place refuses 6 to 9, so nothing changes.
		press(keypad, "6789");
		assertEquals("990000", digits(keypad));
		press(keypad, "59");
		assertEquals("995900", digits(keypad));
		// The cursor now stands at the seconds tens place, which refuses the same digits.
		press(keypad, "6789");
		assertEquals("995900", digits(keypad));
		press(keypad, "5");
		assertEquals("995950", digits(keypad));
	}

	@Test
	public void switchingOnCountsDownOnTheWidgetAndOffSilences() {
		// A 100-second length; switching on turns it into a ring time in seconds since the epoch.
		prefs().edit().putLong("TimerSet1", 100).commit();
		int widget = widgets().createWidget(KankoreClockWidget.class, R.layout.main);
		ToggleButton toggle = tab.findViewById(R.id.togglebutton1);
		long now = System.currentTimeMillis() / 1000;
		toggle.performClick();
		assertTrue(prefs().getBoolean("TimerFlag1", false));
		// Longs are compared as doubles with a tolerance of 2 seconds, allowing for the clock
		// moving between the two readings.
		assertEquals(now + 100, prefs().getLong("TimerRing1", 0), 2);
		// The running countdown appears in red on the widget's picture.
		assertTrue(count(shown(widget), 60, 130, 500, 205, 255, 0, 0) > 500);

		// Started by hand so switching off can be seen stopping it; the ringtone exists once a
		// widget has been placed.
		KankoreClockWidget.timerRingtone.play();
		toggle.performClick();
		assertFalse(prefs().getBoolean("TimerFlag1", true));
		assertFalse(KankoreClockWidget.timerRingtone.isPlaying());
	}
}
