/*
 * Fetches an app's APP_BASE settings and stores the module list, user menu list, colour style and
 * app info together in a LeftAppInfoList. getSendJson sends the app id, the fixed system name
 * Android and a checksum of the Pack and Class names. jsonParser first extracts the four sections
 * as JSON text with org.json, then hands each text to fastjson for binding.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.example.searchapp.bean.CheckVersionBean;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.LeftAppInfoBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.RightItemBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// --------------------------------
// 功能说明：这个类用于获取左面的信息
// ---------------------------------
public class LeftParser extends AbstractBaseParser {
	private String packageName = "App";
	private String className = "APP_BASE";
	private String appid;

	public LeftParser(String appid) {
		this.appid = appid;
	}

	@Override
	public String getSendJson() {
		Key key = new Key();
		return "{\"Pack\":\"" + packageName + "\",\"AppId\":\"" + appid
				+ "\",\"System\":\"Android\",\"CheckStr\":\""
				+ key.getChecksum(packageName, className) + "\",\"Class\":\""
				+ className + "\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		String json = "";
		String rightJson = "";
		String colorJson = "";
		String info = "";
		// All four sections are fetched before any text is assigned. One missing key, say
		// UserMenuList, throws before the assignments and leaves all four strings empty, not just
		// the menu one.
		try {
			JSONObject jo = new JSONObject(parser);
			JSONObject infoObject = jo.getJSONObject("Info");
			JSONArray array = jo.getJSONArray("ModuleList");
			JSONArray rightArray = jo.getJSONArray("UserMenuList");
			JSONObject color = jo.getJSONObject("ColorStyle");
			json = array.toString();
			rightJson = rightArray.toString();
			colorJson = color.toString();
			info = infoObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The fastjson calls sit outside the try, so they run even after a failed extraction,
		// working on the empty-string defaults.
		LeftAppInfoList list = new LeftAppInfoList();
		List<LeftAppInfoBean> ret = JSON.parseArray(json,
				LeftAppInfoBean.class);
		List<RightItemBean> reRight = JSON.parseArray(rightJson,
				RightItemBean.class);
		CheckVersionBean infos = JSON.parseObject(info,
				CheckVersionBean.class);
		AppColorBean color = JSON.parseObject(colorJson, AppColorBean.class);
		list.setList(ret);
		list.setColorBean(color);
		list.setRight(reRight);
		list.setInfos(infos);
		return list;
	}

}
