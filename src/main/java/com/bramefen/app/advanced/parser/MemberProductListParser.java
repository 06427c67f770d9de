/*
 * Requests a paged product list for one company (MemberId) within a module and category, and
 * splits the reply into category lists, products and banners. Its layout matches MemberListParser:
 * four arrays are each parsed in their own try block into fields, then placed on a new
 * ClassBeanList. The products go through setProduct_list instead of the member list.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BannerListBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.ClassBeanList;
import com.bramefen.app.advanced.bean.PclassBean;
import com.bramefen.app.advanced.bean.ProducListBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberProductListParser extends AbstractBaseParser {
	// App 包名
	private String packageName = "App";
	// App类名	Key码：COMPANY_PRODUCT
	private String className = "COMPANY_PRODUCT";
	private String ModuleId;
	private String MemberId;
	private String ClassId;
	private String Page;
	private String Size;
	/**
	 * These fields keep the last parsed lists; a second jsonParser call on the same instance keeps
	 * the old value for any array missing from the new reply.
	 */
	private List<PclassBean> plist;
	private List<PclassBean> slist;
	private List<ProducListBean> list1;
	private List<BannerListBean> bann_list1;

	/**
	 * MemberId is the last argument, after Size, not beside ModuleId.
	 */
	public MemberProductListParser(String ModuleId,String ClassId,String Page,String Size,String MemberId){
		this.ModuleId=ModuleId;
		this.MemberId=MemberId;
		this.ClassId = ClassId;
		this.Page = Page;
		this.Size = Size;
		
	}
	@Override
	public String getSendJson() {
		Key key = new Key();
		return "{\"Pack\":\""+packageName+"\"," +"\"Class\":\""+className+"\"," +
				"\"ClassId\":\""+ClassId+"\"," +
				"\"ModuleId\":\""+ModuleId+"\"," +
				"\"MemberId\":\""+MemberId+"\"," +"\"Page\":\""+Page+"\"," +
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
			JSONArray sArray = jo.getJSONArray("SClass");
			String sClass = sArray.toString();
			slist = JSON.parseArray(sClass, PclassBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			JSONArray listArray = jo.getJSONArray("List");
			String listClass = listArray.toString();
			// "List" holds products here and is mapped to ProducListBean, while in
			// MemberListParser the same key holds members.
			list1 = JSON.parseArray(listClass, ProducListBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			JSONArray bannArray = jo.getJSONArray("BannerList");
			String bannClass = bannArray.toString();
			bann_list1 = JSON.parseArray(bannClass,BannerListBean.class );
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		list.setPclass(plist);
		list.setSclass(slist);
		// Only product_list is set; member_list on the returned ClassBeanList is not touched.
		list.setProduct_list(list1);
		list.setBanner_list(bann_list1);
		
		return list;
	}

}
