/*
 * Wraps one nested list of MianViewstlyBean items, named son, which stays null until setSon runs.
 */
package com.bramefen.app.advanced.bean;

import java.io.Serializable;
import java.util.List;

public class MainItem10Bean extends BaseEntity implements Serializable {
	private List<MianViewstlyBean> son;

	public List<MianViewstlyBean> getSon() {
		return son;
	}

	public void setSon(List<MianViewstlyBean> son) {
		this.son = son;
	}

}
