/*
 * Holds shared integer constants for the view package: a grid column count, per-load and total
 * picture counts, a handler message code and a delay value.
 */
package com.bramefen.app.advanced.view;

/**
 * 常量工具类
 * 
 */
public class Constants {
	/**
	 * ---通用常量--- 图片显示的列数
	 */
	public static final int COLUMN_COUNT = 3;
	public static final int HANDLER_WHAT = 1;

	/**
	 * 每次显示相册的大小
	 */
	public static final int PICTURE_COUNT_PER_LOAD = 30;
	/**
	 * 相册的数量
	 */
	public static final int PICTURE_TOTAL_COUNT = 10000;
	public static final int MESSAGE_DELAY = 200;

}
