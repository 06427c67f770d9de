/*
 * Requests one page of goods under App/GROUPGOODS_LIST and maps the reply into a MainShoppingBean.
 * getSendJson builds the request from the module, class, page and app ids with a fixed size of 10
 * and logs it through Debug.out. jsonParser pulls four arrays from the reply and binds each one
 * with fastjson. Each array has its own try block, so a missing one leaves only its own list null.
 */
package com.dradatro.shopping.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.shopping.bean.GoodsBean;
import com.dradatro.shopping.bean.MainShoppingBean;
import com.bramefen.app.advanced.bean.BannerListBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.PclassBean;
import com.bramefen.app.advanced.parser.AbstractBaseParser;
import com.bramefen.app.advanced.tool.Debug;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微商城—所有的商品列表界面：数据解析类
 */

public class GroupBuyingListParse extends AbstractBaseParser {

    private String classid;
    private String appId;
    /**
     * page defaults to "1" and only the four-argument constructor changes it; Size is never
     * changed, so each request asks for 10 items.
     */
    private String page = "1";
    private String Size = "10";
    private String packageName = "App";
    private String className = "GROUPGOODS_LIST";
    private String moduleid = "";

    /**
     * Keeps the default page "1", which loads the first page.
     */
    public GroupBuyingListParse(String moduleid, String classid, String appId) {
        this.classid = classid;
        this.moduleid = moduleid;
        this.appId = appId;
    }

    public GroupBuyingListParse(String moduleid, String classid, String page, String appId) {
        this.classid = classid;
        this.page = page;
        this.moduleid = moduleid;
        this.appId = appId;
    }

    @Override
    public String getSendJson() {
        Key key = new Key();
        String keyMap = key.getChecksum(packageName, className);

        StringBuilder sb = new StringBuilder();
        // With moduleid 5, classid 2 and the defaults, the body holds
        // "ModuleId":"5","ClassId":"2","Page":"1","Size":"10"; a null value becomes the text null
        // because of string concatenation.
        sb.append("{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className + "\",\"ModuleId\":\"" + moduleid + "\",\"ClassId\":\"" + classid + "\",\"Page\":\"" + page + "\",\"Size\":\"" + Size + "\",\"AppId\":\"" + appId + "\",\"CheckStr\":\"" + keyMap + "\"}");
        Debug.out(sb.toString());
        return sb.toString();
    }

    /**
     * json 解析方法,利用JSONObject和fastjson解析到java里面
     */
    @Override
    public BaseEntity jsonParser(String parser) {

        MainShoppingBean mMainShoppingBean = new MainShoppingBean();
        List<GoodsBean> goodsList = null;
        List<PclassBean> plist = null;
        List<PclassBean> slist = null;
        List<BannerListBean> bann_list = null;

        JSONObject jo = null;
        try {
            jo = new JSONObject(parser);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // 获取一级分类数据pclass
        try {
            // PClass and SClass both bind to PclassBean; a missing key throws JSONException and
            // leaves that list null.
            JSONArray pArray = jo.getJSONArray("PClass");
            String pClass = pArray.toString();
            plist = JSON.parseArray(pClass, PclassBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 获取二级分类数据sclass
        try {

            JSONArray sArray = jo.getJSONArray("SClass");
            String sClass = sArray.toString();
            slist = JSON.parseArray(sClass, PclassBean.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 获取需要显示的商品数据(“List”)
        try {
            JSONArray listArray = jo.getJSONArray("List");
            String listClass = listArray.toString();
            goodsList = JSON.parseArray(listClass, GoodsBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // bannlist
        try {
            JSONArray bannArray = jo.getJSONArray("BannerList");
            String bannClass = bannArray.toString();
            bann_list = JSON.parseArray(bannClass, BannerListBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // All four setters run even when parsing failed, so any of the lists may be null.
        mMainShoppingBean.setPclass(plist);
        mMainShoppingBean.setBanner_list(bann_list);
        mMainShoppingBean.setSclass(slist);
        mMainShoppingBean.setmGoodslistBean(goodsList);

        return mMainShoppingBean;
    }

}
