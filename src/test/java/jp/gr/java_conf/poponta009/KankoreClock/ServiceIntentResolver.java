package jp.gr.java_conf.poponta009.KankoreClock;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The system's part of a widget tap. On a device the system sends the widget's PendingIntent and
 * finds the service by the manifest's intent-filter for its action; Robolectric sends it from the
 * app and refuses a service intent that names no component. This resolves it first, as the system
 * does.
 */
@Implements(className = "android.app.ContextImpl")
public class ServiceIntentResolver extends ShadowContextImpl {

	@Implementation
	@Override
	protected ComponentName startService(Intent service) {
		if (service.getComponent() == null && service.getPackage() == null) {
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
					.resolveService(service, 0);
			if (info != null) {
				service = new Intent(service).setClassName(info.serviceInfo.packageName,
						info.serviceInfo.name);
			}
		}
		return super.startService(service);
	}
}
