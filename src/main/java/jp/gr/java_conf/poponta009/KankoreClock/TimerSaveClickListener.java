/*
 * Saves the entered timer when a TimerDialog's OK is pressed. The dialog's timerIndex (1 to 4)
 * picks the key suffix in the shared preferences file getPrefsTag()+0. It restarts the ring time
 * from now, turns the timer's flags off, shows the label and formatted length on TimerActivity,
 * and updates the widgets.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class TimerSaveClickListener implements DialogInterface.OnClickListener {

    final TimerActivity timerActivity;

    TimerSaveClickListener(TimerActivity timerActivity) {
        this.timerActivity = timerActivity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        // The caller must pass a TimerDialog, as TimerDialogOkListener does; any other dialog
        // would throw ClassCastException here.
        TimerDialog dialog = (TimerDialog) dialogInterface;
        // Seconds since the epoch, the same unit as getTotalSeconds, so TimerRingN is an end time
        // in seconds. A 90-second timer saved at 1000 rings at 1090.
        long nowMills = System.currentTimeMillis() / 1000; // 現在時刻を取得(秒単位)
        String[] timerItems = timerActivity.getResources().getStringArray(R.array.timer_item);
        // プリファレンスの編集準備
        String prefsTag = timerActivity.getPrefsTag() + 0;
        SharedPreferences prefs = timerActivity.getSharedPreferences(prefsTag,
                Context.MODE_PRIVATE);
        // エディットテキストから文字列取得。入力ないときはタイマーNと表示
        String timerStr = dialog.timerTextInput.getText().toString();
        // An empty entry is stored as "Timer" plus the index, such as "Timer3", which is also
        // loadTimer's default text for timer 3.
        if (timerStr.length() <= 0) {
            timerStr = "Timer" + dialog.timerIndex;
        }

        SharedPreferences.Editor editor = prefs.edit();
        boolean textTypeIsChecked = dialog.textTypeButton.isChecked();
        // This ID is stored as TimerListIdN and also used as the index into timer_item.
        long selectedItemId = dialog.timerItemSpinner.getSelectedItemId();
        long timerAlertSec = dialog.getTotalSeconds();
        // The initial value is always replaced by one of the two branches below.
        String watchLabel = "Timer" + dialog.timerIndex;
        // The screen label follows the radio choice, but both the typed text and the list ID are
        // saved, so the dialog can restore either.
        if (textTypeIsChecked) {
            watchLabel = timerStr;
        } else {
            watchLabel = timerItems[(int) selectedItemId];
        }
        // An index outside 1 to 4 writes no keys and changes no views, yet the commit and the
        // widget update below still run.
        switch (dialog.timerIndex) {
            case 1:
                // タイマー設定をプリファレンスに保存
                editor.putLong("TimerSet1", timerAlertSec);
                editor.putLong("TimerRing1", nowMills + timerAlertSec);
                editor.putBoolean("TimerTextType1", textTypeIsChecked);
                editor.putString("TimerStr1", timerStr);
                editor.putLong("TimerListId1", selectedItemId);
                // タイマーOFFにセット
                editor.putBoolean("TimerFlag1", false);
                editor.putBoolean("TimerDispF1", false);
                editor.putBoolean("TimerKakuninF1", false);

                // 画面にも反映
                timerActivity.timerLabel1.setText(watchLabel);
                timerActivity.timeView1.setText(timerActivity.formatTime(timerAlertSec));
                break;
            case 2:
                // タイマー設定をプリファレンスに保存
                editor.putLong("TimerSet2", timerAlertSec);
                editor.putLong("TimerRing2", nowMills + timerAlertSec);
                editor.putBoolean("TimerTextType2", textTypeIsChecked);
                editor.putString("TimerStr2", timerStr);
                editor.putLong("TimerListId2", selectedItemId);
                // タイマーOFFにセット
                editor.putBoolean("TimerFlag2", false);
                editor.putBoolean("TimerDispF2", false);
                editor.putBoolean("TimerKakuninF2", false);
                // 画面にも反映
                timerActivity.timerLabel2.setText(watchLabel);
                timerActivity.timeView2.setText(timerActivity.formatTime(timerAlertSec));
                break;
            case 3:
                // タイマー設定をプリファレンスに保存
                editor.putLong("TimerSet3", timerAlertSec);
                editor.putLong("TimerRing3", nowMills + timerAlertSec);
                editor.putBoolean("TimerTextType3", textTypeIsChecked);
                editor.putString("TimerStr3", timerStr);
                editor.putLong("TimerListId3", selectedItemId);
                // タイマーOFFにセット
                editor.putBoolean("TimerFlag3", false);
                editor.putBoolean("TimerDispF3", false);
                editor.putBoolean("TimerKakuninF3", false);
                // 画面にも反映
                timerActivity.timerLabel3.setText(watchLabel);
                timerActivity.timeView3.setText(timerActivity.formatTime(timerAlertSec));
                break;
            case 4:
                // タイマー設定をプリファレンスに保存
                editor.putLong("TimerSet4", timerAlertSec);
                editor.putLong("TimerRing4", nowMills + timerAlertSec);
                editor.putBoolean("TimerTextType4", textTypeIsChecked);
                editor.putString("TimerStr4", timerStr);
                editor.putLong("TimerListId4", selectedItemId);
                // タイマーOFFにセット
                editor.putBoolean("TimerFlag4", false);
                editor.putBoolean("TimerDispF4", false);
                editor.putBoolean("TimerKakuninF4", false);
                // 画面にも反映
                timerActivity.timerLabel4.setText(watchLabel);
                timerActivity.timeView4.setText(timerActivity.formatTime(timerAlertSec));
                break;

        }
        // commit writes synchronously, so the new settings are stored before updateWidgets runs.
        editor.commit();
        // ウィジェットを更新
        timerActivity.updateWidgets(timerActivity.slotIndex);

    }

}
