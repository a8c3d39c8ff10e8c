/*
 * Cancel handler for the alarm dialog: it stores the AlarmActivity passed in but does nothing when
 * the dialog is cancelled.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.content.DialogInterface;

/**
 * アラームダイアログのキャンセル時のイベントリスナ
 */
class AlarmCancelListener implements DialogInterface.OnCancelListener{
	final AlarmActivity activity;
	
	AlarmCancelListener(AlarmActivity a){
		activity = a;
	}
	
	@Override
    public void onCancel(DialogInterface dialog){
        // do nothing.
    }
}
