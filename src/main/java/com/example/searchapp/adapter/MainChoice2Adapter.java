/*
 * Grid adapter for the main page. Each cell shows the string at its position from the adapter's
 * data, over the icon at the same index in img_arrs. Cells are recycled through a Holder kept in
 * the view tag.
 */
package com.example.searchapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramefen.app.advanced.R;

import gxj.zlin.base.RootApdater;

/**主页面九宫格列表
 *
 */
public class MainChoice2Adapter extends RootApdater<String>{

	
	/**
	 * Eight icons, indexed by grid position, so the data list must hold no more than eight
	 * entries.
	 */
	private int[] img_arrs = {
			R.drawable.icon_ticket,R.drawable.icon_oil,R.drawable.icon_hos,
			R.drawable.icon_bank,R.drawable.icon_lease,R.drawable.icon_clothing,
			R.drawable.icon_education,R.drawable.icon_train
	};
	


	public MainChoice2Adapter(Context context, GridView listview) {
		super(context, listview);
	}
	
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		Holder holder ;
		if(convertView == null){
			holder = new Holder();
			// The layout comes from the navisdk R class, while its child ids are looked up in the
			// app's R class.
			convertView = inflater.inflate(com.baidu.navisdk.R.layout.nsdk_layout_rg_space_search, null);
			holder.img = (ImageView) convertView.findViewById(R.id.main_item_grid_1_img);
			holder.tv_content = (TextView) convertView.findViewById(R.id.main_item_grid_1_tv);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		holder.tv_content.setText(getDatas().get(position));
		holder.img.setBackgroundResource(img_arrs[position]);
		return convertView;
	}



	private class Holder{
		ImageView img;
		TextView tv_content;
	}

}
