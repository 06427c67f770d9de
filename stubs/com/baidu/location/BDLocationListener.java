/*
 * Stand-in for the Baidu Location SDK's com.baidu.location.BDLocationListener. LocationClient
 * calls it on the main thread.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
