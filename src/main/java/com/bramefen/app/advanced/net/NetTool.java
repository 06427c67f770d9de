/*
 * Starts a NetTask against the app's main URL, held in the string resource main_url. The public
 * netWork reads that resource and passes it to the private overload. If UtilsTool reports no
 * connection, that overload only shows a toast. Otherwise it shows the progress dialog when one is
 * given and runs a new task.
 */
package com.bramefen.app.advanced.net;

import android.app.Activity;
import android.widget.Toast;

import com.bramefen.app.advanced.R;
import com.bramefen.app.advanced.parser.AbstractBaseParser;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

/**
 * *******************************************************<br>
 * 描述：网络请求工具类<br>
 * *******************************************************<br>
 */

public class NetTool {

	public static void netWork(NetTaskResultInterface ntri, AbstractBaseParser baseparser,
			MyProgressDialog myProgressDialog, Activity act) {

		netWork(act.getString(R.string.main_url), ntri, baseparser, myProgressDialog, act);
	}

	private static void netWork(String url, NetTaskResultInterface ntri, AbstractBaseParser baseparser,
			MyProgressDialog myProgressDialog, Activity act) {
		// No task is created offline, so the callback is not called in this case.
		if (!UtilsTool.isConnected(act)) {
			Toast.makeText(act, "请检查网络连接!", Toast.LENGTH_SHORT).show();
		} else {
			if (myProgressDialog != null) {
				myProgressDialog.showProgressDialog();
			}
			NetTask netTask = new NetTask(ntri, baseparser, act);
			netTask.execute(url);
		}
	}
}
