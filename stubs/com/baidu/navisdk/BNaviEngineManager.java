/*
 * Stand-in for the Baidu Navi SDK's com.baidu.navisdk.BNaviEngineManager: only its engine-init
 * callback type.
 */
package com.baidu.navisdk;

public class BNaviEngineManager {

	public interface NaviEngineInitListener {
		void engineInitSuccess();

		void engineInitStart();

		void engineInitFail();
	}
}
