/*
 * Instances are made in code with the widget they serve. Nothing is filtered, so the widget's
 * onReceive decides what each action means.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes every broadcast it receives to the large widget's onReceive.
 */
class LargeWidgetReceiver extends BroadcastReceiver {
	final KankoreClockWidget widget;
	LargeWidgetReceiver(KankoreClockWidget largewidget) {
		widget = largewidget;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		widget.onReceive(context, intent);
	}
}
