/*
 * Shows a paged list of entries for one module and class, with pull-to-refresh and load-more, and
 * opens Court_Url_Activity with the tapped entry's url and title. firstInitData asks for page 1,
 * and newsNetTaskResultInterface replaces list_content and builds a new adapter. loadMore raises
 * numberPage and asks for that page, and newsNetTaskResultInterface2 appends the result to the
 * same list and tells the adapter. numberPage and list_content are shared by both paths, and each
 * path ends by stopping the XListView's refresh and load indicators.
 */
package com.bramefen.app.advanced;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.ClassBeanList;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.NewsContentBean;
import com.bramefen.app.advanced.define.view.XListView;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.EXT_LINK_Parser;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.Date;
import java.util.List;

public class CourtSusongOrderActivity extends SwipeBackActivity {

	private TextView title, back;

	private XListView xList;
	/** 模块ID */
	private String moduleid;
	/** 类别id */
	private String classid;

	private List<NewsContentBean> list_content;
	private MyProgressDialog myProgressDialog;

	private ListAdapter mListAdapter;

	/**
	 * Last page asked for: a refresh sets it to 1, the first load-more asks for "2", the next for
	 * "3".
	 */
	private int numberPage = 1;

	private String title2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.court_news_pull_to_fresh);
		SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
		mSwipeBackLayout
				.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
			classid = savedInstanceState.getString("classid");
			moduleid = savedInstanceState.getString("moduleid");
			title2 = savedInstanceState.getString("title");
	
		} else {
			classid = getIntent().getStringExtra("classid");
			moduleid = getIntent().getStringExtra("moduleid");
			title2 = getIntent().getStringExtra("title");

		}
		firstInitData();

		initView();

		myProgressDialog = new MyProgressDialog(this,
				getString(R.string.loading));
		myProgressDialog.showProgressDialog();
	}

	/**
	 * The ids and title are stored with putSerializable and read back with getString in onCreate,
	 * so the keys on both sides must match.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putSerializable("classid", classid);
		outState.putSerializable("moduleid", moduleid);
		outState.putSerializable("title", title2);
	}

	private void initView() {
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.top);
		liner_top.setVisibility(View.VISIBLE);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));
		title = (TextView) findViewById(R.id.img_title);
		back = (TextView) findViewById(R.id.back);
		title.setText(title2);

		back.setOnClickListener(new View.OnClickListener() {
			// 关闭
			@Override
			public void onClick(View v) {
				scrollToFinishActivity();
			}
		});
		// 创建界面展示数据
		if (xList == null) {
			xList = (XListView) findViewById(R.id.court_news_list);
			// 上拉加载
			xList.setPullLoadEnable(true);
			xList.setXListViewListener(new XListView.IXListViewListener() {

				@Override
				public void onRefresh() {
					// A refresh starts again from page 1 and replaces the list instead of
					// appending to it.
					firstInitData();
				}

				@Override
				public void onLoadMore() {
					loadMore();
				}

			});
			// 新闻内容的点击跳转
			xList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					Intent it = new Intent(CourtSusongOrderActivity.this,
							Court_Url_Activity.class);
					// The click position is treated as one past the index into list_content, so
					// position 1 opens the first entry.
					it.putExtra("url", list_content.get(arg2 - 1).getUrl());
					it.putExtra("title",list_content.get(arg2 - 1).getTitle());
					startActivity(it);

				}
			});

		}

	}

	// 新闻列表listview的适配器
	class ListAdapter extends BaseAdapter {
		private List<NewsContentBean> list;

		public ListAdapter(List<NewsContentBean> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			// Any exception while reading the size, such as from a null list, gives zero rows.
			int size = 0;
			// 得到list
			try {
				size = list.size();
			} catch (Exception e) {
			}
			return size;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NewsContentBean bean = list.get(position);
			ViewHolder vh;
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(),
						R.layout.news_item_textimg_layout, null);
				vh = new ViewHolder();

				vh.img = (ImageView) convertView.findViewById(R.id.img);
				vh.title = (TextView) convertView.findViewById(R.id.tv_extitle);
				vh.details = (TextView) convertView
						.findViewById(R.id.tv_context);
				vh.location = (TextView) convertView
						.findViewById(R.id.tv_location);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();

			}
			// The image is hidden first so a recycled row does not keep an earlier image. It is
			// shown only when titleImage is non-empty and not "0". It is then aligned right and
			// sized in pixels from imgWidth and imgHeight, so "120" and "80" give a 120 by 80
			// image.
			vh.img.setVisibility(View.GONE);
			if(!"0".equals(bean.getTitleImage())&&!TextUtils.isEmpty(bean.getTitleImage())){
				vh.img.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				vh.img.setScaleType(ImageView.ScaleType.FIT_XY);
				par.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				par.width = Integer.parseInt(bean.getImgWidth());
				par.height = Integer.parseInt(bean.getImgHeight());
				vh.img.setLayoutParams(par);

				UtilsTool.imageload(getApplicationContext(), vh.img,
						bean.getTitleImage());
			}else{
				vh.img.setVisibility(View.GONE);
			}
			// The details view is always hidden and location is never set, so each row shows only
			// its title and the optional image.
			vh.details.setVisibility(View.INVISIBLE);

			// 显示内容
			vh.title.setText(bean.getTitle());
			// Entries are marked with a suffix after the title only when the screen title matches
			// this one category name, ignoring case.
			if(title2.equalsIgnoreCase("立案信息表"))
			{
				vh.title.setText(bean.getTitle()+"    --(样单)");
			}
			else
			{
				vh.title.setText(bean.getTitle());
			}

			return convertView;
		}

		class ViewHolder {
			/** 图片 */
			ImageView img;
			/** 新闻标题 */
			TextView title;
			/** 新闻内容 */
			TextView details;
			/** 新闻位置 */
			TextView location;
		}
	}

	/** 新闻内容 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		// Handles a first-page or refresh response. It replaces list_content and sets a new
		// adapter on it, and any exception while doing so shows a long "no data" toast.
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				try {
					list_content = bean.getList();
					mListAdapter = new ListAdapter(list_content);
					xList.setAdapter(mListAdapter);

				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "暂无数据", Toast.LENGTH_LONG).show();
				}

			}
			// Runs for both null and non-null results, so the pull indicators stop and the dialog
			// closes even after a failed request.
			onStopListView(xList);
			myProgressDialog.closeProgressDialog();
		}
	};

	public NetTaskResultInterface newsNetTaskResultInterface2 = new NetTaskResultInterface() {
		// Handles a load-more response. It appends the page to list_content, and an exception,
		// such as addAll getting a null page, shows a toast saying everything has been loaded.
		public void netTaskResultInterface(BaseEntity myBaseEntity) {

			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				try {

					List<NewsContentBean> list_content2 = bean.getList();
					list_content.addAll(list_content2);
					initGentieListView();
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "数据已经加载完毕", Toast.LENGTH_LONG).show();
				}
			}
			onStopListView(xList);
		}
	};

	/**
	 * The adapter keeps the same list object that load-more appends to, so notifyDataSetChanged is
	 * enough to show the new rows. A new adapter is built only if none exists yet.
	 */
	private void initGentieListView() {
		if (mListAdapter == null && list_content != null) {
			mListAdapter = new ListAdapter(list_content);
			xList.setAdapter(mListAdapter);
		}
		if (mListAdapter != null) {
			mListAdapter.notifyDataSetChanged();
		}
	}

	private void firstInitData() {
		// 重新从第一页开始加载
		numberPage = 1;
		EXT_LINK_Parser parser = new EXT_LINK_Parser(moduleid, classid,
				"1", "10");
		NetTool.netWork(newsNetTaskResultInterface, parser, null,
				CourtSusongOrderActivity.this);
	}

	/**
	 * Asks for the next page of ten, for example numberPage 1 becomes 2 and the request asks for
	 * page "2".
	 */
	private void loadMore() {
		numberPage++;
		EXT_LINK_Parser parser = new EXT_LINK_Parser(moduleid, classid,
				numberPage + "", "10");
		NetTool.netWork(newsNetTaskResultInterface2, parser, null,
				CourtSusongOrderActivity.this);
	}

	/** 刷新结束后停止listview的刷新。 */
	private void onStopListView(XListView lv) {
		// Both indicators are stopped because the same method ends refreshes and load-mores, and
		// the refresh header then shows the current local time.
		lv.stopRefresh();
		lv.stopLoadMore();
		lv.setRefreshTime(new Date().toLocaleString() + "");
	}

}
