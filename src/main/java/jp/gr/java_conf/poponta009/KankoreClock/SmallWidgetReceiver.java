/*
 * A broadcast receiver that hands every intent it receives, with its context, to the
 * KankoreClockWidgetSmall given when it was constructed.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SmallWidgetReceiver extends BroadcastReceiver {
	final KankoreClockWidgetSmall widgetSmall;
	SmallWidgetReceiver(KankoreClockWidgetSmall smallwidget) {
		widgetSmall = smallwidget;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		widgetSmall.onReceive(context, intent);
	}
}
