/*
 * Cancel handler for the timer dialog that does nothing, so cancelling writes no preferences and
 * leaves the saved timer as it was.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.content.DialogInterface;

class TimerCancelListener implements DialogInterface.OnCancelListener {

    final TimerActivity timerActivity;

    TimerCancelListener(TimerActivity timerActivity) {
        this.timerActivity = timerActivity;
    }

    public void onCancel(DialogInterface dialog) {
        // キャンセルが選択された時点でなにもする必要なし

    }

}
