/*
 * Moves the digit cursor of a TimerDialog one slot back. It first removes the red highlight from
 * the current slot, then steps currentMode to the previous TimeDigit, and finally highlights the
 * slot it now names.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.view.View;

class BackspaceButtonListener implements View.OnClickListener {

    final TimerDialog timerDialog;

    BackspaceButtonListener(TimerDialog timerDialog) {
        this.timerDialog = timerDialog;
    }

    public void onClick(View v) {
        // The highlight must be removed before currentMode changes, because highlightCurrent picks
        // its view from currentMode; done after the switch, it would blacken the new slot instead.
        timerDialog.highlightCurrent(1);
        switch (timerDialog.currentMode) {
            // The backward order wraps: from JIKAN10, the first slot (timerText01), it goes to
            // BYOU01, the last (timerText06).
            case JIKAN10:
                timerDialog.currentMode = TimeDigit.BYOU01;
                break;
            case JIKAN01:
                timerDialog.currentMode = TimeDigit.JIKAN10;
                break;
            case FUN10:
                timerDialog.currentMode = TimeDigit.JIKAN01;
                break;
            case FUN01:
                timerDialog.currentMode = TimeDigit.FUN10;
                break;
            case BYOU10:
                timerDialog.currentMode = TimeDigit.FUN01;
                break;
            case BYOU01:
                timerDialog.currentMode = TimeDigit.BYOU10;
                break;
        }
        timerDialog.highlightCurrent(0);

    }

}
