/*
 * Builds a home-screen fragment whose layout depends on the style code of the menu entry at
 * position in the shared Info.mLeftAppInfoList. onCreateView inflates the layout. init() then
 * either renders data already held in bean or asks NetTool to fetch it through Main_view_Parser,
 * and the callback stores the result and renders it. onloadView switches on the style code: only
 * Index01 to Index03 add content to the layout, and Index05 hides the search bar. The menu list
 * and search image URL live in static Info fields, so they are saved to and restored from the
 * instance state bundle.
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatro.app.class_style.MainViewStyle2;
import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BannerListBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.MianViewBean;
import com.bramefen.app.advanced.bean.MianView_Img_11_Bean;
import com.bramefen.app.advanced.bean.MianViewstlyBean;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.Main_view_Parser;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.List;

@SuppressLint("ValidFragment")
public class MainFragment extends MiddleFragment{

	
	private View view;
	private LinearLayout liner;
	private LinearLayout.LayoutParams params;
	private MyProgressDialog myProgressDialog;
	/**
	 * Last result from the network callback. It stays on the instance when the view is recreated,
	 * so init() can redraw without a new fetch.
	 */
	private MianViewBean bean;
	//模板的编号
	private String styleNO;
	/*
	 * 样式的数据
	 */
	private List<MianViewstlyBean> list_MianViewstlyBean;
	/*
	 * Banner数据
	 */
	private List<BannerListBean> list_banner;
	/*
	 * 样式11的数据
	 */
	private List<MianView_Img_11_Bean> list_MianBgBean;

	/*
	 * 选取颜色bean
	 */
	private AppColorBean mAppColorBean;
	/*
	 * 当前位置
	 */
	private int position;
	private String where_list_banner;
	private String where_list_content_other;
	
	private RelativeLayout liner_top;
	private ParentActivity activity;

	/**
	 * The system uses this no-argument constructor when it recreates the fragment, so position
	 * stays 0 in that case.
	 */
	public MainFragment() {
		super();
	}

	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Unchecked cast, so the host activity must be a ParentActivity or attaching throws
		// ClassCastException. super.onAttach also stores the host in MiddleFragment's own activity
		// field, which its onPause and onDestroy use.
		this.activity=(ParentActivity) activity;
	}
	
	/**
	 * position indexes Info.mLeftAppInfoList.getList() in init() and initHeader(), so it must
	 * lie within that list's range.
	 */
	public MainFragment(int i) {
		position=i;
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static Info fields may be empty after the process is recreated, so they are reloaded
		// here before onCreateView reads them.
		if(savedInstanceState!=null){
			Info.mLeftAppInfoList=(LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
			Info.img_search_url=savedInstanceState.getString("img_url");
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read back in onCreate.
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putString("img_url", Info.img_search_url);
	}
	
	
	/**
	 * Needs activity from onAttach and liner and liner_top from onCreateView, because the
	 * cached-data branches render at once. Style codes are compared ignoring case, so index08 also
	 * matches Index08.
	 */
	public void init() {
		params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		myProgressDialog = new MyProgressDialog(activity,
				activity.getString(R.string.loading));
		// Throws if the menu list has fewer than position + 1 entries.
		styleNO = Info.mLeftAppInfoList.getList().get(position)
				.getStyleNO().trim();
		
		if (styleNO.equalsIgnoreCase("Index08")) {
			// Index08 counts as already loaded when its label list is non-empty. Index10 checks
			// list_10 instead, and every other code checks the style list.
			if (bean != null&&bean.getList_label()!=null&&bean.getList_label().size()>0) {
				onloadView();
			} else {
				firstInitData();
			}
		} else if (styleNO.equalsIgnoreCase("Index09")) {
				// Index09 never reuses bean and always fetches, passing one more argument to the
				// parser than firstInitData does.
				Main_view_Parser parser = new Main_view_Parser(activity
						.getString(R.string.app_id), styleNO ,"1");
				NetTool.netWork(newsNetTaskResultInterface, parser,
						myProgressDialog, activity);
		} else if (styleNO.equalsIgnoreCase("Index10")) {
			if (bean != null&&bean.getList_10()!=null&&bean.getList_10().size()>0) {
				onloadView();
			} else {
				firstInitData();
			}
		} else {
			if (bean != null&&bean.getList_MianViewstlyBean()!=null&&bean.getList_MianViewstlyBean().size()>0) {
				// The lists are copied out of bean because onloadView reads these fields, not
				// bean.
				list_MianViewstlyBean = bean.getList_MianViewstlyBean();
				list_banner = bean.getList_banner();
				onloadView();
			} else {
				firstInitData();
			}
		}
	}

	/**
	 * The progress dialog is handed to NetTool and closed again by newsNetTaskResultInterface.
	 */
	private void firstInitData() {
		Main_view_Parser parser = new Main_view_Parser(activity.getString(R.string.app_id), styleNO);
		NetTool.netWork(newsNetTaskResultInterface, parser,
				myProgressDialog, activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cast means the root of main_layout must be a LinearLayout.
		view = (LinearLayout) inflater.inflate(R.layout.main_layout, container, false);
		mAppColorBean=Info.mLeftAppInfoList.getColorBean();
		liner_top = (RelativeLayout) view.findViewById(R.id.search_title);
		liner = (LinearLayout) view.findViewById(R.id.main_layout);
		// The colour bean and both containers must be assigned before init(), which may render
		// immediately, and before initHeader(), which reads them.
		init();
		initHeader();
		return view;
	}

	/**
	 * Runs when NetTool finishes. A null entity leaves all state unchanged but still closes the
	 * dialog. Index08 to Index10 render whatever the lists hold. Other codes render only when the
	 * style list is non-empty. The search image URL is updated only when rendering happens.
	 */
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (null != myBaseEntity) {
					bean = (MianViewBean) myBaseEntity;
					list_MianViewstlyBean = bean
							.getList_MianViewstlyBean();
					list_banner=bean.getList_banner();
					list_MianBgBean = bean.getList_bg_11();
					if (styleNO.equalsIgnoreCase("Index08")||styleNO.equalsIgnoreCase("Index09")||styleNO.equalsIgnoreCase("Index10")) {
						onloadView();
						Info.img_search_url=bean.getIndexImg();
					} else {
					if (list_MianViewstlyBean != null
							&& list_MianViewstlyBean.size() > 0) {
							onloadView();
							Info.img_search_url=bean.getIndexImg();
					}
				}
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	/**
	 * Example: styleNO index03 matches Index03 ignoring case and builds the grid with HASAD true,
	 * while Index01 and Index02 pass false.
	 */
	private void onloadView() {
		if (styleNO.equalsIgnoreCase("Index01")) {
			loadJiuGongGe(list_MianViewstlyBean,false,list_banner);
		} else if (styleNO.equalsIgnoreCase("Index02")) {
			loadJiuGongGe(list_MianViewstlyBean,false,list_banner);
		} else if (styleNO.equalsIgnoreCase("Index03")) {
			loadJiuGongGe(list_MianViewstlyBean,true,list_banner);
		} else if (styleNO.equalsIgnoreCase("Index04")) {
		} else if (styleNO.equalsIgnoreCase("Index05")) {
			liner_top.setVisibility(View.GONE);
		} else if (styleNO.equalsIgnoreCase("Index06")) {
		} else if (styleNO.equalsIgnoreCase("Index07")) {
		} else if (styleNO.equalsIgnoreCase("Index09")) {
		} else if (styleNO.equalsIgnoreCase("Index10")) {
		} else if (styleNO.equalsIgnoreCase("Index11")) {
		}
	}
	
	
	/**
	 * Each call appends a new MainViewStyle2 view to liner, using the MATCH_PARENT params built in
	 * init(), so init() must have run first.
	 */
	private void loadJiuGongGe(List<MianViewstlyBean> list_style,boolean HASAD,List<BannerListBean> list_banner){
			MainViewStyle2  viewStyle2=new MainViewStyle2(activity, list_style, HASAD, list_banner);
			viewStyle2.loadView(null);
			liner.addView(viewStyle2.mainView, params);
	}
	
	/**
	 * Header colour comes from the colour bean and the title from the menu entry at position.
	 */
	private void initHeader(){
		Button img_left = (Button) view.findViewById(R.id.img_left);
		Button img_right = (Button) view.findViewById(R.id.img_right);
		TextView  tv_title =(TextView) view.findViewById(R.id.conn_tv_title);
		// change2RGB turns the colour bean's top-bar value into the int colour given to
		// setBackgroundColor.
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		tv_title.setText(Info.mLeftAppInfoList.getList().get(position).getMenuName());
		img_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the left drawer through static fields on SlidingActivity, which must
				// already be set when the button is tapped.
				SlidingActivity. mDrawerLayout.openDrawer(SlidingActivity.fl_left_frame);
			}
		});
		img_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		// In Vertical packaging both header buttons are hidden. INVISIBLE keeps their layout
		// space.
		if(DemoApplication.PackWay.trim().equalsIgnoreCase("Vertical")){
			img_left.setVisibility(View.INVISIBLE);
			img_right.setVisibility(View.INVISIBLE);
		}
	}
}
