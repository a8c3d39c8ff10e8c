package jp.gr.java_conf.poponta009.KankoreClock;

import android.content.DialogInterface;

/**
 * アラームダイアログのキャンセル時のイベントリスナ
 */
class AlarmCancelListener implements DialogInterface.OnCancelListener{
	final AlarmActivity atyv;
	
	AlarmCancelListener(AlarmActivity a){
		atyv = a;
	}
	
	@Override
    public void onCancel(DialogInterface dialog){
        // do nothing.
    }
}
