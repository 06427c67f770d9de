/*
 * Requests companies in one category for a map view. The reply is read as a top-level JSON array
 * of MemberListBean and returned in a ClassBeanList that has only its member list set. The request
 * carries class id, page, page size and a checksum.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.ClassBeanList;
import com.bramefen.app.advanced.bean.MemberListBean;

import java.util.List;

public class MemberMapListParser extends AbstractBaseParser {
	// App 包名
	private String packageName = "App";
	// App类名	Key码：COMPANY_MAP
	private String className = "COMPANY_MAP";
	private String ClassId;
	private String Page;
	private String Size;
	private List<MemberListBean> list1;

	public MemberMapListParser(String ClassId,String Page,String Size){
		this.ClassId = ClassId;
		this.Page = Page;
		this.Size = Size;
		
	}
	@Override
	public String getSendJson() {
		Key key = new Key();
		return "{\"Pack\":\""+packageName+"\"," +"\"Class\":\""+className+"\","
		+"\"ClassId\":\""+ClassId+"\","
				+"\"Page\":\""+Page+"\","
				+"\"Size\":\""+Size+"\","
				+"\"CheckStr\":\""+key.getChecksum(packageName, className)+"\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		ClassBeanList list = new ClassBeanList();
			try {
				// The whole reply is parsed as one array; if that fails, the exception is printed
				// and list1 keeps its previous value, which is null on first use.
				list1 = JSON.parseArray(parser, MemberListBean.class);

			} catch (Exception e) {
				e.printStackTrace();
			}
		
		list.setMember_list(list1);
		return list;
	}

}
