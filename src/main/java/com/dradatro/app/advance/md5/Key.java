package com.dradatro.app.advance.md5;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Check string sent as "CheckStr" with every request: the MD5 of Pack + Class, the same value the
 * server computes for the request.
 */
public class Key {

	public String getChecksum(String pack, String cls) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest((pack + cls).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
