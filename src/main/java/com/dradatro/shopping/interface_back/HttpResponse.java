/*
 * A single-method callback that Network.httppost calls once with the entity its request produced.
 */
package com.dradatro.shopping.interface_back;

import com.bramefen.app.advanced.bean.BaseEntity;

/**
 * 网络请求结果回调：response 为解析后的结果，请求失败时为 null
 */
public interface HttpResponse {
	void comeback(BaseEntity response);
}
