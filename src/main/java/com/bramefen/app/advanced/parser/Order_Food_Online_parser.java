/*
 * Requests page 1 of 10 entries of the "RESERVE_FORM" list for an app and module and maps the
 * reply into an OrderListBean. Unlike the parsers here that read a JSON object, jsonParser expects
 * the whole reply to be a JSON array of orders.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.OrderBean;
import com.bramefen.app.advanced.bean.OrderListBean;

import java.util.List;

public class Order_Food_Online_parser extends AbstractBaseParser {
    private String appid = "";
    /**
     * The constructor does not set Page or Size, so this request always asks for the first ten
     * entries.
     */
    private String Size = "10";
    private String Page = "1";
    private String ModuleId  = "";
    private String packageName = "App";
    private String className = "RESERVE_FORM";
	private List<OrderBean> list;

	public Order_Food_Online_parser(String appid,String ModuleId) {
		this.appid = appid;
		this.ModuleId = ModuleId;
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
			// Any fastjson error is caught. Because list is a field, a failed parse leaves
			// whatever an earlier call on this instance stored, or null on a first call.
			list = JSON.parseArray(parser, OrderBean.class);
		}catch (Exception e){
			e.printStackTrace();
		}
		bean.setOrder_list(list);
			return bean;
	}
}
