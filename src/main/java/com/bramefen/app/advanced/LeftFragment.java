/*
 * Drawer menu that lists module names and reports taps to the host activity. The adapter can be
 * made by getAdapter either before or after the view exists. If it comes first, onCreateView
 * attaches it; if the view exists first, getAdapter attaches it and sets the divider color. A
 * tapped row's position goes to the host's changeFragment, so positions follow the order of
 * list.getList(). The host must implement IChangeFragment.
 */
package com.bramefen.app.advanced;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.LeftAppInfoBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.tool.UtilsTool;

import java.util.List;

/**
 * 左侧菜单：每行是一个模块的 MenuName，点击后由宿主 (IChangeFragment) 切换到该模块。
 */
public class LeftFragment extends Fragment {

	/**
	 * 菜单的根视图，SlidingActivity 用 left_bg 给它上色。
	 */
	public static View left;
	private ListView listView;
	private LeftAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		left = inflater.inflate(R.layout.left_menu, container, false);
		listView = (ListView) left.findViewById(R.id.left_menu_list);
		// When the view is recreated, an adapter built earlier by getAdapter is attached again.
		if (adapter != null) {
			listView.setAdapter(adapter);
		}
		// The cast throws ClassCastException if the host activity does not implement
		// IChangeFragment.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				((IChangeFragment) getActivity()).changeFragment(position);
			}
		});
		return left;
	}

	/**
	 * 填入菜单数据并返回适配器；重复调用只是换上同一份数据。
	 */
	public BaseAdapter getAdapter(LeftAppInfoList list) {
		// The adapter is reused, so later calls only swap in the new list and color bean.
		if (adapter == null) {
			adapter = new LeftAdapter();
		}
		adapter.list = list.getList();
		adapter.colorBean = list.getColorBean();
		if (listView != null) {
			// The adapter is attached only if none is set, so repeated calls keep the same adapter
			// in place.
			if (listView.getAdapter() == null) {
				listView.setAdapter(adapter);
			}
			// The divider takes the Left_line color at a height of 1 pixel. With no color bean,
			// the default divider is kept.
			if (adapter.colorBean != null) {
				listView.setDivider(new ColorDrawable(UtilsTool
						.change2RGB(adapter.colorBean.getLeft_line())));
				listView.setDividerHeight(1);
			}
		}
		return adapter;
	}

	/**
	 * Holds the list and colors it renders. getCount returns 0 while list is null, so the ListView
	 * asks for no rows before data arrives.
	 */
	private class LeftAdapter extends BaseAdapter {
		List<LeftAppInfoBean> list;
		AppColorBean colorBean;

		@Override
		public int getCount() {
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
			// A recycled row is reused; only its text and color are reset.
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.left_menu_item, parent, false);
			}
			TextView tv_name = (TextView) convertView
					.findViewById(R.id.left_menu_name);
			tv_name.setText(list.get(position).getMenuName());
			// Without a color bean, the layout's own text color is left as it is.
			if (colorBean != null) {
				tv_name.setTextColor(UtilsTool.change2RGB(colorBean.getLeft_text()));
			}
			return convertView;
		}
	}
}
