/*
 * Shows the sub-categories of one parent category as a tappable list and opens the entry list for
 * the chosen one. onCreate reads the parent bean, module id and title, then calls initView and
 * net, which sends one request for page "1" with ten entries. commentBack2 receives the
 * ClassBeanList, wraps its sclass list in quanjingAdapter and closes the progress dialog. Tapping
 * a row starts CourtSusongOrderActivity with that row's class id, name and the module id. initView
 * needs the shared Info.mLeftAppInfoList colour data to be set already.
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
import com.bramefen.app.advanced.parser.EXT_LINK_Parser;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.List;

public class CourtSusongClassActivity extends SwipeBackActivity {
	private TextView title, back;
	private String titlename;
	private XListView list;
	private PclassBean pclassBean;
	private MyProgressDialog myProgressDialog;
	/**
	 * Rows shown by the current adapter; only commentBack2 fills it and the item click handler
	 * reads it, so it stays null until a response arrives.
	 */
	private List<PclassBean> sclassbean;
	private List<PclassBean> plist;
	/** 模块id */
	private String moduleid;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.quanjing_360);
		SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
		mSwipeBackLayout
				.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
			pclassBean = (PclassBean) savedInstanceState
					.getSerializable("ImgUrl");
			moduleid = savedInstanceState.getString("moduleid");
			titlename = savedInstanceState.getString("title");
		} else {
			pclassBean = (PclassBean) getIntent().getSerializableExtra("ImgUrl");
			titlename = getIntent().getStringExtra("title");
			moduleid = getIntent().getStringExtra("moduleid");
		}
		pclassBean = (PclassBean) getIntent().getSerializableExtra("ImgUrl");
		moduleid = getIntent().getStringExtra("moduleid");
		titlename = getIntent().getStringExtra("title");
		myProgressDialog = new MyProgressDialog(this,
				getString(R.string.loading));
		// initView runs before net because the response handler sets its adapter on list, which
		// initView assigns.
		initView();
		net();
		myProgressDialog.showProgressDialog();
	}

	/**
	 * Asks for the first page of ten sub-categories under this module and the parent's class id;
	 * pclassBean must be non-null or getClassId fails.
	 */
	private void net() {

		EXT_LINK_Parser parser = new EXT_LINK_Parser(moduleid,
				pclassBean.getClassId(), "1", "10");
		NetTool.netWork(commentBack2, parser, null, this);
	}

	public NetTaskResultInterface commentBack2 = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// A null entity leaves the list as it was, but the dialog is closed in both cases so
			// the spinner never stays up.
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				sclassbean = bean.getSclass();

				quanjingAdapter ad = new quanjingAdapter(sclassbean);
				list.setAdapter(ad);
			}

			myProgressDialog.closeProgressDialog();
		}
	};

	/**
	 * Adapter over the sub-category beans that shows only each class name; getItem and getItemId
	 * both return the position rather than the bean.
	 */
	class quanjingAdapter extends BaseAdapter {
		private List<PclassBean> slist;

		public quanjingAdapter(List<PclassBean> slist) {
			this.slist = slist;
		}

		@Override
		public int getCount() {

			// A response without an sclass list gives a null list, which counts as zero rows
			// instead of failing.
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
		public View getView(int position, View convert, ViewGroup parent) {

			Holder holder;
			// Rows are recycled: a new view is inflated and its holder stored as the tag only when
			// there is no view to reuse.
			if (convert == null) {
				holder = new Holder();
				convert = View.inflate(getApplicationContext(),
						R.layout.quanjing_item, null);
				holder.tv_title = (TextView) convert.findViewById(R.id.tv_title);
				convert.setTag(holder);
			} else {
				holder = (Holder) convert.getTag();
			}
			holder.tv_title.setText(slist.get(position).getClassName());
			return convert;
		}

		class Holder {
			TextView tv_title;
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the shared app info is saved, because initView reads its colours and needs it
		// non-null after a restore.
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}

	private void initView() {
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.top);
		// The top bar takes the shared module colour, so Info.mLeftAppInfoList must be set, from
		// the app or from the saved state.
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));
		list = (XListView) findViewById(R.id.panorama_listview);
		// Both pull gestures are off because this list is loaded once and never paged or
		// refreshed.
		list.setPullLoadEnable(false);
		list.setPullRefreshEnable(false);
		title = (TextView) findViewById(R.id.img_title);
		back = (TextView) findViewById(R.id.back);
		title.setText(titlename);

		back.setOnClickListener(new View.OnClickListener() {
			// 关闭
			@Override
			public void onClick(View v) {
				scrollToFinishActivity();
			}
		});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The click position is treated as one past the index into sclassbean, so position
				// 1 opens the first fetched sub-category.
				arg2 = arg2 - 1;

				Intent it = new Intent(CourtSusongClassActivity.this,
						CourtSusongOrderActivity.class);
				it.putExtra("classid", sclassbean.get(arg2).getClassId());
				it.putExtra("title", sclassbean.get(arg2).getClassName());
				it.putExtra("moduleid", moduleid);
				startActivity(it);
			}
		});
	}

}
