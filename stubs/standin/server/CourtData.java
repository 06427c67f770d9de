/*
 * Stand-in for the court app server's data side (used by StandInServer): the app's setup, modules,
 * classes, items, banners, goods and forms from data/court.json, plus what requests store in memory
 * (members, board messages, comments, orders, appointments, ratings, uploads, notices). answer()
 * turns one request into the reply its parser reads; page() renders the Wap/ pages the data links to.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CourtData {

	/** Keys of the data that are the server's own and never sent. */
	private static final Set<String> INTERNAL = new HashSet<String>(Arrays.asList(
			"Classes", "Items", "Banners", "Text", "Hidden", "Link", "Password"));

	static class Reply {
		final int status;
		final String body;

		Reply(int status, String body) {
			this.status = status;
			this.body = body;
		}
	}

	private final JSONObject data;
	private final JSONArray modules;
	private final JSONArray members;
	private final List<JSONObject> messages = new ArrayList<JSONObject>();
	private final List<JSONObject> comments = new ArrayList<JSONObject>();
	private final List<JSONObject> notices = new ArrayList<JSONObject>();
	private final Map<String, JSONObject> orders = new HashMap<String, JSONObject>();
	private final List<JSONObject> appointments = new ArrayList<JSONObject>();
	private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	private KeyPair payKeys;
	private int nextId = 100000;

	CourtData(File file) throws IOException {
		data = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
		modules = data.getJSONArray("Modules");
		members = data.getJSONArray("Members");
		for (Object o : data.getJSONArray("Messages")) {
			messages.add((JSONObject) o);
		}
		for (Object o : data.getJSONArray("Comments")) {
			comments.add((JSONObject) o);
		}
		for (Object o : data.getJSONArray("Notices")) {
			notices.add((JSONObject) o);
		}
	}

	synchronized Reply answer(String cls, JSONObject req, String base) {
		Object r;
		switch (cls) {
		case "APP_BASE":
		case "APP_INIT":
			r = appBase(req, cls.equals("APP_BASE"));
			break;
		case "APP_INDEX":
			r = req.containsKey("IndexId") ? appIndex(req) : dianzi(req);
			break;
		case "EXT_LINK":
			r = extLink(req);
			break;
		case "NEWS_LIST": case "CLASS_LIST": case "QUESTION_LIST": case "VIDEO_LIST": case "LINK_NEWS":
		case "DOWNLOAD_LIST": case "IMAGE_LIST": case "PRODUCT_LIST": case "COMPANY_LIST":
		case "SUPPLY_LIST": case "RESERVE_LIST": case "GROUPGOODS_LIST":
			r = classList(req);
			break;
		case "COMPANY_PRODUCT":
			r = companyProducts(req);
			break;
		case "COMPANY_MAP":
			r = page(findItems(null, req.getString("ClassId"), "CompanyId"), req, true);
			break;
		case "PRODUCT_INFO":
			r = detail("ProductId", req.getString("ProductId"), "ProductInfo");
			break;
		case "COMPANY_INFO":
			r = detail("CompanyId", req.getString("CompanyId"), "CompanyInfo");
			break;
		case "RESERVEGOODS_INFO": case "GROUPGOODS_INFO":
			r = detail("GoodsId", req.getString("GoodsId"), "GoodsInfo");
			break;
		case "DOWNLOAD_DETAIL":
			r = detail("DownloadId", req.getString("DownloadId"), "Info");
			break;
		case "MSG_BOARD":
			r = page(newest(filter(messages, "ModuleId", req.getString("ModuleId"))), req, true);
			break;
		case "MSG_BOARD_SEND":
			r = boardSend(req);
			break;
		case "MSG_LIST":
			r = notices(req.getString("MemberId"));
			break;
		case "COMMENT":
			r = myComments(req.getString("MemberId"));
			break;
		case "COMMENT_CONTENT":
			r = newest(filter(comments, "ContentId", val(req, "ContentId", "NewsId")));
			break;
		case "ADD_COMMENT":
			r = addComment(req);
			break;
		case "USER_REGISTER":
			r = register(req);
			break;
		case "USER_LOGIN":
			r = login(req);
			break;
		case "IMPROVE_MEMBER_INFO":
			r = improve(req);
			break;
		case "MEMBER_IMG":
			r = memberImg(req);
			break;
		case "APPOINTMENT_FORM": case "RESERVE_FORM":
			r = data.getJSONObject("Forms").getJSONArray(cls);
			break;
		case "APPOINTMENT_SEND":
			r = appointment(req);
			break;
		case "RESERVEORDER_CREATE": case "GROUPORDER_CREATE":
			r = createOrder(req, cls);
			break;
		case "RESERVEORDER_INFO":
			r = orderInfo(req.getString("OrderId"));
			break;
		case "UPDATE_PAY_ORDER":
			r = payInfo(orders.get(req.getString("OrderId")), req.getString("MemberId"));
			break;
		case "RESERVEGOODS_OPINION":
			r = opinion(req);
			break;
		case "SUPPLY_SEND_NEW":
			r = supplySend(req);
			break;
		case "ABOUT_US":
			r = data.getString("AppId").equals(req.getString("AppId")) ? data.getJSONObject("About") : null;
			break;
		case "PRODUCT_DETAIL":
			r = byKey(data.getJSONArray("SearchApps"), "Name", req.getString("Name"));
			break;
		case "SEARCH_LIST":
			r = page(search(req.getString("MenuId"), req.getString("Key")), req, true);
			break;
		case "SEARCH_INIT":
			r = searchInit(req);
			break;
		case "SEARCH_SHOP":
			r = searchShop(req);
			break;
		case "STORE":
			r = store(req);
			break;
		case "STOREGOODS":
			r = storeGoods(req);
			break;
		case "IMG360_LIST":
			r = obj("List", filter(list(data.getJSONArray("Panoramas")), "ModuleId", req.getString("ModuleId")));
			break;
		case "WEATHER_CITYCODE":
			r = data.getJSONObject("CityCodes").getString(val(req, "city", "City"));
			break;
		default:
			return new Reply(404, "unknown Class " + cls);
		}
		if (r == null) {
			return new Reply(404, "not found");
		}
		return new Reply(200, JSON.toJSONString(r, SerializerFeature.DisableCircularReferenceDetect));
	}

	// ---- setup ----

	private Object appBase(JSONObject req, boolean withUserMenu) {
		if (!data.getString("AppId").equals(req.getString("AppId"))) {
			return null;
		}
		JSONObject info = new JSONObject(true);
		info.putAll(data.getJSONObject("Info"));
		String version = System.getProperty("standin.version");
		if (version != null) {
			info.put("VerSion", version);
		}
		JSONArray list = new JSONArray();
		for (JSONObject m : visibleModules()) {
			list.add(strip(m));
		}
		JSONObject o = obj("Info", info, "ModuleList", list);
		if (withUserMenu) {
			o.put("UserMenuList", data.getJSONArray("UserMenuList"));
		}
		o.put("ColorStyle", data.getJSONObject("ColorStyle"));
		return o;
	}

	private List<JSONObject> visibleModules() {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject m : list(modules)) {
			if (!m.getBooleanValue("Hidden")) {
				out.add(m);
			}
		}
		return out;
	}

	/** The home screen: one tile per other visible module (Position = its index in ModuleList). */
	private Object appIndex(JSONObject req) {
		JSONObject index = data.getJSONObject("Index");
		List<JSONObject> visible = visibleModules();
		JSONArray tiles = new JSONArray();
		JSONObject home = null;
		for (int i = 0; i < visible.size(); i++) {
			JSONObject m = visible.get(i);
			if (req.getString("IndexId").equals(m.getString("StyleNO"))) {
				if (home == null) {
					home = m;
				}
				continue;
			}
			tiles.add(obj("Id", i, "ModuleId", m.get("ModuleId"), "MenuId", m.get("MenuId"), "MenuName", m.get("MenuName"),
					"Title", m.get("MenuName"), "Image", m.get("Icon"), "ImgWidth", index.get("IconWidth"),
					"ImgHeight", index.get("IconHeight"), "Position", i));
		}
		JSONObject son = obj("son", tiles);
		return obj("IndexImg", index.get("IndexImg"), "Phone", index.get("Phone"), "List", tiles,
				"List10", Collections.singletonList(son), "bgImage", new JSONArray(), "image", new JSONArray(),
				"label", tiles, "Banner", home == null ? new JSONArray() : banners(home),
				"Group", goods(null));
	}

	/** DianziSongdaParser's APP_INDEX (app id under "ret", no IndexId): the documents of 电子送达. */
	private Object dianzi(JSONObject req) {
		if (!data.getString("AppId").equals(val(req, "ret", "AppId"))) {
			return obj("Ret", "0");
		}
		JSONObject m = byKey(modules, "MenuName", "电子送达");
		return obj("Ret", "1", "Url", m == null ? null : "{base}Wap/Page.php?Mid=" + m.getString("ModuleId"),
				"List", m == null ? new JSONArray() : items(m, null));
	}

	private Object extLink(JSONObject req) {
		JSONObject m = byKey(modules, "ModuleId", req.getString("ModuleId"));
		if (m == null || m.getString("Link") == null) {
			return null;
		}
		return obj("Id", m.get("Id"), "LinkId", m.get("ModuleId"), "AppId", data.get("AppId"), "ModuleId", m.get("ModuleId"),
				"Title", m.get("MenuName"), "Type", "1", "Url", m.get("Link"), "Content", "", "Status", "1",
				"CreateDate", data.getJSONObject("Info").get("CreateDate"));
	}

	// ---- class lists ----

	/**
	 * ClassBeanList: the module's top PClass always; SClass only when ClassId has children; the Url of
	 * ClassId (or of the module for "0"); the items under ClassId, searched by Title, paged; BannerList
	 * on page 1. A ClassId of another module is found there.
	 */
	private Object classList(JSONObject req) {
		String cid = req.getString("ClassId");
		JSONObject m = byKey(modules, "ModuleId", req.getString("ModuleId"));
		JSONObject cls = null;
		if (cid != null && !cid.isEmpty() && !cid.equals("0")) {
			for (JSONObject mod : list(modules)) {
				cls = findClass(mod.getJSONArray("Classes"), cid);
				if (cls != null) {
					m = mod;
					break;
				}
			}
			if (cls == null) {
				return null;
			}
		}
		if (m == null) {
			return null;
		}
		JSONObject o = new JSONObject(true);
		o.put("PClass", classes(m.getJSONArray("Classes")));
		if (cls != null && cls.getJSONArray("Classes") != null && !cls.getJSONArray("Classes").isEmpty()) {
			o.put("SClass", classes(cls.getJSONArray("Classes")));
		}
		String text = req.getString("Title");
		if (text == null) {
			text = req.getString("Key");
		}
		List<JSONObject> found = items(m, cls);
		if (text != null && !text.trim().isEmpty()) {
			List<JSONObject> hits = new ArrayList<JSONObject>();
			for (JSONObject it : found) {
				if (contains(it, text.trim())) {
					hits.add(it);
				}
			}
			found = hits;
		}
		Object pageList = page(found, req, false);
		if (pageList != null) {
			o.put("List", pageList);
		}
		if (pageNo(req) == 1) {
			o.put("BannerList", banners(m));
		}
		String url = cls != null ? url(cls, "Wap/Class.php?ClassId=" + cid) : url(m, "Wap/Page.php?Mid=" + m.getString("ModuleId"));
		if (url != null) {
			o.put("Url", url);
		}
		return o;
	}

	private static String url(JSONObject o, String page) {
		if (o.getString("Url") != null) {
			return o.getString("Url");
		}
		return o.getString("Text") != null ? "{base}" + page : null;
	}

	private static JSONObject findClass(JSONArray classes, String cid) {
		if (classes == null) {
			return null;
		}
		for (JSONObject c : list(classes)) {
			if (cid.equals(c.getString("ClassId"))) {
				return c;
			}
			JSONObject sub = findClass(c.getJSONArray("Classes"), cid);
			if (sub != null) {
				return sub;
			}
		}
		return null;
	}

	private static void classIds(JSONObject cls, Set<String> out) {
		out.add(cls.getString("ClassId"));
		if (cls.getJSONArray("Classes") != null) {
			for (JSONObject c : list(cls.getJSONArray("Classes"))) {
				classIds(c, out);
			}
		}
	}

	/** PClass/SClass entries: the data's keys, Link kept only where the data sets one. */
	private static JSONArray classes(JSONArray classes) {
		JSONArray out = new JSONArray();
		if (classes != null) {
			for (JSONObject c : list(classes)) {
				JSONObject s = strip(c);
				if (c.getString("Link") != null) {
					s.put("Link", c.getString("Link"));
				}
				out.add(s);
			}
		}
		return out;
	}

	/** The module's items in data order (posted ones first), only those of cls and its sub-classes if given. */
	private List<JSONObject> items(JSONObject m, JSONObject cls) {
		Set<String> ids = null;
		if (cls != null) {
			ids = new HashSet<String>();
			classIds(cls, ids);
		}
		List<JSONObject> out = new ArrayList<JSONObject>();
		JSONArray all = m.getJSONArray("Items");
		if (all != null) {
			for (JSONObject it : list(all)) {
				if (ids == null || ids.contains(it.getString("ClassId"))) {
					out.add(item(it, m));
				}
			}
		}
		return out;
	}

	/** An item as sent: NewsContentBean's defaults filled in (NewsId, AppId, ModuleId, TitleImage, Url). */
	private JSONObject item(JSONObject it, JSONObject m) {
		JSONObject o = new JSONObject(true);
		o.put("NewsId", it.get("Id"));
		o.put("AppId", data.get("AppId"));
		o.put("ModuleId", m.get("ModuleId"));
		o.put("TitleImage", "");
		o.put("Url", "{base}Wap/News.php?Id=" + it.get("Id"));
		o.putAll(strip(it));
		return o;
	}

	private JSONArray banners(JSONObject m) {
		JSONArray out = new JSONArray();
		if (m.getJSONArray("Banners") != null) {
			for (JSONObject b : list(m.getJSONArray("Banners"))) {
				JSONObject o = obj("AppId", data.get("AppId"), "ModuleId", m.get("ModuleId"));
				o.putAll(b);
				out.add(o);
			}
		}
		return out;
	}

	private static boolean contains(JSONObject it, String text) {
		String t = it.getString("Title");
		String c = it.getString("Content");
		return (t != null && t.contains(text)) || (c != null && c.contains(text));
	}

	private static int pageNo(JSONObject req) {
		try {
			return Math.max(1, Integer.parseInt(req.getString("Page").trim()));
		} catch (RuntimeException e) {
			return 1;
		}
	}

	/**
	 * One page (Page 1-based, Page 0 as 1, Size default 10). Past the end: [] for replies that are an
	 * array, null (List left out) for objects; page 1 is always a list.
	 */
	private static List<JSONObject> page(List<JSONObject> all, JSONObject req, boolean array) {
		int p = pageNo(req);
		int size;
		try {
			size = Integer.parseInt(req.getString("Size").trim());
		} catch (RuntimeException e) {
			size = 10;
		}
		if (size <= 0) {
			size = 10;
		}
		int from = (p - 1) * size;
		if (from >= all.size()) {
			return p == 1 || array ? new ArrayList<JSONObject>() : null;
		}
		return new ArrayList<JSONObject>(all.subList(from, Math.min(all.size(), from + size)));
	}

	/** Items of every module (or of ModuleId) that carry key, optionally within ClassId. */
	private List<JSONObject> findItems(String moduleId, String cid, String key) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject m : list(modules)) {
			if (moduleId != null && !moduleId.equals(m.getString("ModuleId"))) {
				continue;
			}
			for (JSONObject it : items(m, null)) {
				if (it.containsKey(key) && (cid == null || cid.isEmpty() || cid.equals("0") || cid.equals(it.getString("ClassId")))) {
					out.add(it);
				}
			}
		}
		return out;
	}

	private Object companyProducts(JSONObject req) {
		JSONObject o = (JSONObject) classList(req);
		if (o == null) {
			return null;
		}
		o.put("List", page(filter(findItems(null, req.getString("ClassId"), "ProductId"), "MemberId", req.getString("MemberId")), req, true));
		return o;
	}

	/** {arrayKey:[the item whose key is id], "ImageList":[its images]} */
	private Object detail(String key, String id, String arrayKey) {
		for (JSONObject it : findItems(null, null, key)) {
			if (it.getString(key).equals(id)) {
				JSONArray images = it.getJSONArray("ImageList");
				JSONObject one = new JSONObject(true);
				one.putAll(it);
				one.remove("ImageList");
				String rating = ratingOf(id);
				if (rating != null) {
					one.put("Star", rating);
				}
				return obj(arrayKey, Collections.singletonList(one), "ImageList", images == null ? new JSONArray() : images,
						"Custom", new JSONArray());
			}
		}
		return null;
	}

	// ---- board, comments, notices ----

	private JSONObject member(String id) {
		return id == null || id.isEmpty() ? null : byKey(members, "MemberId", id);
	}

	private Object boardSend(JSONObject req) {
		String content = req.getString("Content");
		String img = upload(req.getString("Img"));
		if ((content == null || content.trim().isEmpty()) && img.isEmpty()) {
			return obj("Ret", "0", "Msg", "留言内容不能为空");
		}
		JSONObject who = member(req.getString("MemberId"));
		JSONObject msg = comment(req.getString("ModuleId"), "", "", "", content, who);
		msg.put("Img", img);
		messages.add(msg);
		return obj("Ret", "1", "Img", img, "MemberImg", msg.get("MemberImg"));
	}

	private JSONObject comment(String moduleId, String menuId, String contentId, String title, String content, JSONObject who) {
		return obj("Id", String.valueOf(nextId++), "MenuId", menuId, "ModuleId", moduleId, "ContentId", contentId,
				"MemberId", who == null ? "" : who.get("MemberId"), "Title", title, "Content", content == null ? "" : content,
				"ReplyTime", now(), "Reply", new JSONArray(), "Img", "",
				"MemberImg", who == null ? data.get("DefaultAvatar") : who.get("MemberImg"),
				"Mobile", who == null ? "" : who.get("Mobile"));
	}

	private Object addComment(JSONObject req) {
		JSONObject who = member(req.getString("MemberId"));
		String content = req.getString("Content");
		if (who == null) {
			return obj("Ret", "0", "Msg", "请先登录");
		}
		if (content == null || content.trim().isEmpty()) {
			return obj("Ret", "0", "Msg", "评论内容不能为空");
		}
		comments.add(comment(req.getString("ModuleId"), req.getString("MenuId"), val(req, "ContentId", "NewsId"),
				req.getString("Title"), content, who));
		return obj("Ret", "1");
	}

	private Object myComments(String memberId) {
		List<JSONObject> all = new ArrayList<JSONObject>(filter(comments, "MemberId", memberId));
		all.addAll(filter(messages, "MemberId", memberId));
		return newest(all);
	}

	/** Notices for everyone plus the member's own, newest first, as MsgListBean {Title, Content, MsgDate}. */
	private Object notices(String memberId) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject n : notices) {
			String to = n.getString("MemberId");
			if (to == null || to.isEmpty() || to.equals(memberId)) {
				out.add(n);
			}
		}
		Collections.sort(out, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return b.getString("MsgDate").compareTo(a.getString("MsgDate"));
			}
		});
		return out;
	}

	private void notice(String memberId, String title, String content) {
		notices.add(obj("MemberId", memberId, "Title", title, "Content", content, "MsgDate", now()));
	}

	private static List<JSONObject> newest(List<JSONObject> list) {
		List<JSONObject> out = new ArrayList<JSONObject>(list);
		Collections.sort(out, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return b.getString("ReplyTime").compareTo(a.getString("ReplyTime"));
			}
		});
		return out;
	}

	// ---- members ----

	private Object register(JSONObject req) {
		String mobile = req.getString("Mobile");
		String password = req.getString("Password");
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			return obj("Ret", "0", "Msg", "请输入11位手机号");
		}
		if (password == null || password.length() < 6) {
			return obj("Ret", "0", "Msg", "密码至少6位");
		}
		if (byKey(members, "Mobile", mobile) != null) {
			return obj("Ret", "0", "Msg", "该手机号已注册");
		}
		String id = "M" + nextId++;
		members.add(obj("MemberId", id, "Mobile", mobile, "UserName", mobile, "Password", password, "Name", "",
				"Email", "", "Sex", "", "MemberImg", data.get("DefaultAvatar")));
		notice(id, "注册成功", "欢迎使用，您的账号为" + mobile);
		return obj("Ret", "1", "Msg", "注册成功", "MemberId", id);
	}

	private Object login(JSONObject req) {
		JSONObject m = byKey(members, "Mobile", val(req, "UserName", "Mobile"));
		if (m == null || !m.getString("Password").equals(req.getString("Password"))) {
			return obj("Ret", "0", "Msg", "手机号或密码错误");
		}
		return obj("Ret", "1", "Msg", "登录成功", "MemberId", m.get("MemberId"), "Info", strip(m));
	}

	private Object improve(JSONObject req) {
		JSONObject m = member(req.getString("MemberId"));
		if (m == null) {
			return obj("Ret", "0");
		}
		for (String k : new String[] {"Name", "Email", "Sex", "Mobile"}) {
			if (req.getString(k) != null && !req.getString(k).isEmpty()) {
				m.put(k, req.getString(k));
			}
		}
		return obj("Ret", "1");
	}

	private Object memberImg(JSONObject req) {
		JSONObject m = member(req.getString("MemberId"));
		String img = upload(req.getString("MemberImg"));
		if (m == null || img.isEmpty()) {
			return obj("Ret", "0");
		}
		m.put("MemberImg", img);
		return obj("Ret", "1", "MemberImg", img, "Img", img);
	}

	// ---- forms, orders, payment ----

	private static JSONArray jsonArray(String text) {
		try {
			return text == null || text.trim().isEmpty() ? null : JSON.parseArray(text.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}

	private Object appointment(JSONObject req) {
		JSONArray form = jsonArray(req.getString("Form"));
		if (form == null || form.isEmpty()) {
			return obj("Ret", "0");
		}
		appointments.add(obj("Id", String.valueOf(nextId++), "ModuleId", req.get("ModuleId"), "MemberId", req.get("MemberId"),
				"Form", form, "CreateDate", now()));
		notice(req.getString("MemberId"), "预约已提交", "您的预约已收到，我们会尽快与您联系。");
		return obj("Ret", "1");
	}

	private Object createOrder(JSONObject req, String cls) {
		JSONArray cart = jsonArray(req.getString("GoodsList"));
		JSONArray goods = new JSONArray();
		double sum = 0;
		if (cart != null) {
			for (Object o : cart) {
				if (!(o instanceof JSONObject)) {
					continue;
				}
				JSONObject line = (JSONObject) o;
				JSONObject g = null;
				for (JSONObject each : goods(null)) {
					if (each.getString("GoodsId").equals(val(line, "id", "GoodsId"))) {
						g = each;
					}
				}
				int count = line.getIntValue("num");
				if (g != null && count > 0) {
					goods.add(obj("GoodsId", g.get("GoodsId"), "GoodsName", g.get("GoodsName"), "Count", String.valueOf(count)));
					sum += count * g.getDoubleValue("Price");
				}
			}
		}
		if (goods.isEmpty()) {
			return obj("Ret", "0", "Msg", "购物车为空");
		}
		JSONArray info = new JSONArray();
		JSONArray form = jsonArray(req.getString("Form"));
		if (form != null) {
			for (Object o : form) {
				JSONObject f = (JSONObject) o;
				info.add(obj("Field", val(f, "field", "Field"), "Value", val(f, "value", "Value")));
			}
		}
		String id = "D" + nextId++;
		String pay = val(req, "paymoney", "Paymoney");
		orders.put(id, obj("OrderId", id, "CreateDate", now(), "Title", goods.getJSONObject(0).get("GoodsName"),
				"MemberId", req.get("MemberId"), "Paymoney", pay == null || pay.isEmpty() || pay.equals("null") ? String.valueOf(sum) : pay,
				"PayType", req.get("PayType"), "Remark", req.get("Remark"), "Status", "0", "Goods", goods, "ReserveInfo", info));
		notice(req.getString("MemberId"), "订单已提交", "订单号" + id);
		if (cls.equals("GROUPORDER_CREATE") && "1".equalsIgnoreCase(req.getString("PayType"))) {
			return payInfo(orders.get(id), null);
		}
		return obj("Ret", "1", "OrderId", id);
	}

	private Object orderInfo(String id) {
		JSONObject o = orders.get(id);
		return o != null ? o : obj("OrderId", id, "Goods", new JSONArray(), "ReserveInfo", new JSONArray());
	}

	/** The payment parameters of an order: merchant ids from the data and a key pair made at start-up. */
	private Object payInfo(JSONObject order, String memberId) {
		if (order == null || (memberId != null && !memberId.isEmpty() && !memberId.equals(order.getString("MemberId")))) {
			return obj("Ret", "0");
		}
		if (payKeys == null) {
			try {
				KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
				g.initialize(1024);
				payKeys = g.generateKeyPair();
			} catch (NoSuchAlgorithmException e) {
				throw new IllegalStateException(e);
			}
		}
		JSONObject pay = data.getJSONObject("Pay");
		return obj("Ret", "1", "OrderId", order.get("OrderId"), "Account", pay.get("Account"), "ParentId", pay.get("ParentId"),
				"Privatekey", Base64.getEncoder().encodeToString(payKeys.getPrivate().getEncoded()),
				"Publickey", Base64.getEncoder().encodeToString(payKeys.getPublic().getEncoded()),
				"Notifyurl", "{base}pay/notify", "Paymoney", order.get("Paymoney"));
	}

	private final Map<String, List<Float>> ratings = new HashMap<String, List<Float>>();

	private Object opinion(JSONObject req) {
		float star;
		try {
			star = Float.parseFloat(req.getString("Star").trim());
		} catch (RuntimeException e) {
			return obj("Ret", "0");
		}
		if (star < 0 || star > 5) {
			return obj("Ret", "0");
		}
		String id = req.getString("GoodsId") == null ? "" : req.getString("GoodsId");
		if (filter(goods(null), "GoodsId", id).isEmpty()) {
			return obj("Ret", "0");
		}
		if (!ratings.containsKey(id)) {
			ratings.put(id, new ArrayList<Float>());
		}
		ratings.get(id).add(star);
		return obj("Ret", "1");
	}

	private String ratingOf(String id) {
		List<Float> r = ratings.get(id);
		if (r == null) {
			return null;
		}
		float s = 0;
		for (float f : r) {
			s += f;
		}
		return String.valueOf(s / r.size());
	}

	private Object supplySend(JSONObject req) {
		JSONObject m = byKey(modules, "ModuleId", req.getString("ModuleId"));
		if (m == null) {
			return obj("Ret", "栏目不存在");
		}
		if (isBlank(req.getString("Title")) || isBlank(req.getString("Content"))) {
			return obj("Ret", "标题和内容不能为空");
		}
		String id = String.valueOf(nextId++);
		String img = upload(req.getString("TitleImage"));
		JSONObject it = obj("Id", id, "SupplyId", id, "ClassId", req.get("ClassId"), "Title", req.get("Title"),
				"Content", req.get("Content"), "Name", req.get("Name"), "Mobile", req.get("Mobile"),
				"Province", req.get("Province"), "City", req.get("City"), "ExpireDate", req.get("ExpireDate"),
				"CreateDate", now(), "TitleImage", img);
		if (!img.isEmpty()) {
			it.put("ImgWidth", 0);
			it.put("ImgHeight", 0);
		}
		if (m.getJSONArray("Items") == null) {
			m.put("Items", new JSONArray());
		}
		m.getJSONArray("Items").add(0, it);
		return obj("Ret", "1");
	}

	// ---- search, shop ----

	private List<JSONObject> search(String menuId, String key) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject m : list(modules)) {
			if (menuId == null || menuId.isEmpty() || menuId.equals(m.getString("MenuId"))) {
				for (JSONObject it : items(m, null)) {
					if (key == null || key.trim().isEmpty() || contains(it, key.trim())) {
						out.add(it);
					}
				}
			}
		}
		return out;
	}

	private Object searchInit(JSONObject req) {
		JSONArray pclass = new JSONArray();
		for (JSONObject m : visibleModules()) {
			String menuId = req.getString("MenuId");
			if (menuId == null || menuId.isEmpty() || menuId.equals(m.getString("MenuId"))) {
				pclass.add(obj("ClassId", m.get("ModuleId"), "ClassName", m.get("MenuName"), "Image", m.get("Icon")));
			}
		}
		return obj("PClass", pclass, "List", page(search(req.getString("MenuId"), null), req, true));
	}

	/** The goods of the shop module(s), optionally of one ModuleId. */
	private List<JSONObject> goods(String moduleId) {
		List<JSONObject> out = findItems(moduleId, null, "GoodsId");
		for (JSONObject g : out) {
			g.put("Goodsname", g.get("GoodsName"));
		}
		return out;
	}

	private Object searchShop(JSONObject req) {
		List<JSONObject> hits = new ArrayList<JSONObject>();
		String key = req.getString("Key");
		for (JSONObject g : goods(null)) {
			if (key == null || key.trim().isEmpty() || g.getString("GoodsName").contains(key.trim())) {
				hits.add(g);
			}
		}
		if ("1".equals(req.getString("Sort"))) {
			sortBy(hits, "Price", false);
		}
		return obj("List", page(hits, req, true));
	}

	private static void sortBy(List<JSONObject> list, final String key, final boolean descending) {
		Collections.sort(list, new Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				int c = Double.compare(a.getDoubleValue(key), b.getDoubleValue(key));
				return descending ? -c : c;
			}
		});
	}

	private JSONArray select(String moduleId) {
		JSONArray out = new JSONArray();
		for (JSONObject m : list(modules)) {
			if (moduleId == null || moduleId.isEmpty() || moduleId.equals(m.getString("ModuleId"))) {
				if (m.getJSONArray("Items") != null && !findItems(m.getString("ModuleId"), null, "GoodsId").isEmpty()) {
					for (JSONObject c : list(m.getJSONArray("Classes"))) {
						out.add(obj("ClassId", c.get("ClassId"), "ClassName", c.get("ClassName")));
					}
				}
			}
		}
		return out;
	}

	private Object store(JSONObject req) {
		List<JSONObject> stores = list(data.getJSONArray("Stores"));
		String sid = req.getString("StoreId");
		if (sid != null && !sid.isEmpty()) {
			stores = filter(stores, "StoreId", sid);
		}
		List<JSONObject> goods = goods(null);
		if (sid != null && !sid.isEmpty()) {
			goods = filter(goods, "StoreId", sid);
		}
		return obj("List", stores, "Level", data.getJSONArray("StoreLevels"), "Select", select(req.getString("ModuleId")),
				"Goods", goods);
	}

	private Object storeGoods(JSONObject req) {
		List<JSONObject> goods = goods(null);
		for (String k : new String[] {"StoreId", "ClassId", "GoodsId", "Province", "City"}) {
			String v = req.getString(k);
			if (v != null && !v.isEmpty()) {
				goods = filter(goods, k, v);
			}
		}
		String name = req.getString("GoodsName");
		if (name != null && !name.isEmpty()) {
			List<JSONObject> hits = new ArrayList<JSONObject>();
			for (JSONObject g : goods) {
				if (g.getString("GoodsName").contains(name)) {
					hits.add(g);
				}
			}
			goods = hits;
		}
		if ("1".equals(req.getString("Price"))) {
			sortBy(goods, "Price", false);
		} else if ("1".equals(req.getString("Sold"))) {
			sortBy(goods, "Sold", true);
		} else if ("1".equals(req.getString("Hot"))) {
			sortBy(goods, "Hot", true);
		}
		return obj("List", goods, "Select", select(req.getString("ModuleId")));
	}

	// ---- pages and uploads (GET) ----

	/** Wap/Page.php?Mid= (a module's text), Wap/Class.php?ClassId= (a class's text), Wap/News.php?Id= (an item). */
	synchronized String page(String name, JSONObject q) {
		String title = null;
		String body = null;
		if (name.equals("Page.php")) {
			JSONObject m = byKey(modules, "ModuleId", q.getString("Mid"));
			if (m != null) {
				title = m.getString("MenuName");
				body = m.getString("Text");
			}
		} else if (name.equals("Class.php") && q.getString("ClassId") != null) {
			for (JSONObject m : list(modules)) {
				JSONObject c = findClass(m.getJSONArray("Classes"), q.getString("ClassId"));
				if (c != null) {
					title = c.getString("ClassName");
					body = c.getString("Text");
				}
			}
		} else if (name.equals("News.php")) {
			for (JSONObject it : findItems(null, null, "Id")) {
				if (it.getString("Id").equals(q.getString("Id"))) {
					title = it.getString("Title");
					body = (it.getString("CreateDate") == null ? "" : "<p><small>" + it.getString("CreateDate") + "</small></p>")
							+ (it.getString("Content") == null ? "" : it.getString("Content"));
				}
			}
		}
		if (title == null) {
			return null;
		}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + title + "</title></head><body><h3>" + title + "</h3><div>" + (body == null ? "" : body)
				+ "</div></body></html>";
	}

	synchronized byte[] uploaded(String name) {
		return uploads.get(name);
	}

	/** Stores a base64 picture the app posted and returns its URL ("" when there is none). */
	private String upload(String base64) {
		if (base64 == null || base64.trim().isEmpty()) {
			return "";
		}
		try {
			byte[] b = Base64.getMimeDecoder().decode(base64.replace("\\n", "").replace("\\/", "/"));
			String name = (nextId++) + ".jpg";
			uploads.put(name, b);
			return "{base}upload/" + name;
		} catch (IllegalArgumentException e) {
			return "";
		}
	}

	// ---- small helpers ----

	private static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static String val(JSONObject o, String key, String other) {
		String v = o.getString(key);
		return v != null ? v : o.getString(other);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i + 1 < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		return o;
	}

	private static JSONObject strip(JSONObject o) {
		JSONObject out = new JSONObject(true);
		for (Map.Entry<String, Object> e : o.entrySet()) {
			if (!INTERNAL.contains(e.getKey())) {
				out.put(e.getKey(), e.getValue());
			}
		}
		return out;
	}

	private static List<JSONObject> list(JSONArray a) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		if (a != null) {
			for (Object o : a) {
				out.add((JSONObject) o);
			}
		}
		return out;
	}

	private static List<JSONObject> filter(List<JSONObject> all, String key, String value) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : all) {
			if (value != null && value.equals(o.getString(key))) {
				out.add(o);
			}
		}
		return out;
	}

	private static JSONObject byKey(JSONArray a, String key, String value) {
		for (JSONObject o : list(a)) {
			if (value != null && value.equals(o.getString(key))) {
				return o;
			}
		}
		return null;
	}
}
