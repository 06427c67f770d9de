/*
 * Builds the request for the "RESERVE_LIST" listing and turns the reply into a MainShoppingBean.
 * The constructor sets the sort, category, page, module, app and member values. getSendJson writes
 * them, with the fixed pack, class and page size, into a JSON string that ends in a check string.
 * jsonParser reads the PClass, SClass, List and BannerList arrays of the reply into bean lists.
 * Each array is read in its own try block, so one absent array leaves only its own list null.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.shopping.bean.GoodsBean;
import com.dradatro.shopping.bean.MainShoppingBean;
import com.bramefen.app.advanced.bean.BannerListBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.PclassBean;
import com.bramefen.app.advanced.tool.Debug;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFoodListParse extends AbstractBaseParser {
/**
 * The constructor always overwrites the defaults of page, SortType and PriceSort. Only Size keeps
 * its default of 10, and nothing outside sets it.
 */
private String page = "1";
private String Size  ="10";
private String packageName = "App";
private String className = "RESERVE_LIST";
private String moduleid = "";
private String SortType="ViewCount";
private String classid;
private String appId;
private String MemberId;
private String PriceSort="1";

 public OrderFoodListParse(String moduleid,String PriceSort,String classid,String page,String SortType,
		 String appId,String MemberId) {
		this.PriceSort = PriceSort;
		this.classid = classid;
		this.page = page;
		this.moduleid = moduleid;
		this.SortType= SortType;
		this.appId = appId;
		this.MemberId= MemberId;
	}

	@Override
	public String getSendJson() {
		// The check string is computed from the pack and class names only, so it is the same for
		// every page, sort and member.
		Key key  = new Key();
		String keyMap = key.getChecksum(packageName, className);
		StringBuilder sb = new StringBuilder();
		// Values go between literal quotes without escaping, so none of them may hold a quote or
		// backslash. A null value is written as the text null inside quotes.
		sb.append("{\"Pack\":\"" + packageName + "\",");
		sb.append("\"Class\":\"" + className + "\",");
		sb.append("\"SortType\":\"" + SortType +"\",");
		sb.append("\"ModuleId\":\"" + this.moduleid + "\",");
		sb.append("\"ClassId\":\"" +  this.classid +"\",");
		sb.append("\"PriceSort\":\"" + PriceSort +"\",");
		sb.append("\"Page\":\"" + page + "\",");
		sb.append("\"Size\":\"" + Size + "\",");
		sb.append("\"AppId\":\"" + appId + "\",");
		sb.append("\"MemberId\":\"" + MemberId +"\",");
		sb.append("\"CheckStr\":\"" +keyMap+"\"}");
		Debug.out(sb.toString());
		return sb.toString();
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		MainShoppingBean mMainShoppingBean= new MainShoppingBean();
		List<GoodsBean> goodsList = null;
		List<PclassBean> plist = null;
		List<PclassBean> slist = null;
		List<BannerListBean> bann_list1=null;
		JSONObject jo = null;
		try {
			// A reply that is not a JSON object is only printed here, and jo stays null.
			jo = new JSONObject(parser);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			// org.json getJSONArray throws JSONException when the key is missing or not an array,
			// and the catch then leaves plist null. The array is turned back into text so that
			// fastjson can map it to beans.
			JSONArray pArray = jo.getJSONArray("PClass");
			String pClass = pArray.toString();
			plist = JSON.parseArray(pClass,PclassBean.class);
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
			goodsList = JSON.parseArray(listClass, GoodsBean.class);
		} catch (JSONException e3) {
			e3.printStackTrace();
		}

		try {
			JSONArray bannArray = jo.getJSONArray("BannerList");
			String bannClass = bannArray.toString();
			bann_list1 = JSON.parseArray(bannClass, BannerListBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A list that failed to read reaches the bean as null, not as an empty list.
		mMainShoppingBean.setPclass(plist);
		mMainShoppingBean.setBanner_list(bann_list1);
		mMainShoppingBean.setSclass(slist);
		mMainShoppingBean.setmGoodslistBean(goodsList);
		return mMainShoppingBean;
	}
}
