package com.bramefen.app.advanced.bean;

/**
 * Reply to publishing a supply/demand post: Ret "1" means success.
 */
public class SendOpportunityBean extends BaseEntity {

	private String Ret;

	public String getRet() {
		return Ret;
	}

	public void setRet(String ret) {
		Ret = ret;
	}

}
