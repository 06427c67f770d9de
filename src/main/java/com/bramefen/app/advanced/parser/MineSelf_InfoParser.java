/*
 * Sends a member's profile update (mobile, name, email and sex for a member and app id) and maps
 * the whole reply to an EntityAddComment. getSendJson puts the values into the JSON text with a
 * checksum over the fixed pack and class names.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.EntityAddComment;

public class MineSelf_InfoParser extends AbstractBaseParser {
    // App 包名
    private String packageName = "App";
    // App类名：完善会员信息
    private String className = "IMPROVE_MEMBER_INFO";
    private String appId;
    private String Mobile;
    private String MemberId;
    private String Name;
    private String Email;
    private String Sex;
    /**
     * The parameter order is Name, Sex, Email, while the request writes Email before Sex, so
     * callers pass Sex fifth and Email sixth.
     */
    public MineSelf_InfoParser(String appId, String Mobile, String MemberId,
                               String Name,String Sex,String Email){
        this.appId = appId;
        this.Mobile = Mobile;
        this.MemberId = MemberId;
        this.Name = Name;
        this.Email = Email;
        this.Sex = Sex;
    }
    @Override
    public String getSendJson() {
        Key key = new Key();
        return "{\"Pack\":\""+packageName+"\"," +
                "\"Class\":\""+className+"\"," +
                "\"AppId\":\""+appId+"\"," +
                "\"Mobile\":\""+Mobile+"\"," +
                "\"MemberId\":\""+MemberId+"\"," +
                "\"Name\":\""+Name+"\"," +
                "\"Email\":\""+Email+"\"," +
                "\"Sex\":\""+Sex+"\"," +
                "\"CheckStr\":\""+key.getChecksum(packageName, className)+"\"}";
    }

    @Override
    public BaseEntity jsonParser(String parser) {
        EntityAddComment bean = null;
        try {
            // On any failure the exception is printed and null is returned, so callers must check
            // the result.
            bean = JSON.parseObject(parser, EntityAddComment.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
