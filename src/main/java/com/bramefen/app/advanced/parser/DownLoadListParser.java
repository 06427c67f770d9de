/*
 * Builds a DOWNLOAD_LIST request for one page of a module's class and turns the reply into a
 * ClassBeanList. getSendJson concatenates the constructor's four strings with fixed Pack and Class
 * values and a checksum computed from those two. jsonParser reads four arrays from the reply,
 * stores each in its own field, and copies them into a fresh wrapper.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BannerListBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.ClassBeanList;
import com.bramefen.app.advanced.bean.DownLoadListBean;
import com.bramefen.app.advanced.bean.PclassBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownLoadListParser extends AbstractBaseParser {
	private String packageName = "App";
	private String className = "DOWNLOAD_LIST";
	/**
	 * All four values go out as JSON strings exactly as passed in, so page and size travel as text
	 * such as "1" and "10" rather than numbers.
	 */
	private String ModuleId,Page, Size,ClassId;
	private List<DownLoadListBean> list1;
	private List<BannerListBean> bann_list1;
	private List<PclassBean> plist;
	private List<PclassBean> slist;
	public DownLoadListParser(String ModuleId, String ClassId,String Page,
			String Size) {
		this.ModuleId = ModuleId;
		this.ClassId = ClassId;
		this.Page = Page;
		this.Size = Size;
	}

	@Override
	public String getSendJson() {
		// The checksum depends only on packageName and className, so it is the same for every
		// module, class or page requested.
		Key key = new Key();
		return "{\"Pack\":\""
				+ packageName
				+ "\",\"Class\":\""
				+ className
				+ "\",\"ModuleId\":\""
				+ ModuleId
				+ "\",\"ClassId\":\""
				+ ClassId
				+ "\",\"Page\":\""
				+ Page
				+ "\",\"Size\":\""
				+ Size
				+ "\",\"CheckStr\":\""
				+ key.getChecksum(packageName, className)
				+ "\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		JSONObject jo = null;
		ClassBeanList list = new ClassBeanList();
		try {
			jo = new JSONObject(parser);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		// Each section gets its own try, so a reply missing "SClass" still yields the PClass, List
		// and BannerList data. getJSONArray throws JSONException for a missing or non-array key.
		try {
			JSONArray pArray = jo.getJSONArray("PClass");
			String pClass = pArray.toString();
			plist = JSON.parseArray(pClass,
					PclassBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			JSONArray sArray = jo.getJSONArray("SClass");
			String sClass = sArray.toString();
			slist = JSON.parseArray(sClass,
					PclassBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			JSONArray listArray = jo.getJSONArray("List");
			String listClass = listArray.toString();
			list1 = JSON.parseArray(listClass,DownLoadListBean.class);
		} catch ( JSONException e1) {
			e1.printStackTrace();
		}
		try {
			JSONArray bannArray = jo.getJSONArray("BannerList");
			String bannClass = bannArray.toString();
			bann_list1 = JSON.parseArray(bannClass, BannerListBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The lists live in fields, not locals. A section absent from this reply therefore passes
		// on whatever an earlier call on the same instance stored, or null on the first call.
		list.setPclass(plist);
		list.setSclass(slist);
		list.setDown_list(list1);
		list.setBanner_list(bann_list1);
		return list;
	}

}
