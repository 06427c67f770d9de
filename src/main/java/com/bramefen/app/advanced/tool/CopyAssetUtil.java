/*
 * Copies an asset into the given file in 1 KB chunks, returning that file, or null after logging
 * any IOException.
 */
package com.bramefen.app.advanced.tool;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CopyAssetUtil {

	public static File copyAssetFile(Context context, String assetPath, File destFile) {
		try {
			InputStream is = context.getAssets().open(assetPath);
			FileOutputStream fos = new FileOutputStream(destFile);
			byte[] buf = new byte[1024];
			int len = 0;
			// Writing only len bytes keeps a short final read from adding bytes left over from the
			// previous chunk.
			while ((len = is.read(buf)) != -1) {
				fos.write(buf, 0, len);
			}
			fos.flush();
			fos.close();
			return destFile;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
