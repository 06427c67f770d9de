/*
 * Holds the Ret result code of an order or review submission as text, so callers compare it with
 * the string "1".
 */
package com.dradatro.shopping.bean;

import com.bramefen.app.advanced.bean.BaseEntity;

/**
 * 订单/评价提交的返回结果，Ret 为 "1" 表示成功
 */
public class OrderMsgBean extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String Ret;

	public String getRet() {
		return Ret;
	}
	public void setRet(String ret) {
		Ret = ret;
	}

}
