/*
 * Renders a home-screen clock widget into one shared 930 by 580 bitmap and pushes it to every
 * widget instance through RemoteViews. A redraw reads all settings from SharedPreferences and
 * paints the background, character art, date and time, up to four countdown timers, four weekday
 * alarms and either a caption or a ringing notice. A redraw starts when onReceive gets the
 * interval broadcast or onUpdate calls updateWidget; both go through refreshWidget to drawClock.
 * drawClock sets the next broadcast one second ahead while a timer or alarm is close, and
 * otherwise one setting interval ahead. The Graphics object, images, ringtones and vibration
 * notification are static and built once by initResources, so they outlive any single broadcast.
 * setCharImage fills body, code1 and code2, which drawCharctor draws, while checkTimer and
 * checkAlarm ring and write their state back to the same preferences file.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.Date;

import jp.gr.java_conf.poponta009.graphics.ColorFormat;
import jp.gr.java_conf.poponta009.graphics.Graphics;
import jp.gr.java_conf.poponta009.graphics.Image;

/**
 * The class declares no instance fields, so every provider object the system creates for a
 * broadcast shares the same statics: graphics, bitmap, images, ringtones and the receiver. Any
 * method that draws therefore needs initResources to have run first in the process.
 */
public class KankoreClockWidget extends AppWidgetProvider {
	/**
	 * Action of the self-addressed redraw broadcast. createIntervalIntent stamps it on the alarm
	 * intent and onReceive compares against it, so both must keep the same string for ticks to
	 * reach refreshWidget.
	 */
	private static final String INTERVAL_FILTER = "jp.gr.java_conf.clockmaker.KankoreClock.INTERVAL";
	/**
	 * Null until initResources first runs. drawClock, loadBackground and the argb colour calls
	 * dereference it, while setCharImage skips loading when it is still null.
	 */
	static Graphics graphics = null;
	/**
	 * Backing store that graphics paints into. It is created once, 930 by 580 in ARGB_4444, and
	 * the same pixels are handed to RemoteViews on each redraw.
	 */
	static Bitmap bitmap = null;
	/**
	 * The one receiver for closed system dialogs, registered on the application context until
	 * onDisabled.
	 */
	static BroadcastReceiver receiver = null;
	/**
	 * Both ringtones come from loadRingtones. checkAlarm and checkTimer play them only when not
	 * already playing, and stopAlarm and stopTimer stop them.
	 */
	public static Ringtone alarmRingtone = null;
	public static Ringtone timerRingtone = null;
	/**
	 * Frame overlays chosen by the wakuNo setting 1, 2 or 3 in drawCharctor; frame 3 also gets the
	 * rotating second hand.
	 */
	public static Image frameImage1 = null;
	public static Image frameImage2 = null;
	public static Image frameImage3 = null;
	/**
	 * Filled by loadBackground for backNo 1 or 2 and set to null for backNo 0. drawCharctor draws
	 * the day or night sky, then the room over it.
	 */
	public static Image roomBackground = null;
	public static Image dayBackground = null;
	public static Image nightBackground = null;
	/**
	 * Hand image that drawCharctor rotates by six degrees per second when frame 3 is selected.
	 */
	public static Image secondImage = null;
	/**
	 * The one character image for most characters. setCharImage sets it to null for Package 6
	 * characters 0 and 1, which use code1 and code2 instead. drawClock calls setCharImage whenever
	 * body is null, so for those two characters the pair is reloaded on each redraw.
	 */
	public static Image body = null;
	/**
	 * Day and night images for Package 6 characters 0 and 1. drawCharctor picks code1 from 06:00
	 * to 17:59 and code2 otherwise.
	 */
	public static Image code1 = null;
	public static Image code2 = null;
	/**
	 * System notification service, fetched in initResources. checkAlarm and checkTimer use it to
	 * vibrate and to post the timer notice.
	 */
	private static NotificationManager notificationManager;
	/**
	 * Notification that carries only a vibration pattern. It is built once in initResources and
	 * posted under the app-name id, the same id the timer notice uses, so a later post replaces an
	 * earlier one.
	 */
	private static Notification notification;

	/**
	 * Splits a count of seconds into zero-padded hours, minutes and seconds. Hours are not wrapped
	 * at 24. For example 3725 gives 1 hour, 125 % 60 ... that is, 3725 % 3600 = 125, 125 / 60 = 2
	 * minutes and 125 % 60 = 5 seconds, so "01:02:05", while 90000 gives "25:00:00".
	 */
	public static String formatTime(long second) {
		long hour = second / 3600;
		long minute = second % 3600 / 60;
		second = second % 3600 % 60;
		return String.format("%02d:%02d:%02d", hour, minute, second);
	}

	/**
	 * Returns the weekday in brackets for the Calendar given: a one-character Japanese form when
	 * youbiFlag is true, a three-letter English form otherwise. drawClock passes true when the
	 * youbiNo setting is 0.
	 */
	protected static String char_getYoubi(boolean youbiFlag, Calendar c) {
		if (youbiFlag) {
			switch (c.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SUNDAY:
				return "(日)";
			case Calendar.MONDAY:
				return "(月)";
			case Calendar.TUESDAY:
				return "(火)";
			case Calendar.WEDNESDAY:
				return "(水)";
			case Calendar.THURSDAY:
				return "(木)";
			case Calendar.FRIDAY:
				return "(金)";
			case Calendar.SATURDAY:
				return "(土)";
			}
		} else {
			switch (c.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SUNDAY:
				return "(Sun)";
			case Calendar.MONDAY:
				return "(Mon)";
			case Calendar.TUESDAY:
				return "(Tue)";
			case Calendar.WEDNESDAY:
				return "(Wed)";
			case Calendar.THURSDAY:
				return "(Thu)";
			case Calendar.FRIDAY:
				return "(Fri)";
			case Calendar.SATURDAY:
				return "(Sat)";
			}
		}

		// Reached only when DAY_OF_WEEK matches none of the seven constants, so the date line then
		// shows no weekday.
		return "";
	}

	/**
	 * Stops alarm ringtone.
	 */
	public static void stopAlarm() {
		// A null ringtone, or one that has already finished, is left alone, so callers may call
		// this at any time.
		if (alarmRingtone != null && alarmRingtone.isPlaying()) {
			alarmRingtone.stop();
		}
	}

	/**
	 * Builds an asset path from type, which picks the package folder, and ch, which picks the file
	 * in it. sinsyuban picks the current drawing over the "_old" file for the characters that have
	 * both. The image is then loaded into the static body field, or into code1 and code2, at full
	 * size for mode 1 or at 0.7 scale otherwise. For example type 1, ch 0 with sinsyuban false
	 * loads "image/character/Package1/WHOLEBODY/shimakaze_old.png".
	 */
	public static void setCharImage(final int type, int mode,
			final int ch, final boolean sinsyuban) {
		// Every path starts from this prefix, and each case appends a folder and then a file name.
		String strCharic = "image/character/";
		switch (type) {
		case 0: // Free
			strCharic += "Free/WHOLEBODY/";
			switch (ch) {
			case 0:
				strCharic += sinsyuban ? "fubuki.png" : "fubuki_old.png";
				break;
			case 1:
				strCharic += sinsyuban ? "murakumo.png" : "murakumo_old.png";
				break;
			case 2:
				strCharic += sinsyuban ? "sazanami.png" : "sazanami_old.png";
				break;
			case 3:
				strCharic += sinsyuban ? "inazuma.png" : "inazuma_old.png";
				break;
			case 4:
				strCharic += sinsyuban ? "samidare.png" : "samidare_old.png";
				break;
			case 5:
				strCharic += "kitakami.png";
				break;
			case 6:
				strCharic += "yuudachi.png";
				break;
			case 7:
				strCharic += "tenryuu.png";
				break;
			case 8:
				strCharic += "atago.png";
				break;
			case 9:
				strCharic += "naka.png";
				break;
			case 10:
				strCharic += sinsyuban ? "kaga.png" : "kaga_old.png";
				break;
			case 11:
				strCharic += "berunui.png";
				break;
			case 12:
				strCharic += "zuihou.png";
				break;
			case 13:
				strCharic += "ikazuchi.png";
				break;
			case 14:
				strCharic += "shigure.png";
				break;
			case 15:
				strCharic += "akatsuki.png";
				break;
			case 16:
				strCharic += "ryuujyou.png";
				break;
			case 17:
				strCharic += "ryuuhou.png";
				break;
			case 18:
				strCharic += "kiso.png";
				break;
			case 19:
				strCharic += "zuikaku.png";
				break;
			case 20:
				strCharic += "tokitsukaze.png";
				break;
			case 21:
				strCharic += "fusou.png";
				break;
			case 22:
				strCharic += "hamakaze.png";
				break;
			case 23:
				strCharic += "mogami.png";
				break;
			case 24:
				strCharic += "i401.png";
				break;
			case 25:
				strCharic += "mochiduki.png";
				break;
			}
			break;
		case 1: // Package1
			strCharic += "Package1/WHOLEBODY/";
			switch (ch) {
			case 0:
				strCharic += sinsyuban ? "shimakaze.png" : "shimakaze_old.png";
				break;
			case 1:
				strCharic += "yukikaze.png";
				break;
			case 2:
				strCharic += "nagato.png";
				break;
			case 3:
				strCharic += "mutsu.png";
				break;
			case 4:
				strCharic += "amatsukaze.png";
				break;
			}
			break;
		case 2: // Package2
			strCharic += "Package2/WHOLEBODY/";
			switch (ch) {
			case 0:
				strCharic += sinsyuban ? "kongou.png" : "kongou_old.png";
				break;
			case 1:
				strCharic += "hiei.png";
				break;
			case 2:
				strCharic += "haruna.png";
				break;
			case 3:
				strCharic += "kirishima.png";
				break;
			}
			break;
		case 3: // Package3
			strCharic += "Package3/WHOLEBODY/";
			switch (ch) {
			case 0:
				strCharic += sinsyuban ? "yamato.png" : "yamato_old.png";
				break;
			case 1:
				strCharic += "akagi.png";
				break;
			case 2:
				strCharic += "musashi.png";
				break;
			}
			break;
		case 4: // Package4
			strCharic += "Package4/WHOLEBODY/";
			switch (ch) {
			case 0:
				strCharic += "bismarck.png";
				break;
			case 1:
				strCharic += "z1.png";
				break;
			case 2:
				strCharic += "z3.png";
				break;
			case 3:
				strCharic += "prinzeugen.png";
				break;
			}
			break;
		case 5: // Package5
			strCharic += "Package5/WHOLEBODY/";
			switch (ch) {
			case 0:
				strCharic += "yuudachi.png";
				break;
			case 1:
				strCharic += "shimakaze.png";
				break;
			case 2:
				strCharic += "taigei.png";
				// This change to the local mode only alters the scale chosen below, and the
				// caller's value stays as it was. That is why drawClock applies the same rule
				// before it calls drawCharctor, so the draw position matches the scaled image.
				mode = 0;
				break;
			case 3:
				strCharic += "sendai.png";
				break;
			case 4:
				strCharic += "taihou.png";
				mode = 0;
				break;
			}
			break;
		case 6: // Package6
			strCharic += "Package6/WHOLEBODY/";
			switch (ch) {
			// These two cases add no file name on purpose, because their day and night images are
			// loaded from fixed paths further down.
			case 0:
				break;
			case 1:
				break;
			case 2:
				strCharic += "princess.png";
				break;
			case 3:
				strCharic += "hoppou.png";
				break;
			}
			break;
		}
		// The scale factor is 0.7 unless mode is 1, and it uses the mode after the Package 5
		// override, so those two characters always get 0.7.
		float size = 0.7f;
		if (mode == 1)
			size = 1;
		Log.d("KankoreClockWidget", "setCharImage " + graphics);
		// When graphics is not yet built, nothing is loaded and body, code1 and code2 keep their
		// earlier values.
		if (graphics != null) {

			// 設定によってキャラクターサイズを変化させる
			if (mode == 1) {
				// Package6 の 0, 1 は昼夜で切り替える2枚の画像を使う
				if (type == 6 && ch == 0) {
					body = null;
					code1 = graphics.loadImage(
							"image/character/Package6/WHOLEBODY/re_1.png",
							ColorFormat.ARGB4444);
					code2 = graphics.loadImage(
							"image/character/Package6/WHOLEBODY/re_2.png",
							ColorFormat.ARGB4444);
				} else if (type == 6 && ch == 1) {
					body = null;
					code1 = graphics.loadImage(
							"image/character/Package6/WHOLEBODY/wo_1.png",
							ColorFormat.ARGB4444);
					code2 = graphics.loadImage(
							"image/character/Package6/WHOLEBODY/wo_2.png",
							ColorFormat.ARGB4444);
				} else {
					body = graphics.loadImage(strCharic, ColorFormat.ARGB4444);
					code1 = null;
					code2 = null;
				}
			} else {
				// Same three cases as the mode 1 branch, with each loaded image passed through
				// scale(size, size) using the 0.7 factor.
				if (type == 6 && ch == 0) {
					body = null;
					code1 = graphics.loadImage(
							"image/character/Package6/WHOLEBODY/re_1.png",
							ColorFormat.ARGB4444).scale(size, size);
					code2 = graphics.loadImage(
							"image/character/Package6/WHOLEBODY/re_2.png",
							ColorFormat.ARGB4444).scale(size, size);
				} else
				if (type == 6 && ch == 1) {
					body = null;
					code1 = graphics.loadImage(
							"image/character/Package6/WHOLEBODY/wo_1.png",
							ColorFormat.ARGB4444).scale(size, size);
					code2 = graphics.loadImage(
							"image/character/Package6/WHOLEBODY/wo_2.png",
							ColorFormat.ARGB4444).scale(size, size);
				} else {
					body = graphics.loadImage(strCharic, ColorFormat.ARGB4444)
							.scale(size, size);
					code1 = null;
					code2 = null;
				}
			}

		}
	}

	/**
	 * Reads the alarm and timer ringtone URIs from the preferences file named by getPrefsName plus
	 * "0". The int 0 is joined as text, the same name every method here uses. When a key is
	 * missing, the system default ringtone setting URI is used. initResources calls this only once
	 * per process, so changed URIs are picked up only when this is called again.
	 */
	public static void loadRingtones(final Context context) {

		final String tag = getPrefsName(context);
		final SharedPreferences pref = context.getSharedPreferences(tag + 0,
				Context.MODE_PRIVATE);
		alarmRingtone = RingtoneManager.getRingtone(context,
				Uri.parse(pref.getString("alarmUri",
						"content://settings/system/ringtone")));
		timerRingtone = RingtoneManager.getRingtone(context,
				Uri.parse(pref.getString("timerUri",
						"content://settings/system/ringtone")));
	}

	/**
	 * 次のインターバルの区切りの時刻にアラームイベントを設定する。
	 * 
	 * @param context
	 *            コンテキスト
	 * @param interval
	 *            インターバル（ミリ秒）
	 */
	private static void scheduleAlarm(final Context context, final long interval) {

		// The same PendingIntent comes back on every call, so AlarmManager.set replaces the
		// previous tick instead of adding another one.
		final PendingIntent pendingIntent = createIntervalIntent(context);
		final AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// Rounds the current time down to a multiple of interval and adds one interval, so ticks
		// land on boundaries. For example, at 12,345,678 ms with interval 30,000, 12,345,678 /
		// 30,000 = 411 and 411 * 30,000 + 30,000 = 12,360,000. interval must be positive, because
		// 0 would throw ArithmeticException. RTC does not wake a sleeping device.
		alarmManager.set(AlarmManager.RTC,
				System.currentTimeMillis() / interval * interval
						+ interval, pendingIntent);
	}

	/**
	 * ウィジェットを更新する。 ウィジェット上のイメージに変化を加えたり、ボタンイベントのリスナを登録したりする。
	 * 
	 * @param context
	 *            コンテキスト
	 * @param appWidgetManager
	 *            WidgetManager
	 * @param appWidgetId
	 *            ウィジェットのID
	 */
	public static void updateWidget(final Context context,
			final AppWidgetManager appWidgetManager, final int appWidgetId) {

		// refreshWidget redraws the shared bitmap first. On SDK 13 and below nothing is drawn and
		// graphics stays null, so the widget shows the ng drawable instead.
		refreshWidget(context);

		// Second update, per widget id: it attaches the tap action and the image after
		// refreshWidget has already pushed the drawn bitmap to every instance.
		final RemoteViews view = new RemoteViews(context.getPackageName(),
				R.layout.main);
		final Intent intent = new Intent();
		// The tap action is the string from R.string.button. It goes to a service through
		// PendingIntent.getService and carries the widget id.
		intent.setAction(getButtonAction(context));
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// Using appWidgetId as the request code keeps a separate PendingIntent per widget, so
		// FLAG_UPDATE_CURRENT does not overwrite another widget's id extra.
		view.setOnClickPendingIntent(R.id.main_layout,
				PendingIntent.getService(context, appWidgetId, intent,
						PendingIntent.FLAG_UPDATE_CURRENT));

		// Matches the SDK split in refreshWidget. Up to SDK 13 a static drawable is shown, and
		// above it the bitmap drawClock just painted.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
			view.setImageViewResource(R.id.imageView0, R.drawable.ng);
		} else {
			view.setImageViewBitmap(R.id.imageView0, graphics.getBitmap());
		}
		// Replaces the full view of this one widget id. Other instances keep what refreshWidget
		// gave them.
		appWidgetManager.updateAppWidget(appWidgetId, view);
	}

	/**
	 * 設定内容を元にウィジェットに時計を描画する。
	 * 
	 * @param context
	 *            コンテキスト
	 * @param thisWidget
	 *            ウィジェットのコンポーネント名
	 * @param remoteViews
	 *            リモートViews
	 */
	public static void drawClock(final Context context,
			final ComponentName thisWidget, final RemoteViews remoteViews) {
		Log.d("KankoreClockWidgetProviderLarge", "drawClock START");

		// Must come before any graphics call below, because on a fresh process graphics is null
		// until this runs.
		initResources(context);
		// Whole seconds since the epoch, the same unit as TimerSlot.time in checkTimer, so
		// countdowns are plain subtractions.
		long now = System.currentTimeMillis() / 1000;

		// 設定値を読込み
		final String tag = getPrefsName(context);
		// Every setting below comes from this one file. checkTimer and checkAlarm write back into
		// the same file, so the next redraw sees their flags.
		final SharedPreferences pref = context.getSharedPreferences(tag + 0,
				Context.MODE_PRIVATE);

		// 日本語の有無
		boolean youbiFlag = pref.getInt("youbiNo", 0) == 0 ? true : false;
		// type selects the package and ch the character within it, as in setCharImage and
		// drawCharctor.
		int ch = pref.getInt("char", 0);
		int type = pref.getInt("type", 0);
		int mode = pref.getInt("mode", 0);
		// Package 5 characters 2 and 4 are always drawn in mode 0. setCharImage forces mode to 0
		// for the same pair, so change both together.
		if (type == 5 && ch == 2)
			mode = 0;
		else if (type == 5 && ch == 4)
			mode = 0;
		// Redraw period in seconds, 30 by default. Below 60 the seconds are also drawn, and a
		// countdown shorter than this period switches to one-second ticks.
		int autoInterval = pref.getInt("interval", 30);
		int bgColor = pref.getInt("backColor", 0);
		// A stored packed colour of 0 counts as unset, and the colour is rebuilt from separate A,
		// R, G and B keys. With no keys the defaults give alpha 50 and pure blue, so a background
		// that is mostly see-through.
		if (bgColor == 0) {
			bgColor = graphics.argb(pref.getInt("backA", 50),
					pref.getInt("backR", 0), pref.getInt("backG", 0),
					pref.getInt("backB", 255));
		}
		int moji1Color = pref.getInt("moji1Color", 0);
		if (moji1Color == 0) {
			moji1Color = graphics.argb(pref.getInt("moji1A", 255),
					pref.getInt("moji1R", 255), pref.getInt("moji1G", 0),
					pref.getInt("moji1B", 0));
		}
		// Opaque black outline colour for the first text colour. sc2Color below uses the same
		// value for the second text colour.
		int sc1Color = graphics.argb(255, 0, 0, 0);
		int moji2Color = pref.getInt("moji2Color", 0);
		if (moji2Color == 0) {
			moji2Color = graphics.argb(pref.getInt("moji2A", 255),
					pref.getInt("moji2R", 0), pref.getInt("moji2G", 0),
					pref.getInt("moji2B", 255));
		}
		int sc2Color = graphics.argb(255, 0, 0, 0);
		// These flags steer the layout below. backCharF is passed as the decoration switch to
		// every text call. clockF picks the large clock layouts. wakuNo picks the frame.
		// clockWhiteF draws the clock white on black instead of in moji1Color. clockLeftF moves
		// the clock 100 pixels left. clock12F picks 12-hour time. newPictureF is passed as
		// sinsyuban.
		boolean flagBGCharic = pref.getBoolean("backCharF", false);
		boolean fanciful = pref.getBoolean("clockF", true);
		int frameNum = pref.getInt("wakuNo", 0);
		boolean clockColor = pref.getBoolean("clockWhiteF", true);
		boolean clockPosition = pref.getBoolean("clockLeftF", false);
		boolean clock12 = pref.getBoolean("clock12F", false);
		boolean newPicture = pref.getBoolean("newPictureF", true);
		boolean vibrationF = pref.getBoolean("vibrationF", false);
		boolean notificationF = pref.getBoolean("noticeF", false);
		boolean silenceF = pref.getBoolean("silenceF", false);
		int background = pref.getInt("backNo", 0);

		// Each timer has an on flag, a ringing-shown flag, a confirmed flag, two long values and a
		// label. TimerTextType true takes the label from TimerStr, and false takes it from the
		// timer_item array.
		boolean timer1Flag = pref.getBoolean("TimerFlag1", false);
		boolean timer1flagF = pref.getBoolean("TimerDispF1", false);
		boolean timer1flagKF = pref.getBoolean("TimerKakuninF1", false);
		long timer1Int = pref.getLong("TimerSet1", 0);
		long timer1flagInt = pref.getLong("TimerRing1", 0);
		boolean timer1flagPerson = pref.getBoolean("TimerTextType1", false);
		String[] timerItems = context.getResources().getStringArray(
				R.array.timer_item);
		String timer1flagStr;
		if (timer1flagPerson) {
			timer1flagStr = pref.getString("TimerStr1", "Timer1");
		} else {
			// The stored id is a long cast to int. An out-of-range value falls back to entry 0, so
			// the array lookup below stays in bounds.
			int id = (int) pref.getLong("TimerListId1", 0);
			Log.d("KankoreClockWidgetProviderLarge", "updateClock id " + id);
			if (id < 0 || id >= timerItems.length) {
				id = 0;
			}
			timer1flagStr = timerItems[id];
		}

		boolean timer2Flag = pref.getBoolean("TimerFlag2", false);
		boolean timer2flagF = pref.getBoolean("TimerDispF2", false);
		boolean timer2flagKF = pref.getBoolean("TimerKakuninF2", false);
		long timer2Int = pref.getLong("TimerSet2", 0);
		long timer2flagInt = pref.getLong("TimerRing2", 0);
		boolean timer2flagPerson = pref.getBoolean("TimerTextType2", false);
		String timer2flagStr;
		if (timer2flagPerson) {
			timer2flagStr = pref.getString("TimerStr2", "Timer2");
		} else {
			int id = (int) pref.getLong("TimerListId2", 0);
			if (id < 0 || id >= timerItems.length) {
				id = 0;
			}
			timer2flagStr = timerItems[id];
		}

		boolean timer3Flag = pref.getBoolean("TimerFlag3", false);
		boolean timer3flagF = pref.getBoolean("TimerDispF3", false);
		boolean timer3flagKF = pref.getBoolean("TimerKakuninF3", false);
		long timer3Int = pref.getLong("TimerSet3", 0);
		long timer3flagInt = pref.getLong("TimerRing3", 0);
		boolean timer3flagPerson = pref.getBoolean("TimerTextType3", false);
		String timer3flagStr;
		if (timer3flagPerson) {
			timer3flagStr = pref.getString("TimerStr3", "Timer3");
		} else {
			int id = (int) pref.getLong("TimerListId3", 0);
			if (id < 0 || id >= timerItems.length) {
				id = 0;
			}
			timer3flagStr = timerItems[id];
		}

		boolean timer4Flag = pref.getBoolean("TimerFlag4", false);
		boolean timer4flagF = pref.getBoolean("TimerDispF4", false);
		boolean timer4flagKF = pref.getBoolean("TimerKakuninF4", false);
		long timer4Int = pref.getLong("TimerSet4", 0);
		long timer4flagInt = pref.getLong("TimerRing4", 0);
		boolean timer4flagPerson = pref.getBoolean("TimerTextType4", false);
		String timer4flagStr;
		if (timer4flagPerson) {
			timer4flagStr = pref.getString("TimerStr4", "Timer4");
		} else {
			int id = (int) pref.getLong("TimerListId4", 0);
			if (id < 0 || id >= timerItems.length) {
				id = 0;
			}
			timer4flagStr = timerItems[id];
		}

		// Each alarm has an on flag, a ringing-shown flag, a confirmed flag, a weekday bit mask
		// and a time of day in minutes since midnight.
		boolean alarm1flag = pref.getBoolean("AlarmFlag1", false);
		boolean alarm1flagF = pref.getBoolean("AlarmDispF1", false);
		boolean alarm1flagKF = pref.getBoolean("AlarmKakuninF1", false);
		int alarm1flagInt_Hday = pref.getInt("AlarmWeek1", 0);
		int alarm1flagInt_Hour = pref.getInt("AlarmSet1", 0);

		boolean alarm2flag = pref.getBoolean("AlarmFlag2", false);
		boolean alarm2flagF = pref.getBoolean("AlarmDispF2", false);
		boolean alarm2flagKF = pref.getBoolean("AlarmKakuninF2", false);
		int alarm2flagInt_Hday = pref.getInt("AlarmWeek2", 0);
		int alarm2flagInt_Hour = pref.getInt("AlarmSet2", 0);

		boolean alarm3flag = pref.getBoolean("AlarmFlag3", false);
		boolean alarm3flagF = pref.getBoolean("AlarmDispF3", false);
		boolean alarm3flagKF = pref.getBoolean("AlarmKakuninF3", false);
		int alarm3flagInt_Hday = pref.getInt("AlarmWeek3", 0);
		int alarm3flagInt_Hour = pref.getInt("AlarmSet3", 0);

		boolean alarm4flag = pref.getBoolean("AlarmFlag4", false);
		boolean alarm4flagF = pref.getBoolean("AlarmDispF4", false);
		boolean alarm4flagKF = pref.getBoolean("AlarmKakuninF4", false);
		int alarm4flagInt_Hday = pref.getInt("AlarmWeek4", 0);
		int alarm4flagInt_Hour = pref.getInt("AlarmSet4", 0);

		// タイマー①②③④
		TimerSlot[] timer = new TimerSlot[4];
		for (int i = 0; i < 4; i++) {
			timer[i] = new TimerSlot((i + 1), false, false, false, 0, 0, "Timer"
					+ i);
		}

		// アラーム①②③④
		AlarmSlot[] alarm = new AlarmSlot[4];
		// Placeholders for alarms too. Unlike timers, alarms keep fixed positions, so alarm[k] is
		// always setting k + 1.
		for (int i = 0; i < 4; i++) {
			alarm[i] = new AlarmSlot((i + 1), false, false, false, 0, 0, 0);
		}

		// 有効なタイマーを前に詰める
		int timerCnt = 0;
		if (timer1Flag) {
			timer[timerCnt] = new TimerSlot(1, timer1Flag,
					timer1flagF, timer1flagKF, timer1Int, timer1flagInt,
					timer1flagStr);
			timerCnt++;
		}
		if (timer2Flag) {
			timer[timerCnt] = new TimerSlot(2, timer2Flag,
					timer2flagF, timer2flagKF, timer2Int, timer2flagInt,
					timer2flagStr);
			timerCnt++;
		}
		if (timer3Flag) {
			timer[timerCnt] = new TimerSlot(3, timer3Flag,
					timer3flagF, timer3flagKF, timer3Int, timer3flagInt,
					timer3flagStr);
			timerCnt++;
		}
		if (timer4Flag) {
			timer[timerCnt] = new TimerSlot(4, timer4Flag,
					timer4flagF, timer4flagKF, timer4Int, timer4flagInt,
					timer4flagStr);
			timerCnt++;
		}
		// AlarmSet is split into hour and minute by / 60 and % 60. For example 450 gives 7 and 30,
		// which is 07:30.
		if (alarm1flag) {
			alarm[0] = new AlarmSlot(1, alarm1flag, alarm1flagF, alarm1flagKF,
					alarm1flagInt_Hday, alarm1flagInt_Hour / 60,
					alarm1flagInt_Hour % 60);
		}
		if (alarm2flag) {
			alarm[1] = new AlarmSlot(2, alarm2flag, alarm2flagF, alarm2flagKF,
					alarm2flagInt_Hday, alarm2flagInt_Hour / 60,
					alarm2flagInt_Hour % 60);
		}
		if (alarm3flag) {
			alarm[2] = new AlarmSlot(3, alarm3flag, alarm3flagF, alarm3flagKF,
					alarm3flagInt_Hday, alarm3flagInt_Hour / 60,
					alarm3flagInt_Hour % 60);
		}
		if (alarm4flag) {
			alarm[3] = new AlarmSlot(4, alarm4flag, alarm4flagF, alarm4flagKF,
					alarm4flagInt_Hday, alarm4flagInt_Hour / 60,
					alarm4flagInt_Hour % 60);
		}
		// タイマーを鳴動時刻順にソート
		if (timerCnt > 1) {
			for (int i = 0; i < timerCnt - 1; i++) {
				for (int j = i + 1; j < timerCnt; j++) {
					if (timer[i].enabled) {
						if (timer[j].enabled) {
							if (timer[i].time > timer[j].time) {
								final TimerSlot work = timer[i];
								timer[i] = timer[j];
								timer[j] = work;
							}
						}
					}
				}
			}
		}
		// Wipes the shared bitmap before painting. With backNo 0 a colour fill follows, and
		// otherwise drawCharctor paints the sky and room images.
		graphics.clear();
		if (background == 0) {
			graphics.fillBackground(bgColor, 10);
		}

		// The character image is loaded only when body is empty. A body loaded earlier is reused
		// across redraws until something sets it back to null.
		if (body == null)
			KankoreClockWidget.setCharImage(type, mode, ch, newPicture);
		drawCharctor(graphics, type, mode, ch, frameNum, background,
				fanciful, newPicture);

		// This Calendar feeds the 12-hour fields below. The 24-hour strings and seconds take a
		// fresh Calendar.getInstance each time.
		Calendar calendar = Calendar.getInstance();
		// The language resource string picks the suffix after a ringing timer's label. Any value
		// other than "japanese" or "chinese" gets a bare "！".
		String lang = getLanguage(context);
		boolean lang_ja = lang.equals("japanese");
		boolean lang_zh_CN = lang.equals("chinese");

		String status = "！";
		if (lang_ja)
			status = "の時間です！";
		else if (lang_zh_CN)
			status = "的時間！";

		// Set true by any timer or alarm that needs one-second ticks. It decides the delay passed
		// to scheduleAlarm at the end.
		boolean interval = false;
		// All four slots are checked, placeholders included, and they return false. checkTimer may
		// start the ringtone, mark a slot displayed and write flags back to preferences.
		if (timerCnt > 0) {
			for (int i = 0; i < 4; i++) {
				if (checkTimer(context, timer[i], silenceF, vibrationF,
						notificationF)) {
					interval = true;
				}
			}

			// The layout depends on how many leading slots are ringing: four, three, two or one.
			// With more rows the image moves up and the text shrinks from 60 down to 45. Only a
			// prefix is tested, so a ringing timer[1] with a silent timer[0] falls through to the
			// countdown branch.
			if (timer[0].displayed && timer[1].displayed
					&& timer[2].displayed && timer[3].displayed) {
				Image img = graphics.loadImage("image/teitoku.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(img, 40, 20);
				graphics.drawTextDecorated(timer[0].label + status, 440, 230,
						45, moji1Color, flagBGCharic, 2, sc1Color,
						flagBGCharic, 2, 16777215, false, 0, 0);
				graphics.drawTextDecorated(timer[1].label + status, 440, 285,
						45, moji2Color, flagBGCharic, 2, sc2Color,
						flagBGCharic, 2, 16777215, false, 0, 0);
				graphics.drawTextDecorated(timer[2].label + status, 440, 340,
						45, moji2Color, flagBGCharic, 2, sc2Color,
						flagBGCharic, 2, 16777215, false, 0, 0);
				graphics.drawTextDecorated(timer[3].label + status, 440, 395,
						45, moji2Color, flagBGCharic, 2, sc2Color,
						flagBGCharic, 2, 16777215, false, 0, 0);
			} else if (timer[0].displayed && timer[1].displayed
					&& timer[2].displayed) {
				Image img = graphics.loadImage("image/teitoku.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(img, 40, 30);
				graphics.drawTextDecorated(timer[0].label + status, 440, 250,
						50, moji1Color, flagBGCharic, 2, sc1Color,
						flagBGCharic, 2, 16777215, false, 0, 0);
				graphics.drawTextDecorated(timer[1].label + status, 440, 310,
						50, moji2Color, flagBGCharic, 2, sc2Color,
						flagBGCharic, 2, 16777215, false, 0, 0);
				graphics.drawTextDecorated(timer[2].label + status, 440, 370,
						50, moji2Color, flagBGCharic, 2, sc2Color,
						flagBGCharic, 2, 16777215, false, 0, 0);
			} else if (timer[0].displayed && timer[1].displayed) {
				Image img = graphics.loadImage("image/teitoku.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(img, 40, 40);
				graphics.drawTextDecorated(timer[0].label + status, 440, 300,
						55, moji1Color, flagBGCharic, 2, sc1Color,
						flagBGCharic, 2, 16777215, false, 0, 0);
				graphics.drawTextDecorated(timer[1].label + status, 440, 360,
						55, moji2Color, flagBGCharic, 2, sc2Color,
						flagBGCharic, 2, 16777215, false, 0, 0);
			} else if (timer[0].displayed) {
				Image img = graphics.loadImage("image/teitoku.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(img, 40, 40);
				graphics.drawTextDecorated(timer[0].label + status, 440, 350,
						60, moji1Color, flagBGCharic, 2, sc1Color,
						flagBGCharic, 2, 16777215, false, 0, 0);
			} else {
				// Countdown layout: up to four rows of label and remaining time, with smaller
				// fonts further down. A remaining time at or below zero is clamped to 0 and its
				// row is skipped.
				long diff = 0;
				if (timerCnt > 0 && timer[0].enabled == true) {
					diff = timer[0].time - now;
					if (diff < 0)
						diff = 0;
					if (diff > 0) {
						graphics.drawText(timer[0].label, 60, 120, 40,
								moji1Color, flagBGCharic, 2, sc1Color);
						graphics.drawText(formatTime(diff), 60, 200, 80,
								moji1Color, flagBGCharic, 2, sc1Color);
						// A timer due sooner than the redraw period switches to one-second ticks.
						// For example, with autoInterval 30 and 20 seconds left, 20 < 30 sets
						// interval.
						if (diff < autoInterval)
							interval = true;
					}
				}
				if (timerCnt > 1 && timer[1].enabled == true) {
					diff = timer[1].time - now;
					if (diff < 0)
						diff = 0;
					if (diff > 0) {
						graphics.drawText(timer[1].label, 60, 250, 30,
								moji2Color, flagBGCharic, 2, sc2Color);
						graphics.drawText(formatTime(diff), 60, 310, 60,
								moji2Color, flagBGCharic, 2, sc2Color);
						if (diff < autoInterval)
							interval = true;
					}
				}
				if (timerCnt > 2 && timer[2].enabled == true) {
					diff = timer[2].time - now;
					if (diff < 0)
						diff = 0;
					if (diff > 0) {
						graphics.drawText(timer[2].label, 60, 350, 30,
								moji2Color, flagBGCharic, 2, sc2Color);
						graphics.drawText(formatTime(diff), 60, 410, 60,
								moji2Color, flagBGCharic, 2, sc2Color);
						if (diff < autoInterval)
							interval = true;
					}
				}
				if (timerCnt > 3 && timer[3].enabled == true) {
					diff = timer[3].time - now;
					if (diff < 0)
						diff = 0;
					if (diff > 0) {
						graphics.drawText(timer[3].label, 60, 450, 26,
								moji2Color, flagBGCharic, 2, sc2Color);
						graphics.drawText(formatTime(diff), 60, 490, 40,
								moji2Color, flagBGCharic, 2, sc2Color);
						if (diff < autoInterval)
							interval = true;
					}
				}
			}
			// While timers exist, the large clock goes on the bottom row at x 450, or 350 when
			// clockLeftF is set. The seconds are drawn 300 pixels to its right.
			if (fanciful) {
				int pos = clockPosition ? 100 : 0;
				if (clockColor) {
					if (clock12 == true) {
						// Calendar.HOUR runs 0 to 11, so 12:30 in either half of the day is shown
						// as "00:30".
						final int hh = calendar.get(Calendar.HOUR);
						final int mm = calendar.get(Calendar.MINUTE);
						String timStr = String.format("%1$02d:%2$02d", hh, mm);
						graphics.drawText(timStr, 450 - pos, 500, 100,
								Color.WHITE, flagBGCharic, 3, Color.BLACK);
					} else {
						// "%tH:%tM" gives 24-hour time, for example "17:05".
						String timStr = String.format("%1$tH:%1$tM",
								Calendar.getInstance());
						graphics.drawText(timStr, 450 - pos, 500, 100,
								Color.WHITE, flagBGCharic, 3, Color.BLACK);
					}
					// Seconds are shown only when the redraw period is under a minute. At longer
					// periods they would go stale between ticks.
					if (autoInterval < 60) {
						String timStr2 = String.format(":%1$tS",
								Calendar.getInstance());
						graphics.drawText(timStr2, 750 - pos, 500, 60,
								Color.WHITE, flagBGCharic, 3, Color.BLACK);
					}
				} else {
					if (clock12 == true) {
						final int hh = calendar.get(Calendar.HOUR);
						final int mm = calendar.get(Calendar.MINUTE);
						String timStr = String.format("%1$02d:%2$02d", hh, mm);
						graphics.drawText(timStr, 450 - pos, 500, 100,
								moji1Color, flagBGCharic, 3, sc1Color);
					} else {
						String timStr = String.format("%1$tH:%1$tM",
								Calendar.getInstance());
						graphics.drawText(timStr, 450 - pos, 500, 100,
								moji1Color, flagBGCharic, 3, sc1Color);
					}
					if (autoInterval < 60) {
						String timStr2 = String.format(":%1$tS",
								Calendar.getInstance());
						graphics.drawText(timStr2, 750 - pos, 500, 60,
								moji1Color, flagBGCharic, 3, sc1Color);
					}
				}
			}
		} else if (fanciful) {
			if (clockColor) {
				String timStr = String
						.format("%1$tm/%1$td", Calendar.getInstance());
				graphics.drawText(timStr, 80, 180, 75, Color.WHITE,
						flagBGCharic, 3, Color.BLACK);
				graphics.drawText(
						char_getYoubi(youbiFlag, Calendar.getInstance()), 320,
						170, 60, Color.WHITE, flagBGCharic, 3, Color.BLACK);
				if (clock12 == true) {
					final int hh = calendar.get(Calendar.HOUR);
					final int mm = calendar.get(Calendar.MINUTE);
					String timStr2 = String.format("%1$02d:%2$02d", hh, mm);
					graphics.drawText(timStr2, 80, 300, 120, Color.WHITE,
							flagBGCharic, 3, Color.BLACK);
				} else {
					String timStr2 = String.format("%1$tH:%1$tM",
							Calendar.getInstance());
					graphics.drawText(timStr2, 80, 300, 120, Color.WHITE,
							flagBGCharic, 3, Color.BLACK);
				}
				if (autoInterval < 60) {
					String timStr3 = String.format(":%1$tS",
							Calendar.getInstance());
					graphics.drawText(timStr3, 300, 380, 80, Color.WHITE,
							flagBGCharic, 3, Color.BLACK);
					interval = false;
				}
			} else {
				String timStr = String
						.format("%1$tm/%1$td", Calendar.getInstance());
				graphics.drawText(timStr, 80, 180, 75, moji1Color,
						flagBGCharic, 3, sc1Color);
				graphics.drawText(
						char_getYoubi(youbiFlag, Calendar.getInstance()), 320,
						170, 60, moji1Color, flagBGCharic, 3, sc1Color);
				if (clock12 == true) {
					final int hh = calendar.get(Calendar.HOUR);
					final int mm = calendar.get(Calendar.MINUTE);
					String timStr2 = String.format("%1$02d:%2$02d", hh, mm);
					graphics.drawText(timStr2, 80, 300, 120, moji1Color,
							flagBGCharic, 3, sc1Color);
				} else {
					String timStr2 = String.format("%1$tH:%1$tM",
							Calendar.getInstance());
					graphics.drawText(timStr2, 80, 300, 120, moji1Color,
							flagBGCharic, 3, sc1Color);
				}
				if (autoInterval < 60) {
					String timStr3 = String.format(":%1$tS",
							Calendar.getInstance());
					graphics.drawText(timStr3, 300, 380, 80, moji1Color,
							flagBGCharic, 3, sc1Color);
				}
			}
		}
		// Each alarm slot is checked whatever its weekday bits. checkAlarm may ring, save its
		// displayed flag and ask for one-second ticks.
		for (int i = 0; i < 4; i++) {
			if (checkAlarm(context, alarm[i], silenceF, vibrationF)) {
				interval = true;
			}
		}

		// Alarm times go in four columns 176 pixels apart along y 550, centred in each quarter. A
		// ringing alarm gets a "♪" and a larger size. An alarm with no weekday bit set is not
		// drawn.
		if (alarm1flag && alarm[0].weekdays > 0) {
			String str = String.format("%02d:%02d", alarm[0].hour,
					alarm[0].minute);
			if (alarm[0].displayed) {
				graphics.drawTextCentered(str + "♪", 176, 550, 50,
						moji1Color, flagBGCharic, 2, sc1Color);
			} else {
				graphics.drawTextCentered(str, 176, 550, 40, moji1Color,
						flagBGCharic, 2, sc1Color);
			}
		}
		if (alarm2flag && alarm[1].weekdays > 0) {
			String str = String.format("%02d:%02d", alarm[1].hour,
					alarm[1].minute);
			if (alarm[1].displayed) {
				graphics.drawTextCentered(str + "♪", 352, 550, 50,
						moji1Color, flagBGCharic, 2, sc1Color);
			} else {
				graphics.drawTextCentered(str, 352, 550, 40, moji1Color,
						flagBGCharic, 2, sc1Color);
			}
		}
		if (alarm3flag && alarm[2].weekdays > 0) {
			String str = String.format("%02d:%02d", alarm[2].hour,
					alarm[2].minute);
			if (alarm[2].displayed) {
				graphics.drawTextCentered(str + "♪", 528, 550, 50,
						moji1Color, flagBGCharic, 2, sc1Color);
			} else {
				graphics.drawTextCentered(str, 528, 550, 40, moji1Color,
						flagBGCharic, 2, sc1Color);
			}
		}
		if (alarm4flag && alarm[3].weekdays > 0) {
			String str = String.format("%02d:%02d", alarm[3].hour,
					alarm[3].minute);
			if (alarm[3].displayed) {
				graphics.drawTextCentered(str + "♪", 704, 550, 50,
						moji1Color, flagBGCharic, 2, sc1Color);
			} else {
				graphics.drawTextCentered(str, 704, 550, 40, moji1Color,
						flagBGCharic, 2, sc1Color);
			}
		}

		// The character caption shows only when there are no timers and the clockF layout is off,
		// so it never overlaps the clock or the countdown rows.
		if (timerCnt <= 0 && !fanciful && timer[0].displayed == false
				&& timer[1].displayed == false && timer[2].displayed == false
				&& timer[3].displayed == false) {
			drawCharctorFukidashi(context, graphics, type, mode, ch,
					frameNum, moji1Color, flagBGCharic, sc1Color);
		}

		// The small widget is rescheduled with the same period, so both providers tick together.
		if (interval) {
			scheduleAlarm(context, 1000);
			KankoreClockWidgetSmall.scheduleIntervalAlarm(context, 1000);
		} else {
			// Multiplying by 1000L keeps the product in long milliseconds, so 30 becomes 30000.
			scheduleAlarm(context, autoInterval * 1000L);
			KankoreClockWidgetSmall.scheduleIntervalAlarm(context,
					autoInterval * 1000L);
		}
		// The caller's views go out first, then a fresh view with only the bitmap. Both updates
		// apply to every instance of this provider.
		AppWidgetManager.getInstance(context).updateAppWidget(thisWidget,
				remoteViews);
		RemoteViews imageViews = new RemoteViews(context.getPackageName(),
				R.layout.main);
		imageViews.setImageViewBitmap(R.id.imageView0, graphics.getBitmap());
		AppWidgetManager.getInstance(context).updateAppWidget(thisWidget,
				imageViews);
		Log.d("KankoreClockWidgetProviderLarge", "drawClock END");
	}

	/**
	 * 選択されているキャラクターの艦名画像と紹介文を描画する。
	 * 
	 * @param context
	 *            コンテキスト
	 * @param graphics
	 *            描画先
	 * @param type
	 *            パッケージ番号
	 * @param mode
	 *            表示モード
	 * @param ch
	 *            キャラクター番号
	 */
	protected static void drawCharctorFukidashi(final Context context,
			final Graphics graphics, final int type, final int mode,
			final int ch, final int waku, final int moji1Color,
			final boolean flagBGCharic, final int sc1Color) {
		// Each entry draws a name image, then text lines at x 50 in size 30; a larger gap in y
		// leaves a blank line between paragraphs. type is the package and ch the character; mode
		// and waku are not read. Packages 5 and 6 and unmatched characters draw nothing.
		switch (type) {
		case 0: // Free
			switch (ch) {
			// Free characters 0 to 3 place the name image at y 0 and step text 35 pixels apart
			// from y 170. A 70-pixel step leaves a blank line.
			case 0:// fubuki	
				Image fubukiNameImage = graphics.loadImage(
						"image/character/Free/fubuki_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(fubukiNameImage, 50, 0);
				graphics.drawText(
						"ワシントン条約制限下で設計され",
						50, 170, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"世界中を驚愕させたクラスを超えた",
						50, 205, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"特型駆逐艦の一番艦です。", 50, 240,
						30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"私たちは、", 50, 310, 30,
						moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"後の艦隊型駆逐艦の", 50, 345, 30,
						moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ベースとなりました。", 50, 380, 30,
						moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"はいっ、頑張ります！", 50, 450, 30,
						moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 1://murakumo
				Image murakumoNameImage = graphics.loadImage(
						"image/character/Free/murakumo_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(murakumoNameImage, 50, 0);
				graphics.drawText(
						"特型駆逐艦、五番艦よ。", 50,
						170, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"え、知らないって？", 50,
						205, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"全く、ありえないわね。", 50,
						275, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"古鷹の救援、", 50,
						345, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"数々の作戦に参加した", 50,
						380, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"名艦の私を知らないって、", 50,
						415, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"あんた、もぐりでしょ！", 50,
						450, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 2: // sazanami
				Image sazanamiNameImage = graphics.loadImage(
						"image/character/Free/sazanami_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(sazanamiNameImage, 50, 0);
				graphics.drawText(
						"特型駆逐艦の19番目、",
						50, 170, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"綾波型でいうと、九番艦だよ。", 50,
						205, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"読みにくいって？", 50,
						275, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"貴方が字を知らないだけヨ。", 50,
						345, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"南雲機動部隊が", 50,
						380, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"真珠湾でボコボコやってる時、", 50,
						415, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ミッドウェー島砲撃を敢行したよ。", 50,
						450, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"何気に凄くない？", 50,
						485, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 3: //inazuma
				Image inazumaNameImage = graphics.loadImage(
						"image/character/Free/inazuma_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(inazumaNameImage, 50, 0);
				graphics.drawText(
						"スラバヤ沖海戦で撃沈した",
						50, 170, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"敵艦の乗員の救助に努めた後、",
						50, 205, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"キスカ、ソロモン、", 50,
						240, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ニューギニア、アッツ島など、",
						50, 275, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"各戦域を転戦しました･･･",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"頑張ったの･･･ですよ･･･",
						50, 380, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 4: //samidare
				Image samidareNameImage = graphics.loadImage(
						"image/character/Free/samidare_kanmei.png",
						ColorFormat.ARGB4444);
				// From this character on, Free entries lift the name image to y -20 and step text
				// 30 pixels from y 160, with a 60-pixel step for a blank line.
				graphics.drawImage(samidareNameImage, 50, -20);
				graphics.drawText(
						"村雨・夕立・春雨とは", 50,
						160, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"第２駆逐隊でお友達でした。",
						50, 190, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"そうそう、", 50,
						250, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"輸送任務中に",
						50, 280, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"白露と衝突してしまったことも･･･",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ホント、私ってば、",
						50, 370, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ドジでごめんなさい。",
						50, 400, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"でも、頑張ります！",
						50, 460, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 5: // 北上
				Image kitakamiNameImage = graphics.loadImage(
						"image/character/Free/kitakami_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(kitakamiNameImage, 50, -20);
				graphics.drawText(
						"九三式酸素魚雷を満載、",
						50, 160, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"片舷20門、全40門の",
						50, 190, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"魚雷発射管を誇る、",
						50, 220, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"重雷装艦へと改装された",
						50, 250, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"スーパー北上さまだよ。\t",
						50, 280, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"その威力は圧倒的と",
						50, 340, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"言われていたけれど、",
						50, 370, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"活躍する機会が微妙に",
						50, 400, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"なかったんだよね。",
						50, 430, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ちぇっ。",
						50, 460, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 6: // yuudachi
				Image yuudachiNameImage = graphics.loadImage(
						"image/character/Free/yuudachi_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(yuudachiNameImage, 50, -20);
				graphics.drawText(
						"白露型駆逐艦の四番艦、",
						50, 160, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"夕立です。",
						50, 190, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"第三次ソロモン海戦では、",
						50, 250, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"けっこう頑張ったっぽい？",
						50, 280, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"でも、何気に",
						50, 340, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"「アイアンボトム・サウンド」って、",
						50, 370, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ホントに怖い言葉よね？",
						50, 400, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 7: //天竜
				Image tenryuuNameImage = graphics.loadImage(
						"image/character/Free/tenryuu_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(tenryuuNameImage, 50, -20);
				graphics.drawText(
						"天龍型一番艦、天龍だ。",
						50, 160, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"駆逐艦を束ねて、",
						50, 190, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"殴り込みの水雷戦隊を",
						50, 220, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"率いるぜ。",
						50, 250, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"相棒は、同型艦の龍田だ。",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"あいつ、ちゃんとやってるかな？",
						50, 340, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ま、いいけどな。",
						50, 370, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 8: //atago
				Image atagoNameImage = graphics.loadImage(
						"image/character/Free/atago_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(atagoNameImage, 50, -20);
				graphics.drawText(
						"高雄型の二番艦よ、",
						50, 160, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"うふふ。",
						50, 190, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"呉海軍工しょうで生まれたの。",
						50, 250, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"バランスがとれた",
						50, 280, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"重武装ボディでしょ？",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"レイテ沖の決戦では、",
						50, 370, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"第一遊撃部隊の旗艦として",
						50, 400, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"出撃したんだけど・・・",
						50, 430, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ま、そんなこともあるわよね。",
						50, 460, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 9: // naka
				Image nakaNameImage = graphics.loadImage(
						"image/character/Free/naka_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(nakaNameImage, 50, -20);
				graphics.drawText(
						"第四水雷戦隊の",
						50, 160, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"センターも務めた那珂だよ！",
						50, 190, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"お仕事沢山入ってて、",
						50, 250, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"輸送船の護衛任務や、",
						50, 280, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"トラック島から南方への",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"輸送任務とか・・・",
						50, 340, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"・・・え、",
						50, 400, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"地方巡業じゃんって？",
						50, 430, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"そんなことないしっ！",
						50, 460, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 10: // kaga
				Image kagaNameImage = graphics.loadImage(
						"image/character/Free/kaga_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(kagaNameImage, 50, -20);
				// This entry goes lowest of the Free set, to y 520, which is still above the y 550
				// row where drawClock puts the alarm times.
				graphics.drawText(
						"私、加賀は",
						50, 160, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"八八艦隊三番艦として",
						50, 190, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"建造されました。",
						50, 220, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"様々な運命の",
						50, 280, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"いたずらもあって、",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"最終的に",
						50, 340, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"大型航空母艦として",
						50, 370, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"完成しました。",
						50, 400, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"赤城さんと共に、",
						50, 460, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"栄光の第一航空戦隊、",
						50, 490, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"その主力を担います。",
						50, 520, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 11: //berunui
				Image berunuiNameImage = graphics.loadImage(
						"image/character/Free/berunui_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(berunuiNameImage, 50, -20);
				graphics.drawText(
						"数ある特型駆逐艦の中で、",
						50, 160, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"最後まで生き残ったのが、",
						50, 190, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"響。",
						50, 220, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"転戦の後、",
						50, 280, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"あの大和水上特攻時には",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"修理で同行できなかったんだ。",
						50, 340, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"賠償艦として",
						50, 370, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ソ連に引き渡され",
						50, 400, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"「信頼できる」という意味の",
						50, 460, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"艦名になったんだ。",
						50, 490, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 12: //瑞凤
				Image zuihouNameImage = graphics.loadImage(
						"image/character/Free/zuihou_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(zuihouNameImage, 50, -20);
				graphics.drawText(
						"祥鳳型軽空母、瑞鳳です。",
						50, 160, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"もともとは高速給油艦として",
						50, 220, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"計画され、次に潜水母艦、",
						50, 250, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"最終的に軽空母として",
						50, 280, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"完成しました。",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"小柄なボディだけれど、",
						50, 370, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"機動部隊最後の日まで",
						50, 400, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"敢闘しました！",
						50, 430, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 13: //ikazhuchi
				Image ikazuchiNameImage = graphics.loadImage(
						"image/character/Free/ikazuchi_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(ikazuchiNameImage, 50, -20);
				graphics.drawText(
						"スラバヤ沖海戦では",
						50, 160, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"駆逐艦電と",
						50, 190, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"一緒に協力して、",
						50, 220, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"沈没した敵艦隊の",
						50, 250, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"生存者の救助に",
						50, 280, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"当たったのよ。",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ただ強いだけじゃ、",
						50, 370, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"だめだと思うの。",
						50, 400, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ね、司令官！",
						50, 460, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 14: //shiguru
				Image shigureNameImage = graphics.loadImage(
						"image/character/Free/shigure_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(shigureNameImage, 50, -20);
				graphics.drawText(
						"僕は白露型駆逐艦二番艦の",
						50, 160, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"時雨だよ。",
						50, 190, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"あのレイテ沖海戦では、",
						50, 250, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"西村艦隊に所属して、",
						50, 280, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"運命のスリガオ海峡に",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"突入したんだ。",
						50, 340, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"扶桑も山城も",
						50, 370, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"凄かったよ……。",
						50, 400, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"皆が忘れても、",
						50, 460, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"僕だけはずっと覚えているから……。",
						50, 490, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 15: //akatsuki
				Image akatsukiNameImage = graphics.loadImage(
						"image/character/Free/akatsuki_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(akatsukiNameImage, 50, -20);
				graphics.drawText(
						"特III型駆逐艦一番艦の",
						50, 160, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"暁よ。",
						50, 190, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"吹雪型をベースに",
						50, 250, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"航行性能や航続距離を",
						50, 280, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"向上させたの。",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"特型駆逐艦の",
						50, 340, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"最終完成形なんだから！",
						50, 370, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ちゃんとレディーとして",
						50, 400, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"活躍したのよ！",
						50, 430, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ほ、ほんとなんだからっ。",
						50, 460, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 16: //ryuujyou
				Image ryuujyouNameImage = graphics.loadImage(
						"image/character/Free/ryuujyou_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(ryuujyouNameImage, 50, -20);
				graphics.drawText(
						"軽空母だけど、",
						50, 160, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"結構歴戦の空母なんよ、",
						50, 190, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"うち。",
						50, 220, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ああ、あの岩手沖での",
						50, 280, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"第四艦隊事件のこと？",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"あれはきつかったー",
						50, 340, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"波浪で艦橋圧壊…",
						50, 370, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"いや、",
						50, 400, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ホントありえへん。",
						50, 430, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 17: //ryuuhou
				Image ryuuhouNameImage = graphics.loadImage(
						"image/character/Free/ryuuhou_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(ryuuhouNameImage, 50, -20);
				graphics.drawText(
						"潜水母艦改装空母の",
						50, 160, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"龍鳳です。",
						50, 190, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"機関の換装の影響で",
						50, 250, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"速度は計画通りには",
						50, 280, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"出なかったけれど、",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"このクラスの軽空母としては",
						50, 340, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"充実の飛行甲板と",
						50, 370, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"兵装なんです。",
						50, 400, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"空母龍鳳、",
						50, 460, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"精一杯頑張ります！",
						50, 490, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 18: //kiso
				Image kisoNameImage = graphics.loadImage(
						"image/character/Free/kiso_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(kisoNameImage, 50, -20);
				graphics.drawText(
						"5500トン型の軽巡洋艦、",
						50, 160, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"球磨型の木曾だ。",
						50, 190, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"よろしくな。",
						50, 220, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"やれ、滑走台だ、",
						50, 280, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"カタパルトだ、",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"そんなもんはいらねえな。",
						50, 340, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"戦いは敵の懐に",
						50, 400, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"飛び込んでやるもんよ。",
						50, 430, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"なあ？",
						50, 460, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 19: //zuikaku
				Image zuikakuNameImage = graphics.loadImage(
						"image/character/Free/zuikaku_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(zuikakuNameImage, 50, -20);
				graphics.drawText(
						"翔鶴型航空母艦二番艦、",
						50, 160, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"瑞鶴です。",
						50, 190, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"翔鶴姉と共に、",
						50, 250, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ミッドウェーの後の",
						50, 280, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"第一機動部隊の中核として、",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"矢尽き刀折れるまで奮戦しました。",
						50, 340, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"文字通り、",
						50, 370, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"最後の機動部隊が壊滅する、",
						50, 400, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"その日まで…。",
						50, 430, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 20: //tokitsukaze
				Image tokitsukazeNameImage = graphics.loadImage(
						"image/character/Free/tokitsukaze_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(tokitsukazeNameImage, 50, -20);
				graphics.drawText(
						"陽炎型十番艦の時津風だよ。",
						50, 160, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"雪風、初風、天津風とで",
						50, 190, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"第十六駆逐隊を編成、",
						50, 220, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"仲良く色々と頑張ったんだよ。",
						50, 250, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"二水戦にもいたんだよ、",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ほんとほんと。",
						50, 340, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"でも、制海権の無い海は…",
						50, 400, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ちょっと嫌かなーって。",
						50, 430, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 21: // 扶桑
				Image fusouNameImage = graphics.loadImage(
						"image/character/Free/fusou_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(fusouNameImage, 50, -20);
				graphics.drawText(
						"初の日本独自設計による",
						50, 160, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"超ど級戦艦、扶桑です。",
						50, 190, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"妹の山城ともども",
						50, 220, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"よろしくお願いしますね。",
						50, 250, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"レイテ沖？",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"そうね、",
						50, 340, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"いつか突入してみたいわ。",
						50, 370, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ホントよ？",
						50, 400, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 22: // hamakaze
				Image hamakazeNameImage = graphics.loadImage(
						"image/character/Free/hamakaze_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(hamakazeNameImage, 50, -20);
				graphics.drawText(
						"浜風です。",
						50, 160, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"数々の激戦に参加しました。",
						50, 190, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"レイテでは",
						50, 220, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"金剛を中心とした輪形陣。",
						50, 250, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"そして武蔵や金剛、",
						50, 280, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"あの信濃の最後も",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"この目に焼き付けることになりました。",
						50, 340, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"運命の坊ノ岬では、",
						50, 370, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"雪風らと共に",
						50, 400, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"大和を護って奮闘します。",
						50, 430, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 23: // 最上
				Image mogamiNameImage = graphics.loadImage(
						"image/character/Free/mogami_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(mogamiNameImage, 50, -20);
				graphics.drawText(
						"最上型重巡洋艦一番艦。",
						50, 160, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"最上の後部主砲を",
						50, 190, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"全て取り払って、",
						50, 220, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"代わりに水上機を",
						50, 250, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"運用する航空甲板を設置した、",
						50, 280, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"航空巡洋艦だよ。",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"水上機母艦並の",
						50, 370, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"航空力と火力、",
						50, 400, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"どうよ！",
						50, 430, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;

			case 24: // i401
				Image i401NameImage = graphics.loadImage(
						"image/character/Free/i401_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(i401NameImage, 50, -20);
				graphics.drawText(
						"伊400型潜水艦二番艦、",
						50, 160, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"伊401です。",
						50, 190, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"地球をぐるっと一周以上余裕で",
						50, 250, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"航行できる長大な航続力と、",
						50, 280, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"特殊攻撃機「晴嵐」を",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"3機搭載する潜水空母なんです。",
						50, 340, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"そう、",
						50, 400, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"戦略的秘密兵器…",
						50, 430, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"秘密なんだからっ！",
						50, 460, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 25: // mochiduki
				Image mochidukiNameImage = graphics.loadImage(
						"image/character/Free/mochiduki_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(mochidukiNameImage, 50, -20);
				graphics.drawText(
						"睦月型駆逐艦望月でーす。",
						50, 160, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"第30駆逐隊に所属して",
						50, 220, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"各攻略作戦に参加したよ。",
						50, 250, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"何度も修理を繰り返しながら",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"輸送任務に従事したぞ。",
						50, 340, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"結構頑張ったっしょ？",
						50, 400, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			}
			break;
		case 1: // Package1
			// Package 1 to 4 entries use the name image at y -20, text from y 170 and 35-pixel
			// steps, with 70 for a blank line. Character 4 here uses the 160 and 30 spacing
			// instead.
			switch (ch) {
			case 0: // shimakaze
				Image shimakazeNameImage = graphics.loadImage(
						"image/character/Package1/shimakaze_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(shimakazeNameImage, 50, -20);
				graphics.drawText(
						"艦隊型駆逐艦の最高峰を",
						50, 170, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"目指して開発された、",
						50, 205, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"高速で重雷装の駆逐艦、",
						50, 240, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"島風型よ。",
						50, 275, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"40ノット以上の快速なんだから。",
						50, 345, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"でも、量産には向かなくって、",
						50, 415, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"私一隻しか建造されなかったの。",
						50, 450, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 1: //yukikaze
				Image yukikazeNameImage = graphics.loadImage(
						"image/character/Package1/yukikaze_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(yukikazeNameImage, 50, -20);
				graphics.drawText(
						"陽炎型駆逐艦8番艦の",
						50, 170, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"雪風です。",
						50, 205, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"私たち主力艦隊型駆逐艦の中で、",
						50, 240, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"十数回以上の",
						50, 275, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"主要海戦に参加しながらも、",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"唯一ほとんど無傷で",
						50, 345, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"終戦まで生き残りました。",
						50, 380, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"奇跡の駆逐艦って？",
						50, 450, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ううん、奇跡じゃないです！",
						50, 485, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 2: // nagato
				Image nagatoNameImage = graphics.loadImage(
						"image/character/Package1/nagato_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(nagatoNameImage, 50, -20);
				graphics.drawText(
						"八八艦隊計画の",
						50, 170, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"第一号艦として生まれた、",
						50, 205, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"長門型戦艦のネームシップ、",
						50, 240, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"長門だ。",
						50, 275, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"大和型が就役するまで、",
						50, 345, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"連合艦隊旗艦も務めていたさ。",
						50, 380, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"世界のビッグ７と",
						50, 450, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"云われてもいたな。",
						50, 485, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 3: // mutsu
				Image mutsuNameImage = graphics.loadImage(
						"image/character/Package1/mutsu_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(mutsuNameImage, 50, -20);
				graphics.drawText(
						"長門型戦艦の",
						50, 170, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"２番艦として生まれた陸奥よ。",
						50, 205, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"もちろん、",
						50, 240, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"世界のビッグ７の一艦になるわね。",
						50, 275, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"え？主砲火薬庫爆発事故？",
						50, 345, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"まあ、隠してもしょうがないわね。",
						50, 380, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"今度は大丈夫よ！",
						50, 415, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 4: // amatsukaze
				Image amatsukazeNameImage = graphics.loadImage(
						"image/character/Package1/amatsukaze_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(amatsukazeNameImage, 50, -20);
				// Same 160 start and 30 step as the later Free entries, with 60-pixel paragraph
				// gaps.
				graphics.drawText(
						"陽炎型駆逐艦",
						50, 160, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"九番艦の天津風です。",
						50, 190, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"次世代の艦隊型駆逐艦のための",
						50, 250, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"新型高温高圧缶の",
						50, 280, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"テストベッドを務めたのよ。",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"データはしっかりとって、",
						50, 340, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"島風に渡したわ。",
						50, 370, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"幾多のピンチも",
						50, 430, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"頑張って乗り越えたのよ。",
						50, 460, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"大変だったんだから！",
						50, 490, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;

			}
			break;
		case 2: // Package2
			switch (ch) {
			case 0: // kongou
				Image kongouNameImage = graphics.loadImage(
						"image/character/Package2/kongou_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(kongouNameImage, 50, -20);
				graphics.drawText(
						"超弩級戦艦として",
						50, 170, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"建造技術導入を兼ねて",
						50, 205, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"英国ヴィッカース社で",
						50, 240, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"建造された、金剛デース！",
						50, 275, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"太平洋戦域でも",
						50, 345, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"持前の高速力を活かして、",
						50, 380, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"大活躍デース！期待してネ！",
						50, 415, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 1: //hiei			
				Image hieiNameImage = graphics.loadImage(
						"image/character/Package2/hiei_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(hieiNameImage, 50, -20);
				graphics.drawText(
						"井上提督も愛した巡洋戦艦、",
						50, 170, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"比叡です。",
						50, 205, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ぴかぴかに肌を磨いて、",
						50, 275, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"御召艦としても活躍したの。",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"大和型のテスト艦にもなったのよ、",
						50, 345, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"知ってた？",
						50, 380, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"え？",
						50, 450, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ソロモン海戦？",
						50, 485, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"そうよ、奮戦したわ！",
						50, 520, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 2: // haruna
				Image harunaNameImage = graphics.loadImage(
						"image/character/Package2/haruna_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(harunaNameImage, 50, -20);
				graphics.drawText(
						"高速の巡洋戦艦、",
						50, 170, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"榛名です。",
						50, 205, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"国産の四一式36センチ砲を",
						50, 275, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"装備しました。",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"呉鎮守府の江田島で",
						50, 345, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"最後まで空をにらんで奮戦したわ。",
						50, 380, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"戦い抜いた榛名のこと、",
						50, 415, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"覚えていてね。",
						50, 450, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 3: // kirishima
				Image kirishimaNameImage = graphics.loadImage(
						"image/character/Package2/kirishima_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(kirishimaNameImage, 50, -20);
				graphics.drawText(
						"霧島です。",
						50, 170, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"姉妹艦の榛名には、",
						50, 205, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"頭脳は負けないわよ？",
						50, 240, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"純国産高速戦艦として、",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"奮戦するんだからっ！",
						50, 345, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"現代の海自イージス艦にも",
						50, 415, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"その名は受け継がれたの。",
						50, 450, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			}
			break;
		case 3: // Package3
			switch (ch) {
			case 0: // yamato
				Image yamatoNameImage = graphics.loadImage(
						"image/character/Package3/yamato_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(yamatoNameImage, 50, -20);
				graphics.drawText(
						"艦隊決戦の切り札として、",
						50, 170, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"呉海軍工しょうで",
						50, 205, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"極秘建造されました。",
						50, 240, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"当時の最高技術の粋を",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"結集されたこの体、",
						50, 345, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"二番艦の武蔵とともに、",
						50, 380, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"連合艦隊の中枢戦力として",
						50, 415, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"頑張ります！",
						50, 450, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 1: // akagi
				Image akagiNameImage = graphics.loadImage(
						"image/character/Package3/akagi_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(akagiNameImage, 50, -20);
				graphics.drawText(
						"航空母艦、赤城です。",
						50, 170, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"空母機動部隊の主力として",
						50, 205, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"快進撃を支えます。",
						50, 240, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"日頃鍛錬を積んだ",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"自慢の艦載機との組み合わせは、",
						50, 345, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"無敵艦隊とも言われたんです。",
						50, 380, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"慢心…ですって？",
						50, 415, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ううん、そうかなあ……気をつけますね。",
						50, 450, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 2: // musashi
				Image musashiNameImage = graphics.loadImage(
						"image/character/Package3/musashi_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(musashiNameImage, 50, -20);
				graphics.drawText(
						"大和型戦艦二番艦、武蔵だ。",
						50, 170, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"長崎生まれだ。よろしく頼むぞ。",
						50, 205, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"姉妹艦の大和や信濃と同じく、",
						50, 275, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"極秘裏に建造されたのさ。",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ああ、",
						50, 380, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"この主砲を存分に",
						50, 415, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"撃ち合いたかったな。",
						50, 450, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"今度は頼めるか…",
						50, 485, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ありがたい！",
						50, 520, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			}
			break;
		case 4: // Package4
			switch (ch) {
			case 0: // bismarch
				Image bismarckNameImage = graphics.loadImage(
						"image/character/Package4/bismarck_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(bismarckNameImage, 50, -20);
				graphics.drawText(
						"ドイツの誇る",
						50, 170, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ビスマルク級超ど級戦艦の",
						50, 205, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ネームシップ、それが私よ。",
						50, 240, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ドイツらしい",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"重厚かつ美しいデザインでしょう？",
						50, 345, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"いいのよ、もっと褒めても。",
						50, 380, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"期待しなさい！",
						50, 415, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 1: //z1
				Image z1NameImage = graphics.loadImage(
						"image/character/Package4/z1_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(z1NameImage, 50, -20);
				graphics.drawText(
						"ドイツ生まれの駆逐艦、",
						50, 170, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"その本格的な",
						50, 205, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"大型駆逐艦の一番艦だよ。",
						50, 240, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"高温高圧缶や",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"機関部のシフト配置など、",
						50, 345, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"技術の国ならではの設計に",
						50, 380, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"なっているんだ。",
						50, 415, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"あまり外洋での艦隊戦は",
						50, 450, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"得意じゃないけど…",
						50, 485, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"頑張るよ！",
						50, 520, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 2: // z3
				Image z3NameImage = graphics.loadImage(
						"image/character/Package4/z3_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(z3NameImage, 50, -20);
				graphics.drawText(
						"ドイツ1934年計画型駆逐艦、",
						50, 170, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"その三番艦よ。",
						50, 205, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"生存性の高い設計の",
						50, 275, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"本格的駆逐艦だけれど…",
						50, 310, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"新型のタービンは",
						50, 345, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"少し整備に難もあるけれど。",
						50, 380, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"今度は…",
						50, 415, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"大丈夫。",
						50, 450, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			case 3: // prinzeugen
				Image prinzeugenNameImage = graphics.loadImage(
						"image/character/Package4/prinzeugen_kanmei.png",
						ColorFormat.ARGB4444);
				graphics.drawImage(prinzeugenNameImage, 50, -20);
				graphics.drawText(
						"わ！びっくりした！",
						50, 170, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"私、ドイツ生まれの重巡、",
						50, 205, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"プリンツ・オイゲン。",
						50, 240, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"アドミラル・ヒッパー級三番艦です。",
						50, 275, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ビスマルク姉さんと",
						50, 345, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"ライン演習作戦に",
						50, 380, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"参加しました。",
						50, 415, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"幸運艦・・・そう？",
						50, 485, 30, moji1Color, flagBGCharic, 2, sc1Color);
				graphics.drawText(
						"この海でも戦い抜きます！",
						50, 520, 30, moji1Color, flagBGCharic, 2, sc1Color);
				break;
			}
			break;
		}
	}

	/**
	 * type is the package, mode the display mode and ch the character; waku picks the frame. Drawing
	 * order is sky, room, character, frame, second hand, each painted over the one before. Mode 0
	 * aligns the scaled image to the canvas edge through drawImageAligned. Other modes draw the
	 * full-size image at fixed offsets.
	 */
	protected static void drawCharctor(final Graphics graphics, final int type,
			final int mode, final int ch, final int waku, final int background,
			final boolean fanciful, final boolean sinsyuban) {
		// Any backNo other than 0 draws the sky and then the room. Hours 6 to 17 use the day sky
		// and the rest use night, so the switch happens at 06:00 and 18:00. These images exist
		// only after loadBackground has loaded backNo 1 or 2.
		if (background != 0) {
			final int hh = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			if (hh <= 17 && hh >= 6) {
				graphics.drawImage(dayBackground, 0, 0);
			} else {
				graphics.drawImage(nightBackground, 0, 0);
			}
			// The room goes over the sky so that its transparent parts show the sky behind.
			graphics.drawImage(roomBackground, 0, 0);
		}
		Log.d("KankoreClockWidget", "drawCharctor " + mode + " " + type + " "
				+ ch);
		// Mode 0 aligns the scaled image by its far edge to a point near the bottom right. Most
		// characters align 30 pixels in from the right. Free 21 aligns flush, and Package 6
		// character 2 aligns 120 pixels past the edge, pushing it partly off the canvas.
		if (mode == 0) {
			if (type == 0 && ch == 21) {
				graphics.drawImageAligned(body, graphics.getWidth(),
						graphics.getHeight());
			} else if (type == 6 && ch == 2) {
				graphics.drawImageAligned(body, graphics.getWidth() + 120,
						graphics.getHeight());
			} else if (body != null)
				graphics.drawImageAligned(body, graphics.getWidth() - 30,
						graphics.getHeight());
			// The day and night pair switches at the same hours as the background sky, so the
			// figure matches the sky behind it.
			if (type == 6 && ch == 0) {
				final int hh = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
				if (hh <= 17 && hh >= 6) {
					graphics.drawImageAligned(code1, graphics.getWidth() - 30,
							graphics.getHeight());
				} else {
					graphics.drawImageAligned(code2, graphics.getWidth() - 30,
							graphics.getHeight());
				}
			} else if (type == 6 && ch == 1) {
				final int hh = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
				if (hh <= 17 && hh >= 6) {
					graphics.drawImageAligned(code1, graphics.getWidth() - 30,
							graphics.getHeight());
				} else {
					graphics.drawImageAligned(code2, graphics.getWidth() - 30,
							graphics.getHeight());
				}
			}
		} else {
			// Full-size modes place the top-left corner directly: most at x -60, some at special
			// offsets, such as the old Package 3 character 0 at (-120, -60).
			if (type == 3 && ch == 0 && !sinsyuban) {
				graphics.drawImage(body, -120, -60);
			} else if (type == 0 && ch == 21) {
				graphics.drawImage(body, 0, 0);
			} else if (type == 6 && ch == 3) {
				graphics.drawImage(body, -80, -160);
			} else if (type == 6 && ch == 2) {
				graphics.drawImage(body, 140, 0);
			} else if (body != null)
				graphics.drawImage(body, -60, 0);
			if (type == 6 && ch == 0) {
				final int hh = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
				if (hh <= 17 && hh >= 6) {
					graphics.drawImage(code1, -60, 0);
				} else {
					graphics.drawImage(code2, -60, 0);
				}
			} else if (type == 6 && ch == 1) {
				final int hh = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
				if (hh <= 17 && hh >= 6) {
					graphics.drawImage(code1, -60, 0);
				} else {
					graphics.drawImage(code2, -60, 0);
				}
			}
		}
		// The frame is drawn after the character so that it overlaps the edges of the figure. waku
		// 0 draws no frame.
		switch (waku) {
		case 0:
			break;
		case 1:
			graphics.drawImageAligned(frameImage1, graphics.getWidth(),
					graphics.getHeight());
			break;
		case 2:
			graphics.drawImageAligned(frameImage2, graphics.getWidth(),
					graphics.getHeight());
			break;
		case 3:
			graphics.drawImageAligned(frameImage3, graphics.getWidth(),
					graphics.getHeight());
			// 秒針を1秒6度で回転させて描画
			int seconds = Calendar.getInstance().get(Calendar.SECOND);
			// Six degrees per second completes a turn each minute. For example, 15 seconds gives
			// 90 degrees. The rotated hand is centred at (73, 60).
			graphics.drawImageCentered(secondImage.rotate(seconds * 6), 73, 60);
			break;
		}
	}

	/**
	 * アラーム状態を確認する。 条件を満たしている場合はアラームを鳴らす。
	 * 
	 * @param context
	 *            コンテキスト
	 * @param alarm
	 *            アラームスロット
	 */
	public static boolean checkAlarm(final Context context,
			final AlarmSlot alarm, final boolean silenceF,
			final boolean vibrationF) {
		// Returns true only in the minute before an alarm. Ringing and resetting happen through
		// side effects on the slot, the preferences and the ringtone.
		boolean flag = false;
		if (alarm.enabled) {
			Date d = new Date();
			// Date.getDay gives 0 for Sunday through 6 for Saturday, so the bit used is 6 minus
			// that. Sunday is bit 6, Monday bit 5 and Saturday bit 0. For example, w = 0b0111110
			// has Monday through Friday set.
			int day = 6 - d.getDay();

			int w = alarm.weekdays;
			// n and t are both minutes since midnight, so the comparisons below work in whole
			// minutes. For example, 07:29 is 449.
			int n = d.getHours() * 60 + d.getMinutes();
			int t = alarm.hour * 60 + alarm.minute;

			// 1分前
			if ((((w & (1 << day)) > 0) && (t - n <= 1) && (t > n))
					|| (((w & (1 << ((day + 6) % 7))) > 0) && (t < n) && (t
							+ 24 * 60 - n <= 1))) {
				// Set in the minute before the alarm: t > n and t - n <= 1 together mean t - n is
				// exactly 1, e.g. t = 450, n = 449. The second clause covers an alarm just past
				// midnight seen at 23:59: t = 0, n = 1439 gives 0 + 1440 - 1439 = 1, checked
				// against tomorrow's bit (day + 6) % 7. A true result makes drawClock redraw every
				// second, so the matching minute is reached on time.
				flag = true;
			}

			// An alarm rings at most once while its displayed flag is false. The flag is set in
			// memory and saved, and the confirmed flag is cleared, so later redraws in the same
			// minute do not ring again.
			if (!alarm.displayed) {
				if (((w & (1 << day)) > 0) && (d.getHours() == alarm.hour)
						&& (d.getMinutes() == alarm.minute)) {
					alarm.displayed = true;
					final String tag = getPrefsName(context);
					final SharedPreferences pref = context
							.getSharedPreferences(tag + 0, Context.MODE_PRIVATE);
					final SharedPreferences.Editor edit = pref.edit();
					edit.putBoolean("AlarmDispF" + alarm.id, true);
					edit.putBoolean("AlarmKakuninF" + alarm.id, false);
					edit.commit();
					// The ringtone is started only if it is not already playing. silenceF mutes
					// the sound, and vibrationF posts the vibration-only notification, whether or
					// not the sound plays.
					if (alarmRingtone != null && !alarmRingtone.isPlaying()) {
						if (!silenceF)
							alarmRingtone.play();
						if (vibrationF)
							notificationManager.notify(R.string.app_name,
									notification);

					}
				}
			} else {
				// Three minutes after the set time, the ringing state is cleared and the tone
				// stopped. For example, t = 450 and n = 453 resets. Across midnight, t = 1439 and
				// n = 2 gives 2 + 1440 - 1439 = 3, which also resets.
				if (((n - t >= 3))
						|| ((n < t) && (n + 24 * 60 - t >= 3))) {
					alarm.displayed = false;
					final String tag = getPrefsName(context);
					final SharedPreferences pref = context
							.getSharedPreferences(tag + 0, Context.MODE_PRIVATE);
					final SharedPreferences.Editor edit = pref.edit();
					edit.putBoolean("AlarmDispF" + alarm.id, false);
					edit.putBoolean("AlarmKakuninF" + alarm.id, false);
					edit.commit();
					// Stops whatever alarm tone is playing, even if it was started by another
					// slot.
					stopAlarm();
				}
			}
		}

		return flag;
	}

	/**
	 * タイマー状態を確認する。 条件を満たしている場合はタイマーを鳴らす。
	 * 
	 * @param context
	 *            コンテキスト
	 * @param timer
	 *            タイマースロット
	 */
	public static boolean checkTimer(final Context context,
			final TimerSlot timer, final boolean silenceF,
			final boolean vibrationF, final boolean noticeF) {
		// Returns true during the last 60 seconds before the timer is due, so drawClock switches
		// to one-second ticks and the zero moment is drawn on time.
		boolean flag = false;
		if (timer.enabled) {
			// Whole epoch seconds, matching TimerSlot.time. For example, a timer at 1000 seen at
			// 955 leaves 45 seconds and returns true.
			long now = System.currentTimeMillis() / 1000;
			long remainTime = (timer.time - now);

			if (remainTime <= 60 && remainTime >= 0)
				flag = true;

			// Rings once when the due time has passed and the timer is neither shown nor
			// confirmed. It sets displayed in memory and saves it, so the next redraw goes to the
			// else branch instead of ringing again.
			if (!timer.displayed && !timer.confirmed && (timer.time <= now)) {
				timer.displayed = true;
				final String tag = getPrefsName(context);
				final SharedPreferences pref = context
						.getSharedPreferences(tag + 0, Context.MODE_PRIVATE);
				final SharedPreferences.Editor edit = pref.edit();
				edit.putBoolean("TimerDispF" + timer.id, true);
				edit.putBoolean("TimerKakuninF" + timer.id, false);
				edit.commit();
				// Sound, vibration and the notice depend on the ringtone being idle. If another
				// timer is already ringing, this one gets none of the three.
				if (timerRingtone != null && !timerRingtone.isPlaying()) {
					if (!silenceF)
						timerRingtone.play();
					if (vibrationF)
						notificationManager.notify(R.string.app_name,
								notification);
					// The notice opens TabLayoutActivity with appWidgetId 0 and the timer label as
					// text. It is posted under the same id as the vibration notification, so it
					// replaces that one.
					if (noticeF) {
						String app = context.getString(R.string.app_name);
						int icon = R.drawable.ic_launcher;
						long when = System.currentTimeMillis();
						Intent intent = new Intent(context,
								TabLayoutActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						Bundle bundle = new Bundle();
						bundle.putInt("appWidgetId", 0);
						intent.putExtras(bundle); // Prepare intent which is
													// triggered if the
													// notification is selected
						PendingIntent pendingIntent = PendingIntent.getActivity(
								context, 0, intent, 0);
						Notification notification = new Notification.Builder(context)
								.setSmallIcon(icon).setTicker(app).setWhen(when)
								.setContentTitle(context.getString(R.string.app_name))
								.setContentText(timer.label)
								.setContentIntent(pendingIntent).build();
						notificationManager.notify(R.string.app_name,
								notification);
					}
				}
			} else {
				// 鳴動から3分経過したらタイマーを解除する
				if (now - timer.time >= 3 * 60) {
					final String tag = getPrefsName(context);
					final SharedPreferences pref = context
							.getSharedPreferences(tag + 0, Context.MODE_PRIVATE);
					final SharedPreferences.Editor edit = pref.edit();
					edit.putBoolean("TimerFlag" + timer.id, false);
					edit.putBoolean("TimerDispF" + timer.id, false);
					edit.putBoolean("TimerKakuninF" + timer.id, false);
					edit.commit();
					stopTimer();
				}

			}
		}
		return flag;
	}

	/**
	 * Action string that updateWidget puts on the tap intent.
	 */
	static String getButtonAction(final Context context) {
		return context.getString(R.string.button);
	}

	public static void stopTimer() {
		if (timerRingtone != null && timerRingtone.isPlaying()) {
			timerRingtone.stop();
		}
	}

	/**
	 * Base name for the preferences file. Every reader appends "0" to it.
	 */
	static String getPrefsName(final Context context) {
		return context.getString(R.string.tag);
	}

	/**
	 * Language key read from resources, so it follows the device's resource locale. drawClock
	 * compares it with "japanese" and "chinese".
	 */
	protected static String getLanguage(final Context context) {
		return context.getString(R.string.language);
	}

	protected static void startWidgetService(final Context context) {
		context.startService(new Intent(context, WidgetService.class));
	}

	protected static void stopWidgetService(final Context context) {
		context.stopService(new Intent(context, WidgetService.class));
	}

	/**
	 * Loads the background set named by backNo. 0 clears all three images, and 1 and 2 load their
	 * image sets. Any other value keeps the previous images. Call it only after initResources has
	 * created graphics.
	 */
	public static void loadBackground(final Context context) {
		final String tag = getPrefsName(context);
		final SharedPreferences pref = context.getSharedPreferences(tag + 0,
				Context.MODE_PRIVATE);
		int no = pref.getInt("backNo", 0);
		switch (no) {
		case 0:
			// 背景なし
			roomBackground = null;
			nightBackground = null;
			dayBackground = null;
			break;
		case 1:
			roomBackground = graphics.loadImage("image/heya.png",
					ColorFormat.ARGB4444);
			nightBackground = graphics.loadImage("image/haikei_yoru.png",
					ColorFormat.ARGB4444);
			dayBackground = graphics.loadImage("image/haikei_hiru.png",
					ColorFormat.ARGB4444);
			break;
		case 2:
			roomBackground = graphics.loadImage("image/s_heya.png",
					ColorFormat.ARGB4444);
			nightBackground = graphics.loadImage("image/s_haikei_yoru.png",
					ColorFormat.ARGB4444);
			dayBackground = graphics.loadImage("image/s_haikei_hiru.png",
					ColorFormat.ARGB4444);
			break;
		}
	}

	/**
	 * Builds all shared drawing state once per process, guarded by graphics being null. The later
	 * steps rely on graphics existing, so the bitmap and Graphics must come first.
	 */
	public static void initResources(final Context context) {
		if (graphics == null) {
			bitmap = Bitmap.createBitmap(930, 580, Bitmap.Config.ARGB_4444);
			graphics = new Graphics(context.getAssets(), bitmap);
			// The font is loaded once here and used for every text draw.
			graphics.loadFont("setup/YasashisaBold.ttf");
			// Ringtones and the background are read from settings only in this first call. Later
			// setting changes need these loaders called again.
			loadRingtones(context);
			frameImage1 = graphics.loadImage("image/waku.png",
					ColorFormat.ARGB4444);
			frameImage2 = graphics.loadImage("image/waku2.png",
					ColorFormat.ARGB4444);
			frameImage3 = graphics.loadImage("image/waku3.png",
					ColorFormat.ARGB4444);
			secondImage = graphics.loadImage("image/bokou.png",
					ColorFormat.ARGB4444);

			loadBackground(context);
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			notification = new Notification();
			// Vibration timings in milliseconds, alternating wait and vibrate: no delay, then
			// three 200 ms pulses with 100 ms pauses.
			notification.vibrate = new long[] { 0, 200, 100, 200, 100, 200 };
		}
	}

	/**
	 * Explicit intent to this provider with request code 0 and no flags. Each call matches the
	 * same PendingIntent, which is how scheduleAlarm replaces the pending tick.
	 */
	private static PendingIntent createIntervalIntent(final Context context) {
		final Intent intent = new Intent(context, KankoreClockWidget.class);
		intent.setAction(INTERVAL_FILTER);
		return PendingIntent.getBroadcast(context, 0, intent, 0);
	}

	private static void refreshWidget(final Context context) {
		// Up to SDK 13 only the static placeholder image is set and nothing is drawn, so no tick
		// is scheduled from this path.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
			AppWidgetManager appWidgetManager = AppWidgetManager
					.getInstance(context);
			ComponentName thisWidget = new ComponentName(context,
					KankoreClockWidget.class);
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
					R.layout.main);
			remoteViews.setImageViewResource(R.id.imageView0, R.drawable.ng);
			appWidgetManager.updateAppWidget(thisWidget, remoteViews);
		} else {
			ComponentName thisWidget = new ComponentName(context,
					KankoreClockWidget.class);
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
					R.layout.main);
			// An OutOfMemoryError while drawing is dropped, and the widget keeps whatever it last
			// showed. The next tick is still scheduled, at the set interval, so the clock retries.
			try {
				drawClock(context, thisWidget, remoteViews);
			} catch (OutOfMemoryError e) {
				// The interval is read again because the error may strike before drawClock has
				// read its settings. The default 30 matches drawClock's default.
				scheduleAlarm(context, context.getSharedPreferences(getPrefsName(context) + 0,
						Context.MODE_PRIVATE).getInt("interval", 30) * 1000L);
			}
		}
	}

	@Override
	public void onDeleted(final Context context, final int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onDisabled(final Context context) {
		// Runs when the last instance is removed. It stops the service and drops the shared
		// receiver, so that a later onEnabled or onUpdate can register a new one.
		Log.d("KankoreClockWidgetProviderLarge", "onDisabled");
		super.onDisabled(context);
		stopWidgetService(context);
		if (receiver != null) {
			// Must be unregistered on the application context, the same context it was registered
			// on, or the call would not find it.
			context.getApplicationContext().unregisterReceiver(receiver);
			receiver = null;
		}
	}

	@Override
	public void onEnabled(final Context context) {
		super.onEnabled(context);
		// Registers the dialog-closed receiver only when none exists, so enabling again or calling
		// onUpdate does not register a second one.
		startWidgetService(context);
		final Context appContext = context.getApplicationContext();
		final IntentFilter filter = new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		if (receiver == null) {
			receiver = new LargeWidgetReceiver(this);
			appContext.registerReceiver(receiver, filter);
		}
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// The interval tick redraws before the base class runs, and the base class still
		// dispatches the standard widget actions to onUpdate and the other callbacks.
		if (INTERVAL_FILTER.equals(intent.getAction())) {
			refreshWidget(context);
		}
		super.onReceive(context, intent);
	}

	@Override
	public void onUpdate(final Context context,
			final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		// The receiver is registered here too, because onUpdate can run in a fresh process where
		// the static receiver is null while onEnabled is not called again.
		final Context appContext = context.getApplicationContext();
		final IntentFilter filter = new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		if (receiver == null) {
			receiver = new LargeWidgetReceiver(this);
			appContext.registerReceiver(receiver, filter);
		}
		// Each id gets its own pass through updateWidget, and each pass calls refreshWidget, so
		// one update for several widgets redraws the clock once per id.
		for (int appWidgetId : appWidgetIds) {
			updateWidget(context, appWidgetManager, appWidgetId);
		}
	}

}
