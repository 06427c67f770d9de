/*
 * Title, body and date of a message, all plain text. MsgDate is not parsed here, so its format is
 * whatever the reply carries.
 */
package com.bramefen.app.advanced.bean;

/**
 * One message of a MSG_LIST reply.
 */
public class MsgListBean extends BaseEntity {

	private String Title;
	private String Content;
	private String MsgDate;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getMsgDate() {
		return MsgDate;
	}

	public void setMsgDate(String msgDate) {
		MsgDate = msgDate;
	}

}
