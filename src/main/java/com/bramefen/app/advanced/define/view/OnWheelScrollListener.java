package com.bramefen.app.advanced.define.view;

/**
 * 该接口定义了WheelView滚动时监听器的抽象方法，<br>
 * 该接口被WheelView监听，来实现滚动时监听，起监听作用<br>
 */

public interface OnWheelScrollListener {

	//调用该方法来滚动停止
	void onScrollingFinished(WheelView wheel);

	//调用该方法来开始滚动
	void onScrollingStarted(WheelView wheel);
}
