/*
 * Stores the background alpha chosen on the SettingsActivity seek bar and rebuilds the combined
 * background color from it and the stored red, green and blue. It then refreshes the widgets for
 * the settings' prefIndex. Only onStopTrackingTouch acts, so one drag gives one write and one
 * refresh.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

class BackAlphaSeekListener implements OnSeekBarChangeListener {

	// SettingsActivityのシークバー用リスナー

	final SettingsActivity settings;

	BackAlphaSeekListener(final SettingsActivity instance) {
		this.settings = instance;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		String pkgName = settings.getPrefPrefix();
		SharedPreferences pref = settings.getSharedPreferences(
				pkgName + settings.prefIndex, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		editor.putInt("backA", settings.alphaSeekBar3.getProgress()); // Tag付き
		// Alpha comes from the seek bar rather than from pref, because the put above is not
		// visible in pref until commit.
		int paramA = settings.alphaSeekBar3.getProgress();

		// Defaults for channels never stored: red 0, green 0, blue 255.
		int paramR = pref.getInt("backR", 0);
		int paramG = pref.getInt("backG", 0);
		int paramB = pref.getInt("backB", 255);
		// argb takes alpha, red, green, blue in that order.
		int colorNew = KankoreClockWidget.graphics.argb(paramA, paramR, paramG, paramB);
		editor.putInt("backColor", colorNew); // Tag付き

		editor.commit();
		settings.updateWidgets(settings.prefIndex);
	}
}
