/*
 * Stand-in for the payment service (the online payment SDK that ZhifuTools hands orders to).
 * No money moves here: an order is read and checked for the fields a payment needs, and a
 * complete order is always answered unpaid.
 */
package com.standin.pay;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PayService {

	public static final String RESULT_PAID = "PAID";
	public static final String RESULT_UNPAID = "UNPAID";
	public static final String RESULT_BAD_ORDER = "BAD_ORDER";

	/**
	 * orderInfo: URL-encoded key=value pairs joined by '&'. An order without order_id or a
	 * positive amount is refused (RESULT_BAD_ORDER); any other order is answered RESULT_UNPAID.
	 */
	public String pay(String orderInfo) {
		Map<String, String> order = parse(orderInfo);
		String orderId = order.get("order_id");
		if (orderId == null || orderId.length() == 0) {
			return RESULT_BAD_ORDER;
		}
		try {
			if (Double.parseDouble(order.get("amount")) <= 0) {
				return RESULT_BAD_ORDER;
			}
		} catch (RuntimeException e) {
			return RESULT_BAD_ORDER;
		}
		return RESULT_UNPAID;
	}

	private static Map<String, String> parse(String orderInfo) {
		Map<String, String> order = new HashMap<String, String>();
		if (orderInfo == null) {
			return order;
		}
		for (String pair : orderInfo.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				try {
					order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return order;
	}
}
