/*
 * Shows the two ends of a route as text, under a header colored from the shared app color bean.
 * onCreate first restores Info.mLeftAppInfoList from the saved state, because the header colors
 * are read from it. onSaveInstanceState writes that same static back under "MainBean", so a
 * recreated process can rebuild it. The back button only finishes the activity; the route text
 * comes from the launching intent's extras.
 */
package com.bramefen.app.advanced;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;

/**
 * 导航界面：承载导航引擎为 MapInfoActivity 给出的 Bundle。引擎没有可显示的视图，
 * 所以把路线的起点和终点显示为文字。
 */
public class BNavigatorActivity extends Activity {

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This restore must happen before getColorBean is read below, because static fields start
		// over when the process is recreated.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
		}
		setContentView(R.layout.bnavigator);
		RelativeLayout liner_top = (RelativeLayout) findViewById(R.id.bnavigator_top);
		TextView tv_title = (TextView) findViewById(R.id.conn_tv_title);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));
		tv_title.setText("导航");
		Button backBtn = (Button) findViewById(R.id.img_left);
		backBtn.setBackgroundResource(R.drawable.icon_64_6);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 导航引擎给出的路线两端：名称和经纬度
		Bundle configParams = getIntent().getExtras();
		TextView tv_route = (TextView) findViewById(R.id.bnavigator_route);
		// With no extras at all, a placeholder is shown. A missing key prints "null" for a name
		// (getString) or 0.0 for a coordinate (getDouble). For example, start_name "A" with 30.5
		// and 114.3 renders "起点：A", then "(30.5, 114.3)" on the next line.
		if (configParams == null) {
			tv_route.setText("暂无路线信息");
		} else {
			tv_route.setText("起点：" + configParams.getString("start_name")
					+ "\n(" + configParams.getDouble("start_latitude") + ", "
					+ configParams.getDouble("start_longitude") + ")\n\n终点："
					+ configParams.getString("end_name")
					+ "\n(" + configParams.getDouble("end_latitude") + ", "
					+ configParams.getDouble("end_longitude") + ")");
		}
	}
}
