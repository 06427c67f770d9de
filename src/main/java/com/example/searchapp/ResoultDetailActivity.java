/*
 * Shows the detail page for one search result, passed in as an AppBean under the "name" extra.
 * onCreate binds the views, attaches click listeners and then starts one product-detail request
 * through Network.httppost, keyed by the bean's name. The callback keeps the returned app info and
 * company beans and renders them through showCompany or showContact. Clicks finish the screen,
 * open the dialer with the bean's tel, or view the app info's android URL.
 */
package com.example.searchapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.searchapp.bean.AppBean;
import com.example.searchapp.bean.AppInfoBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.example.searchapp.bean.CompanyBean;
import com.example.searchapp.bean.ResultDetailBean;
import com.example.searchapp.intefaceback.HttpResponse;
import com.example.searchapp.network.Network;
import com.example.searchapp.network.ProductDetailParser;
import com.bramefen.app.advanced.tool.Logg;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.R;

import gxj.zlin.imgLoad.ImageFetcher;

/**结果列表详情
 *
 */
public class ResoultDetailActivity extends Activity implements View.OnClickListener{

	private ImageView img_back,img;
	private  Button btn_phone,btn_down_load;
	private TextView  tv_name,tv_detail_number,tv_detail,tv_lager,tv_info;
	private TextView  tv_company_name,tv_phone,tv_email,tv_net;
	private ProgressDialog dialog;
	private ImageFetcher mImageFetcher;
	/**
	 * Value of the "position" extra. "2" makes the loaded detail render through showCompany, and any
	 * other value uses showContact.
	 */
	private String position;
	
	
	/**
	 * Result handed in by the caller. Its name keys the request, and its name, tel and intro fill
	 * views directly. It may be null, and then no request is made.
	 */
	private AppBean appbean;
	/**
	 * Set only from the detail response. It stays null until that callback runs with a non-null
	 * response.
	 */
	private AppInfoBean mAppInfoBean;
	private CompanyBean mCompanyBean;
	/**
	 * Container that gets one new ImageView per screenshot URL parsed from the app info content.
	 */
	private LinearLayout liner_img;
	private LinearLayout layout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_detail_layout);
		// Order matters: initListener and onLoad use the views and extras that init assigns.
		init();
		initListener();
		onLoad();
	}
	
	private void init() {
		appbean = (AppBean) getIntent().getSerializableExtra("name");
		position = getIntent().getStringExtra("position");
		
		liner_img  = (LinearLayout) findViewById(R.id.result_detail_liner_layout);
		tv_name = (TextView) findViewById(R.id.tv_name);
		img = (ImageView) findViewById(R.id.img);
		btn_phone = (Button) findViewById(R.id.result_btn_phone);
		img_back = (ImageView) findViewById(R.id.map_img_back);
		layout = (LinearLayout) findViewById(R.id.layout);
		btn_down_load = (Button) findViewById(R.id.resut_btn_down_load);
		tv_detail_number = (TextView) findViewById(R.id.result_detail_number);
		tv_lager = (TextView) findViewById(R.id.result_tv_lager);
		tv_info = (TextView) findViewById(R.id.tv_info);
		tv_detail = (TextView) findViewById(R.id.result_detail_tv_detail);
		
		tv_company_name = (TextView) findViewById(R.id.result_detail_company_name);
		tv_phone = (TextView) findViewById(R.id.result_detail_phone);
		tv_email = (TextView) findViewById(R.id.result_detail_email);
		tv_net = (TextView) findViewById(R.id.result_detail_net);
		btn_down_load.setOnClickListener(this);
	}

	private void initListener() {
		img_back.setOnClickListener(this);
		btn_phone.setOnClickListener(this);
	}

	private void onLoad() {
		mImageFetcher = new ImageFetcher(this, 240);
		mImageFetcher.setLoadingImage(R.drawable.icon_list);
		// The dialog is created on every load but shown only when a request is actually sent, and
		// the callback dismisses it.
		dialog = UtilsTool.showProgressDialog(this, "正在加载!");
		// Without a bean or a name, nothing is requested and the views keep their inflated
		// defaults.
		if(appbean!=null&&appbean.getName()!=null){
			dialog.show();
			ProductDetailParser parser = new ProductDetailParser(appbean.getName());
			Network.httppost(ResoultDetailActivity.this, parser, new HttpResponse() {
				
				@Override
				public void comeback(BaseEntity response) {
					// Any response dismisses the dialog; only a non-null one fills the two beans. The
					// response is cast to ResultDetailBean.
					dialog.dismiss();
					if(response!=null){
						ResultDetailBean bean = (ResultDetailBean) response;
						mAppInfoBean = bean.getAppInfo();
						mCompanyBean = bean.getCompany();
						if(position.equals("2")){
							showCompany();
						}else{
							showContact();													
						}
					}
				}
		});
		} 
		
	}

	/**
	 * Company layout: fills the company name from appbean, the contact fields from the company
	 * bean, and the app fields, icon and 240x400 screenshots from the app info.
	 */
	private  void showCompany() {
		tv_company_name.setText(appbean.getName());
		if(mCompanyBean!=null){
			tv_phone.setText(mCompanyBean.getPhone());
			tv_email.setText(mCompanyBean.getEmail());
			tv_net.setText(mCompanyBean.getWeb());			
		}
		if(mAppInfoBean != null){
			tv_name.setText(mAppInfoBean.getName());
			tv_detail_number.setText(mAppInfoBean.getDownload());
			tv_detail.setText(mAppInfoBean.getIntro());
			tv_lager.setText(mAppInfoBean.getSize());
			UtilsTool.imageload(this,img,mAppInfoBean.getIcon());
			
			String img_url = mAppInfoBean.getContent();
			// Null, blank and "[]" content all add no screenshots.
			if(img_url!=null&&!img_url.trim().equalsIgnoreCase("")&&!img_url.trim().equalsIgnoreCase("[]")){
				// Content is read as a bracketed list of quoted URLs. The outer characters are cut
				// off, then the rest is split on commas and each piece loses its first and last
				// character. For example, ["a.png","b.png"] becomes "a.png" and "b.png", then
				// a.png and b.png. Each piece must therefore be wrapped in one character on each
				// side.
				String []img_urls = img_url.trim().substring(1,img_url.length()-1).split(",");
				for(int i = 0;i<img_urls.length;i++){
					String url = img_urls[i];
					String bare_url = url.substring(1,url.length()-1);
					Logg.showlog("img--"+bare_url);
					ImageView img = new ImageView(this);
					img.setScaleType(ImageView.ScaleType.FIT_XY);
					// These Gallery params are replaced by the LinearLayout params set two lines
					// below. The size that takes effect is 240x400 with 14 margins on every side.
					img.setLayoutParams(new Gallery.LayoutParams(200, 400));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(240,400);
					params.setMargins(14, 14, 14, 14);
					img.setLayoutParams(params);
					UtilsTool.imageload(this, img, bare_url);
					liner_img.addView(img,params);
				}
			}
		}
	}

	/**
	 * Contact layout: hides layout and shows the phone button, labelled with appbean's tel, and
	 * the intro text. App info and screenshots follow as in showCompany, but the images wrap their
	 * content.
	 */
	private void showContact() {
		tv_company_name.setText(appbean.getName());
		// Contact mode hides the section that showCompany keeps visible and reveals the phone
		// button and the intro text.
		layout.setVisibility(View.GONE);
		btn_phone.setVisibility(View.VISIBLE);
		tv_info.setVisibility(View.VISIBLE);
		btn_phone.setText(appbean.getTel());
		tv_info.setText(appbean.getIntro());
		
		if(mCompanyBean!=null){
			tv_phone.setText(mCompanyBean.getPhone());
			tv_email.setText(mCompanyBean.getEmail());
			tv_net.setText(mCompanyBean.getWeb());			
		}
		
		if(mAppInfoBean != null){
			tv_name.setText(mAppInfoBean.getName());
			tv_detail_number.setText(mAppInfoBean.getDownload());
			tv_detail.setText(mAppInfoBean.getIntro());
			tv_lager.setText(mAppInfoBean.getSize());
			UtilsTool.imageload(this,img,mAppInfoBean.getIcon());
			
			String img_url = mAppInfoBean.getContent();
			if(img_url!=null&&!img_url.trim().equalsIgnoreCase("")&&!img_url.trim().equalsIgnoreCase("[]")){
				// Same list parsing as in showCompany. Only the image size differs here, as each
				// image wraps its content.
				String []img_urls = img_url.trim().substring(1,img_url.length()-1).split(",");
				for(int i = 0;i<img_urls.length;i++){
					String url = img_urls[i];
					String bare_url = url.substring(1,url.length()-1);
					Logg.showlog("img--"+bare_url);
					ImageView img = new ImageView(this);
					img.setScaleType(ImageView.ScaleType.FIT_XY);
					img.setLayoutParams(new Gallery.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(14, 14, 14, 14);
					img.setLayoutParams(params);
					UtilsTool.imageload(this, img, bare_url);
					liner_img.addView(img,params);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id. The three ids handled are the ones registered in
		// init and initListener.
		switch (v.getId()) {
		case R.id.map_img_back:
			finish();
			break;
		case R.id.result_btn_phone:
			Intent dialIntent = new Intent();
			dialIntent.setAction(Intent.ACTION_DIAL);
			// ACTION_DIAL only opens the dialer with the number filled in, so no call starts
			// without the user. The number comes from appbean, not from the response.
			dialIntent.setData(Uri.parse("tel:"+appbean.getTel()));
			startActivity(dialIntent);
			break;

		case R.id.resut_btn_down_load:
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			// mAppInfoBean is assigned only in the response callback: before the detail has loaded,
			// or after it failed, the tap does nothing.
			if (mAppInfoBean == null) {
				break;
			}
			// The app info's android field is used as the URL to open, for example a download
			// page.
			Uri content_url = Uri.parse(mAppInfoBean.getAndroid());   
			intent.setData(content_url);    
			startActivity(intent);

		default:
			break;
		}
	}

}
