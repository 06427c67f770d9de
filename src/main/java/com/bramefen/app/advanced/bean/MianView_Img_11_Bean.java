package com.bramefen.app.advanced.bean;

/**
 * One entry of the "bgImage" array of an APP_INDEX reply.
 */
public class MianView_Img_11_Bean extends BaseEntity {


}
