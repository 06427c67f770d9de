package com.bramefen.app.advanced.net;

import com.bramefen.app.advanced.bean.BaseEntity;

//@formatter:off
/**
 * *******************************************************<br>
 * 描述：	网络访问结果回调接口<br>
 * *******************************************************<br>
 */
//@formatter:on
public interface NetTaskResultInterface {
	//请求完成回调
	void netTaskResultInterface(BaseEntity baseEntity);
}
