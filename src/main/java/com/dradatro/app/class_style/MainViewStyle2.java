/*
 * Builds a home-screen grid of module tiles with an optional banner above it. The constructor
 * inflates the layout into mainView. loadView adds a banner pager when ads are on and banners
 * exist, fills the grid, and wires taps to openModule. openModule finds the module's index in the
 * shared left-menu list and asks the host activity to switch to it. The host must implement
 * IChangeFragment, since the activity is cast to it whenever a match is found.
 */
package com.dradatro.app.class_style;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramefen.app.advanced.IChangeFragment;
import com.bramefen.app.advanced.ParentActivity;
import com.bramefen.app.advanced.R;
import com.bramefen.app.advanced.bean.BannerListBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.LeftAppInfoBean;
import com.bramefen.app.advanced.bean.MianViewstlyBean;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyImagViewPager;

import java.util.List;

/**
 * 首页九宫格：有广告时上方是 Banner，下方每格是一个模块的图标和名称，点击后像左侧菜单一样打开该模块。
 */
public class MainViewStyle2 extends BaseView {
	private ParentActivity activity;
	private List<MianViewstlyBean> list;
	private boolean hasAd;
	private List<BannerListBean> list_banner;

	public MainViewStyle2(ParentActivity activity, List<MianViewstlyBean> list,
			boolean hasAd, List<BannerListBean> list_banner) {
		this.activity = activity;
		this.list = list;
		this.hasAd = hasAd;
		this.list_banner = list_banner;
		mainView = (LinearLayout) activity.getLayoutInflater().inflate(
				R.layout.main_view_style2, null);
	}

	@Override
	public BaseView loadView(BaseEntity entity) {
		// The banner appears only when ads are on and the banner list is non-null and non-empty.
		// Each call to loadView adds a new pager to the banner container.
		if (hasAd && list_banner != null && list_banner.size() > 0) {
			MyImagViewPager pager = new MyImagViewPager(activity);
			((LinearLayout) mainView.findViewById(R.id.main_style2_banner)).addView(pager);
			pager.setDatas(list_banner);
		}
		GridView grid = (GridView) mainView.findViewById(R.id.main_style2_grid);
		grid.setAdapter(new GridAdapter());
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position indexes the same list the adapter draws from, so the tile
				// and the module id match.
				openModule(list.get(position).getModuleId());
			}
		});
		return super.loadView(entity);
	}

	/**
	 * 在菜单里找到同一 ModuleId 的位置，交给宿主切换。
	 */
	private void openModule(String moduleId) {
		List<LeftAppInfoBean> menus = Info.mLeftAppInfoList.getList();
		for (int i = 0; i < menus.size(); i++) {
			// The menu index i is what changeFragment receives, matching positions in
			// Info.mLeftAppInfoList. When ids repeat, the first match wins. A null id or no match
			// falls through to the not-available toast.
			if (moduleId != null && moduleId.equals(menus.get(i).getModuleId())) {
				((IChangeFragment) activity).changeFragment(i);
				return;
			}
		}
		Toast.makeText(activity, "暂无此功能", Toast.LENGTH_SHORT).show();
	}

	private class GridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list shows an empty grid instead of failing.
			return list == null ? 0 : list.size();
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
			// Tiles are inflated once and then reused. The title and image are set again on every
			// call, so a recycled tile shows its new module.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.main_view_style2_item, parent, false);
			}
			MianViewstlyBean bean = list.get(position);
			((TextView) convertView.findViewById(R.id.main_style2_item_name)).setText(bean.getTitle());
			UtilsTool.imageload(activity,
					(ImageView) convertView.findViewById(R.id.main_style2_item_img), bean.getImage());
			return convertView;
		}
	}
}
