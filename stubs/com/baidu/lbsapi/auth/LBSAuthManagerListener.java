/*
 * Stand-in for the Baidu LBS auth listener com.baidu.lbsapi.auth.LBSAuthManagerListener (from the
 * Baidu Navi SDK, not served by a registry). Status 0 means the key was accepted.
 */
package com.baidu.lbsapi.auth;

public interface LBSAuthManagerListener {

	void onAuthResult(int status, String msg);
}
