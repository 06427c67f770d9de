/*
 * Presents a two-cell grid of court areas and opens the matching place-choice screen when a cell
 * is tapped. The cell names are fixed in initView, and MyAdapter draws each cell with a picture
 * picked by its position. The top bar takes its colour from the shared Info.mLeftAppInfoList,
 * which is restored from saved state before initView reads it. The screen closes by a swipe from
 * the left edge or through the back text.
 */
package com.bramefen.app.advanced;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.PclassBean;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ChoosePlacesCourtActivity extends SwipeBackActivity
{
	private MyAdapter adapter =null;
	private List<PclassBean> plist;
	private List<PclassBean> slist;
	private List<String> list_name;
	private List<String> list_image;
	private GridView gridView = null;
	private TextView title;
	private TextView back;
	private String moduleid;
	private int position;
	
	

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.court_des);
		// Only swipes starting at the left edge close the screen.
		getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

		if (savedInstanceState != null)
		{
			// Restores the shared list after recreation, since initView reads its color bean. The
			// key must match onSaveInstanceState.
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");

		}
		initView();
}
	
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}
	
	private void initView()
	{
		
		list_name=new ArrayList<String>();
		// Grid order matters: the click listener and the adapter's images both rely on index 0
		// being this entry and index 1 the second one.
		list_name.add(0,"本院");
		list_name.add(1,"第三审判区");
		list_image=new ArrayList<String>();
		list_image.add(0,"");
		list_image.add(1,"");
		
		LinearLayout liner_top=(LinearLayout)this.findViewById(R.id.top);
		AppColorBean mAppColorBean=Info.mLeftAppInfoList.getColorBean();
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		
		gridView = (GridView) findViewById(R.id.court_grid_view);
		title=(TextView) findViewById(R.id.img_title);
		back=(TextView) findViewById(R.id.back);
		title.setText("法庭选择");
		back.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				scrollToFinishActivity();
			}
		});
		// The grid gets its own adapter over list_name; the adapter field stays as it was.
		gridView.setAdapter(new MyAdapter(list_name));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id)
			{
				// Positions map to screens: 0 opens ChoosePlaceActivity and 1 opens
				// ChooseThirdCourtActivity; with only two names no other position occurs.
				if(position == 0){
					Intent it = new Intent(ChoosePlacesCourtActivity.this,ChoosePlaceActivity.class);
					startActivity(it);
				}
				else if(position == 1){
				Intent it = new Intent(ChoosePlacesCourtActivity.this,ChooseThirdCourtActivity.class);
				startActivity(it);
				}
				
			}
		});
	}
	
	
	public class MyAdapter extends BaseAdapter
	{
		private List<String> list_name;
		public MyAdapter( List<String> list )
		{
			this.list_name=list;
		}

		@Override
		public int getCount()
		{
			return list_name.size();
		}

		@Override
		public Object getItem(int position)
		{
			// Returns the position, not the name; callers wanting the text must index list_name.
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent)
		{
			String bean = list_name.get(position);
			Holder holder = null;
			// Inflates a cell only when no recycled view is offered, and caches its two child
			// views in a Holder tag so reused cells skip findViewById.
			if (convertView == null)
			{
				convertView = View.inflate(
						ChoosePlacesCourtActivity.this.getApplicationContext(),
						R.layout.court_des_grid_item, null);
				holder = new Holder();
				holder.img = (ImageView) convertView.findViewById(R.id.gridview_img);
				holder.tv = (TextView) convertView.findViewById(R.id.gridview_text);
				convertView.setTag(holder);
			}
			else
			{
				holder = (Holder) convertView.getTag();
			}
			
			holder.tv.setText(bean);
			// Position 0 gets the ben drawable and every other position gets disan1, decoded again
			// on each call.
			if(position == 0){//使用资源文件中的图片
				holder.img.setImageBitmap(readBitMap(getApplicationContext(), R.drawable.ben));
			}
			else{
				holder.img.setImageBitmap(readBitMap(getApplicationContext(), R.drawable.disan1));
			}
			return convertView;
		}

		class Holder
		{
			TextView tv = null;
			ImageView img = null;
		}
	}
	
	 /**
	  * Decodes a raw resource as RGB_565, two bytes per pixel instead of four for ARGB_8888, e.g.
	  * a 200 by 200 image takes 80,000 bytes rather than 160,000.
	  */
	 public static Bitmap readBitMap(Context context, int resId){
		    BitmapFactory.Options opt = new BitmapFactory.Options();
		    opt.inPreferredConfig = Bitmap.Config.RGB_565; 
		    opt.inPurgeable = true;
		    opt.inInputShareable = true;
		    //获取资源图片
		    InputStream is = context.getResources().openRawResource(resId);
		    return BitmapFactory.decodeStream(is,null,opt);
		}
}
