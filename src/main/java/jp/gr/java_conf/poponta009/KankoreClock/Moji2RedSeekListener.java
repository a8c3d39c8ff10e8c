/*
 * Saves the red part of the moji2 colour only when the user lets go of redSeekBar2. It stores the
 * raw value and a combined colour rebuilt from the stored green and blue, then refreshes the
 * widgets for the slot in prefIndex.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

class Moji2RedSeekListener implements SeekBar.OnSeekBarChangeListener {

    Moji2RedSeekListener(SettingsActivity settingsActivity) {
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
        editor.putInt("moji2R", settingsActivity.redSeekBar2.getProgress());
        // Red comes from the bar because the pending moji2R isn't readable before commit. Green
        // and blue come from the file, defaulting to 0 and 0xff, and alpha is fixed at 0xff.
        int colorData = KankoreClockWidget.graphics.argb(0xff, settingsActivity.redSeekBar2.getProgress(), prefs.getInt(
                "moji2G", 0), prefs.getInt("moji2B", 0xff));
        editor.putInt("moji2Color", colorData); // 色を保存
        // commit is synchronous, so the colour is stored before the widgets are updated.
        editor.commit();
        // ウィジェットを更新
        settingsActivity.updateWidgets(settingsActivity.prefIndex);
    }

}
