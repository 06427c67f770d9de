/*
 * Builds the order-creation request under App/GROUPORDER_CREATE and reads the reply into one of
 * two bean types, chosen by the pay type. Unlike the other request builders, this one passes every
 * value through quote so that it is escaped as a JSON string.
 */
package com.dradatro.shopping.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.shopping.bean.OrderMsgBean;
import com.dradatro.shopping.bean.UpdatePayBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.parser.AbstractBaseParser;

import org.json.JSONObject;

/**
 * 微商城—创建订单：数据解析类
 */

public class GroupBuying_pay_Parse extends AbstractBaseParser {

    private String app_id = "YOUR_APP_ID";
    private String memberid;
    private String packageName = "App";
    private String className = "GROUPORDER_CREATE";
    /**
     * The constructor always replaces this default, and the stored value later picks the reply
     * type in jsonParser.
     */
    private String PayType = "1";
    private String paymoney;
    private String truename;//真实姓名
    private String mobile;// 手机号
    private String consignee;  //收件人
    private String goods;//商品信息
    private String address;// 物流地址
    private String Remark;//备注信息


    public GroupBuying_pay_Parse(String app_id,String PayType, String paymoney, String memberid, String address, String consignee, String mobile, String truename, String list, String Remark) {
        this.app_id = app_id;
        this.paymoney = paymoney;
        this.memberid = memberid;
        this.address = address;
        this.consignee = consignee;
        this.mobile = mobile;
        this.truename = truename;
        // The list argument is stored as goods and sent under GoodsList as one escaped string.
        this.goods = list;
        this.Remark = Remark;
        this.PayType = PayType;
    }


    @Override
    public String getSendJson() {
        Key key = new Key();
        String keyMap = key.getChecksum(packageName, className);

        return "{\"Pack\":" + quote(packageName) + ",\"Class\":" + quote(className) + ",\"AppId\":" + quote(app_id) + ",\"PayType\":" + quote(PayType) + ",\"MemberId\":" + quote(memberid) + ",\"Paymoney\":" + quote(paymoney) + ",\"TrueName\":" + quote(truename) + ",\"Mobile\":" + quote(mobile) + ",\"Consignee\":" + quote(consignee) + ",\"GoodsList\":" + quote(goods) + ",\"Address\":" + quote(address) + ",\"Remark\":" + quote(Remark) + ",\"CheckStr\":" + quote(keyMap) + "}";
    }

    /**
     * String.valueOf turns null into the text null before quoting, and JSONObject.quote escapes
     * quotes and backslashes, so the remark He said "hi" is sent as "He said \"hi\"".
     */
    private static String quote(String value) {
        return JSONObject.quote(String.valueOf(value));
    }


    @Override
    public BaseEntity jsonParser(String parser) {
        // PayType "1" maps the reply to UpdatePayBean; any other value maps it to OrderMsgBean.
        if (PayType.equalsIgnoreCase("1")) {
            return JSON.parseObject(parser, UpdatePayBean.class);
        } else {
            return JSON.parseObject(parser, OrderMsgBean.class);
        }

    }


}
