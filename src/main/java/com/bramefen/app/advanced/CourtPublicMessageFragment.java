/*
 * Shows a grid of court notice categories for one left-menu module and opens a screen when one of
 * the first two cells is tapped. onAttach keeps the host activity. onCreate restores the shared
 * Info.mLeftAppInfoList and position. onCreateView colours the header from that list, shows the
 * loading dialog and reads moduleid from the entry at position. onActivityCreated requests the
 * category list, and its callback fills plist, builds MyAdapter on it and closes the dialog; the
 * click listener reads plist only when a cell is tapped.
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
import android.widget.TextView;
import android.widget.Toast;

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

@SuppressLint("ValidFragment")
public class CourtPublicMessageFragment extends MiddleFragment {
	private ParentActivity activity = null;
	/**
	 * Index into Info.mLeftAppInfoList.getList(). onCreateView uses it to pick moduleid, so it
	 * must be in range when the view is built.
	 */
	private int position;
	private MyAdapter adapter;
	private String moduleid;
	private List<BannerListBean> list_banner;
	private List<NewsContentBean> list_content;

	private MyProgressDialog myProgressDialog = null;
	private GridView gridview;
	/**
	 * Categories from the latest response. Both callbacks write it, and the click listener reads
	 * indexes 0 and 1 from it.
	 */
	private List<PclassBean> plist;

	public CourtPublicMessageFragment() {

	}

	/**
	 * The framework rebuilds fragments through the no-argument constructor, so position is also
	 * saved in onSaveInstanceState and read back in onCreate.
	 */
	public CourtPublicMessageFragment(int position) {
		this.position = position;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (ParentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static list is restored here, before onCreateView runs, so the header colours and
		// the moduleid lookup still work after recreation from saved state.
		if (savedInstanceState != null) {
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
		// With attachToRoot true, inflate returns root (a MiddleFragment field) itself, so the
		// findViewById below searches the whole container.
		View view = inflater.inflate(R.layout.court_public_message, (ViewGroup) root, true);

		// 移动头部背景颜色和头部标题
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));

		tv_title.setText("法院公告");
		myProgressDialog = new MyProgressDialog(activity, activity.getString(R.string.loading));
		// net passes null as the dialog, so it stays up until one of the two callbacks closes it.
		myProgressDialog.showProgressDialog();

		gridview = (GridView) view.findViewById(R.id.court_grid_view);
		// moduleid scopes both requests; for example, position 3 takes the module id of the fourth
		// menu entry.
		moduleid = Info.mLeftAppInfoList.getList().get(position).getModuleId();
		tabs.setVisibility(View.GONE);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initData only installs the listener. The grid has no cells until the callback sets the
		// adapter, so taps cannot reach plist before it is filled.
		net();
		initData();

	}

	public void net() {
		// Asks for the module's categories with "0" as the class argument; net2 differs only in
		// the class id it passes and in the callback.
		EXT_LINK_Parser parser = new EXT_LINK_Parser(moduleid, "0", "1", "10");
		NetTool.netWork(this.newsNetTaskResultInterface, parser, null, this.activity);

	}

	public void net2(String classid) {
		EXT_LINK_Parser parser = new EXT_LINK_Parser(moduleid, classid, "1", "10");
		NetTool.netWork(this.newsNetTaskResultInterface2, parser, null, this.activity);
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

		/**
		 * Returns the position itself, not the bean; code that needs the data reads plist
		 * directly, as the click listener does.
		 */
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
			PclassBean bean = list.get(position);
			Holder holder;
			// A recycled cell already carries its Holder in the tag, so findViewById runs only
			// when a new cell is inflated.
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.court_des_grid_item, null);
				holder = new Holder();

				holder.setImg((ImageView) convertView.findViewById(R.id.gridview_img));

				holder.setTv((TextView) convertView.findViewById(R.id.gridview_text));

				convertView.setTag(holder);

			} else {
				holder = (Holder) convertView.getTag();
			}

			holder.getTv().setText(bean.getClassName());
			UtilsTool.imageload(activity, holder.getImg(), bean.getImage());

			return convertView;
		}

		private class Holder {
			private TextView tv = null;
			private ImageView img = null;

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

	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// A null entity leaves the grid as it was, but the dialog below is still closed.
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				plist = bean.getPclass();
				// A missing or empty list shows a toast instead of building an empty grid.
				if (plist != null && plist.size() > 0) {
					adapter = new MyAdapter(plist);
					gridview.setAdapter(adapter);
					initData();
				} else {
					Toast.makeText(activity, "暂无数据", Toast.LENGTH_LONG).show();
				}
			}

			myProgressDialog.closeProgressDialog();

		}

	};

	private void initData() {
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it;
				// Only cells 0 and 1 react. Cell 0 opens CourtOpenTingActivity with its class id,
				// title and moduleid, cell 1 opens its link in Court_Url_Activity, and taps on any
				// later cell do nothing.
				if (position == 0) {

					it = new Intent(activity, CourtOpenTingActivity.class);
					it.putExtra("classid", plist.get(0).getClassId());
					it.putExtra("title", plist.get(0).getClassName());
					it.putExtra("moduleid", moduleid);
					startActivity(it);
				} else if (position == 1) {
					it = new Intent(activity, Court_Url_Activity.class);
					it.putExtra("title", plist.get(1).getClassName());
					it.putExtra("url", plist.get(1).getLink());
					startActivity(it);
				}
			}
		});

	}

	public NetTaskResultInterface newsNetTaskResultInterface2 = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;

				// Only plist is replaced here; the grid adapter keeps the list it was built with.
				plist = bean.getPclass();

			}

			myProgressDialog.closeProgressDialog();

		}

	};

	@Override
	public void onPause() {
		super.onPause();
	}
}
