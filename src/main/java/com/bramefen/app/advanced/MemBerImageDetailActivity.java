/*
 * Shows a swipeable gallery of the member images passed in the picUrl extra, with a current/total
 * counter and a coloured title bar. onCreate takes the shared menu data and starting index from
 * saved state, or the index from the intent. init() loads the list and sets up the ViewPager, and
 * the page listener keeps the counter in step with the selected page. Mypageradapter inflates one
 * image page per position and loads its picture through UtilsTool.
 */
package com.bramefen.app.advanced;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.MemberDeailBannerBean;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;

import java.util.List;

public class MemBerImageDetailActivity extends  SwipeBackActivity{

	private ViewPager viewPager;
	private List<MemberDeailBannerBean> list;
	private Mypageradapter mypageradapter;
	private LayoutInflater inflater = null;
	private int index=0;
	/**
	 * Starting page as a string, read from the intent or saved state and parsed into index by
	 * init().
	 */
	private String strIndex="0";
	
	private TextView tv_firstnum;
	private TextView tv_lastnum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_details_vipager);
		inflater = getLayoutInflater();
		// Saved state takes priority over the intent, so a recreated activity uses the stored
		// values.
		if(savedInstanceState!=null){
			Info.mLeftAppInfoList=(LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
			strIndex=savedInstanceState.getString("index");
		}else{
			strIndex=getIntent().getStringExtra("index");
		}
		
		AppColorBean mAppColorBean;
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.image_title);
		// Reads Info.mLeftAppInfoList, which is restored just above after recreation.
		mAppColorBean=Info.mLeftAppInfoList.getColorBean();
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		Button backBtn = (Button) this.findViewById(R.id.img_left);
		Button right = (Button) this.findViewById(R.id.img_right);
		tv_firstnum = (TextView) findViewById(R.id.firstnum);
		tv_lastnum = (TextView) findViewById(R.id.lastnum);
		right.setVisibility(View.INVISIBLE);
		backBtn.setBackgroundResource(R.drawable.icon_64_6);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollToFinishActivity();
			}
		});
		// init() assigns viewPager, so it must run before the listener and setCurrentItem below.
		init();
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				// Pages are zero-based, so the page at position 2 shows 3.
				tv_firstnum.setText((arg0+1)+"");
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		viewPager.setCurrentItem(index);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		// strIndex holds the starting index, not the current page, so a restored screen reopens at
		// the page it began on.
		outState.putString("index", strIndex);
	}
	
	
	private void init() {
		TextView conn_tv_title = (TextView) findViewById(R.id.conn_tv_title);
		conn_tv_title.setText("图片详情");
		// Without this extra, list stays null, getCount returns 0 and the counters keep their
		// layout text.
		if (getIntent().getSerializableExtra("picUrl") != null) {
			list = (List<MemberDeailBannerBean>) getIntent().getSerializableExtra("picUrl");
			tv_firstnum.setText("1");
			tv_lastnum.setText(list.size()+"");
		}
		if(strIndex!=null){
			// A non-numeric index makes parseInt throw NumberFormatException, and a null index
			// leaves 0.
			index=Integer.parseInt(strIndex);
		}
		viewPager = (ViewPager) findViewById(R.id.pager);
		mypageradapter=new Mypageradapter();
		viewPager.setAdapter(mypageradapter);
		// Keeps one page on each side of the current one alive.
		viewPager.setOffscreenPageLimit(1);
	}

	private class Mypageradapter extends PagerAdapter {
		private ImageView imageView;

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page view is itself the key object returned by instantiateItem, so an identity
			// check is enough.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A fresh page view is inflated for every position and removed again in destroyItem.
			View view = inflater.inflate(R.layout.image_details, null);
			imageView = (ImageView) view.findViewById(R.id.sale_img);
			UtilsTool.imageload(MemBerImageDetailActivity.this, imageView,
					list.get(position).getImage());
			container.addView(view);
			return view;
		}

	}
}
