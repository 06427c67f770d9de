/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptorFactory. fromResource
 * decodes the app's resource (an image, or any drawable drawn into a bitmap) with the context
 * given to SDKInitializer.initialize; an unknown resource throws like Resources does.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.SDKInitializer;

public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resId) {
		Context context = SDKInitializer.getContext();
		if (context == null) {
			throw new IllegalStateException("call SDKInitializer.initialize(Context) first");
		}
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		if (bitmap == null) {
			Drawable drawable = context.getResources().getDrawable(resId);
			int w = Math.max(1, drawable.getIntrinsicWidth());
			int h = Math.max(1, drawable.getIntrinsicHeight());
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			drawable.setBounds(0, 0, w, h);
			drawable.draw(new Canvas(bitmap));
		}
		return new BitmapDescriptor(bitmap);
	}
}
