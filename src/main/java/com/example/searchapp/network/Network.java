/*
 * Sends one request through NetTool.netWork with the given parser and activity, and passes the
 * resulting entity on to the caller's HttpResponse without a cast or any other change.
 */
package com.example.searchapp.network;

import android.app.Activity;

import com.example.searchapp.intefaceback.HttpResponse;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.AbstractBaseParser;

/**
 * 网络请求：通过 NetTool 发送解析类的请求，结果交给 HttpResponse
 */
public class Network {

	/**
	 * The third NetTool argument is fixed to null, and response is called without a null check, so
	 * callers must supply one.
	 */
	public static void httppost(Activity activity, AbstractBaseParser parser, final HttpResponse response) {
		NetTool.netWork(new NetTaskResultInterface() {
			@Override
			public void netTaskResultInterface(BaseEntity baseEntity) {
				response.comeback(baseEntity);
			}
		}, parser, null, activity);
	}
}
