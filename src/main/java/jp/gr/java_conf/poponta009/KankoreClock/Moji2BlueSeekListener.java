/*
 * When a drag ends, saves the blue channel of text colour 2 to the settings' current preference
 * file, together with the whole colour rebuilt from all four channels, then updates that file's
 * widgets.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

class Moji2BlueSeekListener implements OnSeekBarChangeListener {
	
	// SettingsActivityのシークバー用リスナー

	final SettingsActivity settings;
	
	Moji2BlueSeekListener(final SettingsActivity instance) {
		settings = instance;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Saves on drag end. Text color 2 is always opaque (alpha 255); the missing red and green
	 * channels default to 0.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		String pkgName = settings.getPrefPrefix();
		SharedPreferences pref = settings.getSharedPreferences(pkgName
				+ settings.prefIndex,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("moji2B", settings.blueSeekBar2.getProgress()); // Tag付き
		
		int paramA = 255;
		// Red and green are the last committed values, while blue comes from the bar because its
		// put is still pending. For example, red stored as 32, green never stored and the bar at
		// 255 give (255, 32, 0, 255).
		int paramR = pref.getInt("moji2R", 0);
		int paramG = pref.getInt("moji2G", 0);
		int paramB = settings.blueSeekBar2.getProgress();
		int colorNew = KankoreClockWidget.graphics.argb(paramA, paramR, paramG, paramB);
		editor.putInt("moji2Color", colorNew); // Tag付き
		
		editor.commit();
		settings.updateWidgets(settings.prefIndex);
	}
}
