package com.bramefen.app.advanced.bean;

/**
 * One entry of the "Custom" array of a COMPANY_INFO reply.
 */
public class CownBasebean extends BaseEntity {


}
