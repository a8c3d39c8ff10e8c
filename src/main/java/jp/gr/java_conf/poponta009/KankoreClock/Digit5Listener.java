/*
 * Writes 5 into the current box and advances. It refuses 5 at hour tens, and at hour ones while
 * hour tens shows 2, so 25 can't be typed.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.view.View;

class Digit5Listener implements View.OnClickListener{
	final AlarmDialog dialog;
	
	Digit5Listener(AlarmDialog p){
		dialog = p;
	}
	
	@Override
    public void onClick(View v){
        switch(dialog.mode){
            case JIKAN10:
                break;
            case JIKAN01:
                    // 時の十の位が2のときは入力しない
                    if(Integer.parseInt((String)dialog.hourTensView.getText()) == 2)
                            break;
            // Reached by fall-through from JIKAN01 when hour tens isn't 2, and directly at minute
            // ones.
            default:
                dialog.setDigit(5);
                dialog.setSlotHighlight(1);
                dialog.advanceMode();
                dialog.setSlotHighlight(0);
                    break;
        }
	}
}
