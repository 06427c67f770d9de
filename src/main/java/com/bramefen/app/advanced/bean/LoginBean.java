package com.bramefen.app.advanced.bean;

/**
 * The "Info" object of a USER_LOGIN reply: the member that logged in.
 */
public class LoginBean extends BaseEntity {

	private String MemberId;

	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(String memberId) {
		MemberId = memberId;
	}

}
