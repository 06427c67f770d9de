/*
 * Groups one version-check record, a list of right-side items, a list of left app entries and a
 * colour bean into one serializable result. Every field starts null, and each setter stores the
 * reference it is given without copying it.
 */
package com.bramefen.app.advanced.bean;

import com.example.searchapp.bean.CheckVersionBean;

import java.io.Serializable;
import java.util.List;

public class LeftAppInfoList extends BaseEntity implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * This type comes from the com.example.searchapp.bean package, not this one.
	 */
	private CheckVersionBean infos;
	
	private List<RightItemBean> right;
	private List<LeftAppInfoBean> list;
	
	private AppColorBean colorBean;

	public CheckVersionBean getInfos() {
		return infos;
	}

	public void setInfos(CheckVersionBean infos) {
		this.infos = infos;
	}

	public List<RightItemBean> getRight() {
		return right;
	}

	public void setRight(List<RightItemBean> right) {
		this.right = right;
	}

	public List<LeftAppInfoBean> getList() {
		return list;
	}

	public void setList(List<LeftAppInfoBean> list) {
		this.list = list;
	}

	public AppColorBean getColorBean() {
		return colorBean;
	}

	public void setColorBean(AppColorBean colorBean) {
		this.colorBean = colorBean;
	}

}
