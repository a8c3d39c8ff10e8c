/*
 * Wraps one Bitmap, which Graphics reads directly through the package-private field.
 */
package jp.gr.java_conf.poponta009.graphics;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * An immutable picture; scale and rotate return new images.
 */
public class Image {
	final Bitmap bitmap;

	Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Image scale(float sx, float sy) {
		// Sizes are rounded and kept at least 1. A 10-pixel side scaled by 0.04 gives 0.4, which
		// rounds to 0 and becomes 1.
		int w = Math.max(1, Math.round(bitmap.getWidth() * sx));
		int h = Math.max(1, Math.round(bitmap.getHeight() * sy));
		return new Image(Bitmap.createScaledBitmap(bitmap, w, h, true));
	}

	/**
	 * Clockwise by degrees about the centre; the new image is as large as the rotated bounds.
	 */
	public Image rotate(float degrees) {
		Matrix matrix = new Matrix();
		// createBitmap sizes the result to the rotated bounds, so a 90-degree turn makes 100 x 50
		// into 50 x 100.
		matrix.setRotate(degrees);
		return new Image(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true));
	}
}
