/*
 * Builds the request text for a store query and turns the reply into a ShopMainBean holding four
 * lists. getSendJson joins the fixed pack and class values, the app and module ids and the filter
 * fields into one JSON object, ending in a check string computed from the pack and class. The two
 * constructors differ only in whether a store id is set. jsonParser reads the List, Level, Select
 * and Goods arrays each in its own try block, so a missing or malformed array leaves the other
 * three lists intact.
 */
package com.bramefen.app.advanced.parser;

import com.dradatro.app.advance.md5.Key;
import com.dradatro.shopping.bean.ShopGoodsBean;
import com.dradatro.shopping.bean.ShopLevelBean;
import com.dradatro.shopping.bean.ShopListBean;
import com.dradatro.shopping.bean.ShopMainBean;
import com.dradatro.shopping.bean.ShopSelectBean;
import com.bramefen.app.advanced.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopByStoreIdManageParser extends AbstractBaseParser
{
	/**
	 * classId, level, recommended and storename are set to empty by both constructors and nothing
	 * in this class changes them, so they are always sent as empty strings.
	 */
	private String classId;
	private String level;
	private String recommended;
	private String storeId;
	private String storename;
	/**
	 * packageName and className fill Pack and Class and are also the inputs to the checksum, so
	 * changing either one changes CheckStr as well.
	 */
	private String packageName;
	private String className;
	private String app_id;
	private String moduleId;

	/**
	 * storeId is left empty here, so the request carries StoreId as an empty string.
	 */
	public ShopByStoreIdManageParser(String app_id, String moduleId)
	{
		this.classId = "";
		this.level = "";
		this.recommended = "";
		this.storeId = "";
		this.storename = "";
		this.packageName = "App";
		this.className = "STORE";
		this.app_id = app_id;
		this.moduleId = moduleId;
	}

	/**
	 * Same as the two-argument form, but the request names one store. A null storeId is sent as
	 * the text null inside quotes.
	 */
	public ShopByStoreIdManageParser(String app_id, String moduleId, String storeId)
	{
		this.classId = "";
		this.level = "";
		this.recommended = "";
		this.storename = "";
		this.packageName = "App";
		this.className = "STORE";
		this.app_id = app_id;
		this.moduleId = moduleId;
		this.storeId = storeId;
	}

	@Override
	public String getSendJson()
	{
		// The text is built by plain concatenation with no escaping, so each value must already be
		// valid inside a JSON string; a quote in any field would end that string early.
		Key key = new Key();
		return "{\"Pack\":\"" + packageName + "\"," + "\"Class\":\"" + className + "\"," + "\"AppId\":\"" + app_id + "\","
				+ "\"ModuleId\":\"" + moduleId + "\"," + "\"ClassId\":\"" + classId + "\"," + "\"Level\":\"" + level + "\","
				+ "\"Recommended\":\"" + recommended + "\"," + "\"StoreId\":\"" + storeId + "\"," + "\"StoreName\":\"" + storename + "\",\"CheckStr\":\"" + key.getChecksum(packageName, className) + "\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser)
	{
		// The bean is returned in every case, with each list as its block left it.
		ShopMainBean bean = new ShopMainBean();
		List<ShopListBean> shoplist = null;
		List<ShopLevelBean> shoplevel = null;
		List<ShopSelectBean> shopselect = null;
		List<ShopGoodsBean> shopgoods = null;
		try
		{
			// The list is created before parsing, so a reply without a List array yields an empty
			// list, not null; if one entry fails, for example the third lacks Phone, the first two
			// stay and the rest are dropped.
			shoplist = new ArrayList<ShopListBean>();

			// The reply is parsed again in each block; getJSONArray throws JSONException when the
			// key is missing or is not an array.
			JSONArray jsonShoplist = new JSONObject(parser).getJSONArray("List");
			for (int i = 0; i < jsonShoplist.length(); i++)
			{
				JSONObject jsonObj = jsonShoplist.getJSONObject(i);
				// Any missing key makes getString throw, which ends the loop at this entry.
				String id = jsonObj.getString("Id");
				String storeid = jsonObj.getString("StoreId");
				String appid = jsonObj.getString("AppId");
				String moduleid = jsonObj.getString("ModuleId");
				String classid = jsonObj.getString("ClassId");
				String storename = jsonObj.getString("StoreName");
				String titleimage = jsonObj.getString("TitleImage");
				String adimage = jsonObj.getString("AdImage");
				String level = jsonObj.getString("Level");
				String province = jsonObj.getString("Province");
				String city = jsonObj.getString("City");
				String Address = jsonObj.getString("Address");
				String Lat = jsonObj.getString("Lat");
				String Lng = jsonObj.getString("Lng");
				String Tel = jsonObj.getString("Tel");
				String Header = jsonObj.getString("Header");
				String Phone = jsonObj.getString("Phone");
				String Web = jsonObj.getString("Web");
				String Account = jsonObj.getString("Account");
				String Pid = jsonObj.getString("Pid");
				String Key = jsonObj.getString("Key");
				String RsaPrivate = jsonObj.getString("RsaPrivate");
				String CreateDate = jsonObj.getString("CreateDate");
				String RsaPublic = jsonObj.getString("RsaPublic");
				String detail = jsonObj.getString("Detail");
				String status = jsonObj.getString("Status");
				String recommend = jsonObj.getString("Recommended");

				// The arguments must follow the order of the ShopListBean constructor's
				// parameters; all 27 are passed as strings.
				shoplist.add(new ShopListBean(id, storeid, appid, moduleid, classid, storename, titleimage, adimage, level, province, city, Address, Lat,
						Lng, Tel, Header, Phone, Web, Account, Pid, Key, RsaPrivate, CreateDate, RsaPublic, detail, status, recommend));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			shoplevel = new ArrayList<ShopLevelBean>();
			// Each Level entry gives only an id under LId and a name.
			JSONArray jsonShoplevel = new JSONObject(parser).getJSONArray("Level");
			for (int i = 0; i < jsonShoplevel.length(); i++)
			{
				JSONObject levelObj = jsonShoplevel.getJSONObject(i);
				String levelid = levelObj.getString("LId");
				String levelname = levelObj.getString("LevelName");
				shoplevel.add(new ShopLevelBean(levelid, levelname));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			shopselect = new ArrayList<ShopSelectBean>();
			// Each Select entry pairs a class id with its class name.
			JSONArray jsonShopSelect = new JSONObject(parser).getJSONArray("Select");
			for (int i = 0; i < jsonShopSelect.length(); i++)
			{
				JSONObject selectObj = jsonShopSelect.getJSONObject(i);

				String classid = selectObj.getString("ClassId");
				String classname = selectObj.getString("ClassName");

				shopselect.add(new ShopSelectBean(classid, classname));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		try
		{
			shopgoods = new ArrayList<ShopGoodsBean>();
			// Each Goods entry carries both Price and SPrice, kept as text.
			JSONArray jsonShopgoods = new JSONObject(parser).getJSONArray("Goods");
			for (int i = 0; i < jsonShopgoods.length(); i++)
			{
				JSONObject goodsObj = jsonShopgoods.getJSONObject(i);
				String goodsid = goodsObj.getString("GoodsId");
				String goodsname = goodsObj.getString("GoodsName");
				String titleimage = goodsObj.getString("TitleImage");
				String province = goodsObj.getString("Province");
				String city = goodsObj.getString("City");
				String price = goodsObj.getString("Price");
				String Sprice = goodsObj.getString("SPrice");
				String sold = goodsObj.getString("Sold");
				String number = goodsObj.getString("Number");
				shopgoods.add(new ShopGoodsBean(goodsid, goodsname, titleimage, province, city, price, Sprice, sold, number));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		// These setters run whatever happened above, so any list may be empty or hold only the
		// entries read before a failure.
		bean.setShopgoods(shopgoods);
		bean.setShoplevel(shoplevel);
		bean.setShoplist(shoplist);
		bean.setShopselect(shopselect);
		return bean;
	}
}
