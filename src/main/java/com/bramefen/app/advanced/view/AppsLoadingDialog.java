/*
 * A progress dialog that draws its own loading layout with a message line and stays open when
 * touched outside; show(String) stores the text that onCreate copies into the layout's text view.
 */
package com.bramefen.app.advanced.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.bramefen.app.advanced.R;

public class AppsLoadingDialog extends ProgressDialog {
	
	private TextView loadingTextView;
	private String message;
	public AppsLoadingDialog(Context context) {
		super(context);
	}

	public AppsLoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_loading_dialog);
		loadingTextView = (TextView) findViewById(R.id.loadingTextView);
		// The text is read once, when the dialog is first created, so the message must be stored
		// before the dialog's first showing.
		loadingTextView.setText(message);
		setCanceledOnTouchOutside(false);

	}
	
	public void show(String message) {
		this.message = message;
	}
	
	@Override
	public void dismiss() {
		// Dismissing a dialog that is not showing does nothing.
		if(isShowing())
			super.dismiss();
	}

}
