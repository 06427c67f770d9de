/*
 * Pairs one product detail record with its list of banner images as a serializable result. Both
 * start null, and the setters keep the references they are given.
 */
package com.bramefen.app.advanced.bean;

import java.io.Serializable;
import java.util.List;

public class ProductDetailListBean extends BaseEntity implements Serializable{
	
	private ProductDetailBean bean; 
	private List<ProductDeailBannerBean> list;

	public List<ProductDeailBannerBean> getList() {
		return list;
	}

	public void setList(List<ProductDeailBannerBean> list) {
		this.list = list;
	}

	public ProductDetailBean getBean() {
		return bean;
	}

	public void setBean(ProductDetailBean bean) {
		this.bean = bean;
	}
	
	
  
}
