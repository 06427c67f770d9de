/*
 * Manages a single AppsLoadingDialog. showProgressDialog builds and shows it. closeProgressDialog
 * cancels and dismisses it, then drops the reference so the next show builds a new one.
 */
package com.bramefen.app.advanced.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class MyProgressDialog {

	private Context context;
	private String loadText;
	private boolean isCancelable = false;

	public boolean isCancelable() {
		return isCancelable;
	}

	public void setCancelable(boolean isCancelable) {
		this.isCancelable = isCancelable;
	}

	private AppsLoadingDialog mProgressDialog = null;

	/**
	 * Returning false leaves every key, including back, to the dialog's normal handling.
	 */
	private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {

			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {

			}
			return false;
		}
	};

	public MyProgressDialog(Context context, String loadtext) {
		this.context = context;
		this.loadText = loadtext;

	}

	public void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new AppsLoadingDialog(context);
			mProgressDialog.show(loadText);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		} else {
			// A dialog that is already showing is replaced by a fresh cancelable one with the key
			// listener attached. A dialog that exists but is not showing is left as it is.
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
				mProgressDialog = new AppsLoadingDialog(context);
				mProgressDialog.show(loadText);
				mProgressDialog.setCancelable(true);
				mProgressDialog.setCanceledOnTouchOutside(false);
				mProgressDialog
						.setOnKeyListener(keylistener);

				mProgressDialog.show();
			}

		}

	}

	public void closeProgressDialog() {

		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.cancel();
			mProgressDialog.dismiss();

		}
		// Cleared even when nothing was showing, so the next showProgressDialog takes the first
		// branch.
		mProgressDialog = null;

	}

}
