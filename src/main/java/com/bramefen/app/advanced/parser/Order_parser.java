/*
 * Requests a page of the "APPOINTMENT_FORM" list for an app and module and maps the reply, a
 * top-level JSON array, into an OrderListBean. It matches the reservation form request except that
 * the caller chooses the page and size.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.OrderBean;
import com.bramefen.app.advanced.bean.OrderListBean;

import java.util.List;

public class Order_parser extends AbstractBaseParser {
    private String appid = "";
    private String Size = "10";
    private String Page = "1";
    private String ModuleId  = "";
    private String packageName = "App";
    private String className = "APPOINTMENT_FORM";
	private List<OrderBean> list;

	public Order_parser(String appid,String ModuleId,String Page,String Size) {
		this.appid = appid;
		this.ModuleId = ModuleId;
		// Page and Size are strings and are sent as given; for example, "2" and "20" ask for the
		// second page of twenty entries.
		this.Page = Page;
		this.Size = Size;
	}

	@Override
	public String getSendJson() {
		Key key  = new Key();
		return "{\"Pack\":\""+packageName+"\","+
				"\"AppId\":\""+appid+"\","+
				"\"Class\":\""+className+"\","+
				"\"ModuleId\":\""+ModuleId+"\","+
				"\"Page\":\""+Page+"\","+
				"\"Size\":\""+Size+"\","+
				"\"CheckStr\":\""+key.getChecksum(packageName, className)+"\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		OrderListBean  bean = new OrderListBean();
		
		try {
			// Any fastjson error is caught. Because list is a field, a failed parse returns the
			// value from an earlier call on this instance, or null the first time.
			list = JSON.parseArray(parser, OrderBean.class);
		}catch (Exception e){
			e.printStackTrace();
		}
		bean.setOrder_list(list);
			return bean;
	}
}
