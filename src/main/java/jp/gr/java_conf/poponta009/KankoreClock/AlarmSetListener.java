/*
 * Saves the time and weekday set in an AlarmDialog when its button is clicked. The dialog's slot
 * number picks which pair of preference keys and which pair of AlarmActivity labels get the new
 * values. The edits are then committed and the widgets are redrawn.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

// AlarmActivityのダイアログ用リスナー
class AlarmSetListener implements DialogInterface.OnClickListener {

	final AlarmActivity activity;

	AlarmSetListener(final AlarmActivity alarmactivity) {
		activity = alarmactivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		AlarmDialog alarmDialog = (AlarmDialog) dialog;

		String pkgName = activity.getPrefKeyPrefix();
		// The file name is the prefix followed by 0, so all four alarms are stored in the same
		// file.
		SharedPreferences pref = activity.getSharedPreferences(pkgName + 0, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		int time = alarmDialog.getTime(); // 現在設定されている時刻を取得
		int week = alarmDialog.getWeekdays(); // 現在設定されている曜日を取得

		// Slots 1 to 4 each map to their own keys and labels; any other slot changes nothing, but
		// the commit and widget refresh below still run.
		switch (alarmDialog.slot) {
		case 1:
			editor.putInt("AlarmSet1", time);
			editor.putInt("AlarmWeek1", week);
			activity.alarmTime1.setText(activity.formatTime(time));
			activity.alarmWeek1.setText("【" + activity.weekLabel(week) + "】");
			break;
		case 2:
			editor.putInt("AlarmSet2", time);
			editor.putInt("AlarmWeek2", week);
			activity.alarmTime2.setText(activity.formatTime(time));
			activity.alarmWeek2.setText("【" + activity.weekLabel(week) + "】");
			break;
		case 3:
			editor.putInt("AlarmSet3", time);
			editor.putInt("AlarmWeek3", week);
			activity.alarmTime3.setText(activity.formatTime(time));
			activity.alarmWeek3.setText("【" + activity.weekLabel(week) + "】");
			break;
		case 4:
			editor.putInt("AlarmSet4", time);
			editor.putInt("AlarmWeek4", week);
			activity.alarmTime4.setText(activity.formatTime(time));
			activity.alarmWeek4.setText("【" + activity.weekLabel(week) + "】");
			break;
		}
		// commit writes synchronously, so the widgets refreshed next can read the new values.
		editor.commit();
		activity.updateWidgets(activity.slot);
	}

}
