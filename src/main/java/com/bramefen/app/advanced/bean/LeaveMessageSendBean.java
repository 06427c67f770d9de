/*
 * Holds three strings (an image, a member image and a result value), each with a plain getter and
 * setter that accept any value, null included.
 */
package com.bramefen.app.advanced.bean;

import java.io.Serializable;

public class LeaveMessageSendBean extends BaseEntity implements Serializable{
    /**
     * An explicit value keeps the JVM from computing one from the class shape, so added fields do
     * not change it.
     */
    private static final long serialVersionUID = 1L;
	
    private String Img;
    private String MemberImg;
    public String getImg() {
		return Img;
	}
	public void setImg(String img) {
		Img = img;
	}
	public String getMemberImg() {
		return MemberImg;
	}
	public void setMemberImg(String memberImg) {
		MemberImg = memberImg;
	}
	private String Ret;

	public String getRet() {
		return Ret;
	}

	public void setRet(String ret) {
		Ret = ret;
	}

}
