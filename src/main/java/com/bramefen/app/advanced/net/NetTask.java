/*
 * Sends one POST request off the UI thread and turns the reply into a BaseEntity. doInBackground
 * builds the URL from its first argument, takes the request body from the parser's getSendJson,
 * and calls net until a reply is usable or three attempts are made. The final reply goes to the
 * parser's parser method. onPostExecute then hands the result to the callback on the UI thread.
 * The Activity is needed for the connectivity service and for toasts.
 */
package com.bramefen.app.advanced.net;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.parser.AbstractBaseParser;
import com.bramefen.app.advanced.tool.Debug;
import com.bramefen.app.advanced.tool.Logg;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

//@formatter:off
/**
 * *******************************************************<br>
 * 描述：	异步网络请求类<br>
 *******************************************************<br>
 */
//@formatter:on
public class NetTask extends AsyncTask<String, String, BaseEntity> {
	//网络请求结果回调
	private NetTaskResultInterface nwri = null;
	//网络请求参数构造
	private AbstractBaseParser mBaseParse = null;
	//activity
	private Activity mActivity = null;
	private Bitmap bit = null;

	/**
	 * Full request URL set by checkURL and read by every net attempt; it stays empty until a
	 * non-empty action URL is given.
	 */
	private String subURL = "";
	/**
	 * Rewritten by checkNet before each attempt; it holds one of the three constants below, and
	 * only the cmwap value changes the request.
	 */
	private String NetStyle = ""; // 网络连接方式标识

	private final String NETSTYLE_ERROR = "error"; // 未联网
	private final String NETSTYLE_NORMAL = "normal"; // 普通方式上网
	private final String NETSTYLE_CMWAP = "cmwap"; // 使用WAP方式上网

	public NetTask(NetTaskResultInterface nwri, AbstractBaseParser baseParse, Activity activity) {
		this.nwri = nwri;
		mBaseParse = baseParse;
		mActivity = activity;
	}

	public NetTask(NetTaskResultInterface nwri, AbstractBaseParser baseParse, Activity activity, Bitmap bit) {
		this.nwri = nwri;
		mBaseParse = baseParse;
		mActivity = activity;
		this.bit = bit;
	}

	private String cmwap = "10.0.0.172";

	private void checkURL(String actionURL) {

		if (actionURL == null || "".equals(actionURL)) {
			return;
		} else {
			subURL = "http://" + actionURL;
		}

	}

	private void checkNet() {
		ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Activity.CONNECTIVITY_SERVICE);
		final NetworkInfo networkInfo = cm.getActiveNetworkInfo();

		// No active network, or one that is not available, counts as offline.
		if (networkInfo == null || !networkInfo.isAvailable()) {
			NetStyle = NETSTYLE_ERROR; // 未接入网络
		} else

		if ((networkInfo != null) && networkInfo.isAvailable()) {
			// A connection counts as cmwap only when its type name contains "mobile" (any case)
			// and its extra info contains "cmwap"; every other available network is normal.
			if ((networkInfo.getTypeName().toLowerCase().indexOf("mobile") != -1)
					&& networkInfo.getExtraInfo() != null && ((networkInfo.getExtraInfo().indexOf("cmwap") != -1))) { // 移动网络且APN为cmwap
				NetStyle = NETSTYLE_CMWAP;
			} else {
				NetStyle = NETSTYLE_NORMAL;
			}
		}
	}

	@Override
	protected void onPostExecute(BaseEntity result) {
		super.onPostExecute(result);

		// The callback runs in both cases, so it must accept null; a null result also shows a
		// toast.
		if (result != null) {
			nwri.netTaskResultInterface(result);
		} else {
			nwri.netTaskResultInterface(result);
			Toast.makeText(mActivity, "没有更多数据了！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected BaseEntity doInBackground(String... actionURL) {
		// Only the first argument passed to execute is used.
		checkURL(actionURL[0]);
		String sendtext = mBaseParse.getSendJson();
		String backString = net(sendtext);
		// 请求失败时最多再重试两次
		if (backString == null || "".equals(backString) || backString.indexOf("error") != -1) {
			backString = net(sendtext);
			if (backString == null || "".equals(backString) || backString.indexOf("error") != -1) {
				backString = net(sendtext);
			}
		}
		// After three failures the parser still receives the last reply, usually the "error"
		// marker.
		return mBaseParse.parser(backString);
	}

	private String net(String sendtext) {
		URL url = null;
		HttpURLConnection conn = null;
		InputStream inputStream = null;
		ByteArrayOutputStream outputStream = null;
		BufferedWriter out = null;
		// Starts as the failure marker, so any caught exception returns a value that
		// doInBackground retries.
		String backString = "error";

		byte responseData[] = new byte[256];
		int length = -1;
		try {
			// The network type is checked again on each attempt, so a retry can switch between
			// cmwap and normal handling.
			checkNet();
			Debug.out("uurrll:" + subURL);
			url = new URL(subURL);
			conn = (HttpURLConnection) url.openConnection();
			// On cmwap connections the target URL is also sent in the X-Online-Host header.
			if (NetStyle.equals(NETSTYLE_CMWAP)) {
				conn.setRequestProperty("X-Online-Host", subURL);
			}

			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("content-type", "text/html");

			// Both connect and read wait at most 60 seconds.
			conn.setConnectTimeout(60000);
			conn.setReadTimeout(60000);
			conn.connect();

			// The body is written as UTF-8 and the writer is closed before getInputStream, which
			// sends the request and waits for the reply.
			out = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
			out.write(sendtext);
			Logg.showlog(sendtext);
			out.flush();
			out.close();
			inputStream = conn.getInputStream();
			outputStream = new ByteArrayOutputStream();
			// Copies the reply in 256-byte chunks until read returns -1, then decodes all of it as
			// UTF-8.
			while ((length = inputStream.read(responseData)) >= 0) {
				outputStream.write(responseData, 0, length);
			}
			responseData = outputStream.toByteArray();
			outputStream.close();
			backString = new String(responseData, "UTF-8");
			inputStream.close();
			Logg.showlog(backString);
		} catch (MalformedURLException e) {
			backString = "error";
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mActivity, "", Toast.LENGTH_SHORT).show();
				}
			});
			e.printStackTrace();
		} catch (ProtocolException e) {
			backString = "error";
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			backString = "error";
			e.printStackTrace();
		} catch (IOException e) {
			backString = "error";
			e.printStackTrace();
		} finally {
			// Closes any stream still open when an exception skipped the closes in the try block.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
		}

		return backString;
	}

}
