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

/**
 * Sends a CLASS_LIST request for one page of a module's class and reads the category lists, the
 * items and the banners from the reply.
 */
public class ClassParser extends AbstractBaseParser {

	private String packageName = "App";
	private String className;
	private String ModuleId, ClassId, Page, Size;
	private List<NewsContentBean> list1;
	private List<BannerListBean> bann_list1;
	private List<PclassBean> plist;
	private List<PclassBean> slist;

	public ClassParser(String ModuleId, String ClassId, String Page,
			String Size) {
		this("CLASS_LIST", ModuleId, ClassId, Page, Size);
	}

	/** The same request and reply under another Class. */
	protected ClassParser(String className, String ModuleId, String ClassId, String Page,
			String Size) {
		this.className = className;
		this.ModuleId = ModuleId;
		this.ClassId = ClassId;
		this.Page = Page;
		this.Size = Size;
	}

	@Override
	public String getSendJson() {
		Key key = new Key();
		String s = "{\"Pack\":\"" + packageName
				+ "\",\"Class\":\"" + className
				+ "\",\"ModuleId\":\"" + ModuleId
				+ "\",\"ClassId\":\"" + ClassId
				+ "\",\"Page\":\"" + Page
				+ "\",\"Size\":\"" + Size
				+ "\",\"CheckStr\":\""
				+ key.getChecksum(packageName, className) + "\"}";
		return "" + s;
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

		try {
			JSONArray pArray = jo.getJSONArray("PClass");
			plist = JSON.parseArray(pArray.toString(), PclassBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONArray sArray = jo.getJSONArray("SClass");
			slist = JSON.parseArray(sArray.toString(), PclassBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONArray listArray = jo.getJSONArray("List");
			list1 = JSON.parseArray(listArray.toString(), NewsContentBean.class);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		try {
			JSONArray bannArray = jo.getJSONArray("BannerList");
			bann_list1 = JSON.parseArray(bannArray.toString(), BannerListBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		list.setPclass(plist);
		list.setSclass(slist);
		list.setList(list1);
		list.setBanner_list(bann_list1);
		return list;
	}

}
