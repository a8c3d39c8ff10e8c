/*
 * Robolectric shadows that bring three framework behaviours closer to a device: implicit service
 * starts, widget updates by id and by provider, and managed dialog showing. Each is an
 * @Implementation override that adjusts its input or adds a guard, then hands off to Robolectric's
 * own shadow or to the real Activity code.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * What the system does on a device and Robolectric does not: set in robolectric.properties for
 * every test and the start.
 */
final class SystemSide {
	private SystemSide() {
	}

	/**
	 * A widget tap's PendingIntent is sent by the system, which finds the service by the
	 * manifest's intent-filter for the intent's action; Robolectric sends it from the app and
	 * refuses a service intent that names no component. This resolves it first.
	 */
	@Implements(className = "android.app.ContextImpl")
	public static class Services extends ShadowContextImpl {

		@Implementation
		@Override
		protected ComponentName startService(Intent service) {
			// Only intents with neither component nor package are resolved; explicit ones pass
			// through unchanged.
			if (service.getComponent() == null && service.getPackage() == null) {
				ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
						.resolveService(service, 0);
				// With no matching service the intent is passed on as it was.
				if (info != null) {
					// Copies the intent before naming the class, so the caller's intent keeps no
					// component.
					service = new Intent(service).setClassName(info.serviceInfo.packageName,
							info.serviceInfo.name);
				}
			}
			return super.startService(service);
		}
	}

	/**
	 * The system's widget service drops an update for an id with no widget (the tabs pass 0),
	 * and gives an update for a provider to each of its widgets; Robolectric fails on the first
	 * and drops the second.
	 */
	@Implements(AppWidgetManager.class)
	public static class Widgets extends ShadowAppWidgetManager {

		@Implementation
		@Override
		protected void updateAppWidget(int appWidgetId, RemoteViews views) {
			// Reads the parent shadow's private "widgetInfos" map, keyed by widget id, to learn
			// which ids are placed; this lookup depends on that field's name in Robolectric.
			Map<Integer, ?> placed = ReflectionHelpers.getField(this, "widgetInfos");
			if (placed.containsKey(appWidgetId)) {
				super.updateAppWidget(appWidgetId, views);
			}
		}

		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			// Expands the provider to its placed ids; a provider with none gives an empty array
			// and no update.
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	/**
	 * Managed dialogs as Android runs them: created (onCreate) before onPrepareDialog, and
	 * prepared at every showing. Robolectric prepares them once, before onCreate.
	 */
	@Implements(Activity.class)
	public static class Dialogs extends ShadowActivity {

		@ForType(Activity.class)
		interface ActivityReflector {
			@Direct
			boolean showDialog(int id, Bundle args);
		}

		@Implementation
		@Override
		protected void showDialog(int id) {
			// Routes the one-argument form to the two-argument one so both reach the real method.
			showDialog(id, null);
		}

		@Implementation
		@Override
		protected boolean showDialog(int id, Bundle args) {
			// Running the real showDialog lets Activity create the dialog and call onPrepareDialog
			// itself, in device order.
			return reflector(ActivityReflector.class, realActivity).showDialog(id, args);
		}
	}
}
