/*
 * Holds one category id and name given to the only constructor.
 */
package com.dradatro.shopping.bean;

import com.bramefen.app.advanced.bean.BaseEntity;

/**店铺分类
 * @ClassName: ShopSelectBean
 */
public class ShopSelectBean extends BaseEntity{
	
	private String classid;
	private String classname;
	
	public ShopSelectBean(String Id,String classname){
		this.classid=Id;
		this.classname=classname;
	}

	/**
	 * getId and setId read and write classid, so the id is exposed under the name Id.
	 */
	public String getId() {
		return classid;
	}
	
	public void setId(String id) {
		this.classid = id;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

}
