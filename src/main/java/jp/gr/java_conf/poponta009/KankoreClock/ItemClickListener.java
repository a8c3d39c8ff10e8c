/*
 * Handles a click in the character list. It maps the position back to a group and an index, stores
 * both in the slot's preference file, then redraws the character image and the slot's widgets.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

/**
 * Chooses the clicked character: the list position is turned back into its group (type) and its
 * index in that group (char), counting only the groups the list holds.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final Context context;
	final CharActivity activity;

	ItemClickListener(Context context, CharActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Group 0 is always listed, and the other six groups follow the activity's flags in group
		// order.
		boolean[] listed = { true, activity.flag1, activity.flag2, activity.flag3,
				activity.flag4, activity.flag5, activity.flag6 };
		String[][] names = { activity.futatsuNames0, activity.futatsuNames1,
				activity.futatsuNames2, activity.futatsuNames3, activity.futatsuNames4,
				activity.futatsuNames5, activity.futatsuNames6 };
		int type = 0;
		int index = position;
		// Example with groups 1 and 3 listed: position 32 passes group 0 (26 names, index becomes
		// 6) and group 1 (5 names, index becomes 1). It then skips group 2 and stops in group 3
		// with index 1. If the position runs past every listed group, type stays 0 and index holds
		// the remainder.
		for (int group = 0; group < names.length; group++) {
			if (!listed[group]) {
				continue;
			}
			if (index < names[group].length) {
				type = group;
				break;
			}
			index -= names[group].length;
		}

		SharedPreferences pref = context.getSharedPreferences(
				activity.getPrefKeyPrefix() + activity.slot, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("type", type);
		editor.putInt("char", index);
		editor.commit();

		KankoreClockWidget.setCharImage(type, pref.getInt("mode", 0), index,
				pref.getBoolean("newPictureF", true));
		activity.updateWidgets(activity.slot);
	}
}
