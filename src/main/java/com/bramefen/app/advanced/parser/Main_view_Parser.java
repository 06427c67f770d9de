/*
 * Requests the app's home screen data and maps the reply into one MianViewBean. getSendJson sends
 * the page, index id, app id, a Layout flag taken from DemoApplication.PackWay, and a checksum
 * over the fixed pack and class names. jsonParser first maps the whole object to MianViewBean. It
 * then reads seven named arrays one by one into their own typed lists and stores every list on the
 * bean, so a missing array leaves only its own list null.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.dradatro.shopping.bean.GoodsBean;
import com.bramefen.app.advanced.DemoApplication;
import com.bramefen.app.advanced.bean.BannerListBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.MainItem10Bean;
import com.bramefen.app.advanced.bean.MianViewBean;
import com.bramefen.app.advanced.bean.MianView_Img_11_Bean;
import com.bramefen.app.advanced.bean.MianViewstlyBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Main_view_Parser extends AbstractBaseParser {
	/**
	 * Page stays "0" when the two-argument constructor is used.
	 */
	private String page = "0";
    /**
     * Both constructors overwrite this value, so the default is never sent.
     */
    private String IndexId = "Index02";
    // App 包名
    private String packageName = "App";
    private String className = "APP_INDEX";
    /**
     * Recomputed on each getSendJson call, so it follows the value PackWay has at send time.
     */
    private String Layout = "";
    private String appId;
    public Main_view_Parser(String appId, String IndexId){
        this.appId = appId;
        this.IndexId  = IndexId;
    }
   public Main_view_Parser(String appId, String IndexId,String page){
        this.appId = appId;
        this.IndexId  = IndexId;
       this.page = page;
    }

	@Override
	public String getSendJson() {
		Key key = new Key();
		
		// PackWay is trimmed and compared without regard to case: " vertical " sends Layout "2",
		// while "Horizontal" sends an empty string.
		if (DemoApplication.PackWay.trim().equalsIgnoreCase("Vertical")){
			Layout = "2";
		}else {
			Layout ="";
		}
		return "{\"Pack\":\""+packageName+"\"," +"\"Layout\":\""+Layout+"\"," +
				"\"Class\":\""+className+"\"," +"\"Page\":\""+page+"\","+"\"IndexId\":\""+IndexId+"\"," +
				"\"AppId\":\""+appId+"\"," +
				"\"CheckStr\":\""+key.getChecksum(packageName, className)+"\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		MianViewBean bean = null;
		List<MianViewstlyBean> list1 = null;
		List<MianViewstlyBean> list_label = null;
		List<MianViewstlyBean> list_img = null;
		List<MianView_Img_11_Bean> list_img_11 = null;
		List<MainItem10Bean> list10 = null;
		List<BannerListBean> list_banner = null;
        List<GoodsBean> list_groupbuying = null;

		JSONObject jo = null;
		try {
			jo = new JSONObject(parser);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		// The top-level fields go straight to MianViewBean; the arrays below are then parsed into
		// their own bean types and attached.
		bean = JSON.parseObject(jo.toString(), MianViewBean.class);
		try {
			// Each array has its own try block, so a missing or non-array key only leaves that one
			// list null and the rest still fill.
			JSONArray listArray = jo.getJSONArray("List");
			String li = listArray.toString();
			list1 = JSON.parseArray(li, MianViewstlyBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        try {
            JSONArray listArray = jo.getJSONArray("List10");
            String li = listArray.toString();
            list10 = JSON.parseArray(li, MainItem10Bean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONArray listArray = jo.getJSONArray("bgImage");
            String li = listArray.toString();
            list_img_11 = JSON.parseArray(li, MianView_Img_11_Bean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONArray listArray = jo.getJSONArray("image");
            String li = listArray.toString();
            // "image" and "label" use the same MianViewstlyBean type as "List" but are kept in
            // separate lists on the bean.
            list_img = JSON.parseArray(li, MianViewstlyBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONArray listArray = jo.getJSONArray("label");
            String li = listArray.toString();
            list_label = JSON.parseArray(li, MianViewstlyBean.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }

		try {
			JSONArray listArray = jo.getJSONArray("Banner");
			String li = listArray.toString();
			list_banner = JSON.parseArray(li, BannerListBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        try {
            JSONArray listArray = jo.getJSONArray("Group");
            String li = listArray.toString();
            // Group entries are mapped to GoodsBean from the shopping package.
            list_groupbuying = JSON.parseArray(li, GoodsBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
		// The lists are set without checks, so any list whose key was absent is stored on the bean
		// as null.
		bean.setList_MianViewstlyBean(list1);
		bean.setList_banner(list_banner);
		bean.setList_img(list_img);
		bean.setList_label(list_label);
        bean.setList_10(list10);
        bean.setList_bg_11(list_img_11);
        bean.setList_groupbuying(list_groupbuying);

		return bean;
	}

}
