/*
 * Draws a dark grey box with fixed text; spot id, key and icon count go unused.
 */
package a.a.a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * STAND-IN for the ad SDK's icon banner, which is not here. It loads no ad: it is a plain grey
 * box that shows where the icons sit.
 */
public class ab extends TextView {

	public ab(Context context, int spotId, String apiKey, int iconCount) {
		super(context);
		setText("AD ICONS");
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.DKGRAY);
		setMinimumHeight(50);
	}

	public void setTitleColor(int color) {
		setTextColor(color);
	}

	public void a() {
	}
}
