/*
 * Enters 4 into the timer dialog's current digit in any mode, then moves the cursor, clearing and
 * setting highlights around cycleMode.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.view.View;

/**
 * 各スロットに対するイベントリスナ
*/
class Digit4ButtonListener implements View.OnClickListener{
	final TimerDialog owner;
	
	Digit4ButtonListener(TimerDialog dia){
		owner = dia;
	}
	
	@Override
    public void onClick(View v){
        owner.setCurrentDigit(4);
        owner.highlightCurrent(1);
        owner.cycleMode();
        owner.highlightCurrent(0);
    }
}
