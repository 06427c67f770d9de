/*
 * Adds no fields to ImageListBean, so its data is the parent's; GoodsInfoBean uses it as the
 * image-list element type.
 */
package com.dradatro.shopping.bean;

import com.bramefen.app.advanced.bean.ImageListBean;

/**
 * 商品详情的图片（ImageList 数组的元素）：Image、ImgWidth、ImgHeight，与 ImageListBean 相同
 */
public class GoodsInfoImagBean extends ImageListBean {

	private static final long serialVersionUID = 1L;

}
