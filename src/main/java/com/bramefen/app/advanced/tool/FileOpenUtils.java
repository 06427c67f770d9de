/*
 * Builds a view intent for a local file, choosing its MIME type from the extension of the file
 * name.
 */
package com.bramefen.app.advanced.tool;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * 按文件类型打开文件
 */
public class FileOpenUtils {

	/**
	 * 返回一个按扩展名选好类型的 ACTION_VIEW Intent，未知类型用任意类型
	 */
	public static Intent openFile(String filePath) {
		File file = new File(filePath);
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		// Only the text after the last dot counts, lower-cased: "report.Tar.GZ" gives "gz". A name
		// without a dot gives the empty string and so falls back to any type.
		String end = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
		String type = null;
		if (end.equals("apk")) {
			type = "application/vnd.android.package-archive";
		} else if (end.length() > 0) {
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
		}
		if (type == null) {
			type = "*/*";
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// NEW_TASK lets the intent be started from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), type);
		return intent;
	}
}
