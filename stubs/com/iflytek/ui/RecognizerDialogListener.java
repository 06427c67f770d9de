/*
 * Stand-in for iFlytek MSC's com.iflytek.ui.RecognizerDialogListener. RecognizerDialog calls it
 * on the main thread: onResults with the text, then onEnd (null when all went well).
 */
package com.iflytek.ui;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;

import java.util.ArrayList;

public interface RecognizerDialogListener {

	void onResults(ArrayList<RecognizerResult> results, boolean isLast);

	void onEnd(SpeechError error);
}
