/*
 * Requests one goods item by id under App/GROUPGOODS_INFO and maps the reply into a GoodsInfoBean.
 * getSendJson builds the request with a checksum from Key. jsonParser reads the reply with
 * org.json, then hands each array's text to fastjson to bind it to a bean class. The two arrays
 * are read in separate try blocks, so one missing array does not stop the other.
 */
package com.dradatro.shopping.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.shopping.bean.GoodsInfoBean;
import com.dradatro.shopping.bean.GoodsInfoDetailBean;
import com.dradatro.shopping.bean.GoodsInfoImagBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.parser.AbstractBaseParser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微商城—商品详情界面：数据解析类
 */

public class GroupBuyingDetialParse extends AbstractBaseParser {

    private String packageName = "App";
    private String className = "GROUPGOODS_INFO";
    private String goodsid;

    public GroupBuyingDetialParse(String goodsid) {
        this.goodsid = goodsid;
    }

    @Override
    public String getSendJson() {
        Key key = new Key();
        String keyMap = key.getChecksum(packageName, className);
        // goodsid goes between quotes unchanged, so 42 gives "GoodsId":"42".
        return "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className + "\",\"GoodsId\":\"" + goodsid + "\",\"CheckStr\":\"" + keyMap + "\"}";
    }

    /**
     * json 解析方法,利用JSONObject和fastjson解析到java里面
     */
    @Override
    public BaseEntity jsonParser(String parser) {

        GoodsInfoBean mGoodsInfoBean = new GoodsInfoBean();
        List<GoodsInfoImagBean> img_list = null;
        List<GoodsInfoDetailBean> Info_list = null;

        JSONObject jo = null;
        try {
            jo = new JSONObject(parser);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // 获取GoodsInfo
        try {
            // A missing or non-array GoodsInfo throws JSONException here, which leaves Info_list
            // null.
            JSONArray pArray = jo.getJSONArray("GoodsInfo");
            String GoodsInfo = pArray.toString();
            // The org.json array is turned back into text so that fastjson can map each element to
            // GoodsInfoDetailBean.
            Info_list = JSON.parseArray(GoodsInfo, GoodsInfoDetailBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 获取图片地址
        try {

            JSONArray sArray = jo.getJSONArray("ImageList");
            String ImageList = sArray.toString();
            img_list = JSON.parseArray(ImageList, GoodsInfoImagBean.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Either list may be null here, and both are set anyway, so readers of the bean must check
        // for null.
        mGoodsInfoBean.setGoodsInfo_list(Info_list);
        mGoodsInfoBean.setImgurl_List(img_list);

        return mGoodsInfoBean;
    }

}
