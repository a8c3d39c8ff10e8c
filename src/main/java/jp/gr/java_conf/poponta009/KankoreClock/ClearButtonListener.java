/*
 * Resets all six digit views of a TimerDialog to "0", paints the first one red and the others
 * black, and puts the cursor back on JIKAN10. The red highlight then sits on the slot that
 * currentMode names.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class ClearButtonListener implements View.OnClickListener {

    final TimerDialog timerDialog;

    ClearButtonListener(TimerDialog timerDialog) {
        this.timerDialog = timerDialog;
    }

    public void onClick(View v) {
        TextView currentView1 = null;
        TextView currentView2 = null;
        TextView currentView3 = null;
        TextView currentView4 = null;
        TextView currentView5 = null;
        TextView currentView6 = null;
        // These are the same six views TimerDialog keeps as its hour, minute and second fields.
        // After a clear, getTotalSeconds parses six "0" texts and returns 0.
        currentView1 = (TextView) timerDialog.findViewById(R.id.timerText01);
        currentView2 = (TextView) timerDialog.findViewById(R.id.timerText02);
        currentView3 = (TextView) timerDialog.findViewById(R.id.timerText03);
        currentView4 = (TextView) timerDialog.findViewById(R.id.timerText04);
        currentView5 = (TextView) timerDialog.findViewById(R.id.timerText05);
        currentView6 = (TextView) timerDialog.findViewById(R.id.timerText06);
        currentView1.setText("0");
        currentView2.setText("0");
        currentView3.setText("0");
        currentView4.setText("0");
        currentView5.setText("0");
        currentView6.setText("0");
        // Red goes on timerText01 because highlightCurrent maps JIKAN10, set below, to that view.
        // If the two disagreed, the next digit or backspace would blacken a slot that isn't red
        // and leave a stale red one.
        currentView1.setBackgroundColor(Color.RED); // 背景を赤く
        currentView2.setBackgroundColor(Color.BLACK);
        currentView3.setBackgroundColor(Color.BLACK);
        currentView4.setBackgroundColor(Color.BLACK);
        currentView5.setBackgroundColor(Color.BLACK);
        currentView6.setBackgroundColor(Color.BLACK);
        timerDialog.currentMode = TimeDigit.JIKAN10;
    }

}
