/*
 * Shows a grid of court-culture categories loaded from the network for the module picked in the
 * side menu. Tapping a category opens CourtOpenTingActivity for it. onCreateView uses the
 * constructor's position to look up the module id in Info.mLeftAppInfoList. onActivityCreated then
 * sends the first-level request, and its callback fills plist and installs a new MyAdapter. The
 * click listener reads that same plist, so a tap indexes whichever level was loaded last: net
 * fills it from getPclass, net2 from getSclass. The shared Info.mLeftAppInfoList is written to and
 * read back from the saved-state bundle under "MainBean".
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BannerListBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.ClassBeanList;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.NewsContentBean;
import com.bramefen.app.advanced.bean.PclassBean;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.EXT_LINK_Parser;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.List;

/**
 * 司法文化一级界面
 */
@SuppressLint("ValidFragment")
public class CourtDiscussFragment extends MiddleFragment {

	private ParentActivity activity;
	private GridView gridView;
	private LinearLayout lin;
	private List<BannerListBean> list_banner;
	private List<NewsContentBean> list_content;
	private MyAdapter adapter;
	private MyProgressDialog myProgressDialog = null;
	private List<PclassBean> plist;
	/**
	 * Callback for net(). On a non-null result it casts to ClassBeanList, takes the first-level
	 * list and rebuilds the adapter from it. The dialog is closed in both branches, so a null
	 * result still dismisses the spinner.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				plist = bean.getPclass();
				adapter = new MyAdapter(plist);
				gridView.setAdapter(adapter);

			}
			myProgressDialog.closeProgressDialog();
		}
	};
	/**
	 * Callback for net2(). It follows the same flow but takes the second-level list from
	 * getSclass(), replacing plist so later taps index into that list.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface2 = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				plist = bean.getSclass();
				adapter = new MyAdapter(plist);
				gridView.setAdapter(adapter);
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	public CourtDiscussFragment() {
	}

	private String moduleid;
	private int position;

	/**
	 * position is an index into Info.mLeftAppInfoList.getList(); the no-argument constructor
	 * leaves it at 0, which picks the first menu entry.
	 */
	public CourtDiscussFragment(int position) {
		this.position = position;
	}

	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		// Throws ClassCastException if the hosting activity is not a ParentActivity.
		activity = (ParentActivity) act;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the shared menu data after recreation; this must happen before onCreateView,
		// which dereferences it without a null check.
		if(savedInstanceState != null){
			Info.mLeftAppInfoList=(LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// With attachToRoot set to true and a non-null parent, inflate returns the base class's
		// root itself, so later lookups on view search the whole root.
		View view = inflater.inflate(R.layout.court_des, (ViewGroup) root, true);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));// liner top 背景色

		tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name())); // title 字体颜色
		tv_title.setText("法院文化");
		// 不显示
		lin = (LinearLayout) view.findViewById(R.id.top);
		lin.setVisibility(View.GONE);

		gridView = (GridView) view.findViewById(R.id.court_grid_view);
		// Created here so it exists before net() hands it to NetTool in onActivityCreated.
		myProgressDialog = new MyProgressDialog(activity, activity.getString(R.string.loading));
		// 根据点击的时候传过来的position获取新闻资讯的模块id
		moduleid = Info.mLeftAppInfoList.getList().get(position).getModuleId();

		tabs.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		net();
		initData();
	}

	/**
	 * 一级界面网络请求
	 */
	public void net() {
		// Passes "0" in the slot where net2 passes a chosen class id; the request result goes to
		// newsNetTaskResultInterface.
		EXT_LINK_Parser parser = new EXT_LINK_Parser(moduleid, "0", "1","10");
		NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog, activity);
		// flag is true while the first level is the requested one and false after net2.
		flag = true;
	}

	/**
	 * 二级界面网络请求
	 */
	public void net2(String id) {
		EXT_LINK_Parser parser = new EXT_LINK_Parser(moduleid, id, "1","10");
		NetTool.netWork(newsNetTaskResultInterface2, parser, myProgressDialog, activity);
		flag = false;
	}

	private boolean flag;

	private void initData() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent it = new Intent(activity, CourtOpenTingActivity.class);
				// Here position is the tapped grid index, shadowing the fragment's field, so it
				// picks the same plist entry the adapter drew in that cell.
				it.putExtra("classid", plist.get(position).getClassId());
				it.putExtra("title", plist.get(position).getClassName());
				it.putExtra("moduleid", moduleid);
				startActivity(it);
			}
		});
	}

	public class MyAdapter extends BaseAdapter {

		private List<PclassBean> list;

		public MyAdapter(List<PclassBean> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the index rather than the bean; callers read plist directly instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			PclassBean bean = list.get(position);
			Holder holder;
			// Only newly created cells are inflated and get their views looked up; recycled cells
			// take the cached Holder from the tag.
			if (view == null) {
				view = View.inflate(activity, R.layout.court_des_grid_item, null);
				holder = new Holder();
				holder.img = (ImageView) view.findViewById(R.id.gridview_img);
				holder.tv = (TextView) view.findViewById(R.id.gridview_text);
				// 添加缓存
				view.setTag(holder);
			} else {
				holder = (Holder) view.getTag();
			}

			holder.tv.setText(bean.getClassName());
			// 添加图片
			UtilsTool.imageload(activity, holder.img, bean.getImage());
			return view;
		}

		private class Holder {
			ImageView img;
			TextView tv;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
