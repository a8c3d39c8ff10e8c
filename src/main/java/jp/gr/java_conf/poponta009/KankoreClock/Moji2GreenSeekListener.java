/*
 * Saves the green part of the moji2 colour only when the user lets go of greenSeekBar2. It stores
 * the raw value and a combined colour rebuilt from the stored red and blue, then refreshes the
 * widgets for the slot in prefIndex.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

class Moji2GreenSeekListener implements SeekBar.OnSeekBarChangeListener {

    Moji2GreenSeekListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    final SettingsActivity settingsActivity;

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        // The prefix plus prefIndex gives each settings slot its own preferences file.
        String prefTag = settingsActivity.getPrefPrefix() + settingsActivity.prefIndex;
        SharedPreferences prefs = settingsActivity.getSharedPreferences(prefTag,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("moji2G", settingsActivity.greenSeekBar2.getProgress());
        // Red and blue are read from the committed file, defaulting to 0 and 0xff. Green is taken
        // from the bar, since the editor's pending moji2G isn't visible to prefs before commit.
        int colorData = KankoreClockWidget.graphics.argb(0xff, prefs.getInt("moji2R", 0),
                settingsActivity.greenSeekBar2.getProgress(), prefs.getInt("moji2B", 0xff));
        editor.putInt("moji2Color", colorData); // 色を保存
        // commit is synchronous, so the colour is stored before the widgets are updated.
        editor.commit();
        // ウィジェットを更新
        settingsActivity.updateWidgets(settingsActivity.prefIndex);
    }

}
