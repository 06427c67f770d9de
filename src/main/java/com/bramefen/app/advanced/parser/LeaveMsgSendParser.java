/*
 * Posts a message-board entry, optionally with a picture, as a MSG_BOARD_SEND request and maps the
 * reply onto a LeaveMessageSendBean. getSendJson uses bitmapToBase64 to turn the bitmap into JPEG
 * bytes and then Base64 text. It embeds that text under Img, next to the quoted content and a
 * checksum of the fixed Pack and Class names.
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

import org.json.JSONObject;

public class LeaveMsgSendParser extends AbstractBaseParser {
	private String packageName = "App";
	private String className = "MSG_BOARD_SEND";
	private String appId, content, ModuleId;
	private Bitmap bit;

	public LeaveMsgSendParser(String appId, String content, String ModuleId,
			Bitmap bit) {

		this.appId = appId;

		this.content = content;

		this.ModuleId = ModuleId;

		this.bit = bit;
	}

	@Override
	public String getSendJson() {
		Key key = new Key();
		// With no bitmap the Img field is sent as an empty string.
		String img = "";
		if (bit != null) {
			img = bitmapToBase64(bit);
		}
		// the message text is user input, so it is quoted and escaped
		return "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className
				+ "\",\"AppId\":\"" + appId + "\",\"Content\":"
				+ JSONObject.quote(String.valueOf(content))
				+ ",\"ModuleId\":\"" + ModuleId + "\",\"Img\":\"" + img
				+ "\",\"CheckStr\":\""
				+ key.getChecksum(packageName, className) + "\"}";
	}

	/**
	 * Returns null when bitmap is null or when writing the stream throws IOException. Otherwise it
	 * returns the quality-100 JPEG bytes passed through Base64.encode.
	 */
	public static String bitmapToBase64(Bitmap bitmap) {

		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				baos.flush();
				baos.close();

				// Reading after close works because closing a ByteArrayOutputStream has no effect
				// on its buffer.
				byte[] bitmapBytes = baos.toByteArray();
				result = Base64.encode(bitmapBytes);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The second flush and close only run when a stream was created, and repeating them on
			// a ByteArrayOutputStream changes nothing.
			try {
				if (baos != null) {
					baos.flush();
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		LeaveMessageSendBean bean = null;
		try {
			// Any parse failure is caught and logged, and null is then returned.
			bean = JSON.parseObject(parser, LeaveMessageSendBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

}
