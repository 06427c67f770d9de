/*
 * Nests AppInfoBean and CompanyBean so one reply fills both. ProductDetailParser parses into this
 * type, and either part is null when the reply lacks it.
 */
package com.example.searchapp.bean;

import com.bramefen.app.advanced.bean.BaseEntity;

/**
 * 结果详情：应用详情和公司信息
 */
public class ResultDetailBean extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private AppInfoBean AppInfo;
	private CompanyBean Company;

	public AppInfoBean getAppInfo() {
		return AppInfo;
	}
	public void setAppInfo(AppInfoBean appInfo) {
		AppInfo = appInfo;
	}
	public CompanyBean getCompany() {
		return Company;
	}
	public void setCompany(CompanyBean company) {
		Company = company;
	}

}
