/*
 * Builds the request body for a paged supply listing and turns the server's reply into a
 * SupplyListBean. getSendJson writes Pack, ClassId, Page, Size, ModuleId, CheckStr and Class as
 * one JSON object whose values are all quoted strings. jsonParser reads the reply's List, PClass
 * and BannerList arrays with fastjson and puts them on one SupplyListBean. Each array is read in
 * its own try block, so a missing array only logs a stack trace and the other two are still read.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BannerListBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.PclassBean;
import com.bramefen.app.advanced.bean.SupplyBean;
import com.bramefen.app.advanced.bean.SupplyListBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Supply_NewListParser extends AbstractBaseParser {
	/**
	 * The parsed lists are fields, not locals. If a reply lacks one array, the list from an
	 * earlier jsonParser call on this instance is returned, or null on the first call.
	 */
	private List<SupplyBean> plist;
	private List<PclassBean> mplist;
	private List<BannerListBean> bannerlist;
	private String packageName = "App";
	/**
	 * Sent as Class. With packageName, it is the only input to the checksum, so CheckStr does not
	 * change with paging or module values.
	 */
	private String className = "SUPPLY_LIST";

	private String ModuleId;
	private String ClassId;
	private String Page;
	private String Size;

	public Supply_NewListParser(String ModuleId, String ClassId, String Page,
			String Size) {
		this.ModuleId = ModuleId;
		this.ClassId = ClassId;
		this.Page = Page;
		this.Size = Size;
	}

	@Override
	public String getSendJson() {
		Key key = new Key();
		// The values are pasted between quotes as given, so Page "1" and Size "10" become
		// "Page":"1","Size":"10".
		return "{" + "\"Pack\":\"" + packageName + "\"," + "\"ClassId\":\""
				+ ClassId + "\"," + "\"Page\":\"" + Page + "\"," + "\"Size\":\""
				+ Size + "\"," + "\"ModuleId\":\"" + ModuleId + "\","
				+ "\"CheckStr\":\""
				+ key.getChecksum(packageName, className) + "\"," + "\"Class\":\""
				+ className + "\"" + "}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		JSONObject jo = null;
		SupplyListBean list = new SupplyListBean();
		try {
			jo = new JSONObject(parser);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONArray pArray = jo.getJSONArray("List");
			String pClass = pArray.toString();
			// The org.json array is turned back into text so fastjson can bind each element to a
			// SupplyBean.
			plist = JSON.parseArray(pClass, SupplyBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			JSONArray mpArray = jo.getJSONArray("PClass");
			String mpClass = mpArray.toString();
			mplist = JSON.parseArray(mpClass, PclassBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			JSONArray mBannerArray = jo.getJSONArray("BannerList");
			String banner = mBannerArray.toString();
			bannerlist = JSON.parseArray(banner, BannerListBean.class);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		list.setList(plist);
		list.setPlist(mplist);
		list.setBanner_list(bannerlist);
		return list;
	}
}
