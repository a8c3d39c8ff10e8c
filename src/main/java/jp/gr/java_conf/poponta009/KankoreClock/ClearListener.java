/*
 * Resets the alarm dialog's four digit boxes to 0 and restarts input at hour tens, colouring that
 * box red and the rest black, which matches what setSlotHighlight shows for JIKAN10.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class ClearListener implements View.OnClickListener{
	final AlarmDialog dialog;
	
	ClearListener(AlarmDialog p){
		dialog = p;
	}
	
	@Override
    public void onClick(View v){
    	
		TextView hourTens = (TextView)dialog.findViewById(R.id.alarmText01);
		TextView hourOnes = (TextView)dialog.findViewById(R.id.alarmText02);
		TextView minuteTens = (TextView)dialog.findViewById(R.id.alarmText03);
		TextView minuteOnes = (TextView)dialog.findViewById(R.id.alarmText04);

		hourTens.setText("0");
		hourOnes.setText("0");
		minuteTens.setText("0");
		minuteOnes.setText("0");
		
		hourTens.setBackgroundColor(Color.RED);
		hourOnes.setBackgroundColor(Color.BLACK);
		minuteTens.setBackgroundColor(Color.BLACK);
		minuteOnes.setBackgroundColor(Color.BLACK);
		
		// Without this, the next digit would go to the old position while the red box shows hour
		// tens.
		dialog.mode = TimeDigit.JIKAN10;
    }
}
