/*
 * Shows a swipeable, full-screen gallery of images for one module and class, with a "current /
 * total" counter in the title bar. onCreate reads moduleid, classId and size from saved state or
 * from the launching intent, colours the title bar from the shared colour bean, then calls init.
 * init picks a page size and starts a network request. The callback copies the returned images
 * into list_bean, attaches the pager adapter, jumps to the requested position and updates the
 * counter on every page change. An empty result shows a toast and closes the screen.
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.ClassBeanList;
import com.bramefen.app.advanced.bean.ImageDownListBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.ImageListParser;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;
import com.bramefen.app.advanced.view.TouchImageView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ParserError")
public class ImageInfoActivity extends SwipeBackActivity{
	/**
	 * Set in onCreate and used by the adapter's instantiateItem, so pages can only be built after
	 * onCreate has run.
	 */
	private LayoutInflater inflater = null;
	private ViewPager viewPager;
	private Mypageradapter mypageradapter;
	private TouchImageView imageView;
	private TextView tv_title, tv_content,tv_number,firstNum,lastNum;
	private MyProgressDialog myProgressDialog = null;
	private String moduleid,classId;
	private AppColorBean mAppColorBean;
	private RelativeLayout.LayoutParams params;
	/**
	 * Backing list for the pager adapter. It is created empty in init before the request starts
	 * and filled in the network callback.
	 */
	private	List<ImageDownListBean> list_bean; 
	/**
	 * Read from the intent extra "position" in init, defaulting to 0. It is not part of the saved
	 * state. It sets both the first page shown and the counter's starting value.
	 */
	public int currentPosition ;
	/**
	 * Number of images the caller expects. It only chooses the count sent with the request, and
	 * defaults to 10 when absent.
	 */
	private int size;
	private List<ImageDownListBean> image_list = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_details_vipager);
		// Info.mLeftAppInfoList is static and is restored here because it is dereferenced below to
		// read the colour bean.
		if (savedInstanceState != null){
			 Info.mLeftAppInfoList = (LeftAppInfoList)savedInstanceState.getSerializable("MainBean");
		     moduleid=savedInstanceState.getString("moduleid");
		     this.classId=savedInstanceState.getString("classId");
             this.size = savedInstanceState.getInt("size", 10);
		}else{
			  moduleid = this.getIntent().getStringExtra("moduleid");
			  this.classId=this.getIntent().getStringExtra("classId");
			  this.size = this.getIntent().getIntExtra("size", 10);
		}
		// 实现可以滑动关闭此Activity;
		getSwipeBackLayout().setEdgeTrackingEnabled(
				SwipeBackLayout.EDGE_LEFT);
		inflater = this.getLayoutInflater();
		Button backBtn = (Button)findViewById(R.id.img_left);
		Button right = (Button) findViewById(R.id.img_right);
		View view = findViewById(R.id.image_title);
		// Requires Info.mLeftAppInfoList to be non-null, either still in memory or restored from
		// the bundle above.
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		view.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));
		right.setVisibility(View.INVISIBLE);
		backBtn.setBackgroundResource(R.drawable.icon_64_6);
		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ImageInfoActivity.this.scrollToFinishActivity();

			}
		});
		// One shared full-size, centred layout used when each page view is added to the pager
		// container.
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);// 居中显示
		firstNum= (TextView) findViewById(R.id.firstnum);
		// The dialog is handed to NetTool and closed at the end of the callback.
		myProgressDialog = new MyProgressDialog(this,this.getString(R.string.loading));
		init();
	}

	public void onSaveInstanceState(Bundle out){
		 super.onSaveInstanceState(out);
		 out.putSerializable("MainBean", Info.mLeftAppInfoList);
		 out.putString("classId", this.classId);
		 out.putString("moduleid", this.moduleid);
		 out.putInt("size", this.size);
	}

	private void init() {
		TextView headerTextView = (TextView)findViewById(R.id.conn_tv_title);
		headerTextView.setText("图片详情");
		list_bean=new ArrayList<ImageDownListBean>();
		 currentPosition = this.getIntent().getIntExtra("position", 0);
		ImageListParser  parser=null;
		// Rounds size up to the next multiple of ten, up to 60. For example, 23 requests "30" and
		// 41 requests "50". Values of ten or less, including zero or negative, request "10", and
		// so does anything above 60.
		if(this.size<=10){
			parser = new ImageListParser(moduleid, classId,"1","10");
		}else if(this.size>10 && this.size<=20){
			parser = new ImageListParser(moduleid, classId,"1","20");
		}else if(this.size>20 && this.size<=30){
			parser = new ImageListParser(moduleid, classId,"1","30");
		}else if(this.size>30 && this.size<=40){
			parser = new ImageListParser(moduleid, classId,"1","40");
		}else if(this.size>40 && this.size<=50){
			parser = new ImageListParser(moduleid, classId,"1","50");
		}else if(this.size>50 && this.size<=60){
			parser = new ImageListParser(moduleid, classId,"1","60");
		}else{
			parser = new ImageListParser(moduleid, classId,"1","10");
		}
		// The parsed result arrives in productNetTaskResultInterface below.
		NetTool.netWork(productNetTaskResultInterface,parser, myProgressDialog,this);
	}
	
	
	public NetTaskResultInterface productNetTaskResultInterface = new NetTaskResultInterface(){
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if(myBaseEntity!=null){
				ClassBeanList mClassBeanList =(ClassBeanList) myBaseEntity;
				image_list = mClassBeanList.getImage_list();			    
				if(image_list!=null&&image_list.size()>0){
					for(int i=0;i<image_list.size();i++){
						list_bean.add(image_list.get(i));
					}
					// The counter is 1-based, so page 0 displays "1".
					firstNum.setText((currentPosition+1)+"");
					lastNum= (TextView) findViewById(R.id.lastnum);
					// The total is the number of images actually returned, which can be less than
					// the count requested.
					lastNum.setText(image_list.size()+"");
					viewPager = (ViewPager) findViewById(R.id.pager);			
					mypageradapter = new Mypageradapter();
					viewPager.setAdapter(mypageradapter);
					// Set after setAdapter so the pager has pages to move to; ViewPager clamps an
					// out-of-range index to the valid range.
					viewPager.setCurrentItem(currentPosition);
					viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
						public void onPageScrollStateChanged(int arg0) {						
						}
                        @Override
                        public void onPageScrolled(int arg0, float arg1, int arg2) {
                        }
                        @Override
                        public void onPageSelected(int position) {
                            firstNum.setText((position+1)+"");
                        }
					});
					mypageradapter.notifyDataSetChanged();
				}else{
					Toast.makeText(ImageInfoActivity.this, "没有图片", Toast.LENGTH_SHORT).show();
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					ImageInfoActivity.this.finish();
				}
			}
			// Runs on every path, including a null entity, so the loading dialog never stays open.
			myProgressDialog.closeProgressDialog();
		}

	};
	
	
	/**
	 * Builds one page per entry in list_bean. Each page's root view doubles as its key object.
	 */
	private class Mypageradapter extends PagerAdapter {

		@Override
		public int getCount() {
			return list_bean == null ? 0 : list_bean.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Works because instantiateItem returns the page view itself as the key.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A fresh layout is inflated for every page, with no recycling. The imageView and
			// tv_content fields are overwritten each time, so they point at the most recently
			// built page.
			FrameLayout view = (FrameLayout)inflater.inflate(R.layout.image_info_details, null);
			imageView = (TouchImageView) view.findViewById(R.id.sale_img);
			tv_content = (TextView) view.findViewById(R.id.tv_content);
			tv_content.setText(list_bean.get(position).getContent());
			// Integer division runs first, so on a 1080-pixel screen this gives 1080/100 = 10,
			// then 10*95 = 950.
			int width=Info.widthPixels/100*95;
			int width_1=0;
			int height_1=0;
			try {
				// If either value fails to parse, a toast is shown and the unparsed dimension
				// stays 0.
				width_1=Integer.parseInt( list_bean.get(position).getImgWidth());
				height_1=Integer.parseInt(list_bean.get(position).getImgHeight());
			} catch (Exception e) {
				Toast.makeText(ImageInfoActivity.this, "图片数据错误!", Toast.LENGTH_SHORT).show();
			}
			
			// The ratio keeps two decimals. For height 768 and width 1024: 76800/1024 = 75, giving
			// 0.75, and 950*0.75 yields a height of 712. A zero width gives 0 instead of dividing
			// by zero.
			double bi=width_1==0 ? 0 : (height_1*100/width_1)/100.0;
			int height=(int) (bi*width);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
			layoutParams.gravity=Gravity.CENTER;
				UtilsTool.imageload(ImageInfoActivity.this, imageView, list_bean.get(position).getUrl());

			container.addView(view,params);
			return view;
		}
	}
	
	
	
	



}
