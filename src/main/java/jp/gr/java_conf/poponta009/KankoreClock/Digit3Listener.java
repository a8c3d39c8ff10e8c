/*
 * Writes 3 into the current box and advances, except at hour tens, where 3 is refused and nothing
 * changes, so an hour can't start with 3.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.view.View;

class Digit3Listener implements View.OnClickListener{
	final AlarmDialog dialog;
	
	Digit3Listener(AlarmDialog p){
		dialog = p;
	}
	@Override
    public void onClick(View v){
        switch(dialog.mode){
            case JIKAN10:
                    break;
            default:
                dialog.setDigit(3);
                dialog.setSlotHighlight(1);
                dialog.advanceMode();
                dialog.setSlotHighlight(0);
                break;
        }
	}
}
