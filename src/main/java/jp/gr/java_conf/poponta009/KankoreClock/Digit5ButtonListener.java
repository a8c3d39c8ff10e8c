/*
 * Enters 5 into the timer dialog's current digit in any mode, then moves the cursor, clearing and
 * setting highlights around cycleMode.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.view.View;

/**
 * 各スロットに対するイベントリスナ
*/
class Digit5ButtonListener implements View.OnClickListener{
	final TimerDialog owner;
	
	Digit5ButtonListener(TimerDialog dia){
		owner = dia;
	}
	
	@Override
    public void onClick(View v){
        owner.setCurrentDigit(5);
        owner.highlightCurrent(1);
        owner.cycleMode();
        owner.highlightCurrent(0);
    }
}
