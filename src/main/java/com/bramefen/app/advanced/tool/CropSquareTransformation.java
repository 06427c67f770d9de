/*
 * Picasso transformation that adds a fading mirror strip under each image rather than cropping it.
 * transform passes the source to createReflectedBitmap and recycles the source when a new bitmap
 * comes back. The output is 1.5 times the source height: the source on top, a 4-pixel gap, then
 * the source's lower half flipped left to right and faded by a gradient.
 */
package com.bramefen.app.advanced.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Transformation;

final class CropSquareTransformation implements Transformation {
	@Override
	public Bitmap transform(Bitmap source) {
		Bitmap reflectedBitmap = createReflectedBitmap(source);
		// Picasso expects the input to be recycled when a different bitmap is returned. Recycling
		// it when the same bitmap came back would destroy the result.
		if (reflectedBitmap != source) {
			source.recycle();
		}
		return reflectedBitmap;
	}

	@Override
	public String key() {
		// Picasso uses this string in its cache key for transformed results.
		return "square()";
	}

	public Bitmap createReflectedBitmap(Bitmap bit) {
		final int ReflectionGap = 4;
		int width = bit.getWidth();
		int height = bit.getHeight();

		Matrix matrix = new Matrix();
		matrix.setScale(-1, 1);
		// Scale (-1, 1) mirrors only the x axis. For a 100x80 source the strip is the 100x40
		// region starting at y=40, flipped horizontally.
		Bitmap reflectionBitmap = Bitmap.createBitmap(bit, 0, height / 2,
				width, height / 2, matrix, false);

		// For a 100x80 source the canvas is 100x120.
		Bitmap bitmap = Bitmap.createBitmap(width, height + height / 2,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(bit, 0, 0, null);
		Paint defaultPaint = new Paint();
		// A default Paint draws opaque black, so the gap is a black band.
		canvas.drawRect(0, height, width, height + ReflectionGap, defaultPaint);

		canvas.drawBitmap(reflectionBitmap, 0, height + ReflectionGap, null);

		Paint paint = new Paint();
		// DST_IN keeps the pixels already drawn and scales their alpha by the gradient's alpha,
		// fading the strip rather than painting over it.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		// Alpha runs from 0x70 at the top of the strip to 0 at the bottom of the canvas. CLAMP
		// holds the end colours beyond that range.
		LinearGradient shader = new LinearGradient(0, height, 0,
				bitmap.getHeight(), 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
		paint.setShader(shader);
		canvas.drawRect(0, height, width, bitmap.getHeight(), paint);

		return bitmap;
	}

	private Bitmap drawableToBitmap(Drawable drawable) {
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		// Non-opaque drawables get ARGB_8888 so their alpha survives. Opaque ones use the smaller
		// RGB_565.
		Bitmap bitmap = Bitmap.createBitmap(w, h,
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

}
