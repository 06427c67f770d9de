/*
 * Shows a pull-to-refresh list of download entries, with an optional banner pager as the list
 * header, and opens a detail screen when a row is tapped. The constructor inflates the views and
 * applies the global app colours. loadView then wires the list, its adapter and its listeners.
 * Pulling up to load more fetches the next page through NetTool. The result callback appends the
 * new rows to the same list the adapter reads and refreshes it; an empty page shows a "no more"
 * toast instead.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramefen.app.advanced.DownLoadInfoActivity;
import com.bramefen.app.advanced.R;
import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BannerListBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.ClassBeanList;
import com.bramefen.app.advanced.bean.DownLoadListBean;
import com.bramefen.app.advanced.define.view.XListView;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.DownLoadListParser;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyImagViewPager;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.List;

public class DownLoadContentStyle1 extends BaseView {
	public static String tag = "ClassStyle1";
	private Activity activity = null;
	private LayoutInflater inflater = null;
	private MyProgressDialog myProgressDialog = null;
	private int TEXTIMG = 1;
	private int TEXT = 2;
	private XListView listview;
	private int modetype = 1;
	private String moduleid;
	private String classId;
	private LinearLayout all_back;
	private AppColorBean mAppColorBean;
	private int color;
	private ListAdapter adapter;
	private MyImagViewPager mMyImagViewPager_view;
	private List<BannerListBean> list_banner;
	private List<DownLoadListBean> list_content;
	public DownLoadContentStyle1(String moduleId,Activity activity,String classId,
			int modetype,List<DownLoadListBean> list_content,List<BannerListBean> list_banner) {
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
		this.list_content = list_content;
		this.list_banner = list_banner;
		// mainView is inherited from BaseView. The banner pager is inflated on its own because
		// initView may attach it to the list as a header view.
		mainView = (LinearLayout) inflater.inflate(R.layout.content_layout, null);
		mMyImagViewPager_view = (MyImagViewPager) inflater.inflate(R.layout.my_view_pager, null);
		myProgressDialog = new MyProgressDialog(activity, activity.getString(R.string.loading));
		this.moduleid = moduleId;
		this.classId = classId;
		this.modetype = modetype;
		all_back = (LinearLayout) mainView.findViewById(R.id.all_back);
		listview = (XListView) mainView.findViewById(R.id.listview);
		// All colours come from the shared app colour bean; the mod_bg colour is reused for the
		// whole background and for every row's ll_product container.
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		color = UtilsTool.change2RGB(mAppColorBean.getMod_bg());
		all_back.setBackgroundColor(color);
		//设置listview的分割线
		int colorline = UtilsTool.change2RGB(mAppColorBean.getMod_line());
		listview.setDivider(new ColorDrawable(colorline));
		listview.setDividerHeight(1);
	}
	
	/**
	 * initData is empty, so both branches only build the list; the entity merely decides whether
	 * initData runs before BaseView's own loadView.
	 */
	@Override public BaseView loadView(BaseEntity entity) {
		
		if(entity != null) {
			initData(entity);
			initView();
		}else{
			initView();
		}
		return super.loadView(entity);
	}
	
	private void initView() {
		listview.setPullLoadEnable(true);
		listview.setPullRefreshEnable(true);
		// The banner header is added only when there is at least one banner, which changes the row
		// offset used in onItemClick.
		if(list_banner != null && list_banner.size() > 0){
			listview.addHeaderView(mMyImagViewPager_view);
			mMyImagViewPager_view.setDatas(list_banner);
		}
		// The adapter holds the same list_content reference, so rows appended by the network
		// callback appear after notifyDataSetChanged without building a new adapter.
		adapter = new ListAdapter(list_content);
		listview.setAdapter(adapter);
		//下拉刷新或上啦加载
		listview.setXListViewListener(new XListView.IXListViewListener() {
			public void onRefresh() {
				// A pull-down refresh only stops the refresh and load-more indicators; it does not
				// reload any data.
				onStopListView();
			}
			public void onLoadMore() {
				getNetData();
			}
		});
		//条目点击事件
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(activity,DownLoadInfoActivity.class);
				// Click positions include the header rows. The code assumes one list header is
				// always present and the banner adds a second, so position 3 maps to item 1 with a
				// banner and to item 2 without one.
				if(list_banner != null && list_banner.size() > 0){
					intent.putExtra("productDetail", list_content.get(position-2));	
				}else{
					intent.putExtra("productDetail", list_content.get(position-1));
				}
				activity.startActivity(intent);
			}
		});
	}
	
	//停止刷新
	private void onStopListView() {
		listview.stopRefresh();
		listview.stopLoadMore();
	}

	
	private  void initData(BaseEntity entity) {
	}

	/**
	 * The first page arrives through the constructor, so the first load-more asks for page 2 with
	 * a page size of 10, and the next asks for page 3.
	 */
	private int page = 2;
	private void getNetData() {
		DownLoadListParser parser = new DownLoadListParser(moduleid, classId,
				String.valueOf(page), "10");
		NetTool.netWork(newsNetTaskResultInterface,parser,myProgressDialog, activity);
		// The page number rises as soon as the request is dispatched, whatever the request
		// returns.
		page++;
	}
	
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@Override public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// Both loading indicators are stopped before the result is checked, so a null result
			// still ends the pull gesture.
			onStopListView();
			if(myBaseEntity != null){
				// The result is cast to ClassBeanList without a type check, so any other entity
				// type would throw a ClassCastException here.
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
					List<DownLoadListBean> list = bean.getDown_list();
					if(list != null && list.size() > 0){
						list_content.addAll(list);
						adapter.notifyDataSetChanged();
					}else{
						// A null list and an empty list are treated the same, as the end of the
						// data.
						Toast.makeText(activity, "没有更多了！", Toast.LENGTH_SHORT).show();
					}
			}
			// The progress dialog is closed on every path, including a null result.
			myProgressDialog.closeProgressDialog();
		}
	};
	
	/**
	 * 图文
	 */
	class ListAdapter extends BaseAdapter{
		List<DownLoadListBean> list;
		public ListAdapter(List<DownLoadListBean> list) {
			this.list = list;
		}
		@Override
		public int getCount() {
			// A null list gives zero rows instead of failing.
			return list == null ? 0 :list.size();
		}
		@Override
		public Object getItem(int position) {
			// getItem returns the position itself, not the bean; click handling reads list_content
			// directly.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DownLoadListBean bean = list.get(position);
			Holder holder = null;
			if(convertView==null){
				holder = new Holder();
				convertView = ViewGroup.inflate(activity, R.layout.down_item_textimg_layout, null);
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_extitle);
				holder.tv_content = (TextView) convertView.findViewById(R.id.tv_context);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.ll_product = (LinearLayout) convertView.findViewById(R.id.ll_product);
				holder.ll_product.setBackgroundColor(color);
				convertView.setTag(holder);
			}
			// Reading the holder back from the tag covers both freshly inflated rows and recycled
			// ones.
			holder = (Holder) convertView.getTag();
			
			int colortitle = UtilsTool.change2RGB(mAppColorBean.getMod_title());
			holder.tv_title.setTextColor(colortitle);
			
			holder.tv_title.setText(bean.getTitle());
			int width = Info.widthPixels;
			// The thumbnail is sized from the screen width: for 1080 pixels the width is
			// (int)(1080/3.5) = 308 and the height is (int)(308/1.6) = 192.
			int width_1 = (int)(width/3.5);
			int height = (int)(width_1/1.6);
			// A titleImage of "0" means there is no image, so the view is hidden. A recycled row
			// must set visibility in both branches, or it would keep the previous row's state.
			if(!"0".equals(bean.getTitleImage())){
				holder.img.setVisibility(View.VISIBLE);
				holder.img.setScaleType(ImageView.ScaleType.FIT_XY);
				LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width_1, height);
				lp1.leftMargin = 5;
				holder.img.setLayoutParams(lp1);
				UtilsTool.imageload(activity,holder.img,bean.getTitleImage());
			}else{
				holder.img.setVisibility(View.GONE);
			}
			return convertView;
		}
		class Holder{
			TextView tv_title;
			TextView tv_content;
			TextView tv_price;
			ImageView img;
			LinearLayout ll_product;
		}
	}
}
