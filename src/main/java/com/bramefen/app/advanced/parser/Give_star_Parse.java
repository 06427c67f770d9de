/*
 * Sends a star rating for one goods item as a RESERVEGOODS_OPINION request and maps the reply onto
 * an OrderMsgBean.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.shopping.bean.OrderMsgBean;
import com.bramefen.app.advanced.bean.BaseEntity;

public class Give_star_Parse extends AbstractBaseParser {

	private String packageName = "App";
	private String className = "RESERVEGOODS_OPINION";
	private String GoodsId;
	private String Star;
	public Give_star_Parse(String GoodsId,String Star) {
		this.GoodsId = GoodsId;
		this.Star = Star;
	}

	@Override
	public String getSendJson() {
		Key key = new Key();
		// The checksum is built from the fixed package and class names only, so neither GoodsId
		// nor Star has any effect on it.
		String keyMap = key.getChecksum(packageName, className);
		return "{\"Pack\":\"" + packageName
				+ "\",\"Class\":\"" + className 
				+ "\",\"GoodsId\":\"" + GoodsId
				+ "\",\"Star\":\"" + Star
				+ "\",\"CheckStr\":\"" + keyMap
				 + "\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		// The reply is mapped by field name onto an OrderMsgBean.
		return JSON.parseObject(parser,OrderMsgBean.class);
	}

}
