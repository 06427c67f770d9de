/*
 * Shows group-buying goods as swipeable pages inside a PagerContainer, above a dot-indicator strip
 * that starts hidden. setDatas must run before the pager shows anything: it inflates one page
 * layout per goods entry, builds the dots and installs the adapter, whose instantiateItem fills
 * each page from getDatas(). A page whose goods carry an expiry date starts its own Timer, which
 * posts once a second through a Handler to the thread that built the adapter. Each tick refreshes
 * the remaining-time text until that page's countdown in the adapter's time array drops below one
 * second.
 */
package com.bramefen.app.advanced.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.shopping.bean.GoodsBean;
import com.bramefen.app.advanced.R;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GroupBuyingImagViewPager extends LinearLayout  {
	private Context mContext;  
	private ViewPager pager;
	private LinearLayout gallery_out;
	private LinearLayout.LayoutParams  params;
	private View view;
	private PagerContainer mContainer;
	private LinearLayout linear;
	private List<GoodsBean> item;
	/**
	 * Page layouts inflated ahead of time, one per goods entry and indexed by page position; the
	 * adapter reuses them instead of inflating on demand.
	 */
	private List<LinearLayout> contains;

	public GroupBuyingImagViewPager(Context context) {
		super(context);
		mContext = context;
		init();
	}
	/**
	 * The pager argument is not stored; the ViewPager used is the one inside the inflated
	 * PagerContainer.
	 */
	public GroupBuyingImagViewPager(Context context,ViewPager pager) {
		super(context);
		mContext = context;
		init();
		
	}

	public GroupBuyingImagViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}
	
	private void init() {
		 view = View.inflate(mContext, R.layout.view_pager,null);
		 gallery_out = (LinearLayout) view.findViewById(R.id.movie_sing_add_pic);
		 mContainer = (PagerContainer)view.findViewById(R.id.pager_container);
		 // The dot strip is pinned to the bottom at 20 pixels high and starts hidden (GONE).
		 FrameLayout.LayoutParams params_gallery_out = new FrameLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT,20);
		 params_gallery_out.gravity = Gravity.BOTTOM;
		 gallery_out.setLayoutParams(params_gallery_out); 
		 gallery_out.setVisibility(View.GONE);
		 // Container height follows the screen width: at 1080 pixels, width is 720, 720/1.5 is
		 // 480, and 480/1.7 truncates to 282.
		 int width=(int) (Info.widthPixels/1.5);
		 int height = (int) (((width)/1.5)/1.7);
		 FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
				 ViewGroup.LayoutParams.MATCH_PARENT, height );
		 mContainer.setLayoutParams(containerParams);
		
		contains = new ArrayList<LinearLayout>();
		params = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	    addView(view, params); 
	}

	public void setOnItemClick(AdapterView.OnItemClickListener itemClick){
		
	}

	public List<GoodsBean> getDatas() {
		return item;
	}

	/**
	 * An empty list shows no page and marks no dot.
	 */
	public void setDatas(List<GoodsBean> item) {
		this.item = item;
		// Each goods entry gets its own page layout, appended to contains, so on a first call
		// position i maps to entry i.
		for (int i = 0; i < item.size(); i++) {
			  LinearLayout pageLayout = (LinearLayout) View.inflate(mContext, R.layout.group_buying_main_item_img_layout, null);
			  contains.add(pageLayout);
		}
	     gallery_out.removeAllViews();
	     LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	        params.setMargins(4, 4, 4, 4);
	      for (int i = 0; i < item.size(); i++) {
	    	ImageView iv = new ImageView(mContext); // 初始化imageview
			iv.setBackgroundResource(R.drawable.radiobtn_unselected); // 图片
			iv.setLayoutParams(params);
			gallery_out.addView(iv); // 向gallery_out中添加小圆点
	      }
	      pager = mContainer.getViewPager();
		  PagerAdapter adapter = new MyPagerAdapter();
		  pager.setAdapter(adapter);
		  // The offscreen limit equals the item count, so pages stay instantiated and are not
		  // destroyed and rebuilt while swiping.
		  pager.setOffscreenPageLimit(adapter.getCount());
		  // An empty list has no page to mark.
		  if (item.isEmpty()) {
			  return;
		  }
		  // The first page starts selected, so its dot is marked before any page-change event
		  // arrives.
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
			// Resets every dot and marks only the new position; this relies on gallery_out holding
			// one child per item.
			for (int i = 0; i < item.size(); i++) {
				gallery_out.getChildAt(i).setBackgroundResource(
						R.drawable.radiobtn_unselected);
			}
			gallery_out.getChildAt(position).setBackgroundResource(
					R.drawable.radiobtn_selected);
		}
	}

	private class MyPagerAdapter extends PagerAdapter {
		@Override
		public Object instantiateItem(ViewGroup container,  final int position) {
			 
			 // Reuses the layout built for this position and stores it in the shared linear field,
			 // which holds the most recently instantiated page.
			 linear =contains.get(position);
			 linear.setOnClickListener(new OnClickListener() {
			     @Override
				public void onClick(View v) {
		             		           
			         }
			     });
			 
			 Holder holder = new Holder();
			   
			   
			   holder.tv_title = (TextView) linear
								.findViewById(R.id.news_title);
			   holder.tv_price = (TextView) linear
								.findViewById(R.id.news_price);
			   holder.tv_time = (TextView) linear.findViewById(R.id.tv_time);
			   holder.tv_number = (TextView) linear.findViewById(R.id.tv_number);
			   holder.tv_market_price = (TextView) linear.findViewById(R.id.lower_price);
			   holder.img = (ImageView) linear.findViewById(R.id.news_pic);
			   holder.linear_lv=(LinearLayout)linear.findViewById(R.id.liner);
			   holder.tv_discount=(TextView)linear.findViewById(R.id.tv_discount);
			   
			   linear.setTag(holder);
			   // This discount text is replaced below whenever both price and market price are
			   // non-empty.
			   holder.tv_discount.setText(getDatas().get(position).getDiscount());
			   
			   holder.tv_number.setText(getDatas().get(position).getJoinNum() + "人已参团");
			   holder.tv_title.setText(getDatas().get(position).getGoodsname());
			   // The price keeps at most two decimals: "12.345" becomes "12.34", while "12.3" and
			   // "12" stay as they are. A string with more than one dot, such as "1.2.3", shows
			   // only "1".
			   String [] priceParts =getDatas().get(position).getPrice().split("\\.");
			   String shownPrice;
			   if(priceParts.length == 2&& priceParts[1]!=null){
				   shownPrice=priceParts[0]+"."+priceParts[1].substring(0, Math.min(2, priceParts[1].length()));
			   }else {
				   shownPrice=priceParts[0];
			   }
			   holder.tv_price.setText("￥"+ shownPrice);
			   holder.tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//删除线
			   
			   // Shows the remaining time at once; the timer then refreshes it every second. A page
			   // without an expiry date starts no timer.
			   if(getDatas().get(position).getExpireDate() != null && getDatas().get(position).getExpireDate().length()>0){
				    // The current time is formatted with the same pattern as the expiry date
				    // before both go to UtilsTool.getTimeSpacing.
				    SimpleDateFormat dateFormat =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				    String  str_time=dateFormat.format(new Date());

				    String end_time = getDatas().get(position).getExpireDate();
					String time_spacing = UtilsTool.getTimeSpacing(str_time, end_time);
					holder.tv_time.setText(time_spacing);
					setSpacingTime(holder.tv_time,position);
			   } 
				
			   // A null market price hides the label but keeps its space; an empty string still
			   // shows the prefix with no amount.
			   if(getDatas().get(position).getMarketPrice() != null){
				   holder.tv_market_price.setText("原价￥"+getDatas().get(position).getMarketPrice());
			   }else {
				holder.tv_market_price.setVisibility(View.INVISIBLE);
			   }
			   if(!TextUtils .isEmpty(getDatas().get(position).getMarketPrice())&& !TextUtils.isEmpty(getDatas().get(position).getPrice())){
				   // The discount is price over market price, scaled to tenths: price 30 and
				   // market price 100 give 0.3, shown as "3.00折". Text that is not a number makes
				   // Double.parseDouble throw NumberFormatException.
				   double discount = Double.parseDouble(getDatas().get(position).getPrice())/ Double.parseDouble(getDatas().get(position).getMarketPrice()); 
				   holder.tv_discount.setText(String.format("%.2f", discount*10)+"折");
			   }
			   // Sizes follow the screen width: at 1080 pixels, width is 236, width_1 is 224,
			   // height is 140 and height_2 is 149, and the image becomes a 224-pixel square.
			   int width = Info.widthPixels * 7 / 32;
			   int width_0 = Info.widthPixels * 21 / 32;
			   int width_1 = width * 19 / 20;
			   
			   int height =(int) (width_1 / 1.6);
			   int height_2 =(int) (width_1 / 1.5);
			   holder.img.setScaleType(ImageView.ScaleType.FIT_XY);
			   LinearLayout.LayoutParams  lp = new LinearLayout.LayoutParams(   
					   width_1 , width_1 );
			   
			   LinearLayout.LayoutParams  lp_right = new LinearLayout.LayoutParams(   
					   width_0 , height_2 );
			   
			   
			   lp.setMargins(6, 4, 4, 4);
			   lp.gravity=Gravity.CENTER_VERTICAL;
			   lp_right.gravity=Gravity.CENTER_VERTICAL;
			   holder.img.setLayoutParams(lp);
			   String picPath = getDatas().get(position).getTitleImage();
			   // A null or empty image path skips loading, so the image view keeps what the layout
			   // gave it.
			   if(!TextUtils.isEmpty(picPath)) {
			    Picasso.with(mContext).load(picPath).resize(width_1,width_1).transform(new CropSquareTransformation()).centerCrop().placeholder(R.drawable.defaultdetailimg_info).error(R.drawable.defaultdetailimg_info).into(holder.img);
			   }
    		   LinearLayout.LayoutParams  lp_viewpager = new LinearLayout.LayoutParams(   
    				   LayoutParams.MATCH_PARENT , height );
			   // The page is added at the computed height and returned as its own key, which
			   // matches the identity check in isViewFromObject.
			   container.addView(contains.get(position),lp_viewpager);
			return linear;
		}       
		/**
		 * Crops the centred square: a 300×200 bitmap gives size 200, x 50 and y 0. The source is
		 * recycled only when createBitmap returned a different bitmap, since it can return the
		 * source itself.
		 */
		public class CropSquareTransformation implements Transformation { 
		      @Override public Bitmap transform(Bitmap source) {     
		        int size = Math.min(source.getWidth(), source.getHeight());  
		        int x = (source.getWidth() - size) / 2;     
		        int y = (source.getHeight() - size) / 2;  
		        Bitmap result = Bitmap.createBitmap(source, x, y, size, size); 
		        if (result != source) { 
		          source.recycle();     
		         }     
		        return result; 
		      }     

		      /**
		       * Picasso uses this key to tell transformed images apart in its cache.
		       */
		      @Override public String key() {     
		        return "square()"; 
		      } 
		   } 

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; the layout stays in contains and is added again if the page
			// is re-instantiated.
			container.removeView((View) object);

		}

		@Override
		public int getCount() {
			return item.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		
		private class Holder {
		    		    	
		        TextView tv_time;
		        TextView tv_title;
		        TextView tv_number;
		        TextView tv_price;
		        TextView tv_market_price;
		        TextView tv_discount;
		        ImageView img;
		        LinearLayout linear_lv;
		    }
		/**
		 * Milliseconds left until expiry, one entry per page, each set by that page's setSpacingTime
		 * call.
		 */
		private  long[] time = new long[getCount()];
		/**
		 * Bound to the thread that creates the adapter. The Timer's ticks post here, so each text
		 * update runs on that thread rather than on the Timer's thread.
		 */
		private Handler tickHandler = new Handler() {  
			  
		    public void handleMessage(Message msg) {  
		        switch (msg.what) {   
		  
		        default:  
		            super.handleMessage(msg);  
		            break;  
		        }  
		    }  
		  
		}; 
		@SuppressLint("SimpleDateFormat")
		private void setSpacingTime (final TextView tv_time,final int position) {
		    // Each call starts its own Timer, whose first tick comes one second after scheduling
		    // and then one tick per second.
		    final Timer timer = new Timer();
		    timer.schedule(new TimerTask() {
		        @Override
		        public void run() {
		            tickHandler.post(new Runnable() {
		                @Override
		                public void run() {                 
		                    // Each tick subtracts a second. With an expiry 5.5 seconds away, time
		                    // goes 5500, 4500, 3500, 2500, 1500, 500, so the fifth tick shows the
		                    // expired text and cancels the timer.
		                    time[position]-=1000;
						    SimpleDateFormat dateFormat =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						    String str_time = dateFormat.format(new Date());
						    String end_time = getDatas().get(position).getExpireDate();
						    String time_spacing = UtilsTool.getTimeSpacing(str_time, end_time);
						    tv_time.setText(time_spacing);
		                    if (time[position] < 1000) {
		                    	tv_time.setText("团购时间已到！");
		                        timer.cancel();
		                    }
		                }
		            });
		        }
		    } , 1000 , 1000);
		    // The expiry date must match this pattern; otherwise a toast is shown and the page's
		    // time stays 0, so the first tick ends its countdown.
		    SimpleDateFormat dateFormat =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    java.util.Date date = null;
			try {
				date = dateFormat.parse(getDatas().get(position).getExpireDate());
			} catch (ParseException e) {
				Toast.makeText(mContext, "亲！时间有误啊!", Toast.LENGTH_SHORT).show();
			}
			if (date == null) {
				return;
			}
		    long longDate = date.getTime();
		    long currentTime =System.currentTimeMillis();      
		    // This runs before the timer's first tick, which is a second away, so the countdown
		    // starts from this value. An expiry already past gives a negative value, which the
		    // first tick ends.
		    time[position] = longDate -currentTime;

		}

	}
}
