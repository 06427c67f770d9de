package com.bramefen.app.advanced.bean;

/**
 * USER_REGISTER reply: Ret "1" means registered, otherwise Msg tells why.
 */
public class RegisterBean extends BaseEntity {

	private String Ret;
	private String Msg;

	public String getRet() {
		return Ret;
	}

	public void setRet(String ret) {
		Ret = ret;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

}
