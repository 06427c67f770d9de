/*
 * Shows one entry of the shared menu list Info.mLeftAppInfoList as a web page in a WebView. The
 * entry is picked by the position stored by newInstance and read back in onCreate. onCreateView
 * styles the header from the list's color bean, finds the WebView and calls init, which either
 * builds the page address itself or requests it and loads it in newsNetTaskResultInterface. The
 * WebViewClient shows a progress dialog while each page loads and keeps link navigation inside the
 * WebView. It also hands video and PDF addresses to another app through ACTION_VIEW. The lifecycle
 * methods forward pause and resume to the WebView and destroy it, and onSaveInstanceState keeps
 * the shared list so a recreated fragment can restore it in onCreate before any view reads it.
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.bramefen.app.advanced.tool.Logg;
import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.LeftAppInfoBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.LinkMsgBean;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.Ext_linkParser;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

/**
 *
 * 类说明：WEB显示fragment
 */
@SuppressLint({ "ValidFragment", "SetJavaScriptEnabled" })
public class SingleFragment extends MiddleFragment {

	// Set in onAttach and used by init and the dialogs as their context.
	private FragmentActivity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException unless the host is a FragmentActivity.
		this.activity = (FragmentActivity) activity;
	}

	private WebView web_egal;
	// Created in init. It is shown on every onPageStarted and dismissed on every onPageFinished.
	private ProgressDialog dialog;
	// Index into Info.mLeftAppInfoList.getList(). It is read from the arguments in onCreate and
	// defaults to 0.
	private int position;
	// Passed to NetTool for the MD012 request and closed in newsNetTaskResultInterface.
	private MyProgressDialog myProgressDialog;

	// Stays null until the MD005 branch of init or the network callback sets it.
	private String pageUrl;

	// The position goes into the arguments bundle so it survives recreation; newInstance(3) makes
	// onCreate read 3.
	public static SingleFragment newInstance(int position) {
		SingleFragment fragment = new SingleFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		fragment.setArguments(args);
		return fragment;
	}

	// The menu id of the entry at position picks the source. MD005 builds the URL here. MD012
	// fetches it and loads it in newsNetTaskResultInterface. Any other id loads nothing. Needs
	// web_egal and activity set, so onCreateView calls it only after findViewById.
	public void init() {

		// The id is trimmed and compared ignoring case, so " md005 " also matches.
		if (Info.mLeftAppInfoList.getList().get(position).getMenuId().trim().equalsIgnoreCase("MD005")) {
			StringBuffer sb = new StringBuffer();
			sb.append("http://");
			sb.append(activity.getString(R.string.main_url));
			sb.append("Wap/Page.php?Mid=").append(Info.mLeftAppInfoList.getList().get(position).getModuleId());
			pageUrl = sb.toString();

		} else if (Info.mLeftAppInfoList.getList().get(position).getMenuId().trim()
				.equalsIgnoreCase("MD012")) {
			Ext_linkParser parser = new Ext_linkParser(getResources().getString(R.string.app_id), Info.mLeftAppInfoList
					.getList().get(position).getModuleId());
			// pageUrl is set only when newsNetTaskResultInterface receives a non-null result.
			NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog, activity);
		}

		// Creating the dialog here does not show it; onPageStarted shows it.
		dialog = UtilsTool.showProgressDialog(activity, "正在加载中");

		web_egal.getSettings().setDefaultTextEncodingName("utf-8");
		web_egal.setSelected(true);
        web_egal.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        
        WebSettings webSetting = web_egal.getSettings();
        
		// Scripts and DOM storage are on for pages that need them, file access is off, and scripts
		// may not open windows on their own.
		webSetting.setJavaScriptEnabled(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setAllowFileAccess(false);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(false);
		webSetting.setPluginsEnabled(true);
		webSetting.setNeedInitialFocus(false);
		webSetting.setPluginState(WebSettings.PluginState.ON);
		
        // Downloads are only logged; no file is fetched and no other app is started.
        web_egal.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,String contentDisposition, String mimetype,long contentLength) {
             Logg.showlog("url-onDownloadStart" + url);
            }
        });
        
        webSetting.setDefaultFontSize(14);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        web_egal.setWebViewClient(new WebViewClient() {
        	
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            	super.onPageStarted(view, url, favicon);
            	Logg.showlog("url--onPageStarted" + url);
            	// Runs for every page start, redirects included, and is balanced by the dismiss in
            	// onPageFinished.
            	dialog.show();
            }
            
            @Override
            public void onPageFinished(WebView view, String url) {
            	super.onPageFinished(view, url);
            	Logg.showlog("url--stop" + url);
             // Dismissed before the video check, so the dialog also closes when a player is
             // launched.
             dialog.dismiss();
             // These are substring tests anywhere in the URL, so "clip.mp4?x=1" matches too. All
             // matches are sent as video/mp4 whatever the real format. With no handler installed,
             // the page stays on screen.
             if(url.contains(".flv") ||
            		 url.contains(".3gp")||
            		 url.contains(".mp4")||
            		 url.contains(".rmvb")||
            		 url.contains(".swf")){
            	 Intent it = new Intent(Intent.ACTION_VIEW);
                 Uri uri = Uri.parse(url);
                 it.setDataAndType(uri, "video/mp4");
                 try {
                	 startActivity(it);
                 } catch (ActivityNotFoundException e) {
                	 // No app on the device plays it.
                 }
             }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
            	Logg.showlog("url--shouldOverrideUrlLoading" + url);
            	// The WebView loads every link itself, and for .m3u8 and .pdf another app is
            	// started as well. endsWith fails on "a.pdf?x=1", unlike the contains tests in
            	// onPageFinished.
            	view.loadUrl(url);
            	if(url.endsWith(".m3u8")){
            		// 调用系统播放器播放视频
					Intent it = new Intent(Intent.ACTION_VIEW);
					Uri uri = Uri.parse(url);
					it.setDataAndType(uri, "video/mp4");
					try {
						startActivity(it);
					} catch (ActivityNotFoundException e) {
						// No app on the device plays it; the page stays.
					}
            	} else if(url.endsWith(".pdf")){
            		Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
            		try {
            			startActivity(intent);
            		} catch (ActivityNotFoundException e) {
            			// No app on the device opens it; the page stays.
            		}
            	}
            	// Returning true stops the WebView's own handling; the loadUrl above is what
            	// navigates.
            	return true;
            }
            
        	@Override
        	public void onLoadResource(WebView view, String url) {
        		Logg.showlog("url--onLoadResource" + url);
        		super.onLoadResource(view, url);
        	}
        	
        	@Override
        	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        		// Errors are only logged, and the default handling is kept through super.
        		Logg.showlog("url--onReceivedError" + failingUrl);
        		super.onReceivedError(view, errorCode, description, failingUrl);
        	}
        	
        });
        
        // The quota callbacks only log and defer to the default behavior.
        web_egal.setWebChromeClient(new WebChromeClient(){
        	@Override
        	public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        		Logg.showlog("url--onExceededDatabaseQuota" + url);
        		super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        	}
        	
        	@Override
        	public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        		super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        	}
        });
        
		// Only the MD005 branch has set pageUrl by this point.
		if (pageUrl != null) {
			Logg.showlog(pageUrl);
			// Loads here only on the MD005 path; MD012 loads in the callback.
			web_egal.loadUrl(pageUrl);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// With attachToRoot true, inflate returns root itself, so findViewById below searches the
		// whole root.
		View view = inflater.inflate(R.layout.lottery_layout, (ViewGroup) root,true);
		// Needs Info.mLeftAppInfoList set; onCreate restores it after recreation.
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();

		liner.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));
		tabs.setVisibility(View.GONE);

		web_egal = (WebView) view.findViewById(R.id.lottery_web);
		// Must be created before init, because the MD012 branch hands it to NetTool.
		myProgressDialog = new MyProgressDialog(activity, activity.getString(R.string.loading));
		init();
		return view;

	}

	// Expects a LinkMsgBean. On a null result nothing is loaded and the page stays blank.
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {

		private LinkMsgBean bean;

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// Closed first so the dialog goes away even on a null result.
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null) {
				bean = (LinkMsgBean) myBaseEntity;
				pageUrl = bean.getUrl();
				web_egal.loadUrl(pageUrl);
			}
		}

	};

	@Override
	public void onResume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // WebView.onResume is called only on API 11 and above, and before super.onResume.
            web_egal.onResume();
        }
       
        super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Pauses the WebView after the fragment's own onPause, again only on API 11 and above.
            web_egal.onPause();
        }
	}

	@Override
	public void onDestroy() {
        // The null check covers a fragment whose onCreateView never ran.
        if (web_egal != null) {
            web_egal.destroy();
        }
        
		super.onDestroy();
	}

	@Override
	protected void initHeader(Button img_left, Button img_right, TextView tv_title) {

		super.initHeader(img_left, img_right, tv_title);

		if (DemoApplication.PackWay.equalsIgnoreCase("Vertical")) {

			// INVISIBLE hides both header buttons but keeps their space, so the title does not
			// shift.
			img_left.setVisibility(View.INVISIBLE);
			img_right.setVisibility(View.INVISIBLE);
		}
		// The title comes from the menu name at the same position that chose the page.
		tv_title.setText(Info.mLeftAppInfoList.getList().get(position).getMenuName());
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
            		// Restored before any view reads the list, since onCreate runs before
            		// onCreateView.
            		Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
            }
            // Arguments come from newInstance. A missing key gives entry 0.
            position = getArguments().getInt("position", 0);

    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Lets onCreate restore the shared list after the process or fragment is recreated.
            outState.putSerializable("MainBean", Info.mLeftAppInfoList);
    }

}
