/*
 * Shows a fixed list of five rows under the title "法律公开课". Tapping any row opens VideoActivity.
 * The back button and a left-edge swipe both close the screen.
 */
package com.bramefen.app.advanced;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;

public class LawClassActivity extends SwipeBackActivity{
	private ListView main; 
	private TextView back,title;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSwipeBackLayout().setEdgeTrackingEnabled(
				SwipeBackLayout.EDGE_LEFT);
		setContentView(R.layout.lawclass);
		
		main = (ListView) findViewById(R.id.main);
		main.setAdapter(new MyListAdapter());
		main.setOnItemClickListener(new MyListListener());
		
		title=(TextView) findViewById(R.id.conn_tv_title);
		title.setText("法律公开课");
		back=(TextView) findViewById(R.id.img_left);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				LawClassActivity.this.scrollToFinishActivity();
				
			}
		});
		
	}
	
	/**
	 * Reports exactly five rows and has no backing data. getItem returns null and every item id is
	 * 0.
	 */
	class MyListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return 5;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a row only when none is recycled, and stores its three TextViews in a
			// ViewHolder tag. No text is ever set, so rows show whatever the layout defines.
			if (convertView ==null) {
				convertView=LayoutInflater.from(LawClassActivity.this).inflate(R.layout.lawclass_item, null);
				ViewHolder holder=new ViewHolder();
				holder.title=(TextView) convertView.findViewById(R.id.title);
				holder.author=(TextView) convertView.findViewById(R.id.author);
				holder.time=(TextView) convertView.findViewById(R.id.time);
				
				convertView.setTag(holder);
			}else{
				ViewHolder holder=(ViewHolder) convertView.getTag();
			}
			return convertView;
		}
		class ViewHolder{
			TextView title,author,time;
		}
		
		
	}
	class MyListListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The same screen opens regardless of which row was tapped, and no extras are passed.
			Intent intent=new Intent();
			intent.setClass(LawClassActivity.this, VideoActivity.class);
			startActivity(intent);
			
		}
		

	}

}
