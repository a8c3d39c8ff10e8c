/*
 * Shows the fixed explanation_layout and finishes itself whenever it stops. Leaving the screen
 * therefore ends it, and coming back needs a new launch.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.app.Activity;
import android.os.Bundle;

// 説明画面Activity
public class ExplanationActivity extends Activity {

	/* 
	 * (非 Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.explanation_layout);
	}

	/* 
	 * (非 Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
		finish();
	}
}
