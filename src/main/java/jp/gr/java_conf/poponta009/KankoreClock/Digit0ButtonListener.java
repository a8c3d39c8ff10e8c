/*
 * Writes 0 into the current slot of a TimerDialog, removes its highlight, advances the cursor with
 * cycleMode and highlights the next slot.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.view.View;

class Digit0ButtonListener implements View.OnClickListener {

    final TimerDialog timerDialog;

    Digit0ButtonListener(TimerDialog timerDialog) {
        this.timerDialog = timerDialog;
    }

    public void onClick(View v) {
        timerDialog.setCurrentDigit(0);
        timerDialog.highlightCurrent(1);
        timerDialog.cycleMode();
        timerDialog.highlightCurrent(0);
    }

}
