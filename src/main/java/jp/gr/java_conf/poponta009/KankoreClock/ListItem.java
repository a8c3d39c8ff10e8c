/*
 * Plain holder with no constructor whose three fields are all read by CharListAdapter.getView.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import android.graphics.Bitmap;

/**
 * One row of the character list.
 */
class ListItem {
	Bitmap thumbnail;
	String futatsuName;
	String charName;
}
