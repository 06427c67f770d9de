/*
 * Builds a goods query request and parses the reply into a ShopManageGoodsListBean with a goods
 * list and a class selection list. Each constructor sets every request field, using empty strings
 * for the ones it does not take. getSendJson then joins them with Pack, Class, AppId and ModuleId
 * and a check string computed from the pack and class. jsonParser reads the List and Select arrays
 * in separate try blocks, so a failure in one leaves the other list intact.
 */
package com.bramefen.app.advanced.parser;

import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.dradatro.shopping.bean.ShopSelectBean;
import com.bramefen.app.advanced.bean.ShopManageGoodsListBean;
import com.bramefen.app.advanced.bean.ShopManagerGoodsBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopManageGoodsParser extends AbstractBaseParser
{

	/**
	 * classId, storeId and goodsid are only ever set to empty; the constructors decide which of
	 * goodsname, price, province and city carry a value.
	 */
	private String classId;
	private String storeId;
	private String goodsid;
	private String goodsname;
	private String packageName;
	private String className;

	private String province;

	private String city;

	private String price;

	private String sold;

	/**
	 * sold and hot are empty in every constructor here.
	 */
	private String hot;
	private String app_id;
	private String moduleId;

	/**
	 * All filters are empty; only the app and module ids are sent with values.
	 */
	public ShopManageGoodsParser(String app_id, String moduleId)
	{
		this.classId = "";
		this.storeId = "";
		this.goodsid = "";
		this.goodsname = "";
		this.packageName = "App";
		this.className = "STOREGOODS";
		this.app_id = app_id;
		this.moduleId = moduleId;
		this.province = "";
		this.city = "";
		this.price = "";
		this.sold = "";
		this.hot = "";
	}

	/**
	 * Sends a goods name filter; the last assignment gives goodsname the caller's value.
	 */
	public ShopManageGoodsParser(String app_id, String moduleId, String goodsname)
	{
		this.classId = "";
		this.storeId = "";
		this.goodsid = "";
		this.goodsname = "";
		this.packageName = "App";
		this.className = "STOREGOODS";
		this.province = "";
		this.city = "";
		this.price = "";
		this.sold = "";
		this.hot = "";
		this.app_id = app_id;
		this.moduleId = moduleId;
		this.goodsname = goodsname;

	}

	/**
	 * Sends a price filter; the classname argument replaces STOREGOODS, and since the checksum is
	 * taken from className, passing "X" sends Class "X" and a CheckStr computed from "App" and
	 * "X".
	 */
	public ShopManageGoodsParser(String app_id, String moduleId, String price, String classname)
	{
		this.classId = "";
		this.storeId = "";
		this.goodsid = "";
		this.goodsname = "";
		this.packageName = "App";
		this.className = "STOREGOODS";
		this.province = "";
		this.city = "";
		this.sold = "";
		this.hot = "";
		this.app_id = app_id;
		this.moduleId = moduleId;
		this.price = price;
		this.className = classname;

	}

	/**
	 * Sends a province and city filter with className kept at STOREGOODS.
	 */
	public ShopManageGoodsParser(String app_id, String moduleId, String province, String city, String classname)
	{
		this.classId = "";
		this.storeId = "";
		this.goodsid = "";
		this.goodsname = "";
		this.packageName = "App";
		this.className = "STOREGOODS";
		this.price = "";
		this.sold = "";
		this.hot = "";
		this.app_id = app_id;
		this.moduleId = moduleId;
		this.province = province;
		this.city = city;
	}

	@Override
	public String getSendJson()
	{
		// Values go in unescaped; GoodsName is the last field before CheckStr.
		Key key = new Key();
		return "{\"Pack\":\"" + packageName + "\"," + "\"Class\":\"" + className + "\"," + "\"AppId\":\"" + app_id + "\","
				+ "\"ModuleId\":\"" + moduleId + "\"," + "\"ClassId\":\"" + classId + "\"," + "\"StoreId\":\"" + storeId + "\","
				+ "\"GoodsId\":\"" + goodsid + "\"," + "\"Province\":\"" + province + "\"," + "\"City\":\"" + city + "\"," + "\"Price\":\""
				+ price + "\"," + "\"Sold\":\"" + sold + "\"," + "\"Hot\":\"" + hot + "\"," + "\"GoodsName\":\"" + goodsname + "\",\"CheckStr\":\"" + key.getChecksum(packageName, className) + "\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser)
	{
		ShopManageGoodsListBean bean = new ShopManageGoodsListBean();
		List<ShopManagerGoodsBean> shopgoods = null;
		List<ShopSelectBean> shopgoodsselect = null;
		try
		{
			// If the List array is missing the list stays empty; if an entry fails partway, the
			// entries read before it are kept.
			shopgoods = new ArrayList<ShopManagerGoodsBean>();

			JSONArray jsonGoodslist = new JSONObject(parser).getJSONArray("List");
			for (int i = 0; i < jsonGoodslist.length(); i++)
			{
				JSONObject jsonObj = jsonGoodslist.getJSONObject(i);
				String Id = jsonObj.getString("Id");
				String GoodsId = jsonObj.getString("GoodsId");
				String ModuleId = jsonObj.getString("ModuleId");
				String ClassId = jsonObj.getString("ClassId");
				String StoreId = jsonObj.getString("StoreId");
				String AppId = jsonObj.getString("AppId");
				String GoodsName = jsonObj.getString("GoodsName");
				String Price = jsonObj.getString("Price");
				String SPrice = jsonObj.getString("SPrice");
				String Number = jsonObj.getString("Number");
				String Hot = jsonObj.getString("Hot");
				String Sold = jsonObj.getString("Sold");
				String Province = jsonObj.getString("Province");
				String City = jsonObj.getString("City");
				String StartDate = jsonObj.getString("StartDate");
				String EndDate = jsonObj.getString("EndDate");
				String TitleImage = jsonObj.getString("TitleImage");
				String Detail = jsonObj.getString("Detail");
				String Status = jsonObj.getString("Status");
				String Recommended = jsonObj.getString("Recommended");
				// Twenty strings in the order of the ShopManagerGoodsBean constructor's
				// parameters.
				shopgoods.add(new ShopManagerGoodsBean(Id, GoodsId, ModuleId, ClassId, StoreId, AppId, GoodsName, Price, SPrice, Number, Hot, Sold,
						Province, City, StartDate, EndDate, TitleImage, Detail, Status, Recommended));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			shopgoodsselect = new ArrayList<ShopSelectBean>();
			// The reply is parsed afresh here, so a failure in the List block does not stop Select
			// from being read.
			JSONArray jsonShopSelect = new JSONObject(parser).getJSONArray("Select");
			for (int i = 0; i < jsonShopSelect.length(); i++)
			{
				JSONObject selectObj = jsonShopSelect.getJSONObject(i);

				String classid = selectObj.getString("ClassId");
				String classname = selectObj.getString("ClassName");

				shopgoodsselect.add(new ShopSelectBean(classid, classname));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		// Both setters always run, with empty or partial lists after a failure.
		bean.setGoodslist(shopgoods);
		bean.setGoodselect(shopgoodsselect);
		return bean;
	}
}
