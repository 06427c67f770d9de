/*
 * Requests one reservation order by id ("RESERVEORDER_INFO") and maps the reply into an
 * OrderFoodOnlineBean. getSendJson sends the id with the fixed pack and class and a check string.
 * jsonParser first maps the top-level fields with fastjson, then maps the Goods and ReserveInfo
 * arrays separately into typed lists on that bean.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.GoodsOnlineBean;
import com.bramefen.app.advanced.bean.OrderFoodOnlineBean;
import com.bramefen.app.advanced.bean.ReserveInfoBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Order_Food_Online_detail_Parse extends AbstractBaseParser {
	private String packageName = "App";
	private String className = "RESERVEORDER_INFO";
	private String OrderId;

	public Order_Food_Online_detail_Parse(String OrderId) {
		this.OrderId = OrderId;
	}
	@Override
	public String getSendJson() {
		   Key key  = new Key();
			String keyMap = key.getChecksum(packageName, className);
			// OrderId is inserted without escaping and appears as the text null when it is unset.
			return "{\"Pack\":\""+packageName+"\",\"Class\":\""+className+"\",\"OrderId\":\""+OrderId+"\","
		+"\"CheckStr\":\""+keyMap+"\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		OrderFoodOnlineBean bean  = new OrderFoodOnlineBean();
		List<GoodsOnlineBean> list_Goods =null;
		List<ReserveInfoBean> list_ReserveInfo=null;
		JSONObject jo = null;
		try {
			jo = new JSONObject(parser);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This bean replaces the one made above. The reply passes through org.json and back to
		// text, so fastjson sees a reformatted copy.
		bean = JSON.parseObject(jo.toString(), OrderFoodOnlineBean.class);
		try {
			JSONArray listArray = jo.getJSONArray("Goods");
			String listClass = listArray.toString();
			list_Goods = JSON.parseArray(listClass, GoodsOnlineBean.class);

		} catch (JSONException e3) {
			e3.printStackTrace();
		}

		try {
			JSONArray bannArray = jo.getJSONArray("ReserveInfo");
			String bannClass = bannArray.toString();
			list_ReserveInfo = JSON.parseArray(bannClass, ReserveInfoBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// These setters run after the whole-object mapping, so a missing Goods or ReserveInfo
		// array leaves that list null on the returned bean.
		bean.setList_Goods(list_Goods);
		bean.setList_ReserveInfo(list_ReserveInfo);
		return bean;
	}

}
