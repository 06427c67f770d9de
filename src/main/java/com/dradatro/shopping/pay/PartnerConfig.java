package com.dradatro.shopping.pay;

/**
 * 支付参数：订单详情界面在支付前从服务器返回的支付信息中填写
 */
public class PartnerConfig {

	// 订单号
	public static String ORDERID;
	// 商家ID
	public static String PARTNER;
	// 收款账号
	public static String SELLER;
	// 商家私钥
	public static String RSA_PRIVATE;
	// 支付服务公钥
	public static String RSA_ALIPAY_PUBLIC;
	// 支付结果通知地址
	public static String notify_url;
	// 支付金额
	public static String payMoney;
	// 商品名字
	public static String product;
}
