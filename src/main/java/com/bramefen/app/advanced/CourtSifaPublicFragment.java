/*
 * Shows the judicial-disclosure categories of one left-menu module in a grid and routes each tap
 * either to a web page or to a nested list fragment. onCreate restores the shared
 * Info.mLeftAppInfoList and position. onCreateView colours the header, hides the layout's own top
 * bar and reads moduleid. onActivityCreated requests the categories and installs the click
 * listener, and the first callback builds the grid from plist. net2 and its callback use pos, the
 * last tapped index, to choose between a class screen and an order list once the class data
 * arrives.
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BannerListBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.ClassBeanList;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.NewsContentBean;
import com.bramefen.app.advanced.bean.PclassBean;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.EXT_LINK_Parser;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.List;

@SuppressLint("ValidFragment")
public class CourtSifaPublicFragment extends MiddleFragment{
	private ParentActivity activity = null;
	private int position;
	private MyAdapter adapter;
	private String moduleid;
	private List<BannerListBean> list_banner;
	private List<NewsContentBean> list_content;
	private List<PclassBean> plist;
	private List<PclassBean> slist;
	private MyProgressDialog myProgressDialog = null;
	
	private LinearLayout lin;
	private GridView gridView;
	/**
	 * Index of the last tapped cell. The click listener sets it, and the second callback indexes
	 * its own response with it.
	 */
	private int pos;
	public CourtSifaPublicFragment(){
		
	}
	public CourtSifaPublicFragment(int position){
		this.position = position;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (ParentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState!=null){
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
			position = savedInstanceState.getInt("position");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putInt("position", position);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// With attachToRoot true, inflate returns root itself, so lookups on view search the whole
		// MiddleFragment container.
		View view = inflater.inflate(R.layout.court_des, (ViewGroup) root,true);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));
	
		lin=(LinearLayout)view.findViewById(R.id.top);
		// The header built by MiddleFragment replaces this layout's top bar.
		lin.setVisibility(View.GONE);
		gridView=(GridView)view.findViewById(R.id.court_grid_view);
		// The dialog is created but not shown here; net hands it to NetTool, and each callback
		// closes it.
		myProgressDialog= new MyProgressDialog(activity, activity.getString(R.string.loading));
		// Needs position to be a valid index into the restored menu list.
		moduleid=Info.mLeftAppInfoList.getList().get(position).getModuleId();
		tabs.setVisibility(View.GONE);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);	
		net();	
		// The listener reads plist at tap time, so it can be installed before the response
		// arrives; the grid has no cells until the adapter is set.
		initData();
	}
	public void net() {
		EXT_LINK_Parser parser = new EXT_LINK_Parser(moduleid,
				"0", "1", "10");
		NetTool.netWork(this.newsNetTaskResultInterface, parser,
				myProgressDialog, this.activity);

	}
	
	public class MyAdapter extends BaseAdapter {
		private  List<PclassBean> list;
		public MyAdapter(List<PclassBean> list) {
			this.list = list;
		}
		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public Object getItem(int position) {
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
	 	public View getView(int position, View convertView, ViewGroup parent) {
			PclassBean bean = list.get(position);
			Holder holder;
	 		if(convertView==null){
	 			convertView= View.inflate(activity,R.layout.court_des_grid_item, null);
	 			holder = new Holder();
	 			holder.img=(ImageView)convertView.findViewById(R.id.gridview_img);
	 			holder.tv=(TextView)convertView.findViewById(R.id.gridview_text);
	 			convertView.setTag(holder);	 
	 		}else{
	 			holder = (Holder)convertView.getTag();
	 		}
	 		holder.tv.setText(bean.getClassName());
	 		UtilsTool.imageload(activity, holder.img, bean.getImage());
	 		
			return convertView;
		 }		
		private  class Holder {
			TextView tv = null;
			ImageView img = null;
		}
	}
	private void initData() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it ;
				pos=position;
				// Index 2 always takes the fragment branch. Any other cell with a null link does
				// too, and opens the list of the tapped class.
				if(!(plist.get(pos).getLink()==null)&&!(pos==2)){
					it=new Intent(activity,Court_Url_Activity.class);
					it.putExtra("title", plist.get(pos).getClassName());
					it.putExtra("url", plist.get(pos).getLink());
					startActivity(it);
				}else{
					// addToBackStack lets Back return to this grid. commitAllowingStateLoss still
					// commits after the activity's state was saved, but then the change can be
					// lost when that state is restored.
					FragmentTransaction t = activity.getSupportFragmentManager().beginTransaction();
					// The nested fragment gets the tapped class id and this module's id.
					MiddleFragment fragment = new CourtWenshuPublicFragment(plist.get(pos).getClassId(),moduleid);
					t.replace(R.id.center_frame, fragment);
					t.addToBackStack(null);
					t.commitAllowingStateLoss();
					
				}
			}
		});
	}
	public void net2(String classid) {
		EXT_LINK_Parser parser = new EXT_LINK_Parser(moduleid,
				classid, "1", "10");
		NetTool.netWork(this.newsNetTaskResultInterface2, parser,null, this.activity);
	}
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// A null entity leaves the grid empty, but the dialog is closed either way.
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				plist = bean.getPclass();
				adapter = new MyAdapter(plist);
				gridView.setAdapter(adapter);						
			}
			myProgressDialog.closeProgressDialog();
		}
	};
	public NetTaskResultInterface newsNetTaskResultInterface2 = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// The screen depends on whether the response has sub-classes. If getSclass returns
			// null, sclass.size() throws, and the catch opens the order list instead.
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				List<PclassBean> pclass = bean.getPclass();
				try {
					List<PclassBean> sclass = bean.getSclass();		
					// This call serves as the sub-class test; the printed size is only a side
					// effect.
					System.out.print(String.valueOf(sclass.size()));
					Intent it=new Intent(activity,CourtSusongClassActivity.class);
					// pos comes from the latest tap, so this response is read at the same index as
					// the tapped cell.
					it.putExtra("ImgUrl", pclass.get(pos));
					it.putExtra("title", pclass.get(pos).getClassName());
					it.putExtra("moduleid", moduleid);
					startActivity(it);
				} catch (Exception e) {
					// no sub classes: open the order list instead
					bean.getList();
					// The catch takes any exception from the try, so a failure in the
					// startActivity above also ends up opening this screen.
					Intent it=new Intent(activity,CourtSusongOrderActivity.class);
					it.putExtra("classid", pclass.get(pos).getClassId());
					it.putExtra("title", pclass.get(pos).getClassName());
					it.putExtra("moduleid", moduleid);
					startActivity(it);
				}
			}
			myProgressDialog.closeProgressDialog();

		}

	};
	@Override
	protected void initHeader(Button img_left, Button img_right,
			TextView tv_title) {
		super.initHeader(img_left, img_right, tv_title);
		// PackWay is compared ignoring case, so "vertical" hides the buttons too. INVISIBLE keeps
		// the space the buttons take up in the header.
		if (DemoApplication.PackWay.equalsIgnoreCase("Vertical")) {
			img_left.setVisibility(View.INVISIBLE);
			img_right.setVisibility(View.INVISIBLE);
		}
		tv_title.setText("司法公开");
	}
	@Override
	public void onPause() {
		super.onPause();
	}
}
