/*
 * Builds the rows of a search result list from ResoultMapBean entries. Each bean's distance field
 * holds JSON that is parsed into a ResuiltItemBeanBean, which supplies the rating, the distance in
 * metres and the price. The bean itself gives the name, address and telephone. Tapping a row's
 * phone area opens the dialer with that entry's telephone.
 */
package com.example.searchapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.searchapp.bean.ResoultMapBean;
import com.example.searchapp.bean.ResuiltItemBeanBean;
import com.bramefen.app.advanced.R;

import java.util.List;

/**搜索结果列表
 * 
 */
public class SearchAdapter extends BaseAdapter{
	private List<ResoultMapBean> ResoultMaplist;
	private Context context; 
	
	
	
	public SearchAdapter(Context context, List<ResoultMapBean> ResoultMaplist){
		this.context=context;
		this.ResoultMaplist=ResoultMaplist;
		
	}

	@Override
	public int getCount() {
		return ResoultMaplist!=null&&ResoultMaplist.size()>0?ResoultMaplist.size():0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
	// A new row is inflated on every call and convertView is ignored. So each row starts with the
	// default star backgrounds, and the rating code only needs to set the red ones.
	View	view_map=View.inflate(context,R.layout.result_item, null);
	TextView	tv_distance=(TextView)view_map.findViewById(R.id.distance);
	ImageView view=(ImageView)view_map.findViewById(R.id.img);
	TextView	tv_name=(TextView) view_map.findViewById(R.id.name);
	TextView	tv_star_1=(TextView) view_map.findViewById(R.id.result_tv_star_1);
	TextView	tv_star_2=(TextView) view_map.findViewById(R.id.result_tv_star_2);
	TextView	 tv_star_3=(TextView) view_map.findViewById(R.id.result_tv_star_3);
	TextView	 tv_star_4=(TextView) view_map.findViewById(R.id.result_tv_star_4);
	TextView	tv_star_5=(TextView) view_map.findViewById(R.id.result_tv_star_5);
	TextView	 tv_price=(TextView) view_map.findViewById(R.id.result_tv_price);
	TextView	 tv_address=(TextView) view_map.findViewById(R.id.result_tv_address);
	TextView	 tv_map=(TextView) view_map.findViewById(R.id.result_tv_map);
	TextView	 tv_phone=(TextView) view_map.findViewById(R.id.phone);
	LinearLayout make_phone=(LinearLayout) view_map.findViewById(R.id.make_phone);
		ResoultMapBean bean=ResoultMaplist.get(position);
		
		String phone=ResoultMaplist.get(position).getTelephone();
		String distance=bean.getDistance();
		// The distance field is parsed as JSON rather than read as a number. Rating, distance and
		// price all come from this parsed object.
		ResuiltItemBeanBean itemBean=JSON.parseObject(distance, ResuiltItemBeanBean.class);
		if (phone!=null&&!"".equals(phone)) {
			tv_phone.setText(phone);
		}else {
			// The fallback text is only for display. The click handler reads the telephone from
			// the list again.
			phone="暂无电话";
			tv_phone.setText(phone);
		} 
		
		String stat = itemBean.getOverall_rating();
		if (stat!=null&&!stat.equalsIgnoreCase("")) {
			// The rating is parsed as a float and cast, which truncates, so "3.7" lights three
			// stars. Values outside 0 to 5 leave every star at its default.
			int star =(int)Float.parseFloat(itemBean.getOverall_rating());
			if(star == 0){
			}else if(star == 1){
				tv_star_1.setBackgroundResource(R.drawable.stor_red);
			}else if(star == 2){
				tv_star_1.setBackgroundResource(R.drawable.stor_red);
				tv_star_2.setBackgroundResource(R.drawable.stor_red);
			}else if(star == 3){
				tv_star_1.setBackgroundResource(R.drawable.stor_red);
				tv_star_2.setBackgroundResource(R.drawable.stor_red);
				tv_star_3.setBackgroundResource(R.drawable.stor_red);
			}else if(star == 4){
				tv_star_1.setBackgroundResource(R.drawable.stor_red);
				tv_star_2.setBackgroundResource(R.drawable.stor_red);
				tv_star_3.setBackgroundResource(R.drawable.stor_red);
				tv_star_4.setBackgroundResource(R.drawable.stor_red);
			}else if(star == 5){
				tv_star_1.setBackgroundResource(R.drawable.stor_red);
				tv_star_2.setBackgroundResource(R.drawable.stor_red);
				tv_star_3.setBackgroundResource(R.drawable.stor_red);
				tv_star_4.setBackgroundResource(R.drawable.stor_red);
				tv_star_5.setBackgroundResource(R.drawable.stor_red);
			}

		}
		tv_name.setText(bean.getName());
		// The parsed distance is shown with a metre suffix.
		tv_distance.setText(itemBean.getDistance()+"米");
		tv_address.setText(bean.getAddress());
		String price=itemBean.getPrice();
		if(price!=null){
			tv_price.setText("￥"+itemBean.getPrice());
		}else{
				// A missing price shows as ￥- rather than as zero.
				tv_price.setText("￥-");
		}

			make_phone.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					intent.setAction(Intent.ACTION_DIAL);
					// The list is read at click time, through the final position, so the fallback
					// label is never dialled.
					intent.setData(Uri.parse("tel:"+ResoultMaplist.get(position).getTelephone()));
					context.startActivity(intent);
				}
			});
					return view_map;
	}
			
}
