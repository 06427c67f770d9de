/*
 * Litigation guide screen with three tappable rows. The first row opens CourtLianHelpActivity, and
 * the other two open Court_Url_Activity with a fixed title and page address as extras. onCreate
 * sets the layout, fills titles and enables swiping from the left edge to close. It also restores
 * the shared list from saved state before initView reads its header color. onSaveInstanceState
 * writes that list back out for the next recreation.
 */
package com.bramefen.app.advanced;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.ArrayList;

/**
 *
 * 类说明：诉讼指南UL
 */
public class SusongOrderActivity extends SwipeBackActivity {
	private MyProgressDialog myProgressDialog;
	
	private LinearLayout lin_1,lin_2,lin_3;
	private TextView title,back;
	/**
	 * Filled with three entries in onCreate. It supplies both the adapter's count and its row
	 * text.
	 */
	ArrayList<String> titles = new ArrayList<String>();
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.court_susong_order);
        titles.add("立案指引");      
        titles.add("诉讼须知");
        titles.add("诉讼风险提示");
        SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
        // Only a swipe from the left edge closes the screen.
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        if (savedInstanceState != null) {
    		// Must come before initView, which reads the shared list's color bean.
    		Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
    	}
        initView();
    	myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	// Saved under the same "MainBean" key that onCreate reads back.
    	outState.putSerializable("MainBean", Info.mLeftAppInfoList);
    }
    
	private void initView() {
		lin_1 = (LinearLayout) findViewById(R.id.bramefen_lian);
		lin_2 = (LinearLayout) findViewById(R.id.bramefen_susong);
		lin_3 = (LinearLayout) findViewById(R.id.souert_fengxian);
		
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.top);
		
		// Reads the shared list for the header color, so Info.mLeftAppInfoList must be set when
		// initView runs.
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		
		quanjingAdapter padapter = new quanjingAdapter();
		title = (TextView) findViewById(R.id.img_title);
		back = (TextView) findViewById(R.id.back);
		title.setText("诉讼指南");
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// scrollToFinishActivity closes the screen with the same slide-out as a swipe.
				scrollToFinishActivity();
			}
		});
		lin_1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(SusongOrderActivity.this, CourtLianHelpActivity.class);
				startActivity(it);
			}
		});
		lin_2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(SusongOrderActivity.this, Court_Url_Activity.class);
				// The page title and address travel as extras named "title" and "url"; row three
				// uses the same keys.
				it.putExtra("title", "诉讼须知");
				it.putExtra("url", "http://www.bjcourt.gov.cn/ssfw/sszn.htm?c=100003003");
				startActivity(it);
			}
		});
		lin_3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(SusongOrderActivity.this, Court_Url_Activity.class);
				it.putExtra("title", "诉讼风险提示");
				it.putExtra("url", "http://www.bjcourt.gov.cn/ssfw/sszn.htm?c=100003013");
				startActivity(it);
			}
		});
	}
	

	/**
	 * getItem and getItemId both return the position itself, not the title string.
	 */
	class quanjingAdapter extends BaseAdapter {
		
		@Override
		public int getCount() {
			// Returns 0 for a null list instead of throwing.
			return titles == null ? 0 : titles.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// A recycled row keeps its Holder in the tag, so findViewById runs once per inflated
			// row.
			if (convertView == null) {
				holder = new Holder();
				convertView = View.inflate(getApplicationContext(), R.layout.quanjing_item, null);
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.tv_title.setText(titles.get(position));
			return convertView;
		}
		class Holder{
			TextView tv_title;
		}
	}

}
