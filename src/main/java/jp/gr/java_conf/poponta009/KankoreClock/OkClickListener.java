/*
 * Passes the dialog to its callback with button value 0, then dismisses it; the callback always
 * runs first.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.view.View;

class OkClickListener implements View.OnClickListener{
	final AlarmDialog dialog;
	
	OkClickListener(AlarmDialog p){
		dialog = p;
	}
    @Override
    public void onClick(View v){
    	
		dialog.callback.onClick(dialog, 0);
    	dialog.dismiss();
    }
}
