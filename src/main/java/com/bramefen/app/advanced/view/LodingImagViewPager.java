/*
 * Shows a fixed set of drawable images as swipeable pages in a PagerContainer, with dot indicators
 * below them. setDatasProduct uses only the size of its list: it creates that many blank image
 * pages and dots, then installs the adapter. instantiateItem fills page 0 with img1, page 1 with
 * img2 and every later page with img3, looked up by reflection. Selecting a page moves the marked
 * dot and reports the index to the registered ImageItemListener.
 */
package com.bramefen.app.advanced.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bramefen.app.advanced.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LodingImagViewPager extends LinearLayout {
	private Context mContext;
	private ViewPager pager;
	private List<String> items;
	private LinearLayout gallery_out;
	private LinearLayout.LayoutParams  params;
	private View view;
	private PagerContainer mContainer;
	private List<ImageView> contains;
	private ImageItemListener mImageItemListener;
	
	/**
	 * Receives the index of each newly selected page; it is called from the page-change listener,
	 * not from taps.
	 */
	public interface ImageItemListener{
		public void itemclick(int index);
	}


	public LodingImagViewPager(Context context) {
		super(context);
		mContext = context;
		init();

	}
	
	/**
	 * A null listener is allowed; page changes then only update the dots.
	 */
	public void setonImageSelectListener(ImageItemListener listener){
		mImageItemListener = listener;
	}

	public LodingImagViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}
	
	private void init() {
		 view = View.inflate(mContext, R.layout.view_pager,null);
		 mContainer = (PagerContainer)view.findViewById(R.id.pager_container);
		 contains = new ArrayList<ImageView>();
		 params = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
			 ViewGroup.LayoutParams.MATCH_PARENT);
		 addView(view, params); 
	}

	public void setOnItemClick(AdapterView.OnItemClickListener itemClick){
		
	}

	/**
	 * Only the size of the list is used; an empty list shows no page and marks no dot.
	 */
	public void setDatasProduct(List<String> item) {
		items = item;
		// The dot strip is looked up here rather than in init, from the layout that init inflated.
		gallery_out = (LinearLayout) view.findViewById(R.id.movie_sing_add_pic);
		for (int i = 0; i < items.size(); i++) {
			  ImageView imageView = new ImageView(mContext);
			  contains.add(imageView);
		}
	     gallery_out.removeAllViews();
	      for (int i = 0; i < items.size(); i++) {
	    	ImageView iv = new ImageView(mContext); // 初始化imageview
			iv.setBackgroundResource(R.drawable.radiobtn_unselected); // 图片
			LinearLayout.LayoutParams  lp = new LinearLayout.LayoutParams(   
					LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	        lp.setMargins(10, 20, 10, 20);
	        iv.setLayoutParams(lp);
			gallery_out.addView(iv); // 向gallery_out中添加小圆点
	      }
	      pager = mContainer.getViewPager();
		  PagerAdapter adapter = new MyPagerAdapter();
		  pager.setAdapter(adapter);
		  pager.setOffscreenPageLimit(adapter.getCount());
		  // Leaves 150 pixels between neighbouring pages.
		  pager .setPageMargin(150);
		  pager.setOffscreenPageLimit(adapter.getCount());
		  // An empty list has no page to mark.
		  if (items.isEmpty()) {
			  return;
		  }
		  gallery_out.getChildAt(0).setBackgroundResource(R.drawable.radiobtn_selected);
		  pager.setClipChildren(false);
		  pager.setOnPageChangeListener(new GuidePageChangeListener());
	}

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageSelected(int position) {
			for (int i = 0; i < items.size(); i++) {
				gallery_out.getChildAt(i).setBackgroundResource(
						R.drawable.radiobtn_unselected);
			}
			gallery_out.getChildAt(position).setBackgroundResource(
					R.drawable.radiobtn_selected);
			
			if(mImageItemListener != null){
				mImageItemListener.itemclick(position);
			}
		}
	}

	private class MyPagerAdapter extends PagerAdapter {
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			 
			ImageView img = contains.get(position);
			ViewPager.LayoutParams params=new ViewPager.LayoutParams();
			// Each page gets a layout height of 50 pixels.
			params.height=50;
			img.setLayoutParams(params);
			// Position 0 shows img1 and position 1 shows img2; every higher position shows img3,
			// so with five entries pages 2 to 4 all show img3.
			if(position==0){
				getImageByReflect("img1",img);
			}else if(position==1){
				getImageByReflect("img2",img);
			}else{
				getImageByReflect("img3",img);
			}
			container.addView(contains.get(position),params);
			return contains.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; the image view stays in contains and is added again if the
			// page is re-instantiated.
			container.removeView((View) object);

		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}		
	}
	
	/**
	 * Looks up a static int field of the app's R.drawable class by name and sets it as the
	 * background resource. getInt ignores its argument for a static field. A missing class or
	 * field name throws, and the exception is caught, leaving the image without a background.
	 */
	private void getImageByReflect(String imageName,ImageView img) {
		try {
			String path = "com.bramefen.app.advanced.R$drawable";
			Class drawable = Class.forName(path);
			Field field = drawable.getField(imageName);    
			if(field!=null){
				img.setBackgroundResource(field.getInt(field));
			}
			
		} catch (Exception e) {
			/* 这里不能直接抛出异常，要检验名字是否类中的图片 */
		}
	}

}
