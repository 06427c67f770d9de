/*
 * Shows one class of a module as a paged list of video items, ten per request, and opens
 * VideoActivity with the tapped item's url and title. The class id, module id and title are read
 * from the intent or from saved state. firstInitData asks for page 1, and its callback replaces
 * list_content and the adapter. Pull-to-load-more raises numberPage, and its callback appends to
 * that same list. Both callbacks stop the list's indicators, and initView needs the static
 * Info.mLeftAppInfoList to be set already, because it reads the header colour from it.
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
import com.bramefen.app.advanced.bean.BannerListBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.ClassBeanList;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.NewsContentBean;
import com.bramefen.app.advanced.bean.PclassBean;
import com.bramefen.app.advanced.define.view.XListView;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.ClassVideoParser;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.Date;
import java.util.List;

public class CourtVideoListActivity extends SwipeBackActivity {

	/**
	 * Looked up and given its listeners once, in initView.
	 */
	private XListView xList;
	private String classid;
	private String moduleid;
	private String title2;
	private ListAdapter mListAdapter = null;
	/**
	 * Last page asked for: reset to 1 on each refresh and raised before each load-more request.
	 */
	private int numberPage = 1;
	/**
	 * The adapter holds this same list object, so appending to it changes what the adapter shows.
	 */
	private List<NewsContentBean> list_content;
	private MyProgressDialog myProgressDialog;
	private List<BannerListBean> list_banner;
	private List<PclassBean> plist;
	private List<PclassBean> slist;
	private TextView title;
	private TextView back;

	/**
	 * First-page callback. On success it replaces both the list and the adapter, so a
	 * pull-to-refresh drops any pages loaded earlier. On a null result the old rows stay on
	 * screen.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				// The cast relies on ClassVideoParser producing a ClassBeanList.
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				list_content = bean.getList();
				list_banner = bean.getBanner_list();
				mListAdapter = new ListAdapter(list_content);
				xList.setAdapter(mListAdapter);
			}
			// Run on both outcomes so the refresh header does not keep spinning after a failed
			// request.
			onStopListView(xList);
			myProgressDialog.closeProgressDialog();

		}
	};
	/**
	 * Load-more callback. It appends into list_content, which the adapter holds by reference, so a
	 * notify is enough to show the new rows. Any exception while appending, such as a page with no
	 * list, is reported as everything already loaded. A page that did not come is asked for again
	 * by the next load-more.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface2 = new NetTaskResultInterface() {
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				try {
					List<NewsContentBean> list_content2 = bean.getList();
					list_content.addAll(list_content2);
					initGentieListView();
				} catch (Exception e) {
					numberPage--;
					Toast.makeText(getApplicationContext(), "数据已经加载完毕", Toast.LENGTH_SHORT).show();
				}

			} else {
				numberPage--;
			}
			onStopListView(xList);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.court_news_pull_to_fresh);

		SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
		// track swipes from the left edge
		mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

		// Saved state takes precedence over the intent extras. Info.mLeftAppInfoList is restored
		// here because initView reads the header colour from it.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
			classid = (String) savedInstanceState.getSerializable("classid");
			moduleid = (String) savedInstanceState.getSerializable("moduleid");
			title2 = (String) savedInstanceState.getSerializable("title");
		} else {
			classid = getIntent().getStringExtra("classid");
			moduleid = getIntent().getStringExtra("moduleid");
			title2 = getIntent().getStringExtra("title");
		}
		// The dialog field is assigned two lines later, so this first request is handed a null
		// dialog. The callback reads the field only when the reply arrives.
		firstInitData();
		initView();
		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The static list is stored too, so a recreated activity can restore it before initView
		// reads its colours; the keys match those read in onCreate.
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putSerializable("classid", classid);
		outState.putSerializable("moduleid", moduleid);
		outState.putSerializable("title", title2);
	}

	private void initView() {
		LinearLayout liner_top= (LinearLayout) findViewById(R.id.top);
		liner_top.setVisibility(View.VISIBLE);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		// The header background comes from the mod_top_bg value of the app's colour bean.
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg())); 
		title = (TextView) findViewById(R.id.img_title);
		back = (TextView) findViewById(R.id.back);
		title.setText(title2);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing goes through the swipe-back base class rather than a plain finish.
				scrollToFinishActivity();
			}
		});
		// The null check keeps listeners from being attached more than once.
		if (xList == null) {
			xList = (XListView) findViewById(R.id.court_news_list);
			xList.setPullLoadEnable(true);
			xList.setXListViewListener(new XListView.IXListViewListener() {
				@Override
				public void onRefresh() {
					// Refresh starts again from page 1 and goes to the first-page callback.
					firstInitData();
				}

				@Override
				public void onLoadMore() {
					loadMore();
				}
			});
			xList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					// positions are shifted by one for the list header
					Intent it=new Intent(CourtVideoListActivity.this,VideoActivity.class);
					// For example, the first data row arrives as position 1 and reads list_content
					// index 0.
					it.putExtra("VideoUrl", list_content.get(arg2-1).getUrl());
					it.putExtra("titlename", list_content.get(arg2-1).getTitle());
					startActivity(it);
					
				}
			});
		}
	}

	/**
	 * Wraps the list it is given by reference and does not copy it. getItem and getItemId both
	 * return the position, not the bean.
	 */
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
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a new view is inflated only when convertView is null, and its
			// ViewHolder is kept in the tag.
			ViewHolder viewholder = null;
			NewsContentBean bean = list.get(position);
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(), R.layout.news_item_textimg_layout, null);
				viewholder = new ViewHolder();
				viewholder.img = (ImageView) convertView.findViewById(R.id.img);
				viewholder.title = (TextView) convertView.findViewById(R.id.tv_extitle);
				viewholder.details = (TextView) convertView.findViewById(R.id.tv_context);
				viewholder.location = (TextView) convertView.findViewById(R.id.tv_location);
				convertView.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}
			// The image shows only when TitleImage is non-empty and not "0".
			if (!("0").equals(bean.getTitleImage()) && !TextUtils.isEmpty(bean.getTitleImage())) {
				viewholder.img.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				viewholder.img.setScaleType(ImageView.ScaleType.FIT_XY);
				par.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				// Width and height are parsed from strings as pixel sizes; a value that is not an
				// integer throws NumberFormatException.
				par.width = Integer.parseInt(bean.getImgWidth());
				par.height = Integer.parseInt(bean.getImgHeight());
				viewholder.img.setLayoutParams(par);
				UtilsTool.imageload(getApplicationContext(), viewholder.img, bean.getTitleImage());
			} else {
				// GONE also clears the image slot on a recycled row that showed a picture before.
				viewholder.img.setVisibility(View.GONE);
			}
			viewholder.title.setText(bean.getTitle());
			viewholder.details.setText(bean.getContent());

			return convertView;
		}

		class ViewHolder {
			ImageView img;
			TextView title;
			TextView details;
			TextView location;
		}

	}

	/**
	 * Makes the adapter if a load-more reply comes before any first page has set one; otherwise it
	 * notifies the existing adapter.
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
		numberPage = 1;
		// Page "1" with page size "10", passed as strings.
		ClassVideoParser parser = new ClassVideoParser(moduleid, classid, "1", "10");
		NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog, CourtVideoListActivity.this);
	}

	private void loadMore() {
		numberPage++;
		// For example, after two load-mores numberPage is 3, so page "3" is requested.
		ClassVideoParser parser = new ClassVideoParser(moduleid, classid, numberPage + "", "10");
		// No dialog is passed, so load-more shows only the list footer; the reply goes to the
		// append callback.
		NetTool.netWork(newsNetTaskResultInterface2, parser, null, CourtVideoListActivity.this);
	}

	private void onStopListView(XListView lv) {
		lv.stopRefresh();
		lv.stopLoadMore();
		// The label shows the current time in the device locale's format.
		lv.setRefreshTime(new Date().toLocaleString() + "");
	}
}
