/*
 * Requests a paged company list for a module and category and splits the reply into category
 * lists, members and banners. getSendJson sends module id, class id, page, page size and a
 * checksum over the fixed pack and class names. jsonParser reads the "PClass", "SClass", "List"
 * and "BannerList" arrays into fields, each in its own try block, then copies them onto a new
 * ClassBeanList.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BannerListBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.ClassBeanList;
import com.bramefen.app.advanced.bean.MemberListBean;
import com.bramefen.app.advanced.bean.PclassBean;
import com.bramefen.app.advanced.tool.Debug;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberListParser extends AbstractBaseParser {
	// App 包名
	private String packageName = "App";
	// App类名	Key码：COMPANY_LIST
	private String className = "COMPANY_LIST";
	private String ModuleId;
	private String ClassId;
	private String Page;
	private String Size;
	/**
	 * The parse results live in fields, so they outlast jsonParser; on a second call on the same
	 * instance, any array missing from the new reply keeps the list from the earlier reply.
	 */
	private List<PclassBean> plist;
	private List<PclassBean> slist;
	private List<MemberListBean> list1;
	private List<BannerListBean> bann_list1;

	public MemberListParser(String ModuleId,String ClassId,String Page,String Size){
		this.ModuleId=ModuleId;
		this.ClassId = ClassId;
		this.Page = Page;
		this.Size = Size;
		
	}
	@Override
	public String getSendJson() {
		Key key = new Key();
		// Page and Size are sent as quoted strings, not as JSON numbers.
		return "{\"Pack\":\""+packageName+"\"," +"\"Class\":\""+className+"\"," +
				"\"ModuleId\":\""+ModuleId+"\"," +
				"\"ClassId\":\""+ClassId+"\"," +"\"Page\":\""+Page+"\"," +
				"\"Size\":\""+Size+"\"," +
				"\"CheckStr\":\""+key.getChecksum(packageName, className)+"\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		JSONObject jo = null;
		ClassBeanList list = new ClassBeanList();
		try {
			jo = new JSONObject(parser);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			JSONArray pArray = jo.getJSONArray("PClass");
			String pClass = pArray.toString();
			plist = JSON.parseArray(pClass, PclassBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// "SClass" uses the same PclassBean type as "PClass"; the two are kept apart as pclass
			// and sclass on the result.
			JSONArray sArray = jo.getJSONArray("SClass");
			String sClass = sArray.toString();
			slist = JSON.parseArray(sClass, PclassBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			JSONArray listArray = jo.getJSONArray("List");
			String listClass = listArray.toString();
			list1 = JSON.parseArray(listClass, MemberListBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			JSONArray bannArray = jo.getJSONArray("BannerList");
			String bannClass = bannArray.toString();
			bann_list1 = JSON.parseArray(bannClass,BannerListBean.class );
            // Logs the parsed banner list through Debug.out.
            Debug.out("22222"+bann_list1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		list.setPclass(plist);
		list.setSclass(slist);
		list.setMember_list(list1);
		list.setBanner_list(bann_list1);
		
		return list;
	}

}
