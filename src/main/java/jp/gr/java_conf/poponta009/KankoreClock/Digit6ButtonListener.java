/*
 * Enters 6 into the timer dialog's current digit and moves on. The exception is a tens digit of
 * minutes or seconds, where a 6 would make a value of 60 or more.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.view.View;

/**
 * 各スロットに対するイベントリスナ
*/
class Digit6ButtonListener implements View.OnClickListener{
	final TimerDialog owner;
	
	Digit6ButtonListener(TimerDialog dia){
		owner = dia;
	}
	
	@Override
    public void onClick(View v){
        // 6 is not accepted for the tens of minutes or seconds; in those modes neither the digit
        // nor the mode changes.
        switch(owner.currentMode){
            case FUN10:
            case BYOU10:
                break;	// 入力をしない
            default:
                owner.setCurrentDigit(6);
                owner.highlightCurrent(1);
                owner.cycleMode();
                owner.highlightCurrent(0);
                break;
        }
    }
}
