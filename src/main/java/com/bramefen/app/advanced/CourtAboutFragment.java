/*
 * Fragment that shows a fixed about page: a header coloured from Info.mLeftAppInfoList and one
 * image loaded from a remote URL into the court_aboutus layout. After calling super.onCreateView,
 * it uses the inherited root, liner, tv_title, tabs and activity fields, and it hides the tabs.
 * The shared app info is saved into the fragment's state bundle and restored from it. It also
 * declares a list adapter that binds NewsContentBean rows.
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.NewsContentBean;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;

import java.util.List;

@SuppressLint("ValidFragment")
public class CourtAboutFragment extends MiddleFragment{
	private ImageView imageView1;
	private String moduleid;
	private int numberPage = 1;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Keeps the host as ParentActivity; the cast throws ClassCastException if the fragment is
		// attached to any other activity type.
		this.activity = (ParentActivity) activity;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the shared app info on recreation so that onCreateView can read its colours.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList)savedInstanceState.getSerializable("MainBean");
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
		// Called first so that the inherited root, liner, tv_title and tabs used below are
		// available.
		super.onCreateView(inflater, container, savedInstanceState);
		// With attachToRoot true, inflate returns root itself, so view is root and findViewById
		// searches all of root.
		View	view = inflater.inflate(R.layout.court_aboutus, (ViewGroup) root,true);

		// Header background and title colour both come from the shared colour bean, so
		// Info.mLeftAppInfoList must be non-null here.
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));
		tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_name()));
		imageView1=(ImageView)view.findViewById(R.id.imageView1);
		
		UtilsTool.imageload(activity, imageView1, "http://images.example:83/apk/about.png");
		tabs.setVisibility(View.GONE);
		return view;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	protected void initHeader(Button img_left, Button img_right,
			TextView tv_title) {
		super.initHeader(img_left, img_right, tv_title);
		// In "Vertical" mode, matched case-insensitively, both header buttons are hidden but still
		// take up their space.
		if(DemoApplication.PackWay.equalsIgnoreCase("Vertical")){
			img_left.setVisibility(View.INVISIBLE);
			img_right.setVisibility(View.INVISIBLE);
		}
		
		tv_title.setText("关于我们");
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	/**
	 * Binds a list of NewsContentBean to news_item_textimg_layout rows; getItem returns the
	 * position, not the bean.
	 */
	class ListAdapter extends BaseAdapter {
		private List<NewsContentBean> list;
		public ListAdapter(List<NewsContentBean> list) {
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
		class ViewHolder {
			TextView details;
			ImageView img;
			TextView title;
			TextView location;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			NewsContentBean bean = list.get(position);
			ViewHolder viewholder;
			// A new row is inflated and its views are cached in a ViewHolder tag; recycled rows
			// reuse that tag instead of searching again.
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.news_item_textimg_layout,
						null);
				viewholder = new ViewHolder();
				viewholder.img = (ImageView) convertView.findViewById(R.id.img);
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
			// A title image of "0" or empty hides the image. Otherwise the image is pinned to the
			// right with the bean's sizes in pixels, so "120" and "90" give a 120x90 view.
			// Non-numeric sizes make parseInt throw NumberFormatException.
			if ("0".equals(bean.getTitleImage())
					|| TextUtils.isEmpty(bean.getTitleImage())) {
				viewholder.img.setVisibility(View.GONE);
			} else {
				viewholder.img.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				viewholder.img.setScaleType(ImageView.ScaleType.FIT_XY);
				par.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				par.width = Integer.parseInt(bean.getImgWidth());
				par.height = Integer.parseInt(bean.getImgHeight());
				viewholder.img.setLayoutParams(par);
				UtilsTool.imageload(activity, viewholder.img, bean.getTitleImage());
			}
			viewholder.title.setText(bean.getTitle());
			viewholder.details.setText(bean.getContent());
			return convertView;
		}
	}
}
