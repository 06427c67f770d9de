package com.bramefen.app.advanced.bean;

/**
 * One entry of the "List" array of a site search reply.
 */
public class SiteSearchBean extends BaseEntity {


}
