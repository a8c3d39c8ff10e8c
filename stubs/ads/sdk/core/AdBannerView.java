package ads.sdk.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * STAND-IN for the ad SDK's banner view, which is not here. It loads no ad: it is a plain grey
 * box that shows where the banner sits.
 */
public class AdBannerView extends TextView {

	public AdBannerView(Context context, int spotId, String apiKey) {
		super(context);
		setText("AD");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
		setMinimumWidth(320);
		setMinimumHeight(50);
	}

	public void startAd() {
	}

	public void resumeAd() {
	}

	public void pauseAd() {
	}
}
