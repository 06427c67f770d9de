/*
 * Hands the order held in PartnerConfig's static fields to PayService and shows a toast for the
 * outcome. getOrderInfo reads those statics when pay runs, so they must be filled first. The
 * returned string is matched against RESULT_PAID and RESULT_UNPAID.
 */
package com.dradatro.shopping.pay;

import android.app.Activity;
import android.widget.Toast;

import com.standin.pay.PayService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 支付工具：把 PartnerConfig 中的订单交给支付服务，并把支付结果告诉用户
 */
public class ZhifuTools {

	private Activity activity;

	public ZhifuTools(Activity activity) {
		this.activity = activity;
	}

	public void pay() {
		String result = new PayService().pay(getOrderInfo());
		String msg;
		if (PayService.RESULT_PAID.equals(result)) {
			msg = "支付成功";
		} else if (PayService.RESULT_UNPAID.equals(result)) {
			msg = "支付未完成";
		} else {
			// Any other result, null included, lands here, because the constants are the receivers
			// of equals.
			msg = "订单信息有误，无法支付";
		}
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 订单信息：key=value，以 & 连接，值经过 URL 编码
	 */
	private String getOrderInfo() {
		// The field order is fixed and every value is encoded, so a & or = inside a value cannot
		// split the pairs.
		return "partner=" + encode(PartnerConfig.PARTNER)
				+ "&seller=" + encode(PartnerConfig.SELLER)
				+ "&order_id=" + encode(PartnerConfig.ORDERID)
				+ "&subject=" + encode(PartnerConfig.product)
				+ "&amount=" + encode(PartnerConfig.payMoney)
				+ "&notify_url=" + encode(PartnerConfig.notify_url);
	}

	private static String encode(String value) {
		try {
			// A null field becomes an empty value; for example, an unset notify_url ends the
			// string with "notify_url=". Spaces become +.
			return value == null ? "" : URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java requires every runtime to support UTF-8, so this rethrows unchecked only if
			// that guarantee fails.
			throw new IllegalStateException(e);
		}
	}
}
