/*
 * Wraps one bitmap in a Canvas and draws rounded backgrounds, asset images and layered text on it.
 * Every text call ends in the private drawTextDecorated, which shares paint with fillBackground,
 * so each call sets the paint state it needs before drawing. The typeface chosen by loadFont stays
 * for all later text. loadImage returns Image objects for drawImage and its aligned forms.
 */
package jp.gr.java_conf.poponta009.graphics;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws into one bitmap with images and a font from the app's assets. Text positions are the
 * left end (or the centre) of the baseline.
 */
public class Graphics {
	private final AssetManager assets;
	private final Bitmap bitmap;
	private final Canvas canvas;
	/**
	 * This antialiased paint is shared by text and background fills, and its style, colour and
	 * stroke width carry over between calls.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Typeface typeface = Typeface.DEFAULT;

	public Graphics(AssetManager assets, Bitmap bitmap) {
		this.assets = assets;
		this.bitmap = bitmap;
		this.canvas = new Canvas(bitmap);
	}

	public static int argb(int a, int r, int g, int b) {
		return Color.argb(a, r, g, b);
	}

	/** The typeface for all text drawn after this call. */
	public void loadFont(String path) {
		typeface = Typeface.createFromAsset(assets, path);
	}

	/** Decodes an asset image; null when it can't be read. */
	public Image loadImage(String path, ColorFormat format) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = format.config;
		// try-with-resources closes the asset stream on every path. A missing asset throws
		// IOException and an undecodable one makes decodeStream return null, and both cases return
		// null.
		try (InputStream in = assets.open(path)) {
			Bitmap b = BitmapFactory.decodeStream(in, null, options);
			return b == null ? null : new Image(b);
		} catch (IOException e) {
			return null;
		}
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/** Makes every pixel transparent. */
	public void clear() {
		// CLEAR mode zeroes every pixel, whatever colour is passed.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
	}

	/** Fills the whole bitmap with color as a rectangle with rounded corners of radius. */
	public void fillBackground(int color, int radius) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		// Pixels outside the rounded corners keep their old values, so call clear first for
		// transparent corners. A radius of 0 fills a plain rectangle.
		canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);
	}

	/** Top-left corner at (x, y). */
	public void drawImage(Image img, int x, int y) {
		canvas.drawBitmap(img.bitmap, x, y, imagePaint);
	}

	/** Bottom-right corner at (right, bottom). */
	public void drawImageAligned(Image img, int right, int bottom) {
		drawImage(img, right - img.bitmap.getWidth(), bottom - img.bitmap.getHeight());
	}

	public void drawImageCentered(Image img, int cx, int cy) {
		// Halves use integer division. A 41-pixel-wide image at cx 100 covers x 80 to 120, centred
		// exactly. A 40-pixel one covers 80 to 119, one pixel more on the left.
		drawImage(img, cx - img.bitmap.getWidth() / 2, cy - img.bitmap.getHeight() / 2);
	}

	public void drawText(String text, int x, int y, int size, int color,
			boolean outlined, int outlineWidth, int outlineColor) {
		drawTextDecorated(text, x, y, size, color, outlined, outlineWidth, outlineColor,
				false, 0, 0, false, 0, 0, Paint.Align.LEFT);
	}

	public void drawTextCentered(String text, int x, int y, int size, int color,
			boolean outlined, int outlineWidth, int outlineColor) {
		drawTextDecorated(text, x, y, size, color, outlined, outlineWidth, outlineColor,
				false, 0, 0, false, 0, 0, Paint.Align.CENTER);
	}

	/**
	 * drawText with two more decorations: a glow of glowWidth outside the outline in glowColor
	 * (0xRRGGBB, drawn opaque), and a shadow in outlineColor moved by (shadowDx, shadowDy).
	 */
	public void drawTextDecorated(String text, int x, int y, int size, int color,
			boolean outlined, int outlineWidth, int outlineColor, boolean glow, int glowWidth,
			int glowColor, boolean shadow, int shadowDx, int shadowDy) {
		drawTextDecorated(text, x, y, size, color, outlined, outlineWidth, outlineColor,
				glow, glowWidth, glowColor, shadow, shadowDx, shadowDy, Paint.Align.LEFT);
	}

	private void drawTextDecorated(String text, int x, int y, int size, int color,
			boolean outlined, int outlineWidth, int outlineColor, boolean glow, int glowWidth,
			int glowColor, boolean shadow, int shadowDx, int shadowDy, Paint.Align align) {
		// These are set on every call because fillBackground and earlier text calls leave their
		// own style, colour and stroke width behind.
		paint.setTypeface(typeface);
		paint.setTextSize(size);
		paint.setTextAlign(align);
		paint.setStrokeJoin(Paint.Join.ROUND);
		// Layers are drawn back to front: shadow, glow, outline, then fill, each over the last, so
		// the letters' fill ends on top. The shadow is a plain fill in outlineColor with no
		// outline of its own.
		if (shadow) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(outlineColor);
			canvas.drawText(text, x + shadowDx, y + shadowDy, paint);
		}
		if (glow) {
			paint.setStyle(Paint.Style.STROKE);
			// A stroke is centred on the glyph edge, so only half of it lies outside. outlineWidth
			// 3 and glowWidth 2 give a stroke of 10 that reaches 5 pixels out, 2 beyond the
			// outline.
			paint.setStrokeWidth(2 * (outlineWidth + glowWidth));
			// Setting full alpha makes a glowColor of 0x00ff00 draw as 0xff00ff00.
			paint.setColor(0xff000000 | glowColor);
			canvas.drawText(text, x, y, paint);
		}
		if (outlined) {
			paint.setStyle(Paint.Style.STROKE);
			// Doubled for the same reason: outlineWidth 3 gives a stroke of 6, which reaches 3
			// pixels outside the glyph.
			paint.setStrokeWidth(2 * outlineWidth);
			paint.setColor(outlineColor);
			canvas.drawText(text, x, y, paint);
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawText(text, x, y, paint);
	}
}
