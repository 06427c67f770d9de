/*
 * Stand-in for iFlytek MSC's com.iflytek.speech.SpeechError: why a recognition ended without text.
 */
package com.iflytek.speech;

public class SpeechError {

	private final int errorCode;
	private final String errorDesc;

	public SpeechError(int errorCode, String errorDesc) {
		this.errorCode = errorCode;
		this.errorDesc = errorDesc;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorDesc() {
		return errorDesc;
	}
}
