/*
 * Shows a carousel fed with a list of image address strings. setDatas builds one ImageView page
 * and one indicator dot per string and installs them in the PagerContainer's ViewPager. It then
 * starts a 3-second timer whose thread updates position and posts to the Handler, which moves the
 * pager. Taps on a page are passed, with the page index, to the ImageItemListener set through
 * setonImageItemOnClickListener.
 */
package com.bramefen.app.advanced.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bramefen.app.advanced.R;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PdImagViewPager extends LinearLayout {
	private PagerContainer mContainer;
	private ViewPager pager;
	private Context mContext;
	private int position;
	private View view;
	private LinearLayout.LayoutParams params;
	private List<ImageView> contains;
	private LinearLayout gallery_out;
	private ImageView img;
	private ScheduledExecutorService scheduledExecutorService;
	private List<String> item;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {// 处理处理信息

			// pager is assigned only in setDatas, before the timer is scheduled, so it is set by
			// the time any message arrives.
			pager.setCurrentItem(position, true);
		}
	};

	public PdImagViewPager(Context context, ViewPager pager) {
		super(context);
		mContext = context;
		init();
	}

	public PdImagViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public PdImagViewPager(Context context) {
		super(context);
		mContext = context;
		init();
	}
	

	private void init() {
		view = View.inflate(mContext, R.layout.view_pager, null);
		mContainer = (PagerContainer) view.findViewById(R.id.pager_container);
		// Container height is width / 1.6, truncated to an int: 1080 gives 675.
		int width = Info.widthPixels;
		int height = (int) (width / 1.6);
		FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
				width, height);
		mContainer.setLayoutParams(containerParams);
		contains = new ArrayList<ImageView>();
		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		this.addView(view, params);
	}

	public void setDatas(final List<String> item) {
		this.item = item;
		// The previous list's page timer stops before the new list's pages are built.
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
		}
		gallery_out = (LinearLayout) view.findViewById(R.id.movie_sing_add_pic);

		// Adds one reusable page view per string; instantiateItem takes page n from
		// contains.get(n).
		for (int i = 0; i < item.size(); i++) {
			ImageView imageView = new ImageView(mContext);
			contains.add(imageView);
		}
		// 初始化小标
		gallery_out.removeAllViews();
		// Dot n matches page n, since both loops walk item in the same order.
		for (int i = 0; i < item.size(); i++) {
			ImageView iv = new ImageView(mContext);
			iv.setBackgroundResource(R.drawable.radiobtn_unselected);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 20, 10, 20);
			iv.setLayoutParams(params);
			gallery_out.addView(iv);
		}
		// Fetched here and not in init, so the pager field stays null until the first setDatas.
		pager = mContainer.getViewPager();
		PagerAdapter adapter = new MyPagerAdapter();
		pager.setAdapter(adapter);
		// The limit equals the page count, so every page stays attached once it is built.
		pager.setOffscreenPageLimit(adapter.getCount());
		// An empty list has no page to mark or to move to.
		if (item.isEmpty()) {
			return;
		}
		gallery_out.getChildAt(0).setBackgroundResource(R.drawable.radiobtn_selected);
		pager.setClipChildren(false);

		pager.setOnPageChangeListener(new GuidePageChangeListener());
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// 每3秒钟切换一次viewPager
		scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 3,
				3, TimeUnit.SECONDS);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The page timer ends with the screen that showed it.
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
		}
	}

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Relies on gallery_out holding exactly item.size() dots, as setDatas builds them.
			for (int i = 0; i < item.size(); i++) {
				gallery_out.getChildAt(i).setBackgroundResource(R.drawable.radiobtn_unselected);
			}
			gallery_out.getChildAt(position).setBackgroundResource(R.drawable.radiobtn_selected);
		}
	}
	private class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return item.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			 // The shared img field is overwritten on every call; the click listener uses the
			 // final position captured here.
			 img = contains.get(position);
			 img.setOnClickListener(new OnClickListener() {
				 @Override
				 public void onClick(View v) {
					 // With no listener set, taps are ignored.
					 if (mImageItemListener!= null) {
						 mImageItemListener.itemclick(v, position);
					}
				 }
			 });
			// Each page gets the same pixel size as the container: full width by width / 1.6.
			int width = Info.widthPixels;
			int height = (int) (width / 1.6);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			img.setLayoutParams(new LinearLayout.LayoutParams(
					width,
					height));
			UtilsTool.imageload(mContext, img, item.get(position));

			UtilsTool.imageload(mContext, img, item.get(position));
			container.addView(contains.get(position));
			return contains.get(position);

		}

	}

	private class ViewPagerTask implements Runnable {

		@Override
		public void run() {
			// With 4 strings, position cycles 0, 1, 2, 3, 0. The task is scheduled only for a
			// non-empty list, so the modulo never sees zero.
			position = (position + 1) % item.size();
			handler.obtainMessage().sendToTarget();
		}

	}
	public interface ImageItemListener{
		void itemclick(View  view,int position);
	}
	private ImageItemListener mImageItemListener;
	
	public void setonImageItemOnClickListener(ImageItemListener mImageItemListener) {
		this.mImageItemListener = mImageItemListener;
		
	}
}
