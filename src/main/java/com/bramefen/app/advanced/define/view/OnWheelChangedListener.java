package com.bramefen.app.advanced.define.view;

/**
 * 这个接口定义了WheelView滚动监听器的抽象方法<br><br><br>
 */
public interface OnWheelChangedListener {
	/**
	 * 该方法会在序列值发生变化时被回调
	 * 
	 * @param wheel 该值发生改变的WheelView对象
	 * @param oldValue 更改之前的序列值
	 * @param newValue 改变之后的序列值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
	
}
