/*
 * Wraps the Android Base64 encoder with NO_WRAP, so the output is a single line.
 */
package com.dradatro.shopping.pay;

/**
 * Base64 编码，结果不含换行（可直接放进 JSON 字符串）
 */
public class Base64 {

	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
