/*
 * Sends a site search request for a menu, key, page and size, and parses the reply into a
 * SiteClassList. Unlike the class parser, it treats the whole reply as a JSON array of
 * SiteSearchBean objects, so only the search list is set on the result.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.SiteClassList;
import com.bramefen.app.advanced.bean.SiteSearchBean;

import java.util.ArrayList;
import java.util.List;

public class SiteSearchParser extends AbstractBaseParser
{

	private String packageName = "App";
	private String className = "SEARCH_LIST";
	private String appId;
	private String menuId;
	private String keyId;
	private String page;
	private String size;

	/**
	 * Each value is sent as given, inside quotes, with the checksum computed from the fixed pack
	 * and class.
	 */
	public SiteSearchParser(String appId, String menuId,String keyId, String page,String size)
	{
		this.appId = appId;
		this.menuId = menuId;
		this.keyId = keyId;
		this.page=page;
		this.size=size;
	}

	@Override
	public String getSendJson()
	{
		Key key = new Key();
		return "{\"Pack\":\"" + packageName + "\"," + "\"Class\":\"" + className + "\"," + "\"AppId\":\"" + appId + "\","
				+ "\"MenuId\":\"" + menuId + "\"," + "\"Key\":\"" + keyId + "\"," + "\"Page\":\"" + page + "\"," + "\"Size\":\"" + size  + "\","
				+ "\"CheckStr\":\"" + key.getChecksum(packageName, className) + "\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser)
	{
		List<SiteSearchBean> listBean_search = new ArrayList<SiteSearchBean>();
		SiteClassList bean=new SiteClassList();
		try
		{
			// The whole reply is bound as an array, not read from a List key; if binding fails,
			// the empty list created above is kept.
			listBean_search=JSON.parseArray(parser,SiteSearchBean.class);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Only the search list is set; the class list of the returned bean is never set here.
		bean.setList_search(listBean_search);
		return bean;
	}

}
