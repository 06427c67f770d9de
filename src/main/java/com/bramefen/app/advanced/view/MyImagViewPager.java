/*
 * Shows a carousel of banner images. setDatas builds one ImageView page and one indicator dot for
 * each BannerListBean, hands the pages to the RootImagViewPager in the inflated view_pager layout,
 * and starts a single-thread timer. The timer thread only works out the next index in the shared
 * position field and then posts a message. The Handler moves the pager, and the page-change
 * listener then repaints the dots. Tapping a page opens a detail screen chosen by the banner's
 * menu id.
 */
package com.bramefen.app.advanced.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bramefen.app.advanced.NewsDetailActivity;
import com.bramefen.app.advanced.OpportunityDetail;
import com.bramefen.app.advanced.ProductInfoActivity;
import com.bramefen.app.advanced.R;
import com.bramefen.app.advanced.bean.BannerListBean;
import com.bramefen.app.advanced.bean.NewsContentBean;
import com.bramefen.app.advanced.bean.ProducListBean;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/*
 * viewPage 在滑动事件和父控件滑动事件冲突
 */
public class MyImagViewPager extends LinearLayout {
	private PagerContainer mContainer;
	private RootImagViewPager pager;
	private Context mContext;
	private int position;
	private View view;
	private LinearLayout.LayoutParams params;
	/**
	 * Holds one page view per banner entry, indexed like item, so the adapter reuses these views
	 * instead of creating new ones in instantiateItem.
	 */
	private List<ImageView> contains;
	private LinearLayout gallery_out;
	private ImageView img;
	private ScheduledExecutorService scheduledExecutorService;
	private List<BannerListBean> item;

	/**
	 * Built together with the view, so handleMessage runs on that thread's looper and the timer
	 * thread never touches views itself.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {// 处理处理信息

			pager.setCurrentItem(position, true);
		}
	};

	public MyImagViewPager(Context context, ViewPager pager) {
		super(context);
		mContext = context;
		init();
	}

	public MyImagViewPager(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public void setNoParentViewScroll(boolean noParentViewScroll) {
		pager.setNoParentViewScroll(noParentViewScroll);
	}

	public MyImagViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	private void init() {
		view = View.inflate(mContext, R.layout.view_pager, null);
		mContainer = (PagerContainer) view.findViewById(R.id.pager_container);
		pager = (RootImagViewPager) mContainer.getViewPager();
		// Page height is width / 1.6, truncated to an int: a width of 1080 gives 675, and 720
		// gives 450.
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

	public void setOnItemClick(AdapterView.OnItemClickListener listener) {

	}

	public void setDatas(final List<BannerListBean> item) {
		this.item = item;
		// The previous list's page timer stops before the new list's pages are built.
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
		}
		gallery_out = (LinearLayout) view.findViewById(R.id.movie_sing_add_pic);

		// Adds one reusable ImageView per entry; instantiateItem takes page n as contains.get(n),
		// so this loop must run before the adapter is set.
		for (int i = 0; i < item.size(); i++) {
			ImageView imageView = new ImageView(mContext);
			contains.add(imageView);
		}
		// 初始化小标
		gallery_out.removeAllViews();
		// Adds one dot per entry in the same order as the pages, so dot n marks page n; margins
		// are 10 px on the left and right and 20 px on the top and bottom.
		for (int i = 0; i < item.size(); i++) {
			ImageView iv = new ImageView(mContext);
			iv.setBackgroundResource(R.drawable.radiobtn_unselected);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 20, 10, 20);
			iv.setLayoutParams(params);
			gallery_out.addView(iv);
		}

		PagerAdapter adapter = new MyPagerAdapter();
		pager.setAdapter(adapter);
		// A limit equal to the page count keeps every page within that many positions of the
		// current one, which here is every page.
		pager.setOffscreenPageLimit(adapter.getCount());
		// An empty list has no page to mark or to move to.
		if (item.isEmpty()) {
			return;
		}
		gallery_out.getChildAt(0).setBackgroundResource(R.drawable.radiobtn_selected);
		pager.setClipChildren(false);

		pager.setOnPageChangeListener(new GuidePageChangeListener());
		// Each call gets a new executor; scheduleWithFixedDelay waits 3 s before the first run and
		// 3 s after each run ends.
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
			// Clears every dot and then marks the selected one. This relies on gallery_out holding
			// exactly item.size() children, as setDatas builds them.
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
			// img is shared across calls and ends up holding the last page built; the listener
			// below captures position instead.
			img = contains.get(position);
			img.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The banner is read again at click time. MD001 opens the news screen with the
					// URL, title and content id, or shows a toast when the URL is null. MD004
					// sends the URL as the product id, and MD003 sends the URL as the opportunity
					// extra. MD002, MD007, MD009 and any other id do nothing.
					if(!"MD002".equals(item.get(position).getMenuId())) {
						if(("MD001".equals(item.get(position).getMenuId()))){
							if(item.get(position).getUrl()!=null){
								NewsContentBean bean=new NewsContentBean();
								bean.setUrl(item.get(position).getUrl());
								bean.setTitle(item.get(position).getTitle());
								bean.setNewsId(item.get(position).getContentId());
								Intent intent=new Intent(mContext, NewsDetailActivity.class);
								intent.putExtra("ImgUrl",bean);
								mContext.startActivity(intent);
							}else{
								Toast.makeText(mContext, "暂无链接地址", Toast.LENGTH_SHORT).show();
							}
							
						}else if(("MD004".equals(item.get(position).getMenuId()))){
							ProducListBean bean=new ProducListBean();
							bean.setProductId(item.get(position).getUrl());
							Intent intent=new Intent(mContext, ProductInfoActivity.class);
							intent.putExtra("productDetail",bean);
							mContext.startActivity(intent);
						}else if(("MD007".equals(item.get(position).getMenuId()))){
							
						}else if(("MD009".equals(item.get(position).getMenuId()))){
							
						}else if(("MD003".equals(item.get(position).getMenuId()))){
							Intent intent = new Intent(mContext, OpportunityDetail.class);
							intent.putExtra("opportunityItem", item.get(position).getUrl());
							mContext.startActivity(intent);
						}
					}
				}

			});
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			img.setLayoutParams(new Gallery.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			UtilsTool.imageload(mContext, img, item.get(position).getImage());

			container.addView(contains.get(position));
			return contains.get(position);

		}

	}

	private class ViewPagerTask implements Runnable {

		@Override
		public void run() {
			// Steps round the list: with 3 entries, 0 becomes 1, then 2, then 0. setDatas
			// schedules this task only for a non-empty list, so the modulo never divides by zero.
			position = (position + 1) % item.size();
			handler.obtainMessage().sendToTarget();
		}

	}
}
