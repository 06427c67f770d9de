/*
 * Adapter for a PbXListView of GoodsBean items, and the constructor registers itself on that view.
 * Each row shows the goods name, a price with a currency sign and an image. The image is sized
 * from the bean's width and height strings before it is loaded. The list can be appended,
 * prepended or replaced. Only setDatas notifies the view, so after addItemLast or addItemTop the
 * caller has to trigger a refresh.
 */
package com.example.searchapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatro.shopping.bean.GoodsBean;
import com.bramefen.app.advanced.R;
import com.bramefen.app.advanced.libs.PbXListView;
import com.bramefen.app.advanced.libs.ScaleImageView;
import com.bramefen.app.advanced.tool.UtilsTool;

import java.util.ArrayList;
import java.util.List;

public class PubliuAdapter extends BaseAdapter{
	
	private Context mContext;
	
	private  List<GoodsBean>  list_content;
	
	
	/**
	 * The adapter attaches itself to the given view, so the caller does not call setAdapter.
	 */
	public PubliuAdapter(Context context,PbXListView staggeredGridView) {
		mContext = context;
		list_content = new ArrayList<GoodsBean>();
		staggeredGridView.setAdapter(this);
	}

	

	
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {  
 	   GoodsBean duitangInfo = list_content.get(position); 
       if (convertView == null) { 
           convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.infos_list, null);   
           ViewHolder holder = new ViewHolder();  
           holder.imageView = (ScaleImageView) convertView.findViewById(R.id.news_pic);  
           holder.contentView = (TextView) convertView.findViewById(R.id.news_title);  
           holder.price =  (TextView) convertView.findViewById(R.id.news_price);  
           convertView.setTag(holder);  
       } 
       
     ViewHolder holder = (ViewHolder) convertView.getTag();
     holder.price.setVisibility(View.VISIBLE);
     // Width and height arrive as strings. Integer.parseInt throws outside the try block below if
     // either one is not numeric.
     holder.imageView.setImageWidth(Integer.parseInt(duitangInfo.getImgWidth())); 
     holder.imageView.setImageHeight(Integer.parseInt(duitangInfo.getImgHeight())); 
     holder.contentView.setText(duitangInfo.getGoodsname()); 
     UtilsTool.imageload(mContext,holder.imageView,duitangInfo.getTitleImage()); 
		if (!TextUtils.isEmpty(duitangInfo.getPrice())) {
			try {
				holder.price.setText("￥" + duitangInfo.getPrice());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else {
			// An empty or null price shows as ￥0 instead of leaving the old text on a recycled
			// row.
			holder.price.setText("￥0");
		} 
     return convertView;  
    }  
    
     public List<GoodsBean> getDatas(){
     	return list_content;
     }
     
     class ViewHolder {  
         ScaleImageView imageView;  
         TextView  contentView;
         TextView  price;
     }  

     @Override
     public int getCount() {
         return list_content == null ? 0 : list_content.size();
     }

     @Override
     public Object getItem(int position) {
         // Returns the position rather than the GoodsBean, so callers fetch items through
         // getDatas.
         return position;
     }

     @Override
     public long getItemId(int position) {
         return position;
     }
   //是否可以加载数据   
     public boolean  init(){
     	// True once any goods are held. Appending with addItemLast changes the answer without a
     	// refresh.
     	return list_content.size()>0;
     }
     public void addItemLast(List<GoodsBean> datas) {
    	 list_content.addAll(datas);
     }

		public void setDatas(List<GoodsBean> result) {
			// Swaps in the caller's list itself, so later changes to that list show up here, and
			// then redraws.
			list_content = result;
			this.notifyDataSetChanged();
		}
     
     public void addItemTop(List<GoodsBean> datas) {
         for (GoodsBean info : datas) {
        	 // Each item is inserted at index 0 in turn, so the batch ends up reversed. Adding [a,
        	 // b] to [x] gives [b, a, x].
        	 list_content.add(0,info);
         }
     }
     
}
