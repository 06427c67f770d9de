/*
 * Requests one product by id ("PRODUCT_INFO") and builds a ProductDetailListBean from the reply.
 * getSendJson sends the id with the fixed pack and class and a check string. jsonParser reads the
 * ProductInfo array into detail beans and the ImageList array into banner beans, and keeps only
 * the first detail entry.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.ProductDeailBannerBean;
import com.bramefen.app.advanced.bean.ProductDetailBean;
import com.bramefen.app.advanced.bean.ProductDetailListBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailParser extends AbstractBaseParser {
	private String packageName = "App";
	private String className = "PRODUCT_INFO";
	private String productId;
	private List<ProductDetailBean> productInfo;
	private List<ProductDeailBannerBean> imageList;
	public ProductDetailParser(String productId) {
		this.productId = productId;
	}
	@Override
	public String getSendJson() {
		   Key key  = new Key();
			return "{\"Pack\":\""+packageName+"\","+
					"\"Class\":\""+className+"\","+
					"\"ProductId\":\""+productId+"\","+
					"\"CheckStr\":\""+key.getChecksum(packageName, className)+"\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		JSONObject jo = null;
		ProductDetailListBean list = new ProductDetailListBean();
		ProductDetailBean object=null;
		try {
			jo = new JSONObject(parser);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// This block catches any Exception, so it absorbs a fastjson mapping error as well as
			// a missing key. The ImageList block below catches only JSONException.
			JSONArray pArray = jo.getJSONArray("ProductInfo");
			String pClass = pArray.toString();
			productInfo = JSON.parseArray(pClass, ProductDetailBean.class);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			JSONArray sArray = jo.getJSONArray("ImageList");
			String sClass = sArray.toString();
			imageList = JSON.parseArray(sClass, ProductDeailBannerBean.class);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		
		
		// This sets a null bean, which the setBean call two lines down replaces.
		list.setBean(object);
		list.setList(imageList);
		// Only element 0 of ProductInfo is kept; for example, a reply with three entries yields
		// the first one.
		list.setBean(productInfo.get(0));
		return list;
	}
}
