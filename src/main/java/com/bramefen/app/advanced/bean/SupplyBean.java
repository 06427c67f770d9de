package com.bramefen.app.advanced.bean;

/**
 * One entry of the "List" array of a supply/demand list reply.
 */
public class SupplyBean extends BaseEntity {


}
