package com.bramefen.app.advanced.bean;

/**
 * One entry of the "UserMenuList" array of an APP_BASE reply.
 */
public class RightItemBean extends BaseEntity {


}
