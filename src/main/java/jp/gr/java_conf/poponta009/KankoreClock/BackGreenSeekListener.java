/*
 * Stores the background green chosen on the SettingsActivity seek bar and rebuilds the combined
 * background color from it and the stored alpha, red and blue. It then refreshes the widgets for
 * prefIndex. Nothing happens until the user lifts their finger.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

class BackGreenSeekListener implements OnSeekBarChangeListener {

	// SettingsActivityのシークバー用リスナー

	final SettingsActivity settings;

	BackGreenSeekListener(final SettingsActivity instance) {
		settings = instance;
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
		editor.putInt("backG", settings.greenSeekBar3.getProgress()); // Tag付き

		// pref still holds the old values here because the editor is not yet committed; alpha
		// defaults to 50, red to 0 and blue to 255.
		int paramA = pref.getInt("backA", 50);
		int paramR = pref.getInt("backR", 0);
		// Green is taken from the bar for that reason: with nothing stored and the bar at 80, the
		// color is built from (50, 0, 80, 255).
		int paramG = settings.greenSeekBar3.getProgress();
		int paramB = pref.getInt("backB", 255);
		int colorNew = KankoreClockWidget.graphics.argb(paramA, paramR, paramG, paramB);
		editor.putInt("backColor", colorNew); // Tag付き

		editor.commit();
		settings.updateWidgets(settings.prefIndex);
	}
}
