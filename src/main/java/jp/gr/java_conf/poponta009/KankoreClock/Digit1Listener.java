/*
 * Writes 1 into the alarm dialog's current box, then moves input and its red highlight one box
 * right.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.view.View;

class Digit1Listener implements View.OnClickListener{
	final AlarmDialog dialog;
	
	Digit1Listener(AlarmDialog p){
		dialog = p;
	}
	@Override
    public void onClick(View v){
            dialog.setDigit(1);
        dialog.setSlotHighlight(1);
        dialog.advanceMode();
        dialog.setSlotHighlight(0);
    }
}
