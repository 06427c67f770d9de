/*
 * Fetches APP_INIT settings for the vertical side-menu layout and parses the module list, colour
 * style and app info into a LeftAppInfoList. It sends the same fields as the APP_BASE request but
 * reads no UserMenuList, so the wrapper's right-menu list is never set here.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.example.searchapp.bean.CheckVersionBean;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.LeftAppInfoBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这个类用于获取纵向侧滑模式
 */
public class Left_Vertical_Parser extends AbstractBaseParser {

	private String packageName = "App";
	private String className = "APP_INIT";
	private String appid;

	public Left_Vertical_Parser(String appid) {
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
		String colorJson = "";
		String info = "";
		// Info, ModuleList and ColorStyle are all read before any string is assigned, so if one of
		// them is missing all three stay empty.
		try {
			JSONObject jo = new JSONObject(parser);
			JSONObject infoObject = jo.getJSONObject("Info");
			JSONArray array = jo.getJSONArray("ModuleList");
			JSONObject color = jo.getJSONObject("ColorStyle");
			json = array.toString();
			colorJson = color.toString();
			info = infoObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Binding runs outside the try and proceeds on whatever text was extracted, empty strings
		// included.
		LeftAppInfoList list = new LeftAppInfoList();
		List<LeftAppInfoBean> ret = JSON.parseArray(json,
				LeftAppInfoBean.class);
		CheckVersionBean infos = JSON.parseObject(info,
				CheckVersionBean.class);
		AppColorBean color = JSON.parseObject(colorJson, AppColorBean.class);
		list.setList(ret);
		list.setColorBean(color);
		list.setInfos(infos);
		return list;
	}

}
