/*
 * Stand-in for iFlytek MSC's com.iflytek.speech.RecognizerResult (the SDK is not served by a
 * registry): one piece of recognised text.
 */
package com.iflytek.speech;

public class RecognizerResult {

	public String text;

	public RecognizerResult(String text) {
		this.text = text;
	}
}
