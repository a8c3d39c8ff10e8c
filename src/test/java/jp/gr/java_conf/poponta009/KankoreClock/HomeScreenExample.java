/*
 * Runs under Robolectric with native graphics, so the widget bitmaps and the drawn screen hold
 * real pixels. The flow goes from the widget tap to a started service intent, and from
 * WidgetService to the started tab activity. From there it goes through the tab host's current tab
 * spec to the CharActivity that is laid out and drawn.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The start: does the home screen's part. It places the large and the small widget, saves what
 * each shows, taps the large one and saves the tab screen that opens (all PNGs in target/).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenExample {

	@Test
	public void run() throws IOException {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

		int large = widgets.createWidget(KankoreClockWidget.class, R.layout.main);
		save(widgetImage(widgets.getViewFor(large)), "target/widget-large.png");
		int small = widgets.createWidget(KankoreClockWidgetSmall.class, R.layout.main);
		save(widgetImage(widgets.getViewFor(small)), "target/widget-small.png");

		widgets.getViewFor(large).findViewById(R.id.main_layout).performClick();
		Intent tap = shadowOf(app).getNextStartedService();
		// Services started before the tap are skipped until one carries the button string as its
		// action.
		while (!app.getString(R.string.button).equals(tap.getAction())) {
			tap = shadowOf(app).getNextStartedService();
		}
		// Running the service by hand with start id 1 is what starts the tab activity read below.
		Robolectric.buildService(WidgetService.class, tap).create().startCommand(0, 1);

		// Robolectric's TabHost keeps the tabs without drawing them: the screen saved is the
		// tab that the tab screen opens first, started as the tab host starts it.
		Intent tabs = shadowOf(app).getNextStartedActivity();
		TabLayoutActivity host = Robolectric.buildActivity(TabLayoutActivity.class, tabs)
				.setup().get();
		Intent first = shadowOf(shadowOf(host.getTabHost()).getCurrentTabSpec())
				.getContentAsIntent();
		View screen = Robolectric.buildActivity(CharActivity.class, first).setup().get()
				.getWindow().getDecorView();
		// The decor view is measured and laid out at exactly 720 x 1280 so that it fills the
		// bitmap below.
		screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 720, 1280);
		Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		save(shot, "target/tabs.png");
	}

	private static Bitmap widgetImage(View widget) {
		ImageView image = widget.findViewById(R.id.imageView0);
		// The cast expects the ImageView to hold a BitmapDrawable.
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	private static void save(Bitmap bitmap, String path) throws IOException {
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality of 100 has no effect. The paths are relative to the
			// working directory.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + path);
	}
}
