/*
 * Builds the request that asks for one order's payment details and parses the reply into
 * UpdatePayOrderBean. getSendJson fills in the fixed Pack and Class, the app, member and order ids
 * given to the constructor, and a CheckStr from Key. jsonParser maps the reply text onto the bean
 * with fastjson.
 */
package com.dradatro.shopping.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.shopping.bean.UpdatePayOrderBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.parser.AbstractBaseParser;

/**
 * 在线订单—去支付：取得订单的支付信息，数据解析类
 */

public class Update_pay_order_Parse extends AbstractBaseParser {

    private String packageName = "App";
    private String className = "UPDATE_PAY_ORDER";
    private String app_id;
    private String memberid;
    private String orderid;

    public Update_pay_order_Parse(String app_id, String memberid, String orderid) {
        this.app_id = app_id;
        this.memberid = memberid;
        this.orderid = orderid;
    }

    @Override
    public String getSendJson() {
        Key key = new Key();
        // The check string is computed from the pack and class names only, so it is the same for
        // every member and order.
        String keyMap = key.getChecksum(packageName, className);
        // Each id is placed between quotes exactly as given, so a null id goes into the body as
        // the text null.
        String s = "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className + "\",\"AppId\":\"" + app_id + "\",\"MemberId\":\"" + memberid + "\",\"OrderId\":\"" + orderid + "\",\"CheckStr\":\"" + keyMap + "\"}";
        return "" + s;
    }

    @Override
    public BaseEntity jsonParser(String parser) {
        // fastjson fills the bean through its setters; any field missing from the reply stays
        // null.
        UpdatePayOrderBean bean = JSON.parseObject(parser, UpdatePayOrderBean.class);
        return bean;
    }

}
