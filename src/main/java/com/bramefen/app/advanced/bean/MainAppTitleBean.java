package com.bramefen.app.advanced.bean;

/**
 * One entry of MainAppBean's ClassList.
 */
public class MainAppTitleBean extends BaseEntity {


}
