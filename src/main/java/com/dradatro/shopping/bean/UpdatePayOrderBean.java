/*
 * Holds the payment details for one order as text: the result code, the receiving account, the
 * merchant id, the key strings, the notify address and the amount. The class comment ties the
 * other fields to a Ret of "1", so read Ret before using them.
 */
package com.dradatro.shopping.bean;

import com.bramefen.app.advanced.bean.BaseEntity;

/**
 * 支付订单信息：Ret 为 "1" 时带有收款账号、商家ID、密钥、通知地址和支付金额
 */
public class UpdatePayOrderBean extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Compared as a string; there is no numeric parsing here.
	 */
	private String Ret;
	private String Account;
	private String ParentId;
	/**
	 * Both key strings are held exactly as received, with no checking or trimming.
	 */
	private String Privatekey;
	private String Publickey;
	private String Notifyurl;
	/**
	 * The amount stays text, so any formatting or rounding is left to the code that reads it.
	 */
	private String Paymoney;

	public String getRet() {
		return Ret;
	}
	public void setRet(String ret) {
		Ret = ret;
	}
	public String getAccount() {
		return Account;
	}
	public void setAccount(String account) {
		Account = account;
	}
	public String getParentId() {
		return ParentId;
	}
	public void setParentId(String parentId) {
		ParentId = parentId;
	}
	public String getPrivatekey() {
		return Privatekey;
	}
	public void setPrivatekey(String privatekey) {
		Privatekey = privatekey;
	}
	public String getPublickey() {
		return Publickey;
	}
	public void setPublickey(String publickey) {
		Publickey = publickey;
	}
	public String getNotifyurl() {
		return Notifyurl;
	}
	public void setNotifyurl(String notifyurl) {
		Notifyurl = notifyurl;
	}
	public String getPaymoney() {
		return Paymoney;
	}
	public void setPaymoney(String paymoney) {
		Paymoney = paymoney;
	}

}
