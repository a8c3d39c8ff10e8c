/*
 * Shows and edits four alarms stored in one SharedPreferences file, named from the tag string plus
 * the slot number. onCreate reads each alarm's on flag (AlarmFlagN), its time in minutes
 * (AlarmSetN) and its weekday bitmask (AlarmWeekN). It uses them to fill one toggle, one time
 * label and one weekday label per alarm. A toggle click writes its flag back and refreshes both
 * widget classes. An edit button clears the flag first and then opens an AlarmDialog keyed by the
 * alarm number, which onPrepareDialog reloads before each showing. An ad banner is added, paused
 * and resumed only while the boolean stored under the first catalog product id is false.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import ads.sdk.core.AdBannerView;
import ads.sdk.core.AdHelper;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import jp.gr.java_conf.poponta009.KankoreClock.InAppBilling.ProductCatalog;

// アラーム設定用Activity
public class AlarmActivity extends Activity {
	/** TAG */
	private static final String TAG = AlarmActivity.class.getSimpleName();

	/**
	 * Preference file suffix. onCreate sets it to 0 when extras are present, so every handler here
	 * reads and writes the file named prefix + "0".
	 */
	int slot = 0;

	/**
	 * Stays null when the purchase flag is set, which is why onPause and onResume test it before
	 * use.
	 */
	AdBannerView adView = null;
	
	/**
	 * These twelve views are looked up only in the extras branch of onCreate, and the click
	 * handlers use them without a null check.
	 */
	ToggleButton alarmToggle1 = null;
	ToggleButton alarmToggle2 = null;
	ToggleButton alarmToggle3 = null;
	ToggleButton alarmToggle4 = null;
	TextView alarmTime1 = null;
	TextView alarmTime2 = null;
	TextView alarmTime3 = null;
	TextView alarmTime4 = null;
	TextView alarmWeek1 = null;
	TextView alarmWeek2 = null;
	TextView alarmWeek3 = null;
	TextView alarmWeek4 = null;

	/**
	 * Built once, when the activity is constructed, and handed to every AlarmDialog that
	 * onCreateDialog creates, so all four alarm numbers share this one instance.
	 */
	private DialogInterface.OnClickListener positiveListener = new AlarmSetListener(
    		this);

	/**
	 * Shared in the same way and attached to every dialog as its cancel listener.
	 */
	private DialogInterface.OnCancelListener cancelListener = new AlarmCancelListener(this);

	/*
	 * 曜日設定状態文字生成
	 */
	final String weekLabel(int week) {
		// One character per day, from bit 0x40 for Sunday down to 0x01 for Saturday, with a dash
		// for a cleared bit. Higher bits are ignored. Example: week 0x41 (65) gives 日－－－－－土, and 0
		// gives seven dashes.
		String weektext = "";
		weektext = weektext + (((week & 0x40) > 0) ? "日" : "－");
		weektext = weektext + (((week & 0x20) > 0) ? "月" : "－");
		weektext = weektext + (((week & 0x10) > 0) ? "火" : "－");
		weektext = weektext + (((week & 0x08) > 0) ? "水" : "－");
		weektext = weektext + (((week & 0x04) > 0) ? "木" : "－");
		weektext = weektext + (((week & 0x02) > 0) ? "金" : "－");
		weektext = weektext + (((week & 0x01) > 0) ? "土" : "－");
		return weektext;
	}

	/*
	 * 時刻文字生成
	 */
	final String formatTime(int time) {
		// time is a count of minutes, so 545 splits into 9 and 5 and prints as 09:05. Nothing
		// wraps at 24 hours, so 1500 prints as 25:00.
		int hour = time / 60;
		int min = time % 60;
		return String.format("%02d:%02d", hour, min);
	}

	/*
	 * SharedPreferences用プレフィックス取得
	 */
	protected String getPrefKeyPrefix() {
		return getString(R.string.tag);
	}

	/*
	 * ウィジットの更新
	 */
	protected void updateWidgets(int slot) {
		Context context = getApplicationContext();
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		// Both widget classes get the same slot number. Callers commit first, so the refresh runs
		// after the new value is stored.
		KankoreClockWidget.updateWidget(context, appWidgetManager, slot);
		KankoreClockWidgetSmall.updateWidget(context, appWidgetManager, slot);
	}

	/* 
	 * (非 Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// The flag is read fresh from the preference file on each press rather than kept in a
		// field.
		String prefix = getPrefKeyPrefix();
		SharedPreferences preferences = getSharedPreferences(prefix + slot,
				Context.MODE_PRIVATE);
		// 広告非表示購入フラグ
		boolean aft = preferences.getBoolean(
    			ProductCatalog.products[0].productId,
    			false);

		// With the flag set, the default back behaviour runs. Otherwise the press goes to
		// AdHelper.handleBack, and super.onBackPressed is not called here.
		if(aft) {
			super.onBackPressed();
		} else {
			// バックボタンをエミュレートしない
			AdHelper.handleBack(this);
		}
	}

	// アラーム設定ボタン処理
	public void onButtonClick1(View view) {
		String prefix = getPrefKeyPrefix();
		SharedPreferences.Editor editor = getSharedPreferences(prefix + slot,
				Context.MODE_PRIVATE).edit();
		// アラーム1停止
		editor.putBoolean("AlarmFlag1", false);
		// commit writes synchronously, so the alarm is stored as off before the dialog opens.
		editor.commit();
		// setChecked only changes what is shown. It does not run onToggleClick1, so nothing is
		// written twice.
		alarmToggle1.setChecked(false);
		// The dialog id doubles as the alarm number. The first showDialog(1) makes onCreateDialog
		// build the dialog, later calls reuse it, and onPrepareDialog runs loadSlot(1) before
		// every showing.
		showDialog(1);
	}

	/**
	 * Same steps as onButtonClick1, for AlarmFlag2, the second toggle and dialog id 2.
	 */
	public void onButtonClick2(View view) {
		String prefix = getPrefKeyPrefix();
		SharedPreferences.Editor editor = getSharedPreferences(prefix + slot,
				Context.MODE_PRIVATE).edit();
		// アラーム2停止
		editor.putBoolean("AlarmFlag2", false);
		editor.commit();
		alarmToggle2.setChecked(false);
		showDialog(2);
	}

	/**
	 * Same steps as onButtonClick1, for AlarmFlag3, the third toggle and dialog id 3.
	 */
	public void onButtonClick3(View view) {
		String prefix = getPrefKeyPrefix();
		SharedPreferences.Editor editor = getSharedPreferences(prefix + slot,
				Context.MODE_PRIVATE).edit();
		// アラーム3停止
		editor.putBoolean("AlarmFlag3", false);
		editor.commit();
		alarmToggle3.setChecked(false);
		showDialog(3);
	}

	/**
	 * Same steps as onButtonClick1, for AlarmFlag4, the fourth toggle and dialog id 4.
	 */
	public void onButtonClick4(View view) {
		String prefix = getPrefKeyPrefix();
		SharedPreferences.Editor editor = getSharedPreferences(prefix + slot,
				Context.MODE_PRIVATE).edit();
		// アラーム4停止
		editor.putBoolean("AlarmFlag4", false);
		editor.commit();
		alarmToggle4.setChecked(false);
		showDialog(4);
	}
	
	/* 
	 * (非 Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById below. The finish branch also sets it.
		setContentView(R.layout.alarm_layout);
		
		Bundle extras = getIntent().getExtras();
		// Only the presence of extras is tested. No extra is read, and slot is reset to 0.
		if (extras != null) {
			slot = 0;
			String prefix = getPrefKeyPrefix();
			SharedPreferences preferences = getSharedPreferences(prefix + slot,
					Context.MODE_PRIVATE);

			// Missing keys fall back to false and 0. An alarm never saved therefore shows as off,
			// at 00:00, with seven dashes.
			boolean aft = preferences.getBoolean(
	    			ProductCatalog.products[0].productId,
	    			false);
			boolean alarmFlag1 = preferences.getBoolean("AlarmFlag1", false);
			boolean alarmFlag2 = preferences.getBoolean("AlarmFlag2", false);
			boolean alarmFlag3 = preferences.getBoolean("AlarmFlag3", false);
			boolean alarmFlag4 = preferences.getBoolean("AlarmFlag4", false);
			int setTime1 = preferences.getInt("AlarmSet1", 0);
			int setTime2 = preferences.getInt("AlarmSet2", 0);
			int setTime3 = preferences.getInt("AlarmSet3", 0);
			int setTime4 = preferences.getInt("AlarmSet4", 0);
			int setWeek1 = preferences.getInt("AlarmWeek1", 0);
			int setWeek2 = preferences.getInt("AlarmWeek2", 0);
			int setWeek3 = preferences.getInt("AlarmWeek3", 0);
			int setWeek4 = preferences.getInt("AlarmWeek4", 0);

	        if(!aft) {
	    		// アドビュー設定、バナー表示、広告関連起動設定
	    		adView = new AdBannerView(this.getApplicationContext(), 215370, "AD_BANNER_KEY_PLACEHOLDER");
	    		// The banner is centred in alarm_linearLayout0 and started at once. AdHelper is
	    		// initialised in the same branch, so neither runs once the flag is set.
	    		LinearLayout layout = (LinearLayout) findViewById(R.id.alarm_linearLayout0);
	    		LinearLayout.LayoutParams layoutParams =
	    		 	 new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    		layout.setGravity(Gravity.CENTER_HORIZONTAL);
	    		layout.addView(adView, layoutParams);
	    		adView.startAd();
	    		AdHelper.init(this.getApplicationContext(), "AD_MEDIA_KEY_PLACEHOLDER", 216882);
	        }

			alarmToggle1 = (ToggleButton)findViewById(R.id.alarmtogglebutton1);
			alarmToggle2 = (ToggleButton)findViewById(R.id.alarmtogglebutton2);
			alarmToggle3 = (ToggleButton)findViewById(R.id.alarmtogglebutton3);
			alarmToggle4 = (ToggleButton)findViewById(R.id.alarmtogglebutton4);
			// The toggles only mirror the stored flags here. No preference is written during
			// onCreate.
			alarmToggle1.setChecked(alarmFlag1);
			alarmToggle2.setChecked(alarmFlag2);
			alarmToggle3.setChecked(alarmFlag3);
			alarmToggle4.setChecked(alarmFlag4);

			alarmTime1 = (TextView)findViewById(R.id.alarmTextTime1);
			alarmTime1.setText(formatTime(setTime1));
			alarmTime2 = (TextView)findViewById(R.id.alarmTextTime2);
			alarmTime2.setText(formatTime(setTime2));
			alarmTime3 = (TextView)findViewById(R.id.alarmTextTime3);
			alarmTime3.setText(formatTime(setTime3));
			alarmTime4 = (TextView)findViewById(R.id.alarmTextTime4);
			alarmTime4.setText(formatTime(setTime4));

			alarmWeek1 = (TextView)findViewById(R.id.alarmWeek1);
			// The label wraps weekLabel's seven characters in 【】.
			alarmWeek1.setText("【" + weekLabel(setWeek1) + "】");
			alarmWeek2 = (TextView)findViewById(R.id.alarmWeek2);
			alarmWeek2.setText("【" + weekLabel(setWeek2) + "】");
			alarmWeek3 = (TextView)findViewById(R.id.alarmWeek3);
			alarmWeek3.setText("【" + weekLabel(setWeek3) + "】");
			alarmWeek4 = (TextView)findViewById(R.id.alarmWeek4);
			alarmWeek4.setText("【" + weekLabel(setWeek4) + "】");

			Log.d(TAG, "onCreate END");
		} else {
			// スロット指定無しに対応しない
			finish();
		}
	}

	/* 
	 * (非 Javadoc)
	 * @see android.app.Activity#onCreateDialog()
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// The result of super is discarded, and every id gets a fresh AlarmDialog with the shared
		// listeners. The activity keeps that dialog per id for later showDialog calls.
		super.onCreateDialog(id);

		Dialog dialog;
		dialog = new AlarmDialog(this, positiveListener);
		dialog.setOnCancelListener(cancelListener);

		return dialog;
	}

	/* 
	 * (非 Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/* 
	 * (非 Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		// The ad is paused before super.onPause and resumed after super.onResume, mirroring the
		// lifecycle order.
		if(adView != null) {
			adView.pauseAd();
		}
		super.onPause();
	}

	/* 
	 * (非 Javadoc)
	 * @see android.app.Activity#onPrepareDialog()
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		// The cast holds because onCreateDialog builds nothing but AlarmDialog. loadSlot gets the
		// alarm number, so the dialog is refilled each time it reopens, not only when it is first
		// built.
		AlarmDialog alarmDialog = (AlarmDialog) dialog;
		alarmDialog.loadSlot(id);
	}

	/* 
	 * (非 Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(adView != null) {
			adView.resumeAd();
		}
	}

	// アラームトグルボタン クリックON、OFF
	public void onToggleClick1(View view) {
		String prefix = getPrefKeyPrefix();
		SharedPreferences.Editor editor = getSharedPreferences(prefix + slot,
				Context.MODE_PRIVATE).edit();
		// アラーム1設定
		editor.putBoolean("AlarmFlag1", alarmToggle1.isChecked());
		editor.commit();
		// The refresh comes after commit so the widgets are updated once the new flag is stored.
		updateWidgets(slot);
		// stopAlarm takes no alarm number, so turning off any of the four makes the same call.
		// Turning an alarm on calls nothing.
		if(!alarmToggle1.isChecked()) KankoreClockWidget.stopAlarm();
	}

	/**
	 * Same steps as onToggleClick1, for AlarmFlag2 and the second toggle.
	 */
	public void onToggleClick2(View view) {
		String prefix = getPrefKeyPrefix();
		SharedPreferences.Editor editor = getSharedPreferences(prefix + slot,
				Context.MODE_PRIVATE).edit();
		// アラーム2設定
		editor.putBoolean("AlarmFlag2", alarmToggle2.isChecked());
		editor.commit();
		updateWidgets(slot);
		if(!alarmToggle2.isChecked()) KankoreClockWidget.stopAlarm();
	}

	/**
	 * Same steps as onToggleClick1, for AlarmFlag3 and the third toggle.
	 */
	public void onToggleClick3(View view) {
		String prefix = getPrefKeyPrefix();
		SharedPreferences.Editor editor = getSharedPreferences(prefix + slot,
				Context.MODE_PRIVATE).edit();
		// アラーム3設定
		editor.putBoolean("AlarmFlag3", alarmToggle3.isChecked());
		editor.commit();
		updateWidgets(slot);
		if(!alarmToggle3.isChecked()) KankoreClockWidget.stopAlarm();
	}

	/**
	 * Same steps as onToggleClick1, for AlarmFlag4 and the fourth toggle.
	 */
	public void onToggleClick4(View view) {
		String prefix = getPrefKeyPrefix();
		SharedPreferences.Editor editor = getSharedPreferences(prefix + slot,
				Context.MODE_PRIVATE).edit();
		// アラーム4設定
		editor.putBoolean("AlarmFlag4", alarmToggle4.isChecked());
		editor.commit();
		updateWidgets(slot);
		if(!alarmToggle4.isChecked()) KankoreClockWidget.stopAlarm();
	}
}
