/*
 * Requests a page of products for a module and category ("PRODUCT_LIST") and builds a
 * ClassBeanList. getSendJson sends the module, category, page and size with the fixed pack and
 * class and a check string. jsonParser fills the category lists from PClass and SClass, the
 * products from List and the banners from BannerList. Each array is read on its own, so one bad
 * array does not stop the others.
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

/**
 * 获取商品列表
 */
public class ProductListParser extends AbstractBaseParser {
	private String packageName = "App";
	private String className = "PRODUCT_LIST";
	private String ModuleId;
	private String ClassId;
	private String Page;
	private String Size;
	/**
	 * These fields keep the last parse result on the instance. If an array is missing from a later
	 * reply, the value from the earlier reply stays in place.
	 */
	private List<PclassBean> plist;
	private List<PclassBean> slist;
	private List<ProducListBean> list1;
	private List<BannerListBean> bann_list1;
	public ProductListParser(String ModuleId, String ClassId, String Page, String Size) {
		this.ModuleId = ModuleId;
		this.ClassId = ClassId;
		this.Page = Page;
		this.Size = Size;
	}

	@Override
	public String getSendJson() {
		   Key key  = new Key();
			// Values are inserted without escaping, and the check string is computed from the pack
			// and class names only.
			return "{\"Pack\":\""+packageName+"\","+
					"\"Class\":\""+className+"\","+
					"\"ModuleId\":\""+ModuleId+"\","+
					"\"ClassId\":\""+ClassId+"\","+
					"\"Page\":\""+Page+"\","+
					"\"Size\":\""+Size+"\","+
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
		
		// A missing or non-array key makes org.json throw JSONException, which is only printed.
		try {
			JSONArray pArray = jo.getJSONArray("PClass");
			String pClass = pArray.toString();
			plist = JSON.parseArray(pClass, PclassBean.class);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			JSONArray sArray = jo.getJSONArray("SClass");
			String sClass = sArray.toString();
			slist = JSON.parseArray(sClass, PclassBean.class);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		
		try {
			JSONArray listArray = jo.getJSONArray("List");
			String listClass = listArray.toString();
			list1 = JSON.parseArray(listClass, ProducListBean.class);
		} catch (JSONException e3) {
			e3.printStackTrace();
		}
			// The banner list is set on the result only here. A reply without BannerList therefore
			// leaves the banners at the ClassBeanList default, while the other three lists are
			// always set.
			try{
				if(jo.getJSONArray("BannerList")!=null){
					JSONArray bannArray = jo.getJSONArray("BannerList");
					String bannClass = bannArray.toString();
					bann_list1 = JSON.parseArray(bannClass, BannerListBean.class);
					list.setBanner_list(bann_list1);
				}
			}catch (JSONException e){
				e.printStackTrace();
			}
		// These set whatever the fields hold, including null or values from an earlier call.
		list.setPclass(plist);
		list.setSclass(slist);
		list.setProduct_list(list1);
		return list;
	}
}
