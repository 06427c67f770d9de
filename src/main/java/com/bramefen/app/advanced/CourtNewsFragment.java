/*
 * Shows one news class of one module as a pull-to-refresh list, with an optional image banner as a
 * list header. classId and position come from the constructor or from the saved state, and
 * position selects the module in Info.mLeftAppInfoList to get moduleid. The first load runs once
 * the activity is created. A refresh asks for page 1 again and rebuilds the adapter. Load-more
 * asks for the next page and appends it to list_content, which the adapter wraps. Tapping a row
 * opens Court_Url_Activity with that item's url.
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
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
import com.bramefen.app.advanced.parser.ClassParser;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyImagViewPager;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.Date;
import java.util.List;

/**
 * 新闻
 */
@SuppressLint("ValidFragment")
public class CourtNewsFragment extends MiddleFragment {

	private MyImagViewPager pager;
	private ParentActivity activity;
	private XListView xList;
	private MyProgressDialog myProgressDialog = null;
	private ListAdapter mListAdapter = null;
	/**
	 * Number of the last page requested; reset to 1 by each refresh.
	 */
	private int numberPage = 1;
	private String classId;
	private int position;
	private String moduleid;
	private List<NewsContentBean> list_content2;
	private List<NewsContentBean> list_content;
	private List<BannerListBean> list_banner;
	private List<PclassBean> plist;
	private List<PclassBean> slist;
	private Button btn;

	/**
	 * The framework recreates the fragment through this constructor; onCreate takes classId and
	 * the position back from the saved state.
	 */
	public CourtNewsFragment() {
	}

	/**
	 * These values survive recreation only through onSaveInstanceState and the restore in
	 * onCreate.
	 */
	public CourtNewsFragment(String classId, int position) {
		this.classId = classId;
		this.position = position;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a ParentActivity, otherwise this cast throws.
		this.activity = (ParentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null ) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
			classId = savedInstanceState.getString("classid");
			position = savedInstanceState.getInt("position");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putString("classid", classId);
		outState.putInt("position", position);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflating with attachToRoot true returns root, so view here is root and the lookups
		// below search its subtree.
		View view = inflater.inflate(R.layout.court_news_pull_to_fresh,
				(ViewGroup) root, true);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));
		tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_name()));
		// position must be a valid index into the module list of the shared app info.
		moduleid = Info.mLeftAppInfoList.getList().get(position)
				.getModuleId();
		myProgressDialog = new MyProgressDialog(activity, activity
				.getString(R.string.loading));
		btn = (Button)view.findViewById(R.id.img_left);	
		// The list and its listeners are set up for each new view: coming back from the back stack
		// rebuilds the view, and its new list needs them and the banner header again.
		if (xList != view.findViewById(R.id.court_news_list)) {
			xList = (XListView) view.findViewById(R.id.court_news_list);
			// Clearing pager lets the next reply add the banner header to the new list.
			pager = null;
			xList.setPullLoadEnable(true);
			xList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View itemView,
						int position, long id) {
					int pos;
					// Positions include header rows: one without a banner and two with one. With a
					// banner, the tap at position 2 maps to item index 0.
					if(list_banner!=null&&list_banner.size()>0){
						pos=position-2;
					}else{
						pos=position-1;
					}
					Intent it = new Intent(activity, Court_Url_Activity.class);
					it.putExtra("url", list_content.get(pos).getUrl());
					it.putExtra("title", "详情");
					startActivity(it);
				}
			});
			xList.setXListViewListener(new XListView.IXListViewListener() {
				@Override
				public void onRefresh() {
					firstInitData();
				}

				@Override
				public void onLoadMore() {
					loadMore();
				}
			});
		}
		tabs.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onAttach and onCreateView, so activity, moduleid and xList are set for the
		// request.
		firstInitData();
	}

	private void initGentieListView() {
		// Used after load-more. The adapter wraps list_content itself, so appended items appear
		// after notifyDataSetChanged.
		if (mListAdapter == null && list_content != null) {
			mListAdapter = new ListAdapter(list_content);
			xList.setAdapter(mListAdapter);
		}
		if (mListAdapter != null) {
			mListAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * 右上部分新闻搜索的数据返回接口
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				// A refresh replaces the list, and a new adapter is built around it below. This
				// keeps load-more appending to the list the adapter shows.
				list_content = bean.getList();
				list_banner = bean.getBanner_list();
				// The banner header is added only once per list view. Later refreshes keep the first
				// banner data and only replace the news list.
				if(list_banner!=null&&list_banner.size()>0&&pager==null){
					pager = new MyImagViewPager(activity);
					xList.addHeaderView(pager);
					pager.setDatas(list_banner);
				}
				mListAdapter = new ListAdapter(list_content);
				xList.setAdapter(mListAdapter);
			}
			// Stops the refresh and load-more indicators whether or not a reply arrived.
			onStopListView(xList);
			myProgressDialog.closeProgressDialog();
		}
	};
	/**
	 * 右上部分新闻搜索的数据加载更多返回接口
	 */
	public NetTaskResultInterface newsNetTaskResultInterface2 = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				try {
					ClassBeanList bean = (ClassBeanList) myBaseEntity;
					List<NewsContentBean> list_content2 = bean.getList();
					// Without a first page loaded, any further page is dropped.
					if (list_content != null) {
						// An empty or missing page means the end of the data has been reached;
						// numberPage keeps its increased value.
						if ((list_content2 == null || list_content2.size() == 0)) {
							Toast.makeText(activity, "数据已经加载完毕", Toast.LENGTH_SHORT)
									.show();
						} else {
							list_content.addAll(list_content2);
							initGentieListView();
						}
					}
				} catch (Exception e) {
					Toast.makeText(activity, "数据加载完毕", Toast.LENGTH_LONG).show();
				}
			}
			onStopListView(xList);
		}
	};


	private void firstInitData() {
		// A refresh always asks for page "1" with page size "10" and restarts the paging.
		numberPage = 1;
		ClassParser parser = new ClassParser(moduleid, classId, "1", "10");
		NetTool.netWork(newsNetTaskResultInterface, parser,
				myProgressDialog, activity);
	}

	private void loadMore() {
		// After a refresh numberPage is 1, so the first load-more requests page "2", the next one
		// "3", each with page size "10".
		numberPage++;
		ClassParser parser = new ClassParser(moduleid, classId,
				numberPage + "", "10");
		// No progress dialog is passed, so loading more shows none.
		NetTool.netWork(newsNetTaskResultInterface2, parser,
				null, activity);
	}
	private void onStopListView(XListView listView) {
		listView.stopRefresh();
		listView.stopLoadMore();
		// The list's refresh time label shows the current time in the device's locale format.
		listView.setRefreshTime(new Date().toLocaleString() + "");
	}
	@Override
	protected void initHeader(Button img_left, Button img_right,
			TextView tv_title) {
		super.initHeader(img_left, img_right, tv_title);
		// In "Vertical" packaging, both header buttons are hidden but still take up their space.
		if(DemoApplication.PackWay.equalsIgnoreCase("Vertical")){
			img_left.setVisibility(View.INVISIBLE);
			img_right.setVisibility(View.INVISIBLE);
		}
		tv_title.setText("新闻中心");
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	class ListAdapter extends BaseAdapter {
		private List<NewsContentBean> list;
		public ListAdapter(List<NewsContentBean> list) {
			this.list = list;
		}
		@Override
		public int getCount() {
			// A reply without a content list shows no rows.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the bean; the click handler reads list_content
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final NewsContentBean bean = list
					.get(position);
			if (convertView == null) {
				convertView = View.inflate(activity,
						R.layout.news_item_textimg_layout, null);
				ViewHolder viewholder = new ViewHolder();
				viewholder.img = (ImageView) convertView.findViewById(R.id.img);
				viewholder.title = (TextView) convertView
						.findViewById(R.id.tv_extitle);
				viewholder.details = (TextView) convertView
						.findViewById(R.id.tv_context);
				viewholder.location = (TextView) convertView
						.findViewById(R.id.tv_location);
				convertView.setTag(viewholder);
			}

			ViewHolder holder = (ViewHolder) convertView.getTag();
			// An image is shown only when the title image is neither "0" nor empty.
			if (!"0".equals(bean.getTitleImage())
					&& !TextUtils.isEmpty(bean.getTitleImage())) {
				holder.img.setVisibility(View.VISIBLE);
			
				RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				holder.img.setScaleType(ImageView.ScaleType.FIT_XY);
				par.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				par.addRule(RelativeLayout.CENTER_VERTICAL);
				// Width and height arrive as strings and are parsed as pixel sizes, so both must
				// be integer text.
				par.width = Integer.parseInt(bean.getImgWidth());
				par.height = Integer.parseInt(bean.getImgHeight());
				holder.img.setLayoutParams(par);
				UtilsTool.imageload(activity, holder.img, bean.getTitleImage());
			}else{
				// Hides the image on a reused row that showed one before.
				holder.img.setVisibility(View.GONE);
			}
			holder.title.setText(bean.getTitle());
			holder.details.setText(bean.getContent());
			return convertView;
		}

		class ViewHolder {
			ImageView img;
			TextView title;
			TextView details;
			TextView location;
		}
	}

}
