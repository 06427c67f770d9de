package com.bramefen.app.advanced.bean;

/**
 * One entry of the "CompanyInfo" array of a COMPANY_INFO reply.
 */
public class MemberDetailBean extends BaseEntity {


}
