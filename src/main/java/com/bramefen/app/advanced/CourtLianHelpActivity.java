/*
 * Shows a fixed list of court filing-form titles in a swipe-to-close screen and opens a details
 * screen for the tapped entry. onCreate fills helpTitles and restores the shared
 * Info.mLeftAppInfoList after recreation. It then calls initView, which reads that shared object
 * to colour the top bar and attaches the adapter. The adapter reads helpTitles directly, so row
 * order is the order of the add calls, and the tapped row's index is sent on in the Intent extra
 * "position".
 */
package com.bramefen.app.advanced;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.define.view.XListView;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.ArrayList;

public class CourtLianHelpActivity extends SwipeBackActivity{
	private XListView list;
	private TextView title;
	private TextView back;
	private MyProgressDialog myProgressDialog;
	/**
	 * Row texts in display order; their indices are what the details screen receives, so inserting
	 * or reordering entries changes which entry each index refers to.
	 */
	ArrayList<String> helpTitles =new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quanjing_360);
		//添加需要帮助的语句
		helpTitles.add("财产保全申请书");
		helpTitles.add("法定代表人身份证明书");
		helpTitles.add("附带民事起诉状");
		helpTitles.add("公示催告申请书");
		helpTitles.add("国家赔偿申请书(人民法院作为赔偿义务机关申请国家赔偿用)");
		helpTitles.add("国家赔偿申请书(向人民法院赔偿委员会申请国家赔偿用)");
		helpTitles.add("缓（或减、免）交纳诉讼费申请书");
		helpTitles.add("立案接待登记表");
		helpTitles.add("民事起诉状(单位起诉单位适用)");
		helpTitles.add("民事起诉状(单位起诉个人适用)");
		helpTitles.add("民事起诉状(个人起诉单位适用)");
		helpTitles.add("民事起诉状(个人起诉个人适用)");
		helpTitles.add("民事上诉状");
		helpTitles.add("民事一审案件审判管理情况");
		helpTitles.add("民事再审申请书(法人或其他组织诉法人或其他组织用)");
		helpTitles.add("民事再审申请书(个人诉个人适用)");
		helpTitles.add("人民法院民事一审案件立案审查、审判流程管理信息表");
		helpTitles.add("人民法院行政一审案件立案审查、审判流程管理信息表");
		helpTitles.add("申请执行书");
		helpTitles.add("申诉书(刑事案件用)");
		helpTitles.add("申诉书(行政案件用)");
		helpTitles.add("授权委托书(法人或其他组织用)");
		helpTitles.add("授权委托书(公民个人用)");
		helpTitles.add("授权委托书(刑事案件当事人等委托诉讼代理人用)");
		helpTitles.add("司法文书电子送达告知书");
		helpTitles.add("刑事自诉状");
		helpTitles.add("行政起诉状");
		helpTitles.add("行政上诉状");
		helpTitles.add("行政一审案件审判流程管理情况");
		helpTitles.add("证据保全申请书");
		helpTitles.add("支付令申请书");
		// 允许从左边缘滑动返回
		getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		if (savedInstanceState != null) {
			// On recreation the shared app info is restored from the bundle saved in
			// onSaveInstanceState, before initView reads it.
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
		}
		// initView has to run after the restore above, because it dereferences
		// Info.mLeftAppInfoList to get the colour bean.
		initView();
		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
	}
    @Override  
    public void onSaveInstanceState(Bundle outState) {  
        super.onSaveInstanceState(outState);  
        // Stores the shared app info under the same "MainBean" key that onCreate reads back on
        // recreation.
        outState.putSerializable("MainBean", Info.mLeftAppInfoList);  
    }
    private void initView() {
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.top);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		list = (XListView) findViewById(R.id.panorama_listview);
		// Both pull gestures are turned off; rows come only from helpTitles and nothing reloads
		// them.
		list.setPullLoadEnable(false);
		list.setPullRefreshEnable(false);
		quanjingAdapter ad = new quanjingAdapter();
		list.setAdapter(ad);
		title = (TextView) findViewById(R.id.img_title);
		back = (TextView) findViewById(R.id.back);
		title.setText("立案指引");
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollToFinishActivity();
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The extra sent is the click position minus one, e.g. position 1 goes out as 0,
				// the index of the first title.
				int position2=position-1;
				Intent it = new Intent(CourtLianHelpActivity.this,
						CourtLianDetailsActivity.class);
				it.putExtra("position", position2);
				startActivity(it);
			}
		});
	}
    class quanjingAdapter extends BaseAdapter {
		class Holder {
			TextView tv_title;
		}

		@Override
		public int getCount() {
			// Row count follows helpTitles; the null check yields an empty list instead of a
			// crash.
			return helpTitles == null ? 0 : helpTitles.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the title, so code wanting the text must
			// index helpTitles.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// A row view is inflated and its TextView cached in a Holder tag only when no recycled
			// view is passed in; otherwise the cached Holder is reused and findViewById is
			// skipped.
			if (convertView == null) {
				holder = new Holder();
				convertView = View.inflate(getApplicationContext(),
						R.layout.quanjing_item, null);
				holder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.tv_title.setText(helpTitles.get(position));
			return convertView;
		}
	}
}
