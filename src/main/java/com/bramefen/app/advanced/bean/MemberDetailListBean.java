/*
 * Gathers a member detail record, a list of custom entries and a list of banner images into one
 * serializable result. All three start null, and the setters keep the caller's references.
 */
package com.bramefen.app.advanced.bean;

import java.io.Serializable;
import java.util.List;

public class MemberDetailListBean extends BaseEntity implements Serializable{
	
	private MemberDetailBean bean; 
	
	private List<CownBasebean> Custom;
	
	private List<MemberDeailBannerBean> list;

	public List<MemberDeailBannerBean> getList() {
		return list;
	}

	public void setList(List<MemberDeailBannerBean> list) {
		this.list = list;
	}

	public MemberDetailBean getBean() {
		return bean;
	}

	public void setBean(MemberDetailBean bean) {
		this.bean = bean;
	}

	public List<CownBasebean> getCustom() {
		return Custom;
	}

	public void setCustom(List<CownBasebean> custom) {
		Custom = custom;
	}
	
	
  
}
