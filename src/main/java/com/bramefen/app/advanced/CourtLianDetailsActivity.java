/*
 * Shows one of 31 court form titles, chosen by the "position" extra, on a page that closes by a
 * left-edge swipe or the back button. onCreate reads the extra and inflates the layout. It then
 * restores the shared Info.mLeftAppInfoList if state was saved, and only after that runs initView,
 * which colours the top bar from that data. A position outside 0–30, including the -1 default when
 * the extra is absent, matches no case and leaves the layout's own title text.
 */
package com.bramefen.app.advanced;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.ArrayList;

public class CourtLianDetailsActivity extends SwipeBackActivity {
	private MyProgressDialog myProgressDialog;
	private ImageView img1, img2;
	/**
	 * Backing list for quanjingAdapter; it starts empty, and the adapter's count follows its size.
	 */
	ArrayList<String> itemTexts = new ArrayList<String>();
	private TextView title, back;
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent it = getIntent();
		// -1 is the value used when the launching intent carries no "position" extra.
		position = it.getIntExtra("position", -1);
		setContentView(R.layout.court_help_details);
		SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
		// Limits swipe-to-close to drags starting at the left edge.
		mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		// Must come before initView, which reads the colour bean from this shared object.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
		}
		initView();
		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the shared menu data so onCreate can restore it if the activity is recreated.
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}
	
	private void initView() {
		img1 = (ImageView) findViewById(R.id.court_help_1);
		img2 = (ImageView) findViewById(R.id.court_help_2);
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.top);

		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		// The stored colour value is turned into a colour int by UtilsTool.change2RGB.
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		new quanjingAdapter();
		title = (TextView) findViewById(R.id.img_title);
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {// 返回按钮监听

			@Override
			public void onClick(View v) {
				// Leaves the page through SwipeBackActivity's scrolling exit.
				scrollToFinishActivity();
			}
		});
		// Maps the list index from the caller to a form title; for example, 0 gives the
		// property-preservation application form and 30 gives the payment-order application form.
		switch (position) {
		case 0:
			title.setText("财产保全申请书");
			break;
		case 1:
			title.setText("法定代表人身份证明书");
			break;
		case 2:
			title.setText("附带民事起诉状");
			break;
		case 3:
			title.setText("公示催告申请书");
			break;
		case 4:
			title.setText("国家赔偿申请书(人民法院作为赔偿义务机关申请国家赔偿用)");
			break;
		case 5:
			title.setText("国家赔偿申请书(向人民法院赔偿委员会申请国家赔偿用)");
			break;
		case 6:
			title.setText("缓（或减、免）交纳诉讼费申请书");
			break;
		case 7:
			title.setText("立案接待登记表");
			break;
		case 8:
			title.setText("民事起诉状(单位起诉单位适用)");
			break;
		case 9:
			title.setText("民事起诉状(单位起诉个人适用)");
			break;
		case 10:
			title.setText("民事起诉状(个人起诉单位适用)");
			break;
		case 11:
			title.setText("民事起诉状(个人起诉个人适用)");
			break;
		case 12:
			title.setText("民事上诉状");
			break;
		case 13:
			title.setText("民事一审案件审判管理情况");
			break;
		case 14:
			title.setText("民事再审申请书(法人或其他组织诉法人或其他组织用)");
			break;
		case 15:
			title.setText("民事再审申请书(个人诉个人适用)");
			break;
		case 16:
			title.setText("人民法院民事一审案件立案审查、审判流程管理信息表");
			break;
		case 17:
			title.setText("人民法院行政一审案件立案审查、审判流程管理信息表");
			break;
		case 18:
			title.setText("申请执行书");
			break;
		case 19:
			title.setText("申诉书(刑事案件用)");
			break;
		case 20:
			title.setText("申诉书(行政案件用)");
			break;
		case 21:
			title.setText("授权委托书(法人或其他组织用)");
			break;
		case 22:
			title.setText("授权委托书(公民个人用)");
			break;
		case 23:
			title.setText("授权委托书(刑事案件当事人等委托诉讼代理人用)");
			break;
		case 24:
			title.setText("司法文书电子送达告知书");
			break;
		case 25:
			title.setText("刑事自诉状");
			break;
		case 26:
			title.setText("行政起诉状");
			break;
		case 27:
			title.setText("行政上诉状");
			break;
		case 28:
			title.setText("行政一审案件审判流程管理情况");
			break;
		case 29:
			title.setText("证据保全申请书");
			break;
		case 30:
			title.setText("支付令申请书");
			break;
		}

	}

	class quanjingAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reports 0 when the list is null, so the adapter never dereferences a missing list.
			return itemTexts == null ? 0 : itemTexts.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// A new row inflates quanjing_item and caches its TextView; a recycled row reuses the
			// cached TextView and only resets its text.
			if (convertView == null) {
				holder = new Holder();
				convertView = View.inflate(getApplicationContext(), R.layout.quanjing_item, null);
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.tv_title.setText(itemTexts.get(position));
			return convertView;
		}

		class Holder {
			TextView tv_title;
		}

	}
}
