package com.bramefen.app.advanced.bean;

/**
 * Reply to a write request: Ret "1" means success; OrderId is set by RESERVEORDER_CREATE.
 */
public class EntityAddComment extends BaseEntity {

	private String Ret;
	private String OrderId;

	public String getRet() {
		return Ret;
	}

	public void setRet(String ret) {
		Ret = ret;
	}

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

}
