/*
 * Fetches an IMAGE_LIST page for a module and class and parses the reply into a ClassBeanList
 * holding image items, banners and two class lists. getSendJson joins the constructor's strings
 * with a checksum of the fixed Pack and Class names. jsonParser reads the PClass, SClass, List and
 * BannerList arrays one by one into fields, then copies all four into a new wrapper.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BannerListBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.ClassBeanList;
import com.bramefen.app.advanced.bean.ImageDownListBean;
import com.bramefen.app.advanced.bean.PclassBean;
import com.bramefen.app.advanced.tool.Debug;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageListParser extends AbstractBaseParser {
	private String packageName = "App";
	private String className = "IMAGE_LIST";
	private String ModuleId,Page, Size,ClassId;
	private List<ImageDownListBean> list1;
	private List<BannerListBean> bann_list1;
	private List<PclassBean> plist;
	private List<PclassBean> slist;
	
	public ImageListParser(String ModuleId, String ClassId,String Page,
			String Size) {
		this.ModuleId = ModuleId;
		this.ClassId = ClassId;
		this.Page = Page;
		this.Size = Size;
	}

	@Override
	public String getSendJson() {
		Key key = new Key();
		return "{\"Pack\":\""
				+ packageName
				+ "\",\"Class\":\""
				+ className
				+ "\",\"ModuleId\":\""
				+ ModuleId
				+ "\",\"ClassId\":\""
				+ ClassId
				+ "\",\"Page\":\""
				+ Page
				+ "\",\"Size\":\""
				+ Size
				+ "\",\"CheckStr\":\""
				+ key.getChecksum(packageName, className)
				+ "\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		JSONObject jo = null;
		ClassBeanList list = new ClassBeanList();
		try {
			jo = new JSONObject(parser);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		// Each section sits in its own try, so a reply lacking one array still yields the others.
		try {
			JSONArray pArray = jo.getJSONArray("PClass");
			String pClass = pArray.toString();
			plist = JSON.parseArray(pClass,
					PclassBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			JSONArray sArray = jo.getJSONArray("SClass");
			String sClass = sArray.toString();
			slist = JSON.parseArray(sClass,
					PclassBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			JSONArray listArray = jo.getJSONArray("List");
			String listClass = listArray.toString();
			list1 = JSON.parseArray(listClass,ImageDownListBean.class);
			// Each parsed image bean is written to the debug log. The loop runs only after List
			// was found and parsed, so a missing List logs nothing.
			for(ImageDownListBean bean:list1){
				Debug.out("iiiiii"+bean.toString());
			}
		} catch ( JSONException e1) {
			e1.printStackTrace();
		}
		try {
			JSONArray bannArray = jo.getJSONArray("BannerList");
			String bannClass = bannArray.toString();
			bann_list1 = JSON.parseArray(bannClass, BannerListBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// As the lists are fields, an array absent from this reply leaves whatever an earlier call
		// on this instance stored.
		list.setPclass(plist);
		list.setSclass(slist);
		// Image items go through setImage_list; the PClass, SClass and banner lists are set the
		// same way as in the download and news parsers.
		list.setImage_list(list1);
		list.setBanner_list(bann_list1);
		return list;
	}

}
