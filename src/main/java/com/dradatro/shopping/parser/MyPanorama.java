/*
 * Requests the panorama list for one app and module under App/IMG360_LIST and turns the reply into
 * a PanoramaList. jsonParser walks the List array with org.json and builds one MyPanoramaBean per
 * element from seven string fields.
 */
package com.dradatro.shopping.parser;

import com.dradatro.app.advance.md5.Key;
import com.dradatro.shopping.bean.MyPanoramaBean;
import com.dradatro.shopping.bean.PanoramaList;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.parser.AbstractBaseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加全景图解析
 */
public class MyPanorama extends AbstractBaseParser{

    private String moduleId;
    private String app_id;
    private String packageName = "App";
    private String className = "IMG360_LIST";

    public MyPanorama(String moduleId, String app_id) {
        this.moduleId = moduleId;
        this.app_id = app_id;
    }

    @Override
    public String getSendJson() {
        Key key = new Key();
        // AppId and ModuleId are inserted without escaping, and CheckStr comes from
        // Key.getChecksum over the package and class names.
        return "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className + "\",\"AppId\":\"" + app_id + "\",\"ModuleId\":\"" + moduleId + "\",\"CheckStr\":\""
                + key.getChecksum(packageName, className) + "\"}";
    }

    @Override
    public BaseEntity jsonParser(String parser) {
        PanoramaList bean = new PanoramaList();
        List<MyPanoramaBean> list = null;

        try {
            // The list is created before parsing, so a reply that is not valid JSON or lacks List
            // yields an empty list, not null.
            list = new ArrayList<MyPanoramaBean>();
            JSONObject jsonObject = new JSONObject(parser);
            JSONArray jsonObjs = jsonObject.getJSONArray("List");
            for (int i = 0; i < jsonObjs.length(); i++) {
                JSONObject jsonObj = jsonObjs.getJSONObject(i);
                // getString throws JSONException on a missing key, which ends the loop; if the
                // third element lacks Title, for example, the list keeps only the first two beans.
                String id = jsonObj.getString("Id");
                String appid = jsonObj.getString("AppId");
                String moduleid = jsonObj.getString("ModuleId");
                String title = jsonObj.getString("Title");
                String detail = jsonObj.getString("Detail");
                String url = jsonObj.getString("Url");
                String indeximg = jsonObj.getString("IndexImg");

                MyPanoramaBean info = new MyPanoramaBean(id, appid, moduleid, title, detail, url, indeximg);
                list.add(info);
            }

        } catch (JSONException je) {
            je.printStackTrace();
        }

        bean.setList(list);
        return bean;
    }
}
