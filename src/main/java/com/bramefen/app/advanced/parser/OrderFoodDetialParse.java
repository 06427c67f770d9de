/*
 * Requests details of one reservable goods item by id and returns them as a GoodsInfoBean.
 * getSendJson sends the goods id with a checksum over the fixed pack and class names. jsonParser
 * reads the "GoodsInfo" and "ImageList" arrays of the reply into separate lists and stores both on
 * a new bean.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.shopping.bean.GoodsInfoBean;
import com.dradatro.shopping.bean.GoodsInfoDetailBean;
import com.dradatro.shopping.bean.GoodsInfoImagBean;
import com.bramefen.app.advanced.bean.BaseEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFoodDetialParse extends AbstractBaseParser {
    // App 包名
    private String packageName = "App";
    // App类名 Key码：RESERVEGOODS_INFO
    private String className = "RESERVEGOODS_INFO";
    private String goodsid;

    public OrderFoodDetialParse(String goodsid) {
        this.goodsid = goodsid;


    }

    @Override
    public String getSendJson() {
        Key key = new Key();
        // The checksum is computed first and then placed as the CheckStr value; it depends only on
        // the pack and class names, not on the goods id.
        String keyMap = key.getChecksum(packageName, className);
        return "{\"Pack\":\"" + packageName + "\"," + "\"Class\":\"" + className + "\"," +
                "\"GoodsId\":\"" + goodsid + "\"," +
                "\"CheckStr\":\"" + keyMap + "\"}";
    }

    @Override
    public BaseEntity jsonParser(String parser) {
        // The bean is created before parsing, so one is returned even when both arrays are
        // missing, with both lists null.
        GoodsInfoBean goodsInfoBean = new GoodsInfoBean();
        List<GoodsInfoImagBean> img_list = null;
        List<GoodsInfoDetailBean> Info_list = null;
        JSONObject jo = null;
        try {
            jo = new JSONObject(parser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONArray pArray = jo.getJSONArray("GoodsInfo");
            String GoodsInfo = pArray.toString();
            // GoodsInfo is an array and is mapped as a list of detail beans, even though the
            // request names one goods item.
            Info_list = JSON.parseArray(GoodsInfo, GoodsInfoDetailBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONArray sArray = jo.getJSONArray("ImageList");
            String ImageList = sArray.toString();
            img_list = JSON.parseArray(ImageList, GoodsInfoImagBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        goodsInfoBean.setGoodsInfo_list(Info_list);
        goodsInfoBean.setImgurl_List(img_list);
        return goodsInfoBean;
    }

}
