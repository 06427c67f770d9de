/*
 * Sends the search start request for a menu and parses the reply into a SiteClassList holding
 * class entries from PClass and result entries from List. Both arrays are taken with org.json,
 * turned back into text and bound by fastjson to PclassBean and SiteSearchBean. Each array has its
 * own try block, so one failing leaves the other list intact.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.PclassBean;
import com.bramefen.app.advanced.bean.SiteClassList;
import com.bramefen.app.advanced.bean.SiteSearchBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SiteClassParser extends AbstractBaseParser
{

	private String packageName = "App";
	private String className = "SEARCH_INIT";
	private String appId;
	private String page;
	private String size;
	private String MenuId;

	/**
	 * The parameters come in the order appId, size, page, MenuId, which differs from the order of
	 * the keys in the request text.
	 */
	public SiteClassParser(String appId, String size, String page, String MenuId)
	{
		this.appId = appId;
		this.size = size;
		this.page = page;
		this.MenuId = MenuId;
	}

	@Override
	public String getSendJson()
	{
		Key key = new Key();
		// Keys appear in the order Pack, Page, MenuId, Size, Class, AppId, CheckStr, with the
		// checksum computed from the fixed pack and class.
		return "{\"Pack\":\"" + packageName + "\"," + "\"Page\":\"" + page + "\"," + "\"MenuId\":\"" + MenuId + "\","
				+ "\"Size\":\"" + size + "\"," + "\"Class\":\"" + className + "\"," + "\"AppId\":\"" + appId + "\"," + "\"CheckStr\":\""
				+ key.getChecksum(packageName, className) + "\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser)
	{

		// Both lists start empty, so a block that fails leaves an empty list rather than null.
		List<PclassBean> listBean = new ArrayList<PclassBean>();
		List<SiteSearchBean> listBean_search = new ArrayList<SiteSearchBean>();
		SiteClassList list=new SiteClassList();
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
			JSONArray pArray = jo.getJSONArray("PClass");
			// The catch takes any Exception, so a null jo left by a failed parse is also caught
			// here and the list stays empty.
			listBean = JSON.parseArray(pArray.toString(), PclassBean.class);

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			JSONArray ListArray = jo.getJSONArray("List");
			listBean_search = JSON.parseArray(ListArray.toString(),SiteSearchBean.class);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Both setters always run, each with a parsed list or the empty one from the start.
		list.setList(listBean);
		list.setList_search(listBean_search);
		return list;
	}

}
