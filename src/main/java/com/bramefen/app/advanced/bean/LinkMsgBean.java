/*
 * All ten fields are set once by the constructor, and there are no setters. Only Url has a getter;
 * DianziArriveFragment loads it into a WebView and treats null as "no link".
 */
package com.bramefen.app.advanced.bean;

/**
 * An external link of a module (EXT_LINK reply).
 */
public class LinkMsgBean extends BaseEntity {

	private String id, LinkId, AppId, ModuleId, Title, Type, Url, Content, Status, CreateDate;

	public LinkMsgBean(String id, String LinkId, String AppId, String ModuleId, String Title,
			String Type, String Url, String Content, String Status, String CreateDate) {
		this.id = id;
		this.LinkId = LinkId;
		this.AppId = AppId;
		this.ModuleId = ModuleId;
		this.Title = Title;
		this.Type = Type;
		this.Url = Url;
		this.Content = Content;
		this.Status = Status;
		this.CreateDate = CreateDate;
	}

	public String getUrl() {
		return Url;
	}

}
