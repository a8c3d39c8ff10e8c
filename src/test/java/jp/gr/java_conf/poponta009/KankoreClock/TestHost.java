/*
 * Static helpers shared by the test classes: newProcess resets the widget's statics and prepares
 * ringtone playback, open starts a tab screen with widget id 1, key and read drive keypad dialogs,
 * and prefs, widgets and shown reach the stored settings and the drawn picture. near, count and
 * right build on one another to test pixel colours with a tolerance of 24 per channel. newProcess
 * must run before a widget is placed, since placing builds the statics it clears.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * What the tests share: a fresh process state, a device with a playable ringtone, the
 * preferences file, placed widgets and the colours in their pictures.
 */
final class TestHost {
	/**
	 * Action of the widget's interval alarms; WidgetTest matches scheduled alarms by it and sends
	 * it to force a redraw.
	 */
	static final String INTERVAL = "jp.gr.java_conf.clockmaker.KankoreClock.INTERVAL";

	private TestHost() {
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The widget's statics live as long as the process; each test starts a new one. */
	static void newProcess() {
		// Clearing these makes the first widget in a test build its graphics, ringtones and
		// receivers anew.
		KankoreClockWidget.graphics = null;
		KankoreClockWidget.body = null;
		KankoreClockWidget.code1 = null;
		KankoreClockWidget.code2 = null;
		KankoreClockWidget.alarmRingtone = null;
		KankoreClockWidget.timerRingtone = null;
		KankoreClockWidget.receiver = null;
		KankoreClockWidgetSmall.receiver = null;
		SettingsActivity.billingService = null;
		Uri ringtone = Uri.parse("content://settings/system/ringtone");
		// Registers the ringtone URI with a 60000 ms length and no preparation delay, so a
		// MediaPlayer on it can prepare and play.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), ringtone),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		((AudioManager) app().getSystemService(Context.AUDIO_SERVICE))
				.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
	}

	/** Opens a tab screen as the tab host does, with the widget's extras. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Class<?> screen) {
		// The unchecked cast lets callers assign the result to the screen's own type; every screen
		// gets appWidgetId 1.
		return Robolectric.buildActivity((Class<T>) screen,
				new Intent(app(), screen).putExtra("appWidgetId", 1)).setup().get();
	}

	/** Presses a keypad's digit buttons (buttons[d] for digit d) in the order of keys. */
	static Dialog key(Dialog keypad, int[] buttons, String keys) {
		for (char key : keys.toCharArray()) {
			// key - '0' turns a digit character into an index: '3' presses buttons[3]; any
			// non-digit indexes outside the array and throws.
			keypad.findViewById(buttons[key - '0']).performClick();
		}
		return keypad;
	}

	/** The keypad's digit texts, one after another. */
	static String read(Dialog keypad, int[] texts) {
		// An empty id list gives the empty string.
		String shown = "";
		for (int id : texts) {
			shown += ((TextView) keypad.findViewById(id)).getText();
		}
		return shown;
	}

	static SharedPreferences prefs() {
		// The file name is the tag resource string with 0 appended.
		return app().getSharedPreferences(app().getString(R.string.tag) + 0, Context.MODE_PRIVATE);
	}

	static ShadowAppWidgetManager widgets() {
		return shadowOf(AppWidgetManager.getInstance(app()));
	}

	/** What the widget's image view shows. */
	static Bitmap shown(int widgetId) {
		ImageView image = widgets().getViewFor(widgetId).findViewById(R.id.imageView0);
		// Throws ClassCastException if the image holds anything other than a BitmapDrawable.
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	/** True when the pixel is within 24 of r, g, b in each channel. */
	static boolean near(Bitmap bitmap, int x, int y, int r, int g, int b) {
		int c = bitmap.getPixel(x, y);
		// Alpha is not compared. Example: pixel (250, 110, 160) against (240, 120, 170) differs by
		// 10 in each channel, so it is near.
		return Math.abs(Color.red(c) - r) <= 24 && Math.abs(Color.green(c) - g) <= 24
				&& Math.abs(Color.blue(c) - b) <= 24;
	}

	/** Counts the pixels near r, g, b in the rectangle [x0, x1) x [y0, y1). */
	static int count(Bitmap bitmap, int x0, int y0, int x1, int y1, int r, int g, int b) {
		int n = 0;
		// Half-open ranges: x1 and y1 themselves are not tested.
		for (int y = y0; y < y1; y++) {
			for (int x = x0; x < x1; x++) {
				if (near(bitmap, x, y, r, g, b)) {
					n++;
				}
			}
		}
		return n;
	}

	/** The rightmost x in [x0, x1) with a pixel near r, g, b in rows [y0, y1); -1 if none. */
	static int right(Bitmap bitmap, int x0, int y0, int x1, int y1, int r, int g, int b) {
		for (int x = x1 - 1; x >= x0; x--) {
			// Tests one column at a time from the right, so the first hit is the rightmost.
			if (count(bitmap, x, y0, x + 1, y1, r, g, b) > 0) {
				return x;
			}
		}
		return -1;
	}
}
