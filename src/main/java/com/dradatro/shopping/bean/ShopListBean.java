/*
 * Carries one shop entry: its ids, name, images, place, contact data, account fields and status
 * flags, all held as strings. Values are set at once by the 27-argument constructor or one by one
 * through the matching getters and setters, and none is checked or converted. The class is
 * Serializable and extends BaseEntity, so an instance can travel as the entity type the parsers
 * return, and toString dumps every field for logging.
 */
package com.dradatro.shopping.bean;

import com.bramefen.app.advanced.bean.BaseEntity;

import java.io.Serializable;

/**
 *商家列表
 */
public class ShopListBean extends BaseEntity implements Serializable{
    /**
     * An explicit value keeps Java serialization from deriving one from the class shape, so adding
     * a method does not change it.
     */
    private static final long serialVersionUID = 1L;
    /**
     * id and storedid are separate fields, and nothing here links or copies one to the other.
     */
    private String id;
    private String storedid;
    private String appid;
    private String moduleid;
    private String classid;
    private String storedname;
    private String titleImage;//商家头像
    private String adimage;
    /**
     * level is a plain string, and no mapping to ShopLevelBean is made here.
     */
    private String level;
    private String procince;
    private String city;
    private String Address;
    /**
     * Coordinates are stored as text, so callers that need numbers must parse Lat and Lng
     * themselves, for example Double.parseDouble on "31.2".
     */
    private String Lat;
    private String Lng;
    private String Tel;
    private String Header;
    private String Phone;
    private String Web;
    private String Account;
    private String Pid;
    private String Key;
    /**
     * RsaPrivate, RsaPublic and Key are plain strings that this class only stores, returns and
     * prints in toString.
     */
    private String RsaPrivate;
    /**
     * CreateDate is kept as the text received; no date parsing or format check is done.
     */
    private String CreateDate;
    private String RsaPublic;
    private String detail;
    private String status;
    private String recommended;

    /**
     * Arguments follow the field declaration order, and all 27 are strings, so swapping two still
     * compiles and stores values in the wrong fields; passing city before procince, for example,
     * puts each in the other's field.
     */
    public ShopListBean(String id, String storedid, String appid,
                        String moduleid, String classid, String storedname,
                        String titleImage, String adimage, String level,
                        String procince, String city, String address, String lat,
                        String lng, String tel, String header, String phone,
                        String web, String account, String pid, String key,
                        String rsaPrivate, String createDate, String rsaPublic,
                        String detail, String status, String recommended) {
        this.id = id;
        this.storedid = storedid;
        this.appid = appid;
        this.moduleid = moduleid;
        this.classid = classid;
        this.storedname = storedname;
        this.titleImage = titleImage;
        this.adimage = adimage;
        this.level = level;
        this.procince = procince;
        this.city = city;
        // Capitalized fields are assigned without this. because the lowercase parameter names
        // differ from them, so address writes Address.
        Address = address;
        Lat = lat;
        Lng = lng;
        Tel = tel;
        Header = header;
        Phone = phone;
        Web = web;
        Account = account;
        Pid = pid;
        Key = key;
        RsaPrivate = rsaPrivate;
        CreateDate = createDate;
        RsaPublic = rsaPublic;
        this.detail = detail;
        this.status = status;
        this.recommended = recommended;
    }

    /**
     * getId and setId work on id only; storedid, appid, moduleid and classid have their own
     * accessors.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoredid() {
        return storedid;
    }

    public void setStoredid(String storedid) {
        this.storedid = storedid;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getModuleid() {
        return moduleid;
    }

    public void setModuleid(String moduleid) {
        this.moduleid = moduleid;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getStoredname() {
        return storedname;
    }

    public void setStoredname(String storedname) {
        this.storedname = storedname;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    public String getAdimage() {
        return adimage;
    }

    public void setAdimage(String adimage) {
        this.adimage = adimage;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getProcince() {
        return procince;
    }

    public void setProcince(String procince) {
        this.procince = procince;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Returns the string as stored, so a null Lat stays null and an empty one stays empty.
     */
    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLng() {
        return Lng;
    }

    public void setLng(String lng) {
        Lng = lng;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getHeader() {
        return Header;
    }

    public void setHeader(String header) {
        Header = header;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getWeb() {
        return Web;
    }

    public void setWeb(String web) {
        Web = web;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getPid() {
        return Pid;
    }

    public void setPid(String pid) {
        Pid = pid;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getRsaPrivate() {
        return RsaPrivate;
    }

    public void setRsaPrivate(String rsaPrivate) {
        RsaPrivate = rsaPrivate;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getRsaPublic() {
        return RsaPublic;
    }

    public void setRsaPublic(String rsaPublic) {
        RsaPublic = rsaPublic;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getStatus() {
        return status;
    }

    /**
     * status and recommended are free strings; no allowed values are checked.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getRecommended() {
        return recommended;
    }

    public void setRecommended(String recommended) {
        this.recommended = recommended;
    }

    @Override
    public String toString() {
        // Concatenates all 27 fields in declaration order, and a null field appears as the text
        // null, for example city=null.
        return "ShopListBean [id=" + id + ", storedid=" + storedid + ", appid="
                + appid + ", moduleid=" + moduleid + ", classid=" + classid
                + ", storedname=" + storedname + ", titleImage=" + titleImage
                + ", adimage=" + adimage + ", level=" + level + ", procince="
                + procince + ", city=" + city + ", Address=" + Address
                + ", Lat=" + Lat + ", Lng=" + Lng + ", Tel=" + Tel
                + ", Header=" + Header + ", Phone=" + Phone + ", Web=" + Web
                + ", Account=" + Account + ", Pid=" + Pid + ", Key=" + Key
                + ", RsaPrivate=" + RsaPrivate + ", CreateDate=" + CreateDate
                + ", RsaPublic=" + RsaPublic + ", detail=" + detail
                + ", status=" + status + ", recommended=" + recommended + "]";
    }
}
