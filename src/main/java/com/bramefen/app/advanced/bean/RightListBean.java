package com.bramefen.app.advanced.bean;

import java.util.List;

/**
 * Its list stays null until setList runs.
 */
public class RightListBean extends BaseEntity {
	
	private List<RightItemBean> list;

	public List<RightItemBean> getList() {
		return list;
	}

	public void setList(List<RightItemBean> list) {
		this.list = list;
	}
	
	

}
