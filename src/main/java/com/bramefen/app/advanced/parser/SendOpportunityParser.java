/*
 * Builds the "SUPPLY_SEND_NEW" request, which sends a new supply entry with text fields and an
 * optional title image, and maps the reply into a SendOpportunityBean. getSendJson escapes each
 * text value with quoteValue, turns the bitmap into JPEG bytes and then Base64 text, and joins
 * everything with the fixed pack and class and a check string. jsonParser returns null when the
 * reply can't be mapped.
 */
package com.bramefen.app.advanced.parser;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.shopping.pay.Base64;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.SendOpportunityBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class SendOpportunityParser extends AbstractBaseParser {
    private String packageName = "App";
    private String className = "SUPPLY_SEND_NEW";
    private String ModuleId;
    private String appId;
    private String name;
    private String title;
    private String classId;
    private String city;
    private String province;
    private String mobile;
    private String content;
	private String ExpireDate;
    /**
     * The bitmap is held until getSendJson runs, and it is encoded again on each call.
     */
    private Bitmap bit;

	public SendOpportunityParser(String appId, String ModuleId, String classId, String name, String title,
								 String province, String city, String mobile, String content,
								 String endtime, Bitmap bit) {
		this.ModuleId = ModuleId;
		this.appId = appId;

		this.name = name;
		this.title = title;
		this.classId = classId;
		this.city = city;
		this.province = province;
		this.mobile = mobile;
		this.content = content;
		this.ExpireDate = endtime;
		this.bit = bit;
	}

	@Override
	public String getSendJson() {
		Key key  = new Key();

		// With no bitmap, TitleImage is sent as an empty string.
		String img = "";
		if( bit != null){
			img = bitmapToBase64(bit);
		}
			// The image text does not pass through quoteValue; only the text fields are escaped.
			// The endtime constructor argument is sent under ExpireDate.
			return "{\"Pack\":\""+packageName+"\","+
					"\"AppId\":\""+quoteValue(appId)+"\","+
					"\"Province\":\""+quoteValue(province)+"\","+
					"\"City\":\""+quoteValue(city)+"\","+
					"\"Mobile\":\""+quoteValue(mobile)+"\","+
					"\"Content\":\""+quoteValue(content)+"\","+
					"\"Class\":\""+className+"\","+
					"\"ModuleId\":\""+quoteValue(ModuleId)+"\","+
					"\"ClassId\":\""+quoteValue(classId)+"\","+
					"\"Name\":\""+quoteValue(name)+"\","+
					"\"Title\":\""+quoteValue(title)+"\","+
					"\"ExpireDate\":\""+quoteValue(ExpireDate)+"\","+
					"\"TitleImage\":\""+img+"\","+
					"\"CheckStr\":\""+key.getChecksum(packageName, className)+"\"}";
	}

	/**
	 * Escapes the value with JSONObject.quote, then drops the surrounding quotes because the
	 * template already writes them; null becomes the text null.
	 */
	private static String quoteValue(String value) {
		if (value == null) {
			return "null";
		}
		String quoted = JSONObject.quote(value);
		return quoted.substring(1, quoted.length() - 1);
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		   SendOpportunityBean bean =null;
			   try {
				   // Any parse exception is printed and null is returned.
				   bean = JSON.parseObject(parser, SendOpportunityBean.class);
			   }catch (Exception e){
				   e.printStackTrace();
			   }
		return bean;
	}

	/**
	 * Bitmap转base64字符串
	 * @param bitmap
	 * @return
	 */
	public String bitmapToBase64(Bitmap bitmap) {
		// The result stays null if bitmap is null or if writing the stream throws IOException;
		// getSendJson would then append the text null.
		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				// Quality 100 gives the largest JPEG output, and the full Base64 text of it goes
				// into the request string.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				baos.flush();
				baos.close();
				byte[] bitmapBytes = baos.toByteArray();
				result = Base64.encode(bitmapBytes);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The finally block flushes and closes the stream again; closing a
			// ByteArrayOutputStream a second time has no effect.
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
}
