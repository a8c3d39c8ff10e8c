/*
 * Steps the alarm keypad's cursor one digit back without changing any digit, moving the highlight
 * from the old slot to the new one.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.view.View;

/**
 * モード変更ボタン
 */
class PreviousModeListener implements View.OnClickListener{
	final AlarmDialog dialog;
	
	PreviousModeListener(AlarmDialog p){
		dialog = p;
	}
	
	@Override
    public void onClick(View v){
	   
		// Unmarks the slot before mode changes, since setSlotHighlight reads mode. Steps
		// backwards: minute ones, minute tens, hour ones, hour tens, then minute ones.
		dialog.setSlotHighlight(1);
        switch(dialog.mode){
            case JIKAN10:
                dialog.mode = TimeDigit.FUN01;
                break;
            case JIKAN01:
                dialog.mode = TimeDigit.JIKAN10;
                break;
            case FUN10:
                dialog.mode = TimeDigit.JIKAN01;
                break;
            case FUN01:
                dialog.mode = TimeDigit.FUN10;
                break;
            // Any other value leaves mode unchanged, so the same slot is unmarked and then marked
            // again.
            default:
                break;
        }
        dialog.setSlotHighlight(0);
    }
}
