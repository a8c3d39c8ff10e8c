package ads.sdk.core;

import android.app.Activity;
import android.content.Context;

/**
 * STAND-IN for the ad SDK's helper, which is not here. It shows no ads; back closes the screen,
 * as it does once an exit ad is dismissed.
 */
public class AdHelper {

	public static void init(Context context, String mediaKey, int spotId) {
	}

	public static void handleBack(Activity activity) {
		activity.finish();
	}
}
