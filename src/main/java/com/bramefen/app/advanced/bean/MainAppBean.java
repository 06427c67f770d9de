/*
 * Pairs a list of class titles with a list of app entries whose type comes from the
 * com.example.searchapp.bean package. Both lists start null, and nothing here ties an entry to its
 * title.
 */
package com.bramefen.app.advanced.bean;

import com.example.searchapp.bean.MainAppContentBean;

import java.io.Serializable;
import java.util.List;

public class MainAppBean extends BaseEntity implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private List<MainAppTitleBean> ClassList;
	private List<MainAppContentBean> AppList;
	
	public List<MainAppTitleBean> getClassList() {
		return ClassList;
	}
	public void setClassList(List<MainAppTitleBean> classList) {
		ClassList = classList;
	}
	public List<MainAppContentBean> getAppList() {
		return AppList;
	}
	public void setAppList(List<MainAppContentBean> appList) {
		AppList = appList;
	}

}
