/*
 * Holds public, static, mutable values that any code can read or overwrite: location strings,
 * module and menu ids, screen sizes, login and payment flags, and the current shopping selections.
 * They start at the defaults shown and keep whatever was last assigned for the life of the
 * process.
 */
package com.bramefen.app.advanced.tool;

import com.dradatro.shopping.bean.GoodsBean;
import com.dradatro.shopping.bean.GoodsInfoImagBean;
import com.dradatro.shopping.bean.ShopListBean;
import com.dradatro.shopping.bean.ShopSelectBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.NewsContentBean;

import java.util.ArrayList;
import java.util.List;

public class Info {

    /**
     * Coordinates and company fields are strings that start empty rather than holding a number.
     */
    public static String lng = "", memberDetailLng = "", memberDetailLat = "", companyId = "", companyName = "", lat = "";

    public static String distance = "500", destination = "KTV";

    /**
     * pageCount is kept as the string "10". checksum and checksumTime start with their own names
     * as values.
     */
    public static String app_id = "", pageCount = "10", checksum = "checksum", checksumTime = "checksumTime";

    public static String classId = "0";

    public static String newModuleId = "";

    public static String newMenuId = "";

    /**
     * These stay 0 until assigned.
     */
    public static int screenWidth, screenHeight;

    public static String phoneNum;

    public static double allCount;

    public static String province = "", city = "", menuId = "";

    public static String imModuleid = "";

    public static String meModuleid = "";

    public static String opModuleid = "";

    public static String prModuleid = "";

    public static String shModuleid = "";
    /**
     * flag starts true and isload starts false until code changes them.
     */
    public static boolean flag = true;

    public static int position;
    public static boolean isload = false;

    public static int num = 0;
    public static int WindowWidth = 0;
    public static int widthPixels = 0;

    public static int heightPixels = 0;


    public static String goodsid = "";

    public static int shopping_position = 0;

    /**
     * Null until something stores a goods item, so readers must check for null.
     */
    public static GoodsBean mGoodsBean = null;

    /**
     * Null until an app-info list is stored.
     */
    public static LeftAppInfoList mLeftAppInfoList = null;

    public static String shopname = "购物商城";

    /**
     * Starts false, so the shared state reads as logged out until set.
     */
    public static boolean islogin = false;
    /**
     * The list objects are created once and shared. Adding to or clearing one changes it for every
     * reader.
     */
    public static List<GoodsInfoImagBean> img_url = new ArrayList<GoodsInfoImagBean>();
    public static String shoppingUrl = "";

    public static boolean isGroupBuyingPay = false;

    public static int order_food_moduleId_position = 0;

    public static String img_search_url = "";
    /**
     * Each of these lists starts empty.
     */
    public static List<ShopListBean> shoplist = new ArrayList<>();
    public static List<ShopSelectBean> shopselectlist = new ArrayList<>();
    public static List<ShopSelectBean> goodsselectbean = new ArrayList<ShopSelectBean>();
    public static List<NewsContentBean> newscontentbean = new ArrayList<NewsContentBean>();

}
