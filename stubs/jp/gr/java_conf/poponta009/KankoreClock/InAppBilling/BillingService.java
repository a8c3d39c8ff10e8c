package jp.gr.java_conf.poponta009.KankoreClock.InAppBilling;

import android.content.Context;

/**
 * STAND-IN for the app store's in-app billing service, which is not here. Billing reports itself
 * supported, but no purchase ever succeeds and no purchase flag is set: the app stays unpaid.
 */
public class BillingService {

	public void setContext(Context context) {
	}

	public boolean checkBillingSupported() {
		return true;
	}

	/** Always fails: there is no store to buy from. */
	public boolean purchase(String productId) {
		return false;
	}

	public void unbind() {
	}
}
