/*
 * Main-page grid adapter that pairs each data string with the icon at the same position in
 * img_arrs. It also sizes each icon from the screen width held in Info. Views are reused through a
 * Holder stored as the view tag.
 */
package com.example.searchapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.bramefen.app.advanced.tool.Info;

import gxj.zlin.base.RootApdater;

/**主页面九宫格列表
 *
 */
public class MainChoiceAdapter extends RootApdater<String>{

	
	/**
	 * Eight icons, looked up by position, so the data list must not grow beyond eight entries.
	 */
	private int[] img_arrs = {
			com.bramefen.app.advanced.R.drawable.icon_ticket,com.bramefen.app.advanced.R.drawable.icon_oil,com.bramefen.app.advanced.R.drawable.icon_hos,
			com.bramefen.app.advanced.R.drawable.icon_bank,com.bramefen.app.advanced.R.drawable.icon_lease,com.bramefen.app.advanced.R.drawable.icon_clothing,
			com.bramefen.app.advanced.R.drawable.icon_education,com.bramefen.app.advanced.R.drawable.icon_train
	};
	


	public MainChoiceAdapter(Context context, GridView listview) {
		super(context, listview);
	}
	
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		Holder holder ;
		if(convertView == null){
			holder = new Holder();
			convertView = inflater.inflate(R.layout.nsdk_layout_rg_space_search, null);
			holder.img = (ImageView) convertView.findViewById(com.bramefen.app.advanced.R.id.main_item_grid_1_img);
			holder.tv_content = (TextView) convertView.findViewById(com.bramefen.app.advanced.R.id.main_item_grid_1_tv);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		holder.img.setScaleType(ImageView.ScaleType.FIT_XY);
		// The icon size is set again on every bind, from the screen width: half the width wide and
		// three quarters of the width tall. With widthPixels 1080 the icon becomes 540x810, taller
		// than it is wide.
		int width = Info.widthPixels;
		RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		par.width = width/2;
		par.height = width*3/4;
		holder.img.setLayoutParams(par);
		holder.tv_content.setText(getDatas().get(position));
		holder.img.setBackgroundResource(img_arrs[position]);
		return convertView;
	}



	private class Holder{
		ImageView img;
		TextView tv_content;
	}

}
