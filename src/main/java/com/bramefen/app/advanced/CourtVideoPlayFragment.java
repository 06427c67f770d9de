/*
 * Shows the video classes of one module as an image grid and opens CourtVideoListActivity for the
 * tapped class. position selects the module from Info.mLeftAppInfoList's list. onCreateView
 * inflates into MiddleFragment's root, styles the shared static header and hides the tabs.
 * onActivityCreated then requests class "0", page 1, size 10, and sets the click listener. The
 * reply's class list becomes the grid adapter, and each click sends that class's id and name, plus
 * moduleid, under the extra keys CourtVideoListActivity reads.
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
import android.widget.Button;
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
import com.bramefen.app.advanced.parser.ClassVideoParser;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.List;

/**
 * Lint is suppressed for the non-default constructor. Only the one-argument constructor sets
 * position; after a recreation through the no-argument one it comes back from the saved state.
 */
@SuppressLint("ValidFragment")
public class CourtVideoPlayFragment extends MiddleFragment {

	private LinearLayout lin;
	private MyProgressDialog myProgressDialog = null;
	/**
	 * The cast in onAttach throws ClassCastException if the host is not a ParentActivity.
	 */
	private ParentActivity activity;
	private GridView gridView;
	private List<BannerListBean> list_banner;
	private List<NewsContentBean> list_content;
	private List<PclassBean> plist;
	private String moduleid;
	private MyAdapter adapter;
	/**
	 * Index into Info.mLeftAppInfoList.getList(); a value past its end makes onCreateView throw.
	 */
	private int position;
	public CourtVideoPlayFragment() {
		super();

	}

	public CourtVideoPlayFragment(int position) {
		this.position = position;

	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity=(ParentActivity)activity;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restored here so the static list is set again before onCreateView reads colours and
			// the module id from it.
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
			position = savedInstanceState.getInt("position");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putInt("position", position);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// With attachToRoot true, inflate returns root itself, so the lookups below search the
		// whole root, not only court_des.
		View view = inflater.inflate(R.layout.court_des,(ViewGroup)root, true);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		// liner, tv_title and tabs are static in MiddleFragment, so these calls change the header
		// shared by every fragment that uses it.
		MiddleFragment.liner.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg())); 
		MiddleFragment.tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));
		MiddleFragment.tv_title.setText("视说法院");
		lin = (LinearLayout) view.findViewById(R.id.top);
		// The layout's own top bar is hidden because the shared header is used instead.
		lin.setVisibility(View.GONE);
		gridView = (GridView) view.findViewById(R.id.court_grid_view);
		myProgressDialog = new MyProgressDialog(activity, activity.getString(R.string.loading));
		moduleid = Info.mLeftAppInfoList.getList().get(position).getModuleId();
		MiddleFragment.tabs.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The request goes out before the listener is set; the listener reads plist only when a
		// cell is clicked, after the reply has filled it.
		net();
		initData();
	}
	public void net(){
		// Only this one page is requested; the grid has no load-more.
		ClassVideoParser parser = new ClassVideoParser(moduleid, "0", "1", "10");
		NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog,activity);
	}

	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				// Replaced on each successful reply; the click listener indexes this list.
				plist = bean.getPclass();
				adapter = new MyAdapter(plist);
				gridView.setAdapter(adapter);
			}
			// Closed on both outcomes.
			myProgressDialog.closeProgressDialog();
		}
	};

	private void initData() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent it = new Intent(activity,CourtVideoListActivity.class);
				// The grid has no header row, so arg2 indexes plist directly, unlike the list
				// activity.
				it.putExtra("classid", plist.get(arg2).getClassId());
				it.putExtra("title", plist.get(arg2).getClassName());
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
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			PclassBean bean = list.get(position);
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.court_des_grid_item, null);
				holder = new Holder();
				holder.img = (ImageView) convertView.findViewById(R.id.gridview_img);
				holder.tv = (TextView) convertView.findViewById(R.id.gridview_text);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.tv.setText(bean.getClassName());
			// The image is loaded on every bind, so a recycled cell gets its new class's picture.
			UtilsTool.imageload(activity, holder.img, bean.getImage());
			return convertView;
		}

		private class Holder {
			TextView tv = null;
			ImageView img = null;

			public TextView getTv() {
				return tv;
			}

			public void setTv(TextView tv) {
				this.tv = tv;
			}

			public ImageView getImg() {
				return img;
			}

			public void setImg(ImageView img) {
				this.img = img;
			}

		}
	}

	@Override
	protected void initHeader(Button img_left, Button img_right, TextView tv_title) {
		super.initHeader(img_left, img_right, tv_title);
		// The match ignores case. INVISIBLE hides the side buttons but keeps their space in the
		// header.
		if (DemoApplication.PackWay.equalsIgnoreCase("Vertical")) {
			img_left.setVisibility(View.INVISIBLE);
			img_right.setVisibility(View.INVISIBLE);
		}
		tv_title.setText("视说法院");
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
