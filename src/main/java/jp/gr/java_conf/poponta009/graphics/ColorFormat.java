/*
 * Each constant carries the Bitmap.Config that Graphics.loadImage asks BitmapFactory to decode
 * into.
 */
package jp.gr.java_conf.poponta009.graphics;

import android.graphics.Bitmap;

/**
 * Pixel format an image is decoded into.
 */
public enum ColorFormat {
	ARGB4444(Bitmap.Config.ARGB_4444);

	final Bitmap.Config config;

	ColorFormat(Bitmap.Config config) {
		this.config = config;
	}
}
