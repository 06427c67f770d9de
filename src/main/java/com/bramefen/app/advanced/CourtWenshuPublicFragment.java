/*
 * Shows a paged, searchable list of content items for one module id and column id, with an
 * optional banner pager above it, and opens a tapped item's url in Court_Url_Activity. Each
 * request goes through NetTool with an EXT_LINK_Parser built from moduleid, classId, a page number
 * and a page size of 10, and also the search text for searches and later pages. The reply comes
 * back as a ClassBeanList to one of three callbacks. The first load and pull-to-refresh replace
 * the list and may add the banner, a search replaces it only when results come back, and load-more
 * appends to list_content, which the current adapter holds as its own list. numberPage and
 * searchtitle are shared by these paths, so load-more continues whichever list, whole or searched,
 * was started last.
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
import android.widget.EditText;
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
import com.bramefen.app.advanced.parser.EXT_LINK_Parser;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyImagViewPager;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.Date;
import java.util.List;

/**
 * @overview 裁判文书公开
 */

@SuppressLint("ValidFragment")
public class CourtWenshuPublicFragment extends MiddleFragment {

	private Button btn;
	/**
	 * 加载数据
	 */
	private MyProgressDialog myProgressDialog = null;
	/**
	 * 定义适配器
	 */
	private ListAdapter mListAdapter = null;

	/**
	 * 自定义XListView对象
	 */
	private XListView xList;
	/**
	 * 内容列表
	 */
	private List<NewsContentBean> list_content;
	private List<NewsContentBean> list_content2;
	/**
	 * 父Activity
	 */
	private ParentActivity activity;
	/**
	 * 分页页数
	 */
	private int numberPage = 1;

	/**
	 * Banner pager added as a header of the current list view; null means this list view has none
	 * yet, which is what lets the first-load callback add one.
	 */
	private MyImagViewPager pager;
	/**
	 * Banners from the last first-load reply. Searches and load-more leave them as they are, so
	 * the item-click offset still counts the banner row after a search.
	 */
	private List<BannerListBean> list_banner;

	private List<PclassBean> slist;
	private List<PclassBean> plist;

	private int position;

	/**
	 *模块ID
	 */
	private String moduleid;
	
	/**
	 * 栏目ID
	 */
	 private String classId;
	 /**
	  * 搜索内容: "" for the whole list, else the text whose results load-more pages on.
	  */
	 private String searchtitle = "";
	    /**
	     * The framework recreates the fragment through this constructor; onCreate takes both ids
	     * back from the saved state.
	     */
	    public CourtWenshuPublicFragment() {
	    }

	    /**
	     * Sets both ids; they are used as given for every list and search request.
	     */
	    public CourtWenshuPublicFragment(String classid,String moduleid) {
		  this.classId=classid;
		  this.moduleid=moduleid;
	  }
		
		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			// The cast requires the host to be a ParentActivity; any other host throws
			// ClassCastException here. The reference is used for the dialog, toasts, row inflation
			// and every request.
			this.activity = (ParentActivity) activity;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Info.mLeftAppInfoList is static shared state. After the process is recreated it is
			// put back here, before onCreateView reads its color bean.
			if (savedInstanceState != null) {
				Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
						.getSerializable("MainBean");
				classId = savedInstanceState.getString("classid");
				moduleid = savedInstanceState.getString("moduleid");
			} 
		}

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putSerializable("MainBean", Info.mLeftAppInfoList);
			outState.putString("classid", classId);
			outState.putString("moduleid", moduleid);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			super.onCreateView(inflater, container, savedInstanceState);
			// With attachToRoot true, inflate returns the root it attached to, so every
			// findViewById below searches the parent's whole root view and not only this layout.
			View view = inflater.inflate(R.layout.court_news_pull_to_fresh, (ViewGroup) root, true);
			RelativeLayout rel = (RelativeLayout) view.findViewById(R.id.edit_search);
			rel.setVisibility(View.VISIBLE);
			// Info.mLeftAppInfoList must already be set here. Its color bean supplies the header
			// background and title colors as strings, which UtilsTool.change2RGB converts.
			AppColorBean mAppColorBean=Info.mLeftAppInfoList.getColorBean();
			liner.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
			tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));
			// 加载dialog
			myProgressDialog = new MyProgressDialog(activity,
					activity.getString(R.string.loading));

			search_et_search = (EditText) view.findViewById(R.id.search_et_search);
			rela = (RelativeLayout) view.findViewById(R.id.search_rela);
			
			rela.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Blank text, or text that is exactly "0" after trimming, only shows a toast;
					// for example " 0 " is refused, while "10" is searched.
					if(search_et_search.getText().toString().trim().length() == 0 || search_et_search.getText().toString().trim().equalsIgnoreCase("0")){
						Toast.makeText(activity, "请输入要搜索的内容", Toast.LENGTH_LONG).show();
					}else {
						search(search_et_search.getText().toString().trim());
					}
				}
			});
			
			
			btn = (Button) view.findViewById(R.id.img_left);
			// This block runs for each new view: coming back from the back stack rebuilds the view,
			// and its new list needs the listeners and the banner header again.
			if (xList != view.findViewById(R.id.court_news_list)) {
				xList = (XListView) view.findViewById(R.id.court_news_list);
				pager = null;
				xList.setPullLoadEnable(true);// 设置允许上拉加载
				xList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						Intent it = new Intent(activity,Court_Url_Activity.class);
						// ListView positions count the header row and, with banners, the banner
						// pager, so position 1 (2 with banners) opens list_content.get(0).
						int pos = list_banner != null && list_banner.size() > 0 ? arg2 - 2 : arg2 - 1;
						it.putExtra("url",list_content.get(pos).getUrl());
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
		
			// The parent's tabs are hidden, so this screen shows the single list.
			tabs.setVisibility(View.GONE);
			return view;
		}

		// 依赖activity创建一些初始数据
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// This runs after onCreateView, so xList and the dialog already exist when the first
			// request starts.
			firstInitData();
			
		}

		/**
		 * 给ListView设置适配器
		 */
		private void initGentieListView() {
			// The adapter is created here only if no callback made one. Otherwise notifying it is
			// enough, because it holds the same list object that load-more appended to.
			if (mListAdapter == null && list_content != null) {
				mListAdapter = new ListAdapter(list_content);
				xList.setAdapter(mListAdapter);
			}
			if (mListAdapter != null)
				mListAdapter.notifyDataSetChanged();
		}

		/**
		 * 定义给ListView设置 的数据适配器
		 * 
		 * 
		 */
		class ListAdapter extends BaseAdapter {
			private List<NewsContentBean> list;

			public ListAdapter(List<NewsContentBean> list) {
				this.list = list;
			}

			/**
			 * The adapter reads its own list reference, which is the list_content object it was
			 * built with; a later callback that replaces list_content also sets a new adapter.
			 */
			@Override
			public int getCount() {
				// A reply without a content list shows no rows.
				return list == null ? 0 : list.size();
			}

			@Override
			public Object getItem(int position) {
				// Returns the position itself, not the bean, so the click handler reads
				// list_content directly instead.
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@SuppressLint("NewApi") @Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder viewholder = null;
				final NewsContentBean bean = list.get(position);
				if (convertView == null) {
					convertView = View.inflate(activity,
							R.layout.news_item_textimg_layout, null);// 初始
					viewholder = new ViewHolder();
					viewholder.img = (ImageView) convertView
							.findViewById(R.id.img);
					viewholder.title = (TextView) convertView
							.findViewById(R.id.tv_extitle);
					viewholder.details = (TextView) convertView
							.findViewById(R.id.tv_context);
					viewholder.location = (TextView) convertView
							.findViewById(R.id.tv_location);
					convertView.setTag(viewholder);
				} else {
					viewholder = (ViewHolder) convertView.getTag();
				}
				// 设置数据
				//如果没有图片，图片隐藏
				if ("0".equals(bean.getTitleImage()) || TextUtils.isEmpty(bean.getTitleImage())) {
					// An image field of "0" or empty hides the image, so a recycled row that
					// showed one does not keep it.
					viewholder.img.setVisibility(View.GONE);
				} else {
					
					viewholder.img.setVisibility(View.VISIBLE);
					RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					viewholder.img.setScaleType(ImageView.ScaleType.FIT_XY);
					par.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					// Width and height come from the bean as strings of pixels; a value that is
					// not a plain integer makes Integer.parseInt throw NumberFormatException.
					par.width =  Integer.parseInt(bean.getImgWidth());
					par.height = Integer.parseInt(bean.getImgHeight());
					viewholder.img
							.setLayoutParams(par);
					
					UtilsTool.imageload(activity, viewholder.img,
							bean.getTitleImage());
				}
				// Title and content are set on every call, so a recycled row never keeps the
				// previous bean's text.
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
	    private EditText search_et_search;
	    private RelativeLayout rela;
		/**
		 * 搜索结果的回调
		 */
		public NetTaskResultInterface newsNetTaskResultInterface3 = 
				new NetTaskResultInterface() {
					
					@Override
					public void netTaskResultInterface(BaseEntity myBaseEntity) {
						// A null reply leaves the list on screen as it is; the list's refresh
						// state and the dialog are stopped either way.
						if (myBaseEntity != null) {
							ClassBeanList bean = (ClassBeanList) myBaseEntity;							
							// 内容列表
							list_content = bean.getList();
							// Only a non-empty result gets a new adapter; otherwise the rows
							// already on screen stay and a toast reports no results.
							if (list_content != null && list_content.size() > 0) {
								mListAdapter = new ListAdapter(list_content);
								xList.setAdapter(mListAdapter);
								mListAdapter.notifyDataSetChanged();
							}else{
								Toast.makeText(activity, "无搜索结果", Toast.LENGTH_LONG).show();
							}

						}
						// 上拉下拉停止刷新
						onStopListView(xList);
						// 加载框
						myProgressDialog.closeProgressDialog();
					}
          };
  
		/**
		 * 首次获取数据的回调
		 */
		public NetTaskResultInterface newsNetTaskResultInterface = 
				new NetTaskResultInterface() {
					@Override
					public void netTaskResultInterface(BaseEntity myBaseEntity) {
						if (myBaseEntity != null) {
							ClassBeanList bean = (ClassBeanList) myBaseEntity;
							
							// 内容列表
							list_content = bean.getList();
							// 头部的ViewPager——初始
							list_banner = bean.getBanner_list();
							// The banner pager is added as a list header only once per list view,
							// when the response carries banners.
							if (list_banner != null && list_banner.size() > 0 && pager == null) {
								// The header is added before setAdapter, so the adapter set just
								// below is shown under the banner.
								pager = new MyImagViewPager(activity);
								xList.addHeaderView(pager);
								pager.setDatas(list_banner);
							}
							// A new adapter is set on every first load or refresh, so rows from
							// earlier load-more pages are dropped; a null list gives zero rows
							// through getCount.
							mListAdapter = new ListAdapter(list_content);
							xList.setAdapter(mListAdapter);
						}
						// 上拉下拉停止刷新
						onStopListView(xList);
						// 加载框
						myProgressDialog.closeProgressDialog();
					}
				};

		/**
		 * 第一次进入Fragment时候进行数据初始化的方法
		 * 
		 */
		private void firstInitData() {
			// This resets paging and leaves any search, so the next loadMore asks for page 2 of the
			// whole list. Every request uses a page size of 10.
			numberPage = 1;
			searchtitle = "";
			EXT_LINK_Parser parser = new EXT_LINK_Parser(moduleid,
							classId, "1", "10");
			// The dialog is handed to NetTool along with the request, and the callback closes it
			// when the reply arrives.
			NetTool.netWork(newsNetTaskResultInterface, parser,myProgressDialog, activity);
		}

		/**
		 * 后续加载 后续获取数据的到调
		 */
		public NetTaskResultInterface newsNetTaskResultInterface2 = new NetTaskResultInterface() {
			@Override
			public void netTaskResultInterface(BaseEntity myBaseEntity) {
				if (myBaseEntity != null) {
					ClassBeanList bean = (ClassBeanList) myBaseEntity;
					// 内容列表
					try {
						List<NewsContentBean> list_content2 = bean.getList();
						// Appends into list_content, the same list the current adapter holds. If
						// this throws, for example when the page list is null, the toast reports
						// that all data is loaded.
						list_content.addAll(list_content2);
						initGentieListView();
					} catch (Exception e) {
						Toast.makeText(activity, "数据已经加载完毕", Toast.LENGTH_LONG).show();
					}
				}

				// 上拉下拉停止刷新
				onStopListView(xList);
			}
		};

		/**
		 * 后续加载数据的方法
		 */
		private void loadMore() {
			// The page number advances before the request and later pulls keep counting from it;
			// e.g. after firstInitData sets 1, two pulls ask for pages 2 and 3.
			numberPage += 1;
			EXT_LINK_Parser parser = new EXT_LINK_Parser(moduleid, 
							classId, numberPage + "", "10", searchtitle);
			// No dialog is passed for load-more, and newsNetTaskResultInterface2 closes none; its
			// callback only stops the list's load-more state.
			NetTool.netWork(newsNetTaskResultInterface2, parser,null, activity);
		}
		
		/**
		 * 搜索
		 */
		private void search(String searchtitle) {
			// Load-more after a search pages on through its results.
			numberPage = 1;
			this.searchtitle = searchtitle;
			EXT_LINK_Parser parser = new EXT_LINK_Parser(moduleid, 
							   classId, "1", "10",searchtitle);
				NetTool.netWork(newsNetTaskResultInterface3, parser,myProgressDialog, activity);
			}
		/**
		 * 上拉下拉
		 * 停止刷新
		 * 刷新时间
		 */
		private void onStopListView(XListView lv) {
			// Both states are stopped whichever action ran, because the same callback serves both
			// the first load and pull-to-refresh. The time shown is the local time at which the
			// reply arrived.
			lv.stopRefresh();
			lv.stopLoadMore();
			lv.setRefreshTime(new Date().toLocaleString() + "");
		}

		@Override
		protected void initHeader(Button img_left, Button img_right,
				TextView tv_title) {
			super.initHeader(img_left, img_right, tv_title);
			// With the "Vertical" pack way both header buttons are hidden but keep their space,
			// because they are set INVISIBLE rather than GONE.
			if(DemoApplication.PackWay.equalsIgnoreCase("Vertical")){
				img_left.setVisibility(View.INVISIBLE);
				img_right.setVisibility(View.INVISIBLE);	
			}
			tv_title.setText("裁判文书公开");
		}
		
		@Override
		public void onPause() {
			super.onPause();
		}

}
