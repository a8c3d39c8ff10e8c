/*
 * Screen for four countdown timers kept in one preference file, named by the tag string plus
 * slotIndex. onCreate loads each timer's on flag, name and duration into the toggles and labels.
 * Pressing a time opens a TimerDialog for that timer number. Toggling a timer on writes its ring
 * time, and every toggle refreshes the home-screen widgets. The ad banner and exit ad are set up
 * only when the ad-free purchase flag is not stored, and the pause, resume and back handlers
 * depend on that.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import ads.sdk.core.AdBannerView;
import ads.sdk.core.AdHelper;

import jp.gr.java_conf.poponta009.KankoreClock.InAppBilling.ProductCatalog;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.ToggleButton;

public class TimerActivity extends Activity {

	/**
	 * Index appended to the tag to name the preference file; onCreate sets it to 0 and no shown
	 * code changes it.
	 */
	int slotIndex = 0;

	// 広告バナー
	AdBannerView adBanner = null;

	/**
	 * These views are bound in onCreate only when the launching intent has extras; the click
	 * handlers use them afterwards.
	 */
	ToggleButton toggleButton1 = null; // タイマー１
	ToggleButton toggleButton2 = null; // タイマー２
	ToggleButton toggleButton3 = null; // タイマー３
	ToggleButton toggleButton4 = null; // タイマー4

	TextView timerLabel1 = null; // タイマーラベル１
	TextView timerLabel2 = null; // タイマーラベル２
	TextView timerLabel3 = null; // タイマーラベル３
	TextView timerLabel4 = null; // タイマーラベル４

	TextView timeView1 = null; // 時間設定１
	TextView timeView2 = null; // 時間設定２
	TextView timeView3 = null; // 時間設定３
	TextView timeView4 = null; // 時間設定４

	/**
	 * The same save and cancel listeners are given to every TimerDialog built in onCreateDialog.
	 */
	private DialogInterface.OnClickListener dialogClickListener = new TimerSaveClickListener(
			this);

	private DialogInterface.OnCancelListener dialogCancelListener = new TimerCancelListener(
			this);

	/**
	 * Treats time as whole seconds: 3725 gives hour 1, then 125 / 60 = 2 minutes and 125 % 60 = 5
	 * seconds, so "01:02:05". Hours do not wrap, so 90000 gives "25:00:00".
	 */
	String formatTime(long time) {
		long hour = time / 3600;
		long min = (time % 3600) / 60;
		long sec = (time % 3600) % 60;
		return String.format("%02d:%02d:%02d", hour, min, sec);
	}

	protected String getPrefsTag() {
		return getString(R.string.tag);
	}

	/**
	 * Redraws both the large and the small widget for the given slot, so both forms show the
	 * committed timer state.
	 */
	protected void updateWidgets(int slot) {
		Context cx = getApplicationContext();
		AppWidgetManager mgr = AppWidgetManager.getInstance(cx);
		KankoreClockWidget.updateWidget(cx, mgr, slot);
		KankoreClockWidgetSmall.updateWidget(cx, mgr, slot);
	}

	@Override
	public void onBackPressed() {
		String pkgName = getPrefsTag();
		SharedPreferences pref = getSharedPreferences(pkgName + slotIndex, MODE_PRIVATE);
		// The ad-free purchase is stored as a boolean under the first product's id. Without it,
		// back shows the exit ad and super.onBackPressed is not called here.
		boolean adfree = pref.getBoolean(ProductCatalog.products[0].productId, false);
		if (adfree) {
			super.onBackPressed();
		} else {
			AdHelper.handleBack(this);
		}
	}

	/**
	 * Editing timer 1 first turns it off, both in preferences and on its toggle, and then opens
	 * dialog 1. The dialog id is the timer number, which onPrepareDialog passes to loadTimer.
	 * Buttons 2 to 4 do the same with their own keys and ids.
	 */
	public void onButtonClick1(View view) {

		String pkgName = getPrefsTag();
		SharedPreferences pref = getSharedPreferences(pkgName + slotIndex,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("TimerFlag1", false);
		editor.commit();
		toggleButton1.setChecked(false);
		showDialog(1);
	}

	public void onButtonClick2(View view) {

		String pkgName = getPrefsTag();
		SharedPreferences pref = getSharedPreferences(pkgName + slotIndex,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("TimerFlag2", false);
		editor.commit();
		toggleButton2.setChecked(false);
		showDialog(2);
	}

	public void onButtonClick3(View view) {

		String pkgName = getPrefsTag();
		SharedPreferences pref = getSharedPreferences(pkgName + slotIndex,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("TimerFlag3", false);
		editor.commit();
		toggleButton3.setChecked(false);
		showDialog(3);
	}

	public void onButtonClick4(View view) {

		String pkgName = getPrefsTag();
		SharedPreferences pref = getSharedPreferences(pkgName + slotIndex,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("TimerFlag4", false);
		editor.commit();
		toggleButton4.setChecked(false);
		showDialog(4);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.timer_layout);

		Intent srcIntent = getIntent();

		// Without extras the activity finishes at once and none of the views below are bound.
		if (srcIntent.getExtras() != null) {

			// 一番最初の艦隊のインデックスを設定
			slotIndex = 0;

			String tag = getPrefsTag();
			SharedPreferences pref = getSharedPreferences(tag + slotIndex,
					Activity.MODE_PRIVATE);
			boolean adfree = pref.getBoolean(
					ProductCatalog.products[0].productId, false);

			boolean flag1 = pref.getBoolean("TimerFlag1", false);
			boolean flag2 = pref.getBoolean("TimerFlag2", false);
			boolean flag3 = pref.getBoolean("TimerFlag3", false);
			boolean flag4 = pref.getBoolean("TimerFlag4", false);
			boolean ttype1 = pref.getBoolean("TimerTextType1", false);
			boolean ttype2 = pref.getBoolean("TimerTextType2", false);
			boolean ttype3 = pref.getBoolean("TimerTextType3", false);
			boolean ttype4 = pref.getBoolean("TimerTextType4", false);
			String[] timerItems = getResources().getStringArray(R.array.timer_item);
			// A timer's name is its custom string when its text-type flag is set; otherwise it is
			// the timer_item entry at its stored list id, which defaults to the first entry.
			String name1 = ttype1 ? pref.getString("TimerStr1", "Timer1")
					: timerItems[(int) pref.getLong("TimerListId1", 0)];
			String name2 = ttype2 ? pref.getString("TimerStr2", "Timer2")
					: timerItems[(int) pref.getLong("TimerListId2", 0)];
			String name3 = ttype3 ? pref.getString("TimerStr3", "Timer3")
					: timerItems[(int) pref.getLong("TimerListId3", 0)];
			String name4 = ttype4 ? pref.getString("TimerStr4", "Timer4")
					: timerItems[(int) pref.getLong("TimerListId4", 0)];
			// Durations are in seconds, as formatTime and the ring-time sum in the toggle handlers
			// show; unset timers show "00:00:00".
			long time1 = pref.getLong("TimerSet1", 0);
			long time2 = pref.getLong("TimerSet2", 0);
			long time3 = pref.getLong("TimerSet3", 0);
			long time4 = pref.getLong("TimerSet4", 0);

			if (!adfree) {
				// いやらしい広告を表示する
				// 広告枠IDとAPIキーは各自のものを設定する
				adBanner = new AdBannerView(getApplicationContext(), 0,
						"YOUR_BANNER_API_KEY");
				LinearLayout layout = (LinearLayout) findViewById(R.id.timer_linearLayout0);
				LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				layout.setGravity(Gravity.CENTER_HORIZONTAL);
				layout.addView(adBanner, params);
				adBanner.startAd();
				// Set up here because onBackPressed passes back presses to AdHelper whenever the
				// purchase flag is false.
				AdHelper.init(getApplicationContext(), "YOUR_EXIT_AD_API_KEY", 0);
			}

			toggleButton1 = (ToggleButton) findViewById(R.id.togglebutton1);
			toggleButton2 = (ToggleButton) findViewById(R.id.togglebutton2);
			toggleButton3 = (ToggleButton) findViewById(R.id.togglebutton3);
			toggleButton4 = (ToggleButton) findViewById(R.id.togglebutton4);
			toggleButton1.setChecked(flag1);
			toggleButton2.setChecked(flag2);
			toggleButton3.setChecked(flag3);
			toggleButton4.setChecked(flag4);

			timerLabel1 = (TextView) findViewById(R.id.timerTextView1);
			timerLabel1.setText(name1);
			timerLabel2 = (TextView) findViewById(R.id.timerTextView2);
			timerLabel2.setText(name2);
			timerLabel3 = (TextView) findViewById(R.id.timerTextView3);
			timerLabel3.setText(name3);
			timerLabel4 = (TextView) findViewById(R.id.timerTextView4);
			timerLabel4.setText(name4);
			timeView1 = (TextView) findViewById(R.id.timerTimeView1);
			timeView1.setText(formatTime(time1));
			timeView2 = (TextView) findViewById(R.id.timerTimeView2);
			timeView2.setText(formatTime(time2));

			timeView3 = (TextView) findViewById(R.id.timerTimeView3);
			timeView3.setText(formatTime(time3));
			timeView4 = (TextView) findViewById(R.id.timerTimeView4);
			timeView4.setText(formatTime(time4));

		} else {
			finish();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		super.onCreateDialog(id);
		// showDialog keeps one dialog per id, so this runs at most once per timer number; its
		// contents are reloaded in onPrepareDialog each time it is shown.
		Dialog dialog = new TimerDialog(this, this.dialogClickListener);
		dialog.setOnCancelListener(this.dialogCancelListener);
		return dialog;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// adBanner stays null when ad-free or when onCreate finished early, so these checks skip
		// the ad calls.
		if (adBanner != null) {
			// 広告の更新を一時停止する
			adBanner.pauseAd();
		}
		super.onPause();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		TimerDialog timerDialog = (TimerDialog) dialog;
		// Loads the timer whose number equals the dialog id (1 to 4), so a reused dialog shows
		// current values.
		timerDialog.loadTimer(id);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (adBanner != null) {
			// 広告の更新を再開する
			adBanner.resumeAd();
		}
	}

	public void onToggleClick1(View view) {

		String pkgName = getPrefsTag();
		SharedPreferences pref = getSharedPreferences(pkgName + slotIndex,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("TimerFlag1", toggleButton1.isChecked());
		// Turning timer 1 on sets its ring time to now in epoch seconds plus its stored duration:
		// 600 seconds set at 1,000,000 gives 1,000,600. TimerDispF1 and TimerKakuninF1 are cleared
		// for the new run.
		if (toggleButton1.isChecked()) {
			long time = pref.getLong("TimerSet1", 0);
			editor.putLong("TimerRing1", (time + (System.currentTimeMillis() / 1000)));
			editor.putBoolean("TimerDispF1", false);
			editor.putBoolean("TimerKakuninF1", false);
		}
		// Committed before updateWidgets so the widgets see the new flag and ring time.
		editor.commit();
		updateWidgets(slotIndex);
		// stopTimer takes no timer number, so turning off any timer stops the timer
		// ringtone.
		if (!toggleButton1.isChecked()) {
			KankoreClockWidget.stopTimer();
		}
	}

	/**
	 * Same steps as onToggleClick1 for timer 2, using the keys ending in 2.
	 */
	public void onToggleClick2(View view) {

		String pkgName = getPrefsTag();
		SharedPreferences pref = getSharedPreferences(pkgName + slotIndex,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("TimerFlag2", toggleButton2.isChecked());
		if (toggleButton2.isChecked()) {
			long time = pref.getLong("TimerSet2", 0);
			editor.putLong("TimerRing2", (time + (System.currentTimeMillis() / 1000)));
			editor.putBoolean("TimerDispF2", false);
			editor.putBoolean("TimerKakuninF2", false);
		}
		editor.commit();
		updateWidgets(slotIndex);
		if (!toggleButton2.isChecked()) {
			KankoreClockWidget.stopTimer();
		}
	}

	/**
	 * Same steps as onToggleClick1 for timer 3, using the keys ending in 3.
	 */
	public void onToggleClick3(View view) {

		String pkgName = getPrefsTag();
		SharedPreferences pref = getSharedPreferences(pkgName + slotIndex,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("TimerFlag3", toggleButton3.isChecked());
		if (toggleButton3.isChecked()) {
			long time = pref.getLong("TimerSet3", 0);
			editor.putLong("TimerRing3", (time + (System.currentTimeMillis() / 1000)));
			editor.putBoolean("TimerDispF3", false);
			editor.putBoolean("TimerKakuninF3", false);
		}
		editor.commit();
		updateWidgets(slotIndex);
		if (!toggleButton3.isChecked()) {
			KankoreClockWidget.stopTimer();
		}
	}

	/**
	 * Same steps as onToggleClick1 for timer 4, using the keys ending in 4.
	 */
	public void onToggleClick4(View view) {

		String pkgName = getPrefsTag();
		SharedPreferences pref = getSharedPreferences(pkgName + slotIndex,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("TimerFlag4", toggleButton4.isChecked());
		if (toggleButton4.isChecked()) {
			long time = pref.getLong("TimerSet4", 0);
			editor.putLong("TimerRing4", (time + (System.currentTimeMillis() / 1000)));
			editor.putBoolean("TimerDispF4", false);
			editor.putBoolean("TimerKakuninF4", false);
		}
		editor.commit();
		updateWidgets(slotIndex);
		if (!toggleButton4.isChecked()) {
			KankoreClockWidget.stopTimer();
		}
	}

}
