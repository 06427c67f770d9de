/*
 * Stand-in for afinal's net.tsz.afinal.FinalBitmap (the afinal jar is not served by a registry).
 * It hands the loading on to Picasso and keeps the memory cache that clearMemoryCache() empties.
 */
package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

public class FinalBitmap {

	private static FinalBitmap instance;

	private final LruCache cache;
	private final Picasso picasso;

	private FinalBitmap(Context context) {
		cache = new LruCache(context);
		picasso = new Picasso.Builder(context).memoryCache(cache).build();
		try {
			// Picasso.with() then shares this cache.
			Picasso.setSingletonInstance(picasso);
		} catch (IllegalStateException alreadySet) {
			// Picasso.with() was used first; the loads made here still go through this cache.
		}
	}

	public static synchronized FinalBitmap create(Context context) {
		if (instance == null) {
			instance = new FinalBitmap(context.getApplicationContext() != null
					? context.getApplicationContext() : context);
		}
		return instance;
	}

	public void display(ImageView imageView, String uri) {
		picasso.load(uri).into(imageView);
	}

	public void display(ImageView imageView, String uri, int loadingRes) {
		picasso.load(uri).placeholder(loadingRes).error(loadingRes).into(imageView);
	}

	public void clearMemoryCache() {
		cache.clear();
	}
}
