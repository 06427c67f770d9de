package com.bramefen.app.advanced.define.view;

/**
 * 该接口为实现滚轮数接口<br>
 *
 */
public interface WheelAdapter {

	//获得item的个数
	public int getItemsCount();

	//获得特定位置的数据
	public String getItem(int index);

	//调用该方法判断长度
	public int getMaximumLength();
}
