/*
 * Stand-in for gxj.zlin.imgLoad.ImageFetcher, an image fetcher from an unpublished library. Its
 * only caller makes one and sets its loading image; images are loaded through UtilsTool.imageload.
 */
package gxj.zlin.imgLoad;

import android.content.Context;

public class ImageFetcher {

	private final Context context;
	private final int imageSize;
	private int loadingImage;

	public ImageFetcher(Context context, int imageSize) {
		this.context = context;
		this.imageSize = imageSize;
	}

	public void setLoadingImage(int resId) {
		this.loadingImage = resId;
	}
}
