/*
 * Requests a NEWS_LIST page, optionally filtered by title, and parses the reply into a
 * ClassBeanList whose main list holds NewsContentBean items. Three constructors fill the request
 * fields, and getSendJson joins them with a checksum of the fixed Pack and Class names. jsonParser
 * fills four list fields from separate reply arrays before copying them into a new wrapper.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BannerListBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.ClassBeanList;
import com.bramefen.app.advanced.bean.NewsContentBean;
import com.bramefen.app.advanced.bean.PclassBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EXT_LINK_Parser extends AbstractBaseParser {

	private String packageName = "App";
	private String className = "NEWS_LIST";
	/**
	 * Page, Size and title start empty. The two-argument constructor therefore sends "Page":"",
	 * "Size":"" and "Title":"", and the four-argument one sends an empty Title.
	 */
	private String ModuleId, ClassId, Page="", Size="", title="";
	private List<NewsContentBean> list1;
	private List<BannerListBean> bann_list1;
	private List<PclassBean> plist;
	private List<PclassBean> slist;
	public EXT_LINK_Parser(String ModuleId, String ClassId) {

		this.ModuleId = ModuleId;

		this.ClassId = ClassId;
	}
	public EXT_LINK_Parser(String ModuleId, String ClassId,String Page,
			String Size) {

		this.ModuleId = ModuleId;

		this.ClassId = ClassId;
		this.Page = Page;
		this.Size = Size;
	}
	public EXT_LINK_Parser(String ModuleId, String ClassId,String Page,
			String Size,String title) {

		this.ModuleId = ModuleId;

		this.ClassId = ClassId;
		this.Page = Page;
		this.Size = Size;
		this.title = title;
	}

	@Override
	public String getSendJson() {
		Key key = new Key();
		return "{\"Pack\":\"" + packageName
				+ "\",\"Class\":\"" + className
				+ "\",\"Title\":\"" + title
				 + "\",\"ModuleId\":\""
				+ ModuleId + "\",\"ClassId\":\"" + ClassId + "\",\"Page\":\"" + Page + "\",\"Size\":\""+ Size + "\",\"CheckStr\":\""
				+ key.getChecksum(packageName, className) + "\"}";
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
		
		// Each array is read in its own try, so one missing or non-array key only skips that
		// section while the rest are still parsed.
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
			list1 = JSON.parseArray(listClass,NewsContentBean.class);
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
		// Because the lists are fields, a section absent from this reply keeps the value from an
		// earlier call on the same instance.
		list.setPclass(plist);
		list.setSclass(slist);
		// News items go through setList, whereas the download and image parsers fill the same
		// wrapper type through setDown_list and setImage_list.
		list.setList(list1);
		list.setBanner_list(bann_list1);
		return list;
	}

}
