/*
 * Shows a paged list of text-and-image news items fetched over the network for the given module
 * and class, with a coloured header and a back button. firstInitData asks for page 1 with a page
 * size of 10 and replaces the list. loadMore asks for the next page and appends it to the same
 * list. Both replies come back through their own NetTaskResultInterface, which refreshes the
 * adapter and stops the XListView indicators. numberPage and list_content are shared by the two
 * request paths, the callbacks and the adapter. Tapping a row opens Court_Url_Activity with that
 * row's URL.
 */
package com.bramefen.app.advanced;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BannerListBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.ClassBeanList;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.NewsContentBean;
import com.bramefen.app.advanced.bean.PclassBean;
import com.bramefen.app.advanced.define.view.XListView;
import com.bramefen.app.advanced.define.view.XListView.IXListViewListener;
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

public class CourtOpenTingActivity extends SwipeBackActivity {
	private String classid;
	private String moduleid;
	private TextView title;
	private TextView back;
	private TextView gaozhi;

	private XListView xList;

	private ListAdapter mListAdapter = null;
	/**
	 * Page number of the last page requested. firstInitData resets it to 1, loadMore raises it
	 * before each request, and it is lowered again when a load-more reply brings nothing, so it
	 * tracks the last page actually appended.
	 */
	private int numberPage = 1;

	private List<BannerListBean> list_banner;// 头部图片list
	private List<PclassBean> slist;
	private List<PclassBean> plist;
	/**
	 * The row list the adapter reads. Load-more appends into this same object, so the adapter
	 * shows the new rows once notifyDataSetChanged runs. A first-page reply swaps in a new list
	 * object instead.
	 */
	private List<NewsContentBean> list_content;// 内容list

	private String title2;

	private MyProgressDialog myProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.court_openting_public);
		SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
		mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

		// Info.mLeftAppInfoList is static and read in initView for the header colour, so it is
		// restored with the other extras when the activity is recreated from saved state.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
			classid = (String) savedInstanceState.getSerializable("classid");
			moduleid = (String) savedInstanceState.getSerializable("moduleid");
			title2 = (String) savedInstanceState.getSerializable("title");
		} else {
			classid = getIntent().getStringExtra("classid");
			moduleid = getIntent().getStringExtra("moduleid");
			title2 = getIntent().getStringExtra("title");
		}

		// Runs before initView and before myProgressDialog is created, so this first request
		// receives a null dialog. Refreshes started later pass the real one.
		firstInitData();
		initView();
		myProgressDialog = new MyProgressDialog(this,
				getString(R.string.loading));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys here must match the ones read back in onCreate, or a recreated activity loses its
		// module, class and title.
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
		gaozhi = (TextView) findViewById(R.id.tv_gaozhi);
		title = (TextView) findViewById(R.id.img_title);
		back = (TextView) findViewById(R.id.back);
		title.setText(title2);
		// The notice view appears only when the passed title equals this exact text. A null title
		// gives false here, so the view stays as the layout left it.
		if("开庭公告".equalsIgnoreCase(title2)){
			gaozhi.setVisibility(View.VISIBLE);
		}

		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollToFinishActivity();
			}
		});

		// Guard so the list is looked up and its listeners are attached only once, even if
		// initView runs again.
		if (xList == null) {
			xList = (XListView) findViewById(R.id.court_news_list);
			xList.setPullLoadEnable(true);// 加载更多
			xList.setXListViewListener(new IXListViewListener() {
				@Override
				public void onRefresh() {
					firstInitData();
				}

				@Override
				public void onLoadMore() {
					loadMore();
				}
			});

			xList.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					Intent it = new Intent(CourtOpenTingActivity.this,
							Court_Url_Activity.class);
					// Click positions run one ahead of list_content indexes, so position 1 opens
					// element 0.
					it.putExtra("url", list_content.get(arg2 - 1).getUrl());
					it.putExtra("title", "详情");
					CourtOpenTingActivity.this.startActivity(it);
				}
			});

		}
	}

	/**
	 * 刷新ListView
	 */
	private void initGentieListView() {
		// A new adapter is built only when none exists and data has arrived. Otherwise the
		// existing adapter is told to redraw from the list it already holds.
		if (mListAdapter == null && list_content != null) {
			mListAdapter = new ListAdapter(list_content);
			xList.setAdapter(mListAdapter);
		}
		if (mListAdapter != null) {
			mListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 首次加载数据
	 */
	private void firstInitData() {
		numberPage = 1;
		// The page number is the literal "1" rather than numberPage, so a refresh always starts
		// over from the first page of 10 items.
		EXT_LINK_Parser parser = new EXT_LINK_Parser(moduleid, classid,
				"1", "10");
		NetTool.netWork(newsNetTaskResultInterface,
				parser, myProgressDialog, this);
	}

	/**
	 * 加载更多
	 */
	private void loadMore() {
		// Example: after the first page, numberPage is 1, so this requests page "2". If that reply
		// fails, numberPage drops back to 1 and the next attempt requests page 2 again.
		numberPage++;
		EXT_LINK_Parser parser = new EXT_LINK_Parser(moduleid, classid,
				numberPage + "", "10");
		NetTool.netWork(newsNetTaskResultInterface2,
				parser, null, this);
	}

	/**
	 * 停止刷新
	 * 
	 */
	private void onStopListView(XListView lv) {
		// Both indicators are stopped, because one method serves both the refresh and the
		// load-more replies.
		lv.stopRefresh();
		lv.stopLoadMore();
		lv.setRefreshTime(new Date().toLocaleString() + "");
	}

	/**
	 * 加载首次请求数据
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				list_content = bean.getList();
				list_banner = bean.getBanner_list();
				slist = bean.getSclass();
				// The old adapter still points at the previous list object, so it is dropped and
				// initGentieListView builds a new one around the freshly returned list.
				mListAdapter = null;
				initGentieListView();
			}

			onStopListView(xList);
			myProgressDialog.closeProgressDialog();
		}
	};

	/**
	 * 加载更多的请求数据
	 */
	public NetTaskResultInterface newsNetTaskResultInterface2 = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				List<NewsContentBean> list_content2 = bean.getList();

				// If no first page has arrived yet, this page is discarded and numberPage keeps
				// its increment.
				if (list_content != null) {
					try {
						// A missing page list makes addAll throw, and that exception is what shows
						// the "all data loaded" toast, so a null page list is taken as the end of
						// data. The next load-more asks for that page again.
						list_content.addAll(list_content2);
						initGentieListView();

					} catch (Exception e) {
						numberPage--;
						Toast.makeText(getApplicationContext(), "数据已经加载完毕",
								Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				// A null reply means no page was added, so the counter is rolled back to the last
				// page that was appended.
				numberPage--;
			}

			onStopListView(xList);
		}
	};

	class ListAdapter extends BaseAdapter {

		private List<NewsContentBean> list;

		public ListAdapter(List<NewsContentBean> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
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
			View view = convertView;
			ViewHolder viewholder = null;
			// Inflated rows cache their child views in a ViewHolder stored as the view tag, so
			// recycled rows skip findViewById.
			if (view == null) {
				view = View.inflate(getApplicationContext(),
						R.layout.news_item_textimg_layout, null);
				viewholder = new ViewHolder();
				viewholder.img = (ImageView) view.findViewById(R.id.img);
				viewholder.title = (TextView) view.findViewById(R.id.tv_extitle);
				viewholder.details = (TextView) view.findViewById(R.id.tv_context);
				viewholder.location = (TextView) view.findViewById(R.id.tv_location);
				view.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) view.getTag();
			}
			viewholder.img.setVisibility(View.GONE);

			// An image is shown only when titleImage is neither "0" nor empty. It is pinned to the
			// row's right edge and stretched with FIT_XY to the size the item supplies.
			if ("0".equals(bean.getTitleImage())
					|| TextUtils.isEmpty(bean.getTitleImage())) {
				viewholder.img.setVisibility(View.GONE);
			} else {
				viewholder.img.setVisibility(View.VISIBLE);
				LayoutParams par = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				viewholder.img.setScaleType(ScaleType.FIT_XY);
				par.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				// imgWidth and imgHeight must be integer strings, taken as pixels. Anything else
				// throws NumberFormatException from getView.
				par.width = Integer.parseInt(bean.getImgWidth());
				par.height = Integer.parseInt(bean.getImgHeight());
				viewholder.img.setLayoutParams(par);
				UtilsTool.imageload(getApplicationContext(), viewholder.img,
						bean.getTitleImage());
			}

			viewholder.title.setText(bean.getTitle());
			viewholder.details.setText(bean.getContent());
			return view;
		}

		class ViewHolder {
			ImageView img;
			TextView title;
			TextView details;
			TextView location;
		}
	}

	/**
	 * Same row layout and image rules as ListAdapter, but for PclassBean items using classImage.
	 * Only the image is set, so the text views keep whatever the inflated or recycled row already
	 * holds.
	 */
	class ListAdapter2 extends BaseAdapter {

		private List<PclassBean> list;

		public ListAdapter2(List<PclassBean> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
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
			PclassBean bean = list.get(position);
			View view = convertView;
			ViewHolder viewholder = null;
			if (view == null) {
				view = View.inflate(getApplicationContext(),
						R.layout.news_item_textimg_layout, null);
				viewholder = new ViewHolder();
				viewholder.img = (ImageView) view.findViewById(R.id.img);
				viewholder.title = (TextView) view.findViewById(R.id.tv_extitle);
				viewholder.details = (TextView) view.findViewById(R.id.tv_context);
				viewholder.location = (TextView) view.findViewById(R.id.tv_location);
				view.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) view.getTag();
			}
			viewholder.img.setVisibility(View.GONE);

			if ("0".equals(bean.getClassImage())
					|| TextUtils.isEmpty(bean.getClassImage())) {
				viewholder.img.setVisibility(View.GONE);
			} else {
				viewholder.img.setVisibility(View.VISIBLE);
				LayoutParams par = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				viewholder.img.setScaleType(ScaleType.FIT_XY);
				par.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				par.width = Integer.parseInt(bean.getImgWidth());
				par.height = Integer.parseInt(bean.getImgHeight());
				viewholder.img.setLayoutParams(par);
				UtilsTool.imageload(getApplicationContext(), viewholder.img,
						bean.getClassImage());
			}

			return view;
		}

		class ViewHolder {
			ImageView img;
			TextView title;
			TextView details;
			TextView location;
		}
	}

}
