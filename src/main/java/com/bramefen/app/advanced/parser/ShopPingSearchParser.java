/*
 * Sends a shop search request with show type, sort, key, page and size, and maps the reply's List
 * array to GoodsBean objects. getSendJson concatenates these values with a check string computed
 * from the fixed pack and class. jsonParser reads the reply with org.json, turns the List array
 * back into text and hands it to fastjson, which binds each element to a GoodsBean by property
 * name.
 */
package com.bramefen.app.advanced.parser;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.shopping.bean.GoodsBean;
import com.dradatro.shopping.bean.MainShoppingBean;
import com.bramefen.app.advanced.bean.BaseEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopPingSearchParser extends AbstractBaseParser
{

	/**
	 * Pack and Class are fixed, and they are the two inputs to the checksum.
	 */
	private String packageName = "App";
	private String className = "SEARCH_SHOP";
	private String appId;
	private String ShowType = "";
	private String Sort = "";
	private String keyId;
	private String page;
	private String size;

	/**
	 * Every value is sent as given, inside quotes; page and size are strings, so they appear in
	 * the JSON as text, not numbers.
	 */
	public ShopPingSearchParser(String appId, String ShowType, String Sort,String keyId, String page, String size)
	{
		this.appId = appId;
		this.ShowType = ShowType;
		this.Sort=Sort;
		this.keyId=keyId;
		this.page = page;
		this.size = size;
	}

	@Override
	public String getSendJson()
	{
		Key key = new Key();
		return "{\"Pack\":\"" + packageName + "\"," + "\"Class\":\"" + className + "\"," + "\"AppId\":\"" + appId + "\","
				+ "\"ShowType\":\"" + ShowType + "\"," + "\"Sort\":\"" + Sort + "\"," + "\"Key\":\"" + keyId + "\"," + "\"Page\":\"" + page + "\","
				+ "\"Size\":\"" + size + "\"," + "\"CheckStr\":\"" + key.getChecksum(packageName, className) + "\"}";
	}

	@SuppressLint("ParserError")
	@Override
	public BaseEntity jsonParser(String parser)
	{

		MainShoppingBean mMainShoppingBean = new MainShoppingBean();
		List<GoodsBean> goodsList = null;
		JSONObject jo = null;
		try
		{
			jo = new JSONObject(parser);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			JSONArray listArray = jo.getJSONArray("List");
			String listClass = listArray.toString();
			// fastjson fills each GoodsBean by matching property names; if the List array is
			// missing, the JSONException is caught and goodsList stays null.
			goodsList = JSON.parseArray(listClass, GoodsBean.class);
		} catch (JSONException e)
		{
			e.printStackTrace();

		}
		// The setter receives null when no List array was read.
		mMainShoppingBean.setmGoodslistBean(goodsList);

		return mMainShoppingBean;
	}

}
