/*
 * Requests one company's details by id and maps the reply into a MemberDetailListBean. The
 * "CompanyInfo", "Custom" and "ImageList" arrays are each parsed on their own. Only the first
 * company info entry is kept, with the custom field list and the image list set beside it.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.CownBasebean;
import com.bramefen.app.advanced.bean.MemberDeailBannerBean;
import com.bramefen.app.advanced.bean.MemberDetailBean;
import com.bramefen.app.advanced.bean.MemberDetailListBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemeberDetailParser extends AbstractBaseParser {
	// App 包名
	private String packageName = "App";
	// App类名	Key码：COMPANY_INFO
	private String className = "COMPANY_INFO";
	private String companyId;
	/**
	 * Like imageList, this is a field kept across calls, so a reply that lacks the array leaves
	 * the previous call's list in place.
	 */
	private List<MemberDetailBean> companyInfo;
	private List<MemberDeailBannerBean> imageList;
	public MemeberDetailParser(String companyId){
		this.companyId = companyId;
		
	}
	@Override
	public String getSendJson() {
		Key key = new Key();
		return "{\"Pack\":\""+packageName+"\"," +"\"Class\":\""+className+"\"," +"\"CompanyId\":\""+companyId+"\"," +
				"\"CheckStr\":\""+key.getChecksum(packageName, className)+"\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		List<CownBasebean> CownBasebean_list= null;
		JSONObject jo = null;

		MemberDetailListBean list = new MemberDetailListBean();
		try {
			jo = new JSONObject(parser);
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		try {
			JSONArray pArray = jo.getJSONArray("CompanyInfo");
			String pClass = pArray.toString();
			companyInfo = JSON.parseArray(pClass, MemberDetailBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			JSONArray listArray = jo.getJSONArray("Custom");
			String sClass = listArray.toString();
			CownBasebean_list = JSON.parseArray(sClass, CownBasebean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
			JSONArray sArray = jo.getJSONArray("ImageList");
			String sClass = sArray.toString();
			imageList = JSON.parseArray(sClass,MemberDeailBannerBean.class );
		} catch (JSONException e) {
			e.printStackTrace();
		}


		
	
		list.setList(imageList);
		// Only the first element of the CompanyInfo array is set on the bean; any further entries
		// are dropped.
		list.setBean(companyInfo.get(0));
        list.setCustom(CownBasebean_list);


        return list;
	}

}
