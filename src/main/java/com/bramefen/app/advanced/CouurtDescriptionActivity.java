/*
 * Lists the court overview sections in a grid and opens the screen each one leads to. onCreate
 * picks a module from the shared Info.mLeftAppInfoList by the position extra, shows the dialog and
 * requests the section list. The list callback stores the result in plist and fills the grid
 * through MyAdapter. Tapping a cell either sends a second request, whose URL is handed to
 * Court_Url_Activity, or opens a location or place-choice screen directly. The callbacks and the
 * click listener share the fields plist and url.
 */
package com.bramefen.app.advanced;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.ClassBeanList;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.NewsContentBean;
import com.bramefen.app.advanced.bean.PclassBean;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.ClassLinkNewsParser;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.List;

public class CouurtDescriptionActivity extends SwipeBackActivity {
	private GridView gridView = null;
	private MyAdapter adapter = null;
	private TextView title;
	private MyProgressDialog myProgressDialog;
	private TextView back;
	private String moduleid;
	/**
	 * Index into Info.mLeftAppInfoList.getList() that selects the module; the caller must pass a
	 * valid index in the position extra.
	 */
	private int position;
	private String urlor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getIntent().getIntExtra("position", -1);
		setContentView(R.layout.court_des);
		getSwipeBackLayout().setEdgeTrackingEnabled(
				SwipeBackLayout.EDGE_LEFT);
		// The saved list is restored first, so moduleid is read from it after a recreation.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
		}
		// Every request on this screen uses this module id, so it must be set before net() runs.
		moduleid = Info.mLeftAppInfoList.getList().get(
				position).getModuleId();
		// The dialog is shown here rather than by NetTool, because net() passes null for the
		// dialog; the list callback closes it.
		myProgressDialog = new MyProgressDialog(this,
				getString(R.string.loading));
		myProgressDialog.showProgressDialog();
		initView();
		net();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}

	/**
	 * Requests with class id "0"; the class list in the result becomes plist and the grid's
	 * content.
	 */
	private void net() {
		ClassLinkNewsParser parser = new ClassLinkNewsParser(
				moduleid, "0", "1", "10");
		NetTool.netWork(newsNetTaskResultInterface, parser, null, this);
	}

	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				plist = bean.getPclass();
				adapter = new MyAdapter(
						plist);
				gridView.setAdapter(adapter);
			}
			myProgressDialog.closeProgressDialog();
		}
	};
	/**
	 * Section list from the first request. The click listener reads entries by grid position, so
	 * the order of this list decides what each cell opens.
	 */
	private List<PclassBean> plist;

	/**
	 * Fetches the page address for the tapped section; commentBack5 receives the result and opens
	 * it.
	 */
	private void net2(String classid) {
		ClassLinkNewsParser parser = new ClassLinkNewsParser(
				moduleid, classid, "1", "10");
		NetTool.netWork(commentBack5, parser, myProgressDialog, this);
	}

	/**
	 * Opens Court_Url_Activity with the returned URL and a fixed title, or shows a toast when the
	 * response has no URL. A null response opens nothing and shows no toast, and the dialog closes
	 * in every case.
	 */
	public NetTaskResultInterface commentBack5 = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				url = bean.getUrl();
				if (url != null) {
					Intent its = new Intent(CouurtDescriptionActivity.this,
							Court_Url_Activity.class);
					its.putExtra("url", url);
					its.putExtra("title", "法院简介");
					startActivity(its);
				} else {
					Toast.makeText(getApplicationContext(), "暂无此数据...",
							Toast.LENGTH_SHORT).show();
				}
			}
			myProgressDialog.closeProgressDialog();
		}
	};
	private String url;

	/**
	 * Sets the header colour, title and back control, and binds the grid clicks. gridView must be
	 * assigned here before the list callback calls setAdapter on it.
	 */
	private void initView() {
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.top);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		gridView = (GridView) findViewById(R.id.court_grid_view);
		title = (TextView) findViewById(R.id.img_title);
		back = (TextView) findViewById(R.id.back);
		title.setText("本院概况");
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				scrollToFinishActivity();
			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Cells 0 and 1 need a second request to get a URL, cell 2 passes its PclassBean
				// straight to the location screen, and cell 3 opens place choice with no data. For
				// example, tapping cell 1 calls net3 with that entry's class id, and commentBack3
				// opens the result under its fixed title. Positions 4 and above do nothing.
				if (position == 0) {
					net2(plist.get(position).getClassId());
				} else if (position == 1) {
					net3(moduleid, plist.get(position).getClassId());
				} else if (position == 2) {
					if (plist.get(position) != null) {
						Intent its = new Intent(
								CouurtDescriptionActivity.this,
								CourtLocationActivity.class);
						its.putExtra("ImgUrl",
								plist.get(position));
						its.putExtra("moduleid", moduleid);
						startActivity(its);
					} else {
						Toast.makeText(getApplicationContext(), "暂无此信息",
								Toast.LENGTH_SHORT).show();
					}
				} else if (position == 3) {
					Intent it = new Intent(CouurtDescriptionActivity.this,
							ChoosePlacesCourtActivity.class);
					startActivity(it);
				}
			}
		});
	}

	/**
	 * Takes the module id as a parameter; the click listener passes the field's value, so the
	 * request matches net2's but the result goes to commentBack3.
	 */
	private void net3(String moduleid, String classid) {
		ClassLinkNewsParser parser = new ClassLinkNewsParser(
				moduleid, classid, "1", "10");
		NetTool.netWork(commentBack3, parser, myProgressDialog, this);
	}

	/**
	 * Same handling as commentBack5 except for the title passed to Court_Url_Activity; it also
	 * writes the shared url field.
	 */
	public NetTaskResultInterface commentBack3 = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				url = bean.getUrl();
				if (url != null) {
					Intent it = new Intent(CouurtDescriptionActivity.this,
							Court_Url_Activity.class);
					it.putExtra("title", "组织结构");
					it.putExtra("url", url);
					startActivity(it);
				} else {
					Toast.makeText(getApplicationContext(), "暂无此数据...",
							Toast.LENGTH_SHORT).show();
				}
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	/**
	 * Overload that takes the module id as a parameter; its callback, commentBack2, only stores
	 * the URL in url and opens nothing.
	 */
	private void net2(String moduleid, String classid) {
		ClassLinkNewsParser parser = new ClassLinkNewsParser(
				moduleid, classid, "1", "10");
		NetTool.netWork(commentBack2, parser, myProgressDialog, this);
	}

	public NetTaskResultInterface commentBack2 = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				url = bean.getUrl();

			}
			myProgressDialog.closeProgressDialog();
		}
	};
	private List<NewsContentBean> list_content;

	/**
	 * Binds plist to the grid cells, showing each entry's class name and image; getItem returns
	 * the position rather than the bean.
	 */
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
			Holder myHolder = null;
			PclassBean bean = list.get(position);
			// Inflates and caches the two child views only when there is no recycled view; a
			// recycled view reuses the Holder kept in its tag.
			if (convertView == null) {
				convertView = View.inflate(getApplicationContext(),
						R.layout.court_des_grid_item, null);
				myHolder = new Holder();
				myHolder.setImg((ImageView) convertView
						.findViewById(R.id.gridview_img));
				myHolder.setTv((TextView) convertView
						.findViewById(R.id.gridview_text));
				convertView.setTag(myHolder);
			} else {
				myHolder = (Holder) convertView.getTag();
			}
			// Text and image are set on every call, for new and recycled cells alike, so a reused
			// cell never keeps the previous entry's content.
			myHolder.getTv().setText(bean.getClassName());
			UtilsTool.imageload(getApplicationContext(), myHolder.getImg(), bean.getImage());
			return convertView;
		}

		/**
		 * Caches a cell's text and image views so getView does not repeat findViewById on recycled
		 * cells.
		 */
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
}
