/*
 * Saves the blue part of the moji1 colour only when the user lets go of blueSeekBar1, since the
 * drag callbacks are empty. It stores both the raw value and a combined colour rebuilt from the
 * stored red and green, then refreshes the widgets for the current settings slot.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

class Moji1BlueSeekListener implements SeekBar.OnSeekBarChangeListener {

    Moji1BlueSeekListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    final SettingsActivity settingsActivity;

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        // 文字色1の青成分を保存
        String prefTag = settingsActivity.getPrefPrefix() + settingsActivity.prefIndex;
        SharedPreferences prefs = settingsActivity.getSharedPreferences(prefTag,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("moji1B", settingsActivity.blueSeekBar1.getProgress());
        // Red and green come from the committed file, because the editor's new blue isn't readable
        // until commit. They default to 0xff and 0 if they were never saved. Blue comes straight
        // from the bar, and alpha is always 0xff.
        int colorData = KankoreClockWidget.graphics.argb(0xff, prefs.getInt("moji1R", 0xff), prefs
                .getInt("moji1G", 0), settingsActivity.blueSeekBar1.getProgress());
        editor.putInt("moji1Color", colorData); // 色を保存
        // commit writes synchronously, so the values are stored before updateWidgets runs.
        editor.commit();
        // ウィジェットを更新
        settingsActivity.updateWidgets(settingsActivity.prefIndex);
    }

}
