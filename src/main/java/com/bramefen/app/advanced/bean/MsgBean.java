/*
 * Wraps a single list of MsgListBean entries behind a plain getter and setter, with no copying.
 */
package com.bramefen.app.advanced.bean;

import java.util.List;

public class MsgBean extends BaseEntity {
	
	/**
	 * Starts null.
	 */
	private List<MsgListBean> msglistBean = null;

	public void setMsglistBean(List<MsgListBean> msglistBean) {
		this.msglistBean = msglistBean;
	}

	public List<MsgListBean> getMsglistBean() {
		return msglistBean;
	}

}
