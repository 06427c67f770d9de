package com.bramefen.app.advanced.bean;

/**
 * A city of a ProviceBean.
 */
public class CityBean {


}
