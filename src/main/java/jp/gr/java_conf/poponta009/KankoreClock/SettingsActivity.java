/*
 * Lets the user edit the settings of a clock widget. Each value is read from one SharedPreferences
 * file, named by the tag string resource plus prefIndex, into radio groups, seek bars, check boxes
 * and spinners, and changes are written back to that same file. Radio and spinner changes are
 * committed at once and the widgets are redrawn through KankoreClockWidget and
 * KankoreClockWidgetSmall, but check boxes are stored only when onSettingsClick runs. Ringtone
 * picks return through onActivityResult under request code 1 for the alarm and 2 for the timer. A
 * static BillingService is shared with other activities, and a stored purchase flag decides
 * whether ads are shown and how Back behaves.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import ads.sdk.core.AdHelper;
import ads.sdk.core.AdBannerView;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import jp.gr.java_conf.poponta009.KankoreClock.InAppBilling.BillingService;
import jp.gr.java_conf.poponta009.KankoreClock.InAppBilling.ProductCatalog;

//設定
public class SettingsActivity extends Activity implements AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {
	/**
	 * Static, so one instance is shared by every activity that calls initBilling; it is created
	 * lazily there and unbound by disposeBilling.
	 */
	public static BillingService billingService = null;
	/**
	 * Cleared by onShopClick just before the purchase screen is started.
	 */
	public static boolean purchaseStarted = true;

	/**
	 * Only the first call creates the service and checks billing support; later calls, from
	 * TabLayoutActivity.onCreate or from onCreate here, leave the existing instance as it is.
	 */
	public static void initBilling(Context applicationContext) {
		if (billingService == null) {
			billingService = new BillingService();
			billingService.setContext(applicationContext);
			billingService.checkBillingSupported();
		}
	}

	/**
	 * Unbinds but keeps the static reference, so a later initBilling sees a non-null field and
	 * does not create a new service.
	 */
	public static void disposeBilling() {
		billingService.unbind();
	}

	/**
	 * Base name of the preference file; every read and write appends prefIndex, giving a name of
	 * the form tag value followed by 0.
	 */
	protected String getPrefPrefix() {
		return getString(R.string.tag);
	}

	/**
	 * Redraws the widget at this index in both widget sizes; callers commit their preference
	 * change first so the redraw reads the new value.
	 */
	protected void updateWidgets(int index) {
		Context applicationContext = getApplicationContext();
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(applicationContext);
		KankoreClockWidget.updateWidget(applicationContext, appWidgetManager, index);
		KankoreClockWidgetSmall.updateWidget(applicationContext, appWidgetManager, index);
	}

	/**
	 * Reloads the ringtone settings into KankoreClockWidget after a new alarm or timer URI has
	 * been stored.
	 */
	protected void refreshWidget() {
		KankoreClockWidget.loadRingtones(getApplicationContext());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RuntimeException in this block is caught and dropped, for example when the picker
		// returns no URI and uri.toString() is called on null, so the activity keeps running.
		try {
			super.onActivityResult(requestCode, resultCode, data);

			// サウンドファイル選択結果による分岐
			if (data == null) {
				Log.d("SettingsActivity", "onActivityResult resultCode " + resultCode);
			} else if (requestCode == 1) {
				if (resultCode == Activity.RESULT_OK) {
					Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
					String prefPrefix = getPrefPrefix();
					SharedPreferences pref = getSharedPreferences(prefPrefix + prefIndex, MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("alarmUri", uri.toString());
					// Committed before refreshWidget so that the reload sees the newly picked URI.
					editor.commit();
					refreshWidget();
				}
			} else if (requestCode == 2) {
				if (resultCode == Activity.RESULT_OK) {
					Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
					String prefPrefix = getPrefPrefix();
					SharedPreferences pref = getSharedPreferences(prefPrefix + prefIndex, MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("timerUri", uri.toString());
					editor.commit();
					refreshWidget();
				}
			}
		} catch (RuntimeException e) {
		}
	}

	@Override
	public void onPause() {
		// adView exists only when onCreate found no purchase flag, hence the null check here and
		// in onResume.
		if (adView != null) {
			adView.pauseAd();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resumeAd();
		}
		// The mode radios are disabled when type is 5 and char is 2 or 4, and enabled for every
		// other pair. For example, type 5 with char 4 disables both, while type 5 with char 3
		// enables them. The check is repeated on each resume because type and char are not written
		// by this class and may change while the tab is hidden.
		String prefPrefix = getPrefPrefix();
		SharedPreferences pref = getSharedPreferences(prefPrefix + prefIndex, MODE_PRIVATE);
		int type = pref.getInt("type", 0);
		int ch = pref.getInt("char", 0);
		if (type == 5 && ch == 2) {
			Log.d("SettingsActivity", "onResume " + type + " " + ch);
			modeRadio1.setEnabled(false);
			modeRadio2.setEnabled(false);
		} else if (type == 5 && ch == 4) {
			Log.d("SettingsActivity", "onResume " + type + " " + ch);
			modeRadio1.setEnabled(false);
			modeRadio2.setEnabled(false);
		} else {
			Log.d("SettingsActivity", "onResume " + type + " " + ch);
			modeRadio1.setEnabled(true);
			modeRadio2.setEnabled(true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_layout);

		Log.d("SettingsActivity", "onCreate 1");

		// Ensures the shared service exists before it is asked about billing support; the answer
		// decides whether the purchase button is enabled.
		initBilling(getApplicationContext());

		boolean isBillingReady = billingService.checkBillingSupported();

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Without extras the activity finishes without finding any view. With extras, their
		// contents are not read and prefIndex is forced to 0.
		if (extras != null) { // 起動パラメータあり
			prefIndex = 0;

			String prefPrefix = getPrefPrefix();

			SharedPreferences pref = getSharedPreferences(prefPrefix + prefIndex, MODE_PRIVATE);
			// The first catalog product's id also serves as the preference key that records the
			// purchase; an absent key counts as not purchased.
			boolean isPurchased = pref.getBoolean(ProductCatalog.products[0].productId, false);

			// These defaults apply when nothing is stored: the background is blue (0,0,255) at
			// alpha 50, the first text colour is opaque red and the second is opaque blue.
			int backA = pref.getInt("backA", 50);
			int backR = pref.getInt("backR", 0);
			int backG = pref.getInt("backG", 0);
			int backB = pref.getInt("backB", 255);
			int moji1A = pref.getInt("moji1A", 255);
			int moji1R = pref.getInt("moji1R", 255);
			int moji1G = pref.getInt("moji1G", 0);
			int moji1B = pref.getInt("moji1B", 0);
			int moji2A = pref.getInt("moji2A", 255);
			int moji2R = pref.getInt("moji2R", 0);
			int moji2G = pref.getInt("moji2G", 0);
			int moji2B = pref.getInt("moji2B", 255);

			boolean backFlg = pref.getBoolean("backCharF", false);
			boolean clockFlg = pref.getBoolean("clockF", true);
			boolean clockWhiteFlg = pref.getBoolean("clockWhiteF", true);
			boolean clockLeftFlg = pref.getBoolean("clockLeftF", false);
			boolean clock12Flg = pref.getBoolean("clock12F", false);
			boolean newPictureFlg = pref.getBoolean("newPictureF", true);
			boolean vibrationFlg = pref.getBoolean("vibrationF", false);
			boolean noticeFlg = pref.getBoolean("noticeF", false);
			boolean silenceFlg = pref.getBoolean("silenceF", false);

			int backNo = pref.getInt("backNo", 0);
			int wakuNo = pref.getInt("wakuNo", 0);
			int youbiNo = pref.getInt("youbiNo", 0);

			int mode = pref.getInt("mode", 0);
			int interval = pref.getInt("interval", 30);

			// Ads are built only for an install without a purchase; a purchased install keeps
			// adView null.
			if (!isPurchased) {
				// 広告バナー表示
				adView = new AdBannerView(this.getApplicationContext(), 0,
						"YOUR_BANNER_API_KEY");
				LinearLayout layout = (LinearLayout) this.findViewById(R.id.setting_linearLayout0);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layout.setGravity(Gravity.CENTER_HORIZONTAL);
				layout.addView(adView, params);
				adView.startAd();

				// 広告初期化
				AdHelper.init(this.getApplicationContext(), "YOUR_AD_API_KEY", 0);

				LinearLayout layout2 = (LinearLayout) this.findViewById(R.id.setting_linearLayout5);
				layout2.setGravity(Gravity.CENTER_HORIZONTAL);
				a.a.a.ab bannerView = new a.a.a.ab(this.getApplicationContext(), 0,
						"YOUR_ICON_API_KEY",
						2);
				bannerView.setTitleColor(Color.WHITE);

				bannerView.a();
				layout2.addView(bannerView);
			}

			// ラジオグループ設定
			Log.d("SettingsActivity", "onCreate 1");
			// The listener is attached before check(), so restoring the saved mode fires
			// onCheckedChanged, which writes the same mode back and redraws. A stored mode other
			// than 0 or 1 leaves both radios unchecked.
			modeGroup = (RadioGroup) findViewById(R.id.RadioGroup1);
			modeGroup.setOnCheckedChangeListener(this);
			modeRadio1 = (RadioButton) findViewById(R.id.RadioButton01);
			modeRadio2 = (RadioButton) findViewById(R.id.RadioButton02);
			Log.d("SettingsActivity", "onCreate 5");
			switch (mode) {
			case 0:
				modeGroup.check(modeRadio1.getId());
				break;

			case 1:
				modeGroup.check(modeRadio2.getId());
				break;
			}
			Log.d("SettingsActivity", "onCreate 03");

			intervalGroup = (RadioGroup) findViewById(R.id.RadioGroup2);
			intervalGroup.setOnCheckedChangeListener(this);
			intervalRadio1 = (RadioButton) findViewById(R.id.RadioButton11);
			intervalRadio5 = (RadioButton) findViewById(R.id.RadioButton12);
			intervalRadio10 = (RadioButton) findViewById(R.id.RadioButton13);
			intervalRadio30 = (RadioButton) findViewById(R.id.RadioButton14);
			intervalRadio60 = (RadioButton) findViewById(R.id.RadioButton15);
			purchaseButton = (Button) findViewById(R.id.purchase_button);
			// Enabled only if billing reported support when this activity was created.
			purchaseButton.setEnabled(isBillingReady);

			Log.d("SettingsActivity", "onCreate 4");

			// Only 1, 5, 10, 30 and 60 map to a radio; any other stored value leaves the group
			// unchecked. As with the mode group, restoring a value fires a save and a redraw.
			switch (interval) {
			case 1:
				intervalGroup.check(intervalRadio1.getId());
				break;

			case 5:
				intervalGroup.check(intervalRadio5.getId());
				break;

			case 10:
				intervalGroup.check(intervalRadio10.getId());
				break;

			case 30:
				intervalGroup.check(intervalRadio30.getId());
				break;

			case 60:
				intervalGroup.check(intervalRadio60.getId());
				break;
			}

			Log.d("SettingsActivity", "onCreate 2");
			// Progress is restored before any seek-bar listener is attached, at the end of
			// onCreate, so restoring the colours triggers no listener writes.
			redSeekBar1 = (SeekBar) findViewById(R.id.seekBarR1);
			redSeekBar1.setProgress(moji1R);
			greenSeekBar1 = (SeekBar) findViewById(R.id.seekBarG1);
			greenSeekBar1.setProgress(moji1G);
			blueSeekBar1 = (SeekBar) findViewById(R.id.seekBarB1);
			blueSeekBar1.setProgress(moji1B);

			redSeekBar2 = (SeekBar) findViewById(R.id.seekBarR2);
			redSeekBar2.setProgress(moji2R);
			greenSeekBar2 = (SeekBar) findViewById(R.id.seekBarG2);
			greenSeekBar2.setProgress(moji2G);
			blueSeekBar2 = (SeekBar) findViewById(R.id.seekBarB2);
			blueSeekBar2.setProgress(moji2B);

			alphaSeekBar3 = (SeekBar) findViewById(R.id.seekBarA3);
			alphaSeekBar3.setProgress(backA);
			redSeekBar3 = (SeekBar) findViewById(R.id.seekBarR3);
			redSeekBar3.setProgress(backR);
			greenSeekBar3 = (SeekBar) findViewById(R.id.seekBarG3);
			greenSeekBar3.setProgress(backG);
			blueSeekBar3 = (SeekBar) findViewById(R.id.seekBarB3);
			blueSeekBar3.setProgress(backB);

			backCharCheck = (CheckBox) findViewById(R.id.checkBox1);
			backCharCheck.setChecked(backFlg);
			clockCheck = (CheckBox) findViewById(R.id.checkBox2);
			clockCheck.setChecked(clockFlg);

			frameSpinner = (Spinner) findViewById(R.id.spinner1);
			// Each spinner position is stored as a plain number (wakuNo, backNo, youbiNo), so the
			// order of items in these string arrays defines what each stored number means. Because
			// the listener is set before setSelection, the restored position may come back through
			// onItemSelected and rewrite the same value.
			String[] frameItems = this.getResources().getStringArray(R.array.flame_item);
			ArrayAdapter<String> wakuAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, frameItems);
			wakuAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
			frameSpinner.setAdapter(wakuAdapter);
			frameSpinner.setOnItemSelectedListener(this);
			frameSpinner.setSelection(wakuNo);

			backgroundSpinner = (Spinner) findViewById(R.id.spinner2);
			String[] backgroundItems = this.getResources().getStringArray(R.array.background_item);
			ArrayAdapter<String> backAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, backgroundItems);
			backAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
			backgroundSpinner.setAdapter(backAdapter);
			backgroundSpinner.setOnItemSelectedListener(this);
			backgroundSpinner.setSelection(backNo);

			dayOfWeekSpinner = (Spinner) findViewById(R.id.spinner3);
			String[] dayOfWeekItems = this.getResources().getStringArray(R.array.dayoftheweek_item);
			ArrayAdapter<String> dayOfWeekAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dayOfWeekItems);
			dayOfWeekAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
			dayOfWeekSpinner.setAdapter(dayOfWeekAdapter);
			dayOfWeekSpinner.setOnItemSelectedListener(this);
			dayOfWeekSpinner.setSelection(youbiNo);

			clockWhiteCheck = (CheckBox) findViewById(R.id.checkBox4);
			clockWhiteCheck.setChecked(clockWhiteFlg);
			clockLeftCheck = (CheckBox) findViewById(R.id.checkBox5);
			clockLeftCheck.setChecked(clockLeftFlg);

			clock12Check = (CheckBox) findViewById(R.id.checkBox7);
			clock12Check.setChecked(clock12Flg);

			newPictureCheck = (CheckBox) findViewById(R.id.checkBox8);
			newPictureCheck.setChecked(newPictureFlg);

			vibrationCheck = (CheckBox) findViewById(R.id.checkBox9);
			vibrationCheck.setChecked(vibrationFlg);

			noticeCheck = (CheckBox) findViewById(R.id.checkBox10);
			noticeCheck.setChecked(noticeFlg);

			silenceCheck = (CheckBox) findViewById(R.id.checkBox11);
			silenceCheck.setChecked(silenceFlg);

			Log.d("SettingsActivity", "onCreate 3");

			// The background gets four listeners including alpha, while each text colour gets only
			// red, green and blue; every listener receives this activity.
			alphaSeekBar3.setOnSeekBarChangeListener(new BackAlphaSeekListener(this));
			redSeekBar3.setOnSeekBarChangeListener(new BackRedSeekListener(this));
			greenSeekBar3.setOnSeekBarChangeListener(new BackGreenSeekListener(this));
			blueSeekBar3.setOnSeekBarChangeListener(new BackBlueSeekListener(this));

			redSeekBar1.setOnSeekBarChangeListener(new Moji1RedSeekListener(this));
			greenSeekBar1.setOnSeekBarChangeListener(new Moji1GreenSeekListener(this));
			blueSeekBar1.setOnSeekBarChangeListener(new Moji1BlueSeekListener(this));

			redSeekBar2.setOnSeekBarChangeListener(new Moji2RedSeekListener(this));
			greenSeekBar2.setOnSeekBarChangeListener(new Moji2GreenSeekListener(this));
			blueSeekBar2.setOnSeekBarChangeListener(new Moji2BlueSeekListener(this));
		} else { // 起動パラメータなし

			finish();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both radio groups share this callback, and whichever one fired, the widgets at prefIndex
		// are redrawn at the end.
		if (group == modeGroup) {
			// A checked id that matches neither mode radio is stored as mode 0.
			int mode = 0;
			if (checkedId == modeRadio1.getId()) {
				mode = 0;
			} else if (checkedId == modeRadio2.getId()) {
				mode = 1;
			}

			String prefPrefix = getPrefPrefix();
			SharedPreferences pref = getSharedPreferences(prefPrefix + prefIndex, MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt("mode", mode);
			editor.commit();

			// Char, type and the new-picture flag are read back from the same file so setCharImage
			// builds the image for the mode just committed.
			int ch = pref.getInt("char", 0);
			int type = pref.getInt("type", 0);
			boolean newPictureFlg = pref.getBoolean("newPictureF", true);
			Log.d("SettingsActivity", "onCheckedChanged");
			KankoreClockWidget.setCharImage(type, mode, ch, newPictureFlg);
			Log.d("SettingsActivity", "onCheckedChanged End");
		} else if (group == intervalGroup) {
			// A checked id that matches none of the five radios, such as -1 from a cleared group,
			// is stored as 30.
			int interval = 30;
			if (checkedId == intervalRadio1.getId()) {
				interval = 1;
			} else if (checkedId == intervalRadio5.getId()) {
				interval = 5;
			} else if (checkedId == intervalRadio10.getId()) {
				interval = 10;
			} else if (checkedId == intervalRadio30.getId()) {
				interval = 30;
			} else if (checkedId == intervalRadio60.getId()) {
				interval = 60;
			}
			String prefPrefix = getPrefPrefix();
			SharedPreferences pref = getSharedPreferences(prefPrefix + prefIndex, MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt("interval", interval);
			editor.commit();
		}

		updateWidgets(prefIndex);
	}

	/***** Spinner設定 ***********************************/
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		// Each spinner writes its position under its own key and then redraws; only the background
		// spinner also calls loadBackground first, so the redraw uses the new choice.
		if (parent == frameSpinner) {
			Log.d("SettingsActivity", "onItemSelected " + position);
			String prefPrefix = getPrefPrefix();
			SharedPreferences pref = getSharedPreferences(prefPrefix + prefIndex, MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt("wakuNo", position);
			editor.commit();
			updateWidgets(prefIndex);
		} else if (parent == backgroundSpinner) {
			Log.d("SettingsActivity", "onItemSelected2 " + position);
			String prefPrefix = getPrefPrefix();
			SharedPreferences pref = getSharedPreferences(prefPrefix + prefIndex, MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt("backNo", position);
			editor.commit();
			Context applicationContext = getApplicationContext();
			KankoreClockWidget.loadBackground(applicationContext);
			updateWidgets(prefIndex);
		} else if (parent == dayOfWeekSpinner) {
			Log.d("SettingsActivity", "onItemSelected3 " + position);
			String prefPrefix = getPrefPrefix();
			SharedPreferences pref = getSharedPreferences(prefPrefix + prefIndex, MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt("youbiNo", position);
			editor.commit();
			updateWidgets(prefIndex);
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		// Do nothing.
	}

	/**
	 * Request code 2 sends the picked ringtone to timerUri in onActivityResult.
	 */
	public void onTimerClick(View view) {
		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		startActivityForResult(intent, 2);
	}

	/**
	 * Request code 1 sends the picked ringtone to alarmUri in onActivityResult.
	 */
	public void onAlarmClick(View view) {
		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		startActivityForResult(intent, 1);
	}

	/**
	 * Check boxes are not saved as they toggle; this button stores all nine at once, and until it
	 * runs the file keeps the old flags.
	 */
	public void onSettingsClick(View view) {
		String prefPrefix = getPrefPrefix();
		SharedPreferences pref = getSharedPreferences(prefPrefix + prefIndex, MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("backCharF", backCharCheck.isChecked());
		editor.putBoolean("clockF", clockCheck.isChecked());
		editor.putBoolean("clockWhiteF", clockWhiteCheck.isChecked());
		editor.putBoolean("clockLeftF", clockLeftCheck.isChecked());
		editor.putBoolean("clock12F", clock12Check.isChecked());
		editor.putBoolean("newPictureF", newPictureCheck.isChecked());
		editor.putBoolean("vibrationF", vibrationCheck.isChecked());
		editor.putBoolean("noticeF", noticeCheck.isChecked());
		editor.putBoolean("silenceF", silenceCheck.isChecked());
		editor.commit();

		// 再ロード
		int ch = pref.getInt("char", 0);
		int type = pref.getInt("type", 0);
		int mode = pref.getInt("mode", 0);
		boolean newPictureFlg = pref.getBoolean("newPictureF", true);
		KankoreClockWidget.setCharImage(type, mode, ch, newPictureFlg);

		updateWidgets(prefIndex);
	}

	@Override
	public void onBackPressed() {
		String prefPrefix = getPrefPrefix();
		SharedPreferences pref = getSharedPreferences(prefPrefix + prefIndex, MODE_PRIVATE);
		// The purchase flag is read again on each Back press, so a purchase stored since onCreate
		// takes effect here at once.
		boolean isPurchased = pref.getBoolean(ProductCatalog.products[0].productId, false);
		// Only a purchased install gets the normal back behaviour; otherwise AdHelper.handleBack(this) runs and
		// super.onBackPressed is not called.
		if (isPurchased) {
			super.onBackPressed();
		} else {
			AdHelper.handleBack(this);
		}
	}

	public void onShopClick(View view) {
		// The shared billing service is unbound before PurchaseActivity starts, and this activity
		// is finished rather than left on the back stack.
		purchaseStarted = false;
		disposeBilling();
		Intent intent = new Intent(getApplicationContext(), PurchaseActivity.class);
		startActivity(intent);
		finish();
	}

	/*** 変数 ***********************************************/
	AdBannerView adView = null;
	/**
	 * Picks the numbered preference file that every read and write uses; onCreate sets it to 0 and
	 * nothing here changes it afterwards.
	 */
	int prefIndex = 0;

	SeekBar alphaSeekBar1 = null;
	SeekBar redSeekBar1 = null;
	SeekBar greenSeekBar1 = null;
	SeekBar blueSeekBar1 = null;

	SeekBar alphaSeekBar2 = null;
	SeekBar redSeekBar2 = null;
	SeekBar greenSeekBar2 = null;
	SeekBar blueSeekBar2 = null;

	SeekBar alphaSeekBar3 = null;
	SeekBar redSeekBar3 = null;
	SeekBar greenSeekBar3 = null;
	SeekBar blueSeekBar3 = null;

	CheckBox backCharCheck = null;
	CheckBox clockCheck = null;

	Spinner frameSpinner = null;
	Spinner backgroundSpinner = null;
	Spinner dayOfWeekSpinner = null;

	CheckBox clockWhiteCheck = null;
	CheckBox clockLeftCheck = null;
	CheckBox clock12Check = null;
	CheckBox newPictureCheck = null;
	CheckBox vibrationCheck = null;
	CheckBox noticeCheck = null;
	CheckBox silenceCheck = null;

	RadioGroup modeGroup = null;
	RadioButton modeRadio1 = null;
	RadioButton modeRadio2 = null;

	RadioGroup intervalGroup = null;
	RadioButton intervalRadio1 = null;
	RadioButton intervalRadio5 = null;
	RadioButton intervalRadio10 = null;
	RadioButton intervalRadio30 = null;
	RadioButton intervalRadio60 = null;

	TextView statusText = null;
	Button purchaseButton = null;
}
