/*
 * Requests a member's message list for an app and maps the reply, read as a top-level JSON array
 * of MsgListBean, into a MsgBean.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.MsgBean;
import com.bramefen.app.advanced.bean.MsgListBean;

import java.util.List;

public class MyMsgParser extends AbstractBaseParser {
	// App 包名
	private String packageName = "App";
	// App类名	Key码：MSG_LIST
	private String className = "MSG_LIST";
	private String appId;
	private String memberId;
	public MyMsgParser(String appId,String memberId){
		this.appId =appId;
		this.memberId=memberId;
		
		
	}
	@Override
	public String getSendJson() {
		Key key = new Key();
		return "{\"Pack\":\""+packageName+"\"," +"\"Class\":\""+className+"\"," +
				"\"AppId\":\""+appId+"\"," +"\"MemberId\":\""+memberId+"\"," +
				"\"CheckStr\":\""+key.getChecksum(packageName, className)+"\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		// A MsgBean is always returned; if the array cannot be parsed, its message list is set to
		// null, not to an empty list.
		MsgBean bean = new MsgBean();
		List<MsgListBean>comments  = null;
		try {
			comments =JSON.parseArray(parser,MsgListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		bean.setMsglistBean(comments);
		return bean;
	}

}
