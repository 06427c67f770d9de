package com.bramefen.app.advanced.bean;

/**
 * USER_LOGIN reply: Ret "1" means logged in, otherwise Msg tells why; bean is its "Info".
 */
public class LoginListBean extends BaseEntity {

	private String Ret;
	private String Msg;
	private LoginBean bean;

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

	public LoginBean getBean() {
		return bean;
	}

	public void setBean(LoginBean bean) {
		this.bean = bean;
	}

}
