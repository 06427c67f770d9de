/*
 * Sends a member's avatar as a Base64 JPEG string inside a JSON request and reads the reply into a
 * LeaveMessageSendBean. getSendJson encodes the bitmap given to the constructor through
 * bitmapToBase64, and sends an empty MemberImg when that bitmap is null. The checksum depends only
 * on the pack and class names.
 */
package com.bramefen.app.advanced.parser;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.shopping.pay.Base64;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.LeaveMessageSendBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class UserImgUploadParser extends AbstractBaseParser {
	private String packageName = "App";
	private String className = "MEMBER_IMG";
	private String appId;
	private String MemberId;
	private Bitmap bit;

	public UserImgUploadParser(String appId, Bitmap bit, String MemberId) {
		this.appId = appId;
		this.bit = bit;
		this.MemberId = MemberId;
	}

	@Override
	public String getSendJson()

	{
		Key key = new Key();
		String img = "";
		if (bit != null) {
			// The image is re-encoded on every getSendJson call, not once in the constructor.
			img = bitmapToBase64(bit);
		}
		return "{" + "\"Pack\":\"" + packageName + "\"," + "\"Class\":\""
				+ className + "\"," + "\"AppId\":\"" + appId + "\","
				+ "\"MemberImg\":\"" + img + "\"," + "\"MemberId\":\"" + MemberId + "\","
				+ "\"CheckStr\":\""
				+ key.getChecksum(packageName, className) + "\"" + "}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		LeaveMessageSendBean bean = null;
		// Any parse failure is caught and logged, so callers get null instead of an exception.
		try {
			bean = JSON.parseObject(parser, LeaveMessageSendBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;

	}

	public String bitmapToBase64(Bitmap bitmap) {
		// Stays null when the bitmap is null or when an IOException is thrown.
		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				// Quality 100 asks for the least JPEG compression. The whole compressed image is
				// held in memory before encoding.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

				// Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray
				// still returns every written byte.
				baos.flush();
				baos.close();

				byte[] bitmapBytes = baos.toByteArray();
				result = Base64.encode(bitmapBytes);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (baos != null) {
				try {
					baos.flush();
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
}
