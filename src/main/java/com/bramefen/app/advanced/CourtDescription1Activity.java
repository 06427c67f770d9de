/*
 * Shows a fixed court profile screen whose text comes from a bundled raw resource. onCreate
 * restores the shared Info.mLeftAppInfoList before initView reads its colors to tint the top bar.
 * initView sets the title and back button, then decodes the raw text through the static getString
 * helpers. Those helpers read a stream or a file path as GBK text line by line.
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

// 法院简介
public class CourtDescription1Activity extends SwipeBackActivity {
	private TextView title;
	private TextView tv_main;
	private TextView back;
	private String img_url;
	private ProgressDialog dialog;
	private MyProgressDialog myProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quanjing_360_img);
		this.getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		// The saved list is restored before initView, which reads Info.mLeftAppInfoList.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
		}
		initView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.top);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		// This dialog is separate from myProgressDialog; both are created while the view is set
		// up.
		dialog = UtilsTool.showProgressDialog(this, "正在加载中");

		tv_main = (TextView) findViewById(R.id.img_quanjing);

		title = (TextView) findViewById(R.id.img_title);
		back = (TextView) findViewById(R.id.back);
		title.setText("法院简介");
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		myProgressDialog = new MyProgressDialog(CourtDescription1Activity.this, getString(R.string.loading));
		// The dialog is closed right after it is created, because the text loads synchronously
		// below.
		myProgressDialog.closeProgressDialog();

		// 简介正文来自 raw 资源文件
		Resources resources = this.getResources();
		// The resource is read on the UI thread before the text is shown.
		InputStream in = resources.openRawResource(R.raw.benyuanjianjie);
		String s = getString(in);

		tv_main.setTextSize(18);
		tv_main.setTextColor(Color.BLACK);
		tv_main.setText(s);

	}

	/**
	 * Decodes the stream with the fixed GBK charset and rebuilds the text line by line. Because
	 * readLine strips line endings, "a\r\nb" becomes "a\nb\n", with a newline after every line. On
	 * an IOException, whatever was read so far is returned.
	 */
	public static String getString(InputStream inputStream) {
		InputStreamReader inputStreamReader = null;
		try {
			inputStreamReader = new InputStreamReader(inputStream, "gbk");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		BufferedReader reader = new BufferedReader(inputStreamReader);
		StringBuffer sb = new StringBuffer("");
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
				sb.append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * Opens the path as a file stream and passes it to the stream version for GBK decoding.
	 */
	public static String getString(String filepath) {
		File file = new File(filepath);
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return getString(fileInputStream);
	}

}
