/*
 * Main-page grid adapter for MainAppContentBean entries. Each cell shows the entry's title, intro
 * and icon, and the icon is loaded through UtilsTool.imageload. Cell views are reused through a
 * Holder kept in the view tag.
 */
package com.example.searchapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.example.searchapp.bean.MainAppContentBean;
import com.bramefen.app.advanced.tool.UtilsTool;

import gxj.zlin.base.RootApdater;

/**主页面九宫格列表
 *
 */
public class RecommedChoiceAdapter extends RootApdater<MainAppContentBean>{

	
	public RecommedChoiceAdapter(Context context, GridView listview) {
		super(context, listview);
	}

	
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		Holder holder ;
		if(convertView == null){
			holder = new Holder();
			// The layout resource comes from the navisdk R class, while the child ids come from
			// the app's R class.
			convertView = inflater.inflate(R.layout.nsdk_layout_tts_downloading_layout, null);
			holder.img = (ImageView) convertView.findViewById(com.bramefen.app.advanced.R.id.main_grid_recomd_img);
			holder.tv_title = (TextView) convertView.findViewById(com.bramefen.app.advanced.R.id.main_grid_recomd_tv_title);
			holder.tv_content = (TextView) convertView.findViewById(com.bramefen.app.advanced.R.id.main_grid_recomd_tv_content);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		holder.tv_title.setText(getDatas().get(position).getTitle());
		holder.tv_content.setText(getDatas().get(position).getIntro());
		// The icon is requested on every bind, so a recycled cell gets the image for its new
		// position.
		UtilsTool.imageload(context, holder.img,getDatas().get(position).getIcon());
		return convertView;
	}



	private class Holder{
		ImageView img;
		TextView tv_title;
		TextView tv_content;
	}

}
