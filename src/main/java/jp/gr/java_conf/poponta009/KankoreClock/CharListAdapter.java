/*
 * Turns each ListItem into a row of the char_list_item layout, setting its thumbnail and both name
 * texts.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each ListItem as its thumbnail beside its epithet and name.
 */
class CharListAdapter extends ArrayAdapter<ListItem> {
	private final LayoutInflater inflater;

	CharListAdapter(Context context, int resource, List<ListItem> items) {
		super(context, resource, items);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and all three views are set again below, so nothing
		// from its previous item stays. Inflating with attachToRoot false leaves adding the row to
		// the list itself.
		View row = convertView != null ? convertView
				: inflater.inflate(R.layout.char_list_item, parent, false);
		ListItem item = getItem(position);
		((ImageView) row.findViewById(R.id.char_item_thumbnail)).setImageBitmap(item.thumbnail);
		((TextView) row.findViewById(R.id.char_item_futatsu)).setText(item.futatsuName);
		((TextView) row.findViewById(R.id.char_item_name)).setText(item.charName);
		return row;
	}
}
