/*
 * Base fragment that inflates the activity_main layout, publishes its header, progress, pager and
 * tab views through fields, and wires the left button to open the sliding drawer. It saves and
 * restores the static Info.mLeftAppInfoList across recreation and keeps the host activity from
 * onAttach. It clears the FinalBitmap memory cache whenever it pauses or is destroyed. Subclasses
 * such as MainFragment reuse this lifecycle handling through super calls.
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.define.view.PagerSlidingTabStrip;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.ParentViewPager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ParserError")
public class MiddleFragment extends Fragment{
	
	public FragmentActivity activity;
	public LinearLayout liner_contains;
	public View root;
	public ParentViewPager mPager;
	/**
	 * Static, so these fields are shared by all instances and hold whichever instance's views were
	 * inflated last.
	 */
	public static RelativeLayout liner;
	protected Button img_left;
	protected Button img_right;
	public static TextView tv_title;
	public static  LinearLayout pb;
	public static RelativeLayout rela;
	public static LinearLayout liner_main;
	public static PagerSlidingTabStrip tabs;
	/**
	 * Holder with a getter and setter, and the setter keeps the given list itself.
	 */
	private List<Fragment> list_fragment=new ArrayList<Fragment>();
 	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState!=null){
			Info.mLeftAppInfoList=(LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Unchecked cast, so the host must be a FragmentActivity.
		this.activity=(FragmentActivity) activity;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}
	
	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.activity_main, container, false);
		img_left = (Button) root.findViewById(R.id.img_left);
		img_right = (Button) root.findViewById(R.id.img_right);
		tv_title = (TextView) root.findViewById(R.id.conn_tv_title);
		pb = (LinearLayout) root.findViewById(R.id.progress);
		rela = (RelativeLayout) root.findViewById(R.id.rela);
		mPager = (ParentViewPager) root.findViewById(R.id.pager);
		liner_contains= (LinearLayout) root.findViewById(R.id.liner_contail_2);
		liner=(RelativeLayout) root.findViewById(R.id.liner);
		liner_main=(LinearLayout) root.findViewById(R.id.liner_main);
		tabs = (PagerSlidingTabStrip) root.findViewById(R.id.tabs);
		// Vertical packaging hides both header buttons while keeping their layout space.
		if(DemoApplication.PackWay.equalsIgnoreCase("Vertical")){
			img_left.setVisibility(View.INVISIBLE);
			img_right.setVisibility(View.INVISIBLE);
		}
		initHeader(img_left,img_right,tv_title);
		return root;
	}
	
	/**
	 * Only the left button gets a listener here. It opens the drawer through SlidingActivity's
	 * static fields.
	 */
	protected void initHeader(Button img_left,Button img_right,TextView tv_title){
		img_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SlidingActivity. mDrawerLayout.openDrawer(SlidingActivity.fl_left_frame);
			}
		});
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	public List<Fragment> getList_fragment() {
		return list_fragment;
	}

	public void setList_fragment(List<Fragment> list_fragment) {
		this.list_fragment = list_fragment;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Frees cached bitmaps each time the fragment leaves the foreground.
		UtilsTool.getInstance_FinalBitmap(activity).clearMemoryCache();
	}
	
	@Override
	public void onDestroy() {
		// The cache is cleared before super.onDestroy, using the activity stored in onAttach.
		UtilsTool.getInstance_FinalBitmap(activity).clearMemoryCache();
		super.onDestroy();
	}
}
