/*
 * Enters 1 into the timer dialog's current digit. highlightCurrent runs with 1 before cycleMode
 * and with 0 after it, so the two calls meet different slots.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.view.View;

/**
 * Accepted in every mode; only buttons 6 and 7 are filtered.
 */
class Digit1ButtonListener implements View.OnClickListener{
	final TimerDialog owner;
	
	Digit1ButtonListener(TimerDialog dia){
		owner = dia;
	}
	
	@Override
	public void onClick(View v) {
		owner.setCurrentDigit(1);
	    owner.highlightCurrent(1);
	    owner.cycleMode();
	    owner.highlightCurrent(0);
	}
}
