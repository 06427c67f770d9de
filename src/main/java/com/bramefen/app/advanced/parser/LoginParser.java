/*
 * Builds the login request as a JSON string and turns the server reply into a LoginListBean.
 * getSendJson joins fixed pack and class names, the app id, the mobile and password (each passed
 * through SendOrderFoodOnlineParser.quoteValue) and a Key checksum. jsonParser reads the reply
 * twice, once for the nested "Info" object and once for the whole text, then joins the two
 * results.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.LoginBean;
import com.bramefen.app.advanced.bean.LoginListBean;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginParser extends AbstractBaseParser {
    // App 包名
    private String packageName = "App";
    // App类名：登陆
    private String className = "USER_LOGIN";
    private String appId;
    private String mobile;
    private String password;
    public LoginParser(String appId, String mobile, String password){
        this.appId = appId;
        this.mobile = mobile;
        this.password = password;
    }
    @Override
    public String getSendJson() {
        // The checksum is built only from packageName and className, so it is the same for every
        // login whatever the credentials.
        Key key = new Key();
        return "{\"Pack\":\""+packageName+"\"," +
                "\"Class\":\""+className+"\"," +
                "\"AppId\":\""+appId+"\"," +
                "\"UserName\":\""+SendOrderFoodOnlineParser.quoteValue(mobile)+"\"," +
                "\"Password\":\""+SendOrderFoodOnlineParser.quoteValue(password)+"\"," +
                "\"CheckStr\":\""+key.getChecksum(packageName, className)+"\"}";
    }

    @Override
    public BaseEntity jsonParser(String parser) {
        LoginListBean bean = null;
        LoginBean loginBean = null;
        try{
            // Only the inner "Info" object is mapped to LoginBean; if the key is missing, the
            // exception is printed and loginBean stays null.
            JSONObject infoObject = new JSONObject(parser).getJSONObject("Info");
            loginBean = JSON.parseObject(infoObject.toString(), LoginBean.class);
        }catch (JSONException e){
            e.printStackTrace();
        }
        try {
            bean = JSON.parseObject(parser, LoginListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The LoginBean from "Info" is set on the outer bean, so callers get the top-level fields
        // and the user details from one object.
        bean.setBean(loginBean);
        return bean;
    }
}
