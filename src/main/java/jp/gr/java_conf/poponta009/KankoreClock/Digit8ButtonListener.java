/*
 * Writes 8 into the current slot of a TimerDialog and advances the cursor like the other digit
 * keys. In the FUN10 and BYOU10 slots the click is refused instead.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.view.View;

class Digit8ButtonListener implements View.OnClickListener {

    final TimerDialog timerDialog;

    Digit8ButtonListener(TimerDialog timerDialog) {
        this.timerDialog = timerDialog;
    }

    public void onClick(View v) {
        // 分・秒の十の位には8を入力できない
        switch (timerDialog.currentMode) {
            case FUN10:
            case BYOU10:
                // Nothing is written and the cursor stays put, so the slot keeps its old digit and
                // its red highlight.
                break;
            default:
                timerDialog.setCurrentDigit(8);
                timerDialog.highlightCurrent(1);
                timerDialog.cycleMode();
                timerDialog.highlightCurrent(0);
                break;
        }
    }

}
