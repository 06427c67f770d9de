/*
 * Adds nothing to UpdatePayOrderBean, so the create-order reply fills the same fields.
 */
package com.dradatro.shopping.bean;

/**
 * 创建订单（在线支付）的返回结果：与 UpdatePayOrderBean 相同的支付订单信息
 */
public class UpdatePayBean extends UpdatePayOrderBean {

	private static final long serialVersionUID = 1L;

}
