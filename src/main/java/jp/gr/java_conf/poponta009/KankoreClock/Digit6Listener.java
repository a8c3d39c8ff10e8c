/*
 * Enters 6 on the alarm keypad only where the time stays valid. A 6 in either tens place would
 * give 60 or more, and after an hour tens of 2 it would give 26.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.view.View;

class Digit6Listener implements View.OnClickListener{
	final AlarmDialog dialog;
	
	Digit6Listener(AlarmDialog d){
		dialog = d;
	}
	
	@Override
    public void onClick(View v){
        // 6 is refused for hour tens and minute tens. For hour ones it is refused after a 2;
        // otherwise JIKAN01 falls through to default.
        switch(dialog.mode){
            case JIKAN10:
            case FUN10:
                    break;
            case JIKAN01:
                    // 時の十の位が2のときは入力しない
                    if(Integer.parseInt((String)dialog.hourTensView.getText()) == 2)
                            break;
            default:
                dialog.setDigit(6);
                dialog.setSlotHighlight(1);
                dialog.advanceMode();
                dialog.setSlotHighlight(0);
                    break;
        }
	}
}
