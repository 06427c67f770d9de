/*
 * Lists court-location categories fetched from the network and opens a URL screen for a chosen
 * category, with one category that drills down one level first. onCreate reads the selected class
 * bean and module id from the Intent, calls net and shows a progress dialog. The response arrives
 * in commentBack2, which stores the categories in sclassbean, rebuilds the adapter and closes the
 * dialog. The flag field records which request was sent last, and the click handler uses it to
 * decide whether index 2 fetches sub-categories or opens a detail screen.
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
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.ClassBeanList;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.PclassBean;
import com.bramefen.app.advanced.define.view.XListView;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.ClassLinkNewsParser;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.List;

public class CourtLocationActivity extends SwipeBackActivity {
	private XListView list;
	private TextView title;
	private TextView back;
	private MyProgressDialog myProgressDialog;
	/**
	 * Category bean whose class id seeds the first request.
	 */
	private PclassBean imgurlBean;
	private String url;
	private List<PclassBean> sclassbean;
	private List<PclassBean> plist;
	private String moduleid;
	/**
	 * True after net (top-level list), false after net2 (sub-list); it is set when the request is
	 * sent, not when its result arrives.
	 */
	private boolean flag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quanjing_360);
		// 允许从左边缘滑动返回
		getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		initView();
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
			imgurlBean = (PclassBean) savedInstanceState.getSerializable("ImgUrl");
		}else{
			imgurlBean = (PclassBean) getIntent().getSerializableExtra("ImgUrl");
		}
		imgurlBean = (PclassBean) getIntent().getSerializableExtra("ImgUrl");
		moduleid=getIntent().getStringExtra("moduleid");
		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
		net();
		// The request is started before the dialog is shown; commentBack2 closes the dialog when
		// the response comes in.
		myProgressDialog.showProgressDialog();
	}
	private void net() {
		// Requests page "1" with "10" items for the current category, with both numbers passed as
		// strings.
		ClassLinkNewsParser parser = new ClassLinkNewsParser(moduleid,
				imgurlBean.getClassId(), "1", "10");
		NetTool.netWork(commentBack2, parser, null,this);
		flag=true;
	}
	/**
	 * Same request as net but for the given child class id; its result goes to the same callback
	 * and replaces the list.
	 */
	private void net2(String id) {
		ClassLinkNewsParser parser = new ClassLinkNewsParser(moduleid,
				id, "1", "10");
		NetTool.netWork(commentBack2, parser, null,this);
		flag=false;
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}
	private void initView() {
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.top);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		list = (XListView) findViewById(R.id.panorama_listview);
		list.setPullLoadEnable(false);
		list.setPullRefreshEnable(false);
		title = (TextView) findViewById(R.id.img_title);
		back = (TextView) findViewById(R.id.back);
		title.setText("法院位置");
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
				// i is the click position minus one, e.g. position 3 gives index 2 in sclassbean.
				int i=position-1;
				if (flag) {
					// In top-level mode, index 2 is opened in place: its class id is fetched
					// through net2 instead of starting a detail screen.
					if (i==2) {
						net2(sclassbean.get(i).getClassId());
					}else{
						if ( sclassbean.get(i)!= null&& sclassbean.size() > 0) {
							Intent its = new Intent(CourtLocationActivity.this,
									Court_OrgAnd_Loc_Url_Activity.class);
							// The chosen bean, the module id and the bean's name are passed on as
							// "ImgUrl", "moduleid" and "titlename".
							its.putExtra("ImgUrl", sclassbean.get(i));
							its.putExtra("moduleid", moduleid);
							its.putExtra("titlename",sclassbean.get(i).getClassName());
							startActivity(its);
						}
					}
				} else {
					// After a drill-down every row, index 2 included, opens the detail screen.
					if ( sclassbean.get(i)!= null&& sclassbean.size() > 0) {
						Intent its = new Intent(CourtLocationActivity.this,
								Court_OrgAnd_Loc_Url_Activity.class);
						its.putExtra("ImgUrl", sclassbean.get(i));
						its.putExtra("moduleid", moduleid);
						its.putExtra("titlename",sclassbean.get(i).getClassName());
						startActivity(its);
					}
				}
			}
		});
	}
	/**
	 * Handles both the net and net2 responses; a null entity leaves the current list untouched but
	 * still closes the progress dialog.
	 */
	public NetTaskResultInterface commentBack2 = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				// The entity is cast to ClassBeanList, so the parser's result has to be of that
				// type.
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				sclassbean = bean.getSclass();
				// A new adapter is built for each response, so the list shows only the latest
				// sclassbean.
				quanjingAdapter ad = new quanjingAdapter(sclassbean);
				list.setAdapter(ad);
				ad.notifyDataSetChanged();
			}
			myProgressDialog.closeProgressDialog();
		}

	};
	class quanjingAdapter extends BaseAdapter {

		/**
		 * Reference to the list given at construction; getView indexes it directly.
		 */
		private List<PclassBean> slist;

		public quanjingAdapter(List<PclassBean> slist) {
			this.slist = slist;
		}

		class Holder {
			TextView tv_title;
		}

		@Override
		public int getCount() {
			return slist == null ? 0 : slist.size();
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
			// A row view is inflated and tagged with a Holder only when none is recycled;
			// otherwise the tagged Holder is reused.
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
			// Each row shows the class name of the bean at that position.
			holder.tv_title.setText(slist.get(position).getClassName());
			return convertView;
		}
	}
}
