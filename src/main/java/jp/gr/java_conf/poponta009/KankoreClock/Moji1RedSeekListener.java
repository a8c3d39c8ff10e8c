/*
 * When a drag ends, saves the red channel of text colour 1 to the settings' current preference
 * file, together with the whole colour rebuilt from all four channels, then updates that file's
 * widgets.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

class Moji1RedSeekListener implements OnSeekBarChangeListener {
	
	// SettingsActivityのシークバー用リスナー

	final SettingsActivity settings;
	
	Moji1RedSeekListener(final SettingsActivity instance) {
		settings = instance;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Saves on drag end. Text color 1 is always opaque (alpha 255); green and blue default to 0
	 * when not stored.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		String pkgName = settings.getPrefPrefix();
		SharedPreferences pref = settings.getSharedPreferences(pkgName
				+ settings.prefIndex,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("moji1R", settings.redSeekBar1.getProgress()); // Tag付き

		int paramA = 255;
		// The red put above is not visible through pref until commit, so red comes from the bar
		// and the others from stored values. For example, the bar at 64, green stored as 16 and
		// blue never stored give (255, 64, 16, 0).
		int paramR = settings.redSeekBar1.getProgress();
		int paramG = pref.getInt("moji1G", 0);
		int paramB = pref.getInt("moji1B", 0);
		int colorNew = KankoreClockWidget.graphics.argb(paramA, paramR, paramG, paramB);
		editor.putInt("moji1Color", colorNew); // Tag付き

		editor.commit();
		settings.updateWidgets(settings.prefIndex);
	}
}
