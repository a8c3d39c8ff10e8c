/*
 * A started service that handles widget clicks. When an intent's action equals the button string,
 * it stops any ringing timer and alarm. It then opens TabLayoutActivity with the clicked widget's
 * id in the extras.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class WidgetService extends Service {

	// ウィジェットのクリックを受けて、指定のAPPWIDGET_IDで
	// タブ画面を起動するサービス

	public WidgetService() {
	}

	public String getButtonLabel(Context cx) {

		return cx.getString(R.string.button);
	}

	public void launchTabLayout(Context cx, int appWidgetId) {

		KankoreClockWidget.stopTimer();
		KankoreClockWidget.stopAlarm();
		
		Intent inWidget = new Intent(getApplicationContext(), TabLayoutActivity.class);
		// Needed because the activity is started from a service context, not from an activity.
		inWidget.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle = new Bundle();
		bundle.putInt("appWidgetId", appWidgetId);
		inWidget.putExtras(bundle);
		cx.startActivity(inWidget);
		
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);

		// intentからappWidgetIdを取り出す
		Bundle extras = (intent == null) ? null : intent.getExtras();
		// Without extras no widget id is known, so the service asks not to be restarted.
		if (extras == null) {
			// 指定のIDがなければ再起動しない
			return START_NOT_STICKY;
		}
		
		// A missing id reads as 0 and is still passed on.
		int appWidgetId = extras.getInt("appWidgetId", 0);

		String action = intent.getAction();

		if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			// スクリーンオフ時に余計なイベントの発動をさせないためのチェック
		} else {

			Context cx = getApplicationContext();
			if (getButtonLabel(cx).equals(action)) {
				// ウィジェットがクリックされた
				launchTabLayout(cx, appWidgetId);
			}
		}
		
		// If the service is killed, the system restarts it and redelivers this intent.
		return START_REDELIVER_INTENT;
	}

}
