/*
 * Stand-in for iFlytek MSC's com.iflytek.ui.RecognizerDialog (the SDK is not served by a registry).
 * There is no microphone or speech service: the dialog shows, then, later on the main thread,
 * "hears" the text of the system property "iflytek.recognizer.text", hands it to the listener
 * (onResults(text, true), then onEnd(null)) and closes. Without that setting nothing is heard:
 * onEnd gets a SpeechError (code 10118, no speech).
 */
package com.iflytek.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;

import java.util.ArrayList;

public class RecognizerDialog extends Dialog {

	private final String params;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private String engine;
	private SpeechConfig.RATE sampleRate = SpeechConfig.RATE.rate16k;
	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context, String params) {
		super(context);
		this.params = params;
		setTitle("语音识别");
		TextView hint = new TextView(context);
		hint.setText("请说话…");
		hint.setPadding(40, 40, 40, 40);
		setContentView(hint);
	}

	public void setEngine(String engine, String params, String grammar) {
		this.engine = engine;
	}

	public void setSampleRate(SpeechConfig.RATE rate) {
		this.sampleRate = rate;
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void show() {
		super.show();
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				deliver();
			}
		});
	}

	private void deliver() {
		if (!isShowing()) {
			return;
		}
		RecognizerDialogListener l = listener;
		String text = System.getProperty("iflytek.recognizer.text");
		dismiss();
		if (l == null) {
			return;
		}
		if (text == null || text.length() == 0) {
			l.onEnd(new SpeechError(10118, "您好像没有说话哦"));
			return;
		}
		ArrayList<RecognizerResult> results = new ArrayList<RecognizerResult>();
		results.add(new RecognizerResult(text));
		l.onResults(results, true);
		l.onEnd(null);
	}
}
