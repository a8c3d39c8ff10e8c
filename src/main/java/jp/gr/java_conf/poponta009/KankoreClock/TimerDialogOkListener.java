/*
 * Handles the OK button: it passes the dialog to the okListener given to TimerDialog's
 * constructor, with which set to 0, and then dismisses the dialog.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.view.View;

class TimerDialogOkListener implements View.OnClickListener {

    final TimerDialog timerDialog;

    TimerDialogOkListener(TimerDialog timerDialog) {
        this.timerDialog = timerDialog;
    }

    public void onClick(View v) {
        // The callback runs before dismiss, so the dialog's views still hold the entered values
        // when it reads them.
        timerDialog.okListener.onClick(timerDialog, 0);
        timerDialog.dismiss();
    }

}
