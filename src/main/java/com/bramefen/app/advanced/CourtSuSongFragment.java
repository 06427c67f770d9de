/*
 * Shows one module's categories as a grid titled "诉讼指南". The constructor position chooses the
 * module from the shared Info.mLeftAppInfoList; onActivityCreated sends an EXT_LINK_Parser request
 * with class id "0", and newsNetTaskResultInterface fills the grid through MyAdapter. A tap stores
 * the cell index in pos and requests that class, and newsNetTaskResultInterface2 opens
 * CourtSusongClassActivity or CourtSusongOrderActivity depending on whether the response's
 * sub-class list can be read. Both callbacks close the one progress dialog created in
 * onCreateView.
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
import com.bramefen.app.advanced.parser.EXT_LINK_Parser;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.List;

/**
 * 诉讼指南分类列表界面
 * 
 */
@SuppressLint("ValidFragment")
public class CourtSuSongFragment extends MiddleFragment {

	/**
	 * Index into Info.mLeftAppInfoList.getList() that picks this fragment's module. The saved
	 * state keeps it when the framework recreates the fragment through the no-argument constructor.
	 */
	private int position;
	/**
	 * Set in onAttach by a cast, so the host must be a ParentActivity or attaching throws
	 * ClassCastException.
	 */
	private ParentActivity activity;
	private GridView gridView;
	/**
	 * Grid data from the first request; click handling indexes it with the tapped cell's position.
	 */
	private List<PclassBean> plist;
	private List<PclassBean> slist;
	private List<BannerListBean> list_banner;
	private List<NewsContentBean> list_content;
	private String moduleid;
	private LinearLayout lin;

	public CourtSuSongFragment() {
		super();
	}

	public CourtSuSongFragment(int position) {
		super();
		this.position = position;
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (ParentActivity) activity;
	}

	/**
	 * Restores the shared app info and the module index before onCreateView uses them to look up
	 * moduleid.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
			position = savedInstanceState.getInt("position");
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putInt("position", position);
	}

	/**
	 * root, liner, tv_title and tabs are set up by MiddleFragment's onCreateView, so the super
	 * call must come first. Because attachToRoot is true, inflate returns root itself, and view
	 * lookups search the whole root.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.court_des, (ViewGroup) root, true);

		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));
		tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));
		lin = (LinearLayout) view.findViewById(R.id.top);
		lin.setVisibility(View.GONE);
		gridView = (GridView) view.findViewById(R.id.court_grid_view);
		myProgressDialog = new MyProgressDialog(activity,activity.getString(R.string.loading));
		// position must be a valid index into the module list, otherwise get throws.
		moduleid = Info.mLeftAppInfoList.getList().get(position).getModuleId();
		tabs.setVisibility(View.GONE);
		return view;
	}
	private MyProgressDialog myProgressDialog=null;
	/**
	 * The request goes out before the click listener is set, but the grid stays empty until the
	 * callback supplies plist, so no tap can reach a null list.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		net();
		initData();
	}

	public void net() {
		EXT_LINK_Parser parser = new EXT_LINK_Parser(moduleid + "",
				"0", "1", "10");
		NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog,
				activity);
	}

	/**
	 * Builds a new MyAdapter on every response, so a repeated request fully replaces the grid
	 * contents.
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

	private MyAdapter adapter;

	/**
	 * pos is written before net2 because the second callback reads it to pick which category to
	 * open.
	 */
	private void initData() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				pos = index;
				net2(plist.get(index).getClassId());
			}
		});
	}

	// 请求所选分类的内容
	public void net2(String classid) {
		// Passes no dialog to NetTool, yet the callback still closes myProgressDialog.
		EXT_LINK_Parser parser2 = new EXT_LINK_Parser(moduleid + "",
				classid, "1", "10");
		NetTool.netWork(newsNetTaskResultInterface2, parser2, null, activity);
	}

	private int pos;
	/**
	 * Branch choice: if sl.size() succeeds, for example with a sub-class list of 3,
	 * CourtSusongClassActivity opens with the category bean. If getSclass() returns null, size()
	 * throws and the catch opens CourtSusongOrderActivity with the class id instead. In both cases
	 * pos indexes this response's pclass list, so that list must line up with the grid.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface2 = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				List<PclassBean> pl = bean.getPclass();
				try {
					List<PclassBean> sl = bean.getSclass();
					System.out.print(sl.size() + "");
					Intent intent = new Intent(activity,
							CourtSusongClassActivity.class);
					intent.putExtra("ImgUrl", pl.get(pos));
					intent.putExtra("title", pl.get(pos).getClassName());
					intent.putExtra("moduleid", moduleid);
					startActivity(intent);
				} catch (Exception e) {
					List<NewsContentBean> nl = bean.getList();
					Intent intent = new Intent(activity,
							CourtSusongOrderActivity.class);
					intent.putExtra("classid", pl.get(pos).getClassId());
					intent.putExtra("title", pl.get(pos).getClassName());
					intent.putExtra("moduleid", moduleid);
					startActivity(intent);
				}
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	/**
	 * 头部初始化
	 */
	protected void initHeader(Button img_left, Button img_right,
			TextView tv_title) {
		super.initHeader(img_left, img_right, tv_title);
		if (DemoApplication.PackWay.equalsIgnoreCase("Vertical")) {
			img_left.setVisibility(View.INVISIBLE);
			img_right.setVisibility(View.INVISIBLE);
		}

		tv_title.setText("诉讼指南");
	}

	

	public void onPause() {
		super.onPause();

	}

	/**
	 * getItem returns the position, not the bean, so callers must index the list themselves.
	 */
	public class MyAdapter extends BaseAdapter {
		private List<PclassBean> list;

		public MyAdapter(List<PclassBean> list) {
			super();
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

		/**
		 * Views are reused through a Holder kept in the view's tag; the name is set and the image
		 * is requested on every call, so a reused cell never keeps old content.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PclassBean bean = list.get(position);
			Holder holder;
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.court_des_grid_item,
						null);
				holder = new Holder();
				holder.img = (ImageView) convertView.findViewById(R.id.gridview_img);
				holder.tv = (TextView) convertView.findViewById(R.id.gridview_text);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			holder.tv.setText(bean.getClassName());
			UtilsTool.imageload(activity, holder.img, bean.getImage());

			return convertView;
		}

		private class Holder {
			ImageView img;
			TextView tv;
		}
	}
}
