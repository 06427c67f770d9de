/*
 * Builds a booking form from field descriptions fetched from the server, then sends the filled-in
 * values back as JSON. onResume triggers a single load once the user is logged in; the `back`
 * callback stores the entries in order_list and createForm turns each into a labelled row. Each
 * row's input view is recorded in view_map, and entries that get no row are dropped from
 * order_list so the two lists stay index-aligned. The submit button walks view_map, pairs the
 * values with order_list by index, and posts them. The reply arrives in
 * newsNetTaskResultInterface.
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.EntityAddComment;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.OrderBean;
import com.bramefen.app.advanced.bean.OrderHandBean;
import com.bramefen.app.advanced.bean.OrderListBean;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.Order_parser;
import com.bramefen.app.advanced.parser.SendOrderParser;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.Logg;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lint is suppressed for the non-default constructor. When the system recreates the fragment
 * through the empty constructor, position comes back from the saved instance state.
 */
@SuppressLint("ValidFragment")
public class Order_2Fragment extends MiddleFragment {
	/**
	 * Set in onAttach and used as the Context for preferences, inflation, dialogs, toasts and
	 * network calls.
	 */
	private FragmentActivity activity;
	private LinearLayout liner_container;
	private Button order_bt;
	/**
	 * Opened in onCreateView on the "person_info" file; supplies the isLogin flag and the userId
	 * used as memberid.
	 */
	private  SharedPreferences sp;
	private MyProgressDialog myProgressDialog = null;
	 /**
	  * Filled by the `back` callback and trimmed by createForm, so entry i describes the row
	  * stored at view_map index i.
	  */
	 private List<OrderBean> order_list ;
	/**
	 * Each map holds one key, "Date", "Select" or "text", pointing at that row's input view.
	 */
	private List<Map<String,View>> view_map;//储存生成的view
	/**
	 * Rebuilt on every submit from order_list and list_view, then serialized as the request body.
	 */
	private List<OrderHandBean> list_hand_bean;
	/**
	 * Holds the most recent submit reply.
	 */
	private EntityAddComment bean;
	/**
	 * Collects the entered values in row order during workByKeySet.
	 */
	private List<String> list_view;
	/**
	 * Set after the first load so later resumes do not rebuild the form. It is only set while
	 * logged in, so returning from LoginActivity triggers the load.
	 */
	private boolean isload = false;
	/**
	 * Screen width from Info, used to size the label and input column of each row.
	 */
	private int parentWidth;
	private String moduleId;
	private String memberid;
	/**
	 * Index into Info.mLeftAppInfoList.getList() that selects this fragment's module.
	 */
	private int position;
	  public Order_2Fragment(int position) {
		this.position = position;
	}
	public Order_2Fragment() {
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  // On recreation the shared app info and the position are restored, so that later lookups
		  // by position find the same module.
		  if(savedInstanceState != null)
		  {
			  Info.mLeftAppInfoList=(LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
			  position=savedInstanceState.getInt("position");
		  }
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		 // Saves the shared app info along with position, because onCreateView reads both after
		 // the fragment is recreated.
		 outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		 outState.putInt("position", position);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		sp = activity.getSharedPreferences("person_info",
				Context.MODE_PRIVATE);
		// With attachToRoot true, inflate returns root itself, so view is root and the lookups
		// below search the whole root.
		View view = inflater.inflate(R.layout.order, (ViewGroup) root, true);
		// Header colors come from the shared app info as bracketed "r,g,b" strings decoded by
		// change2RGB.
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner.setBackgroundColor(change2RGB(mAppColorBean.getMod_top_bg()));
		tv_title.setTextColor(change2RGB(mAppColorBean.getMod_name()));
		liner_container = (LinearLayout) view.findViewById(R.id.liner_contior);
		order_bt = (Button) view.findViewById(R.id.order_bt);
		myProgressDialog = new MyProgressDialog(activity, activity.getString(R.string.loading));
		// Cached here for the submit request.
		moduleId= Info.mLeftAppInfoList.getList().get(position).getModuleId();
		parentWidth = Info.widthPixels;
		list_view = new ArrayList<String>();
		list_hand_bean = new ArrayList<OrderHandBean>();
		// Submitting needs a login; otherwise the login prompt is shown instead.
		order_bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (isLogin()) {
					net();
				} else {
					showLoginTipDialog();
				}
				
			}
		});
		// Created before any load can finish, because getData is only called from onResume, which
		// runs after this.
		view_map = new ArrayList<Map<String, View>>();
		tabs.setVisibility(View.GONE);
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		// If the user is not logged in, the prompt reappears on every resume until they log in.
		if (isLogin()) {
			memberid = sp.getString("userId", "");
			if (!isload) {
				getData();
				isload = true;
			}
		}else{
			showLoginTipDialog();
		}
	}
/* 判断是否登录
 * */
public boolean isLogin() {
	// Reads the flag from "person_info", defaulting to false when it was never written.
	return sp.getBoolean("isLogin", false);
}
public void showLoginTipDialog() {
	AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
	dialog.setTitle(R.string.dialogtip);
	dialog.setMessage(R.string.pleaselogin)
			.setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Login status is checked again when the button is pressed, so LoginActivity
					// is only opened if the user is still logged out.
					if (!isLogin()) {
						dialog.cancel();
						login();
					}
				}
			}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			}).show();
}
private void login()
{
	Intent intent= new Intent(activity, LoginActivity.class);
	activity.startActivity(intent);
}
private void getData() {
	
	// Requests the form description for this module, passing the app id, the module id, "1" and
	// Info.pageCount; the result is delivered to `back`.
	Order_parser parser = new Order_parser(activity.getResources().getString(R.string.app_id),Info.mLeftAppInfoList.getList().get(position).getModuleId(),"1",Info.pageCount);
	NetTool.netWork(back,parser,myProgressDialog,activity);
} 

private int change2RGB(String rgb) {
	// For example "[255,0,0]" loses its brackets, splits into "255","0","0" and returns
	// Color.rgb(255,0,0), opaque red.
	String[] str = rgb.replace("[", "").replace("]", "").split(",");
	int r = Integer.parseInt(str[0]);
	int g = Integer.parseInt(str[1]);
	int b = Integer.parseInt(str[2]);
	return Color.rgb(r, g, b);
}
 public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface()
	 {
	  
	   @Override
	   public void netTaskResultInterface(BaseEntity myBaseEntity) {
	    // Any other result type, or null, only closes the progress dialog.
	    if(null!=myBaseEntity&&myBaseEntity instanceof EntityAddComment) 	   
	     {
	    	 bean=(EntityAddComment)myBaseEntity;
	    	 if("1".equals(bean.getRet()))
	    	 {
	    		 Toast.makeText(activity, "预定成功", Toast.LENGTH_SHORT).show();
	    		 // After a reply of "1" the button stops responding to clicks, so the same form
	    		 // cannot be sent twice from this view.
	    		 order_bt.setClickable(false);
	    		 Toast.makeText(activity, "信息已经提交,不能重复提交", Toast.LENGTH_SHORT).show(); 
	    	 }else if("0".equals(bean.getRet())){
	    		 Toast.makeText(activity, "预定失败", Toast.LENGTH_SHORT).show();
	    	 }
	    	 
	     }
	    
	    // Runs in every case, including a null result or a reply that is neither "1" nor "0".
	    myProgressDialog.closeProgressDialog();

	   }
	  };
/* 触发提交事件
 * */
private void net() {
		// Submission is driven entirely by the views recorded in view_map.
		workByKeySet(view_map);
}
/* 遍历list
 * */
public void workByKeySet(List<Map<String,View>> map) {
	// start each submission from empty lists so earlier attempts do not leak in
	list_view.clear();
	list_hand_bean.clear();
	
	// Rows are read in the order they were added, which matches order_list.
	for(int i=0;i<view_map.size();i++)
	{
		Map<String,View> list=view_map.get(i);
		Set<String> keys = list.keySet();         

		for (Iterator<String> it = keys.iterator(); it.hasNext();) {
			EditText tv ;
			String key = it.next();
			View view = list.get(key);
			// An empty date or text field stops the whole submission at the first empty row, with
			// a toast and no request sent.
			if(key.equalsIgnoreCase("Date"))
			{
				tv= (EditText) view;
				 String tv_content =tv.getText().toString().trim();
				
				if (tv_content.equalsIgnoreCase(""))
				{
					 Toast.makeText(activity, "亲！请填写完整!", Toast.LENGTH_SHORT).show(); 
					return;
				}else{
					list_view.add(tv_content);
				}
				
			}else if(key.equalsIgnoreCase("Select"))
			{
				Spinner spinner=(Spinner) view;
				// The spinner's tag holds the currently selected option string, not its index.
				list_view.add(spinner.getTag().toString());
				Logg.showlog(spinner.getTag().toString()+"---------------------");
			}else if(key.equalsIgnoreCase("Text"))
			{
				tv= (EditText) view;
				 String tv_content =tv.getText().toString().trim();
				
					if (tv_content.equalsIgnoreCase(""))
					{
						 Toast.makeText(activity, "亲！请填写完整!", Toast.LENGTH_SHORT).show(); 
						return;
					}else{
						list_view.add(tv_content);
					}
		 
	         }
		}
		

	}
	
	
	// Values are paired with order_list by index: createForm keeps in order_list only the entries
	// that got a view, in the same order. With no form loaded (order_list null) nothing is paired
	// and the "[]" case is reported.
	for(int i=0;order_list!=null&&i<order_list.size();i++)
	{
		  OrderHandBean bean= new OrderHandBean();
			 bean.setField(order_list.get(i).getField());
			 bean.setType(order_list.get(i).getType());
			 // Value i comes from row i, relying on the alignment createForm keeps between
			 // order_list and view_map.
			 bean.setValue(list_view.get(i));
			 bean.setIsList(order_list.get(i).getIsList());
			 list_hand_bean.add(bean);
	}
	 for(int j=0;j<list_view.size();j++)
		{
		 Logg.showlog(list_view.get(j));
		}
	 // The second argument turns on fastjson's pretty-printed output.
	 String text_form=JSON.toJSONString(list_hand_bean, true);
	 // JSON output is "[]" only when list_hand_bean is empty, which means order_list was null or
	 // had no entries.
	 if(text_form.equalsIgnoreCase("[]"))
	 {
		 Toast.makeText(activity, "您输入的信息不符合要求！", Toast.LENGTH_SHORT).show(); 
	 }else{
		 // Sends the JSON form together with the module id and the logged-in member id; the reply
		 // goes to newsNetTaskResultInterface.
		 SendOrderParser parser= new SendOrderParser(activity.getResources().getString(R.string.app_id),moduleId,text_form,memberid);
		 NetTool.netWork(newsNetTaskResultInterface,parser,myProgressDialog,activity);
	 }
	
}

	/* 接口回调
	 * */
	public NetTaskResultInterface back =new NetTaskResultInterface() {
		
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// The dialog is closed before the result is checked, so a null result also clears it.
			myProgressDialog.closeProgressDialog();
			if(myBaseEntity!=null)
			{
				// The result is cast without a type check, so this callback expects only
				// OrderListBean replies.
				OrderListBean mOrderListBean=(OrderListBean) myBaseEntity;
				order_list= mOrderListBean.getOrder_list();
				if(order_list!=null&&order_list.size()>0)
				{
					createForm(order_list);
				}
			}
		}
	};
	/*根据返回的信息封装成view  
	 * */
	private void createForm(List<OrderBean> order_list) {
		// Iterates a copy because entries are removed from order_list inside the loop; removing
		// from the list being iterated would throw ConcurrentModificationException.
		for (OrderBean orderBean : new ArrayList<OrderBean>(order_list)) {
			// Row count before this entry; if it is unchanged afterwards, viewFactory added
			// nothing for this entry.
			int rows = view_map.size();
			// Entries with no field or no type are skipped and get no view.
			if (null != orderBean && orderBean.getField() != null && orderBean.getType() != null) {
				viewFactory(orderBean);
			}
			// An entry that got no view has no value to submit.
			if (view_map.size() == rows) {
				order_list.remove(orderBean);
			}
		}
	}
	
	/* 根据类型创建对应的view
	 * */
	private void viewFactory(final OrderBean orderBean) {
		// Type matching trims spaces and ignores case; any type other than Date, Select or text
		// adds no row, so createForm drops that entry.
		if (orderBean.getType().trim().equalsIgnoreCase("Date")) {
			 final LinearLayout liner_1= (LinearLayout) activity.getLayoutInflater().inflate(R.layout.order_item_time_1, null);
			 liner_1.setPadding(10, 5, 5, 5);
			 final EditText order_time = new EditText(activity);
			 TextView order_time_title= new TextView(activity);
			 order_time_title.setTextColor(Color.BLACK);
			 order_time_title.setTextSize(18);
			 order_time_title.setEllipsize(TextUtils.TruncateAt.END);
			 order_time_title.setSingleLine();
			 // On a 1080-pixel screen the label gets 1080/4 = 270 and the input gets 1080/16 = 67
			 // (integer division) times 11 = 737 pixels.
			 LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(parentWidth/4, LinearLayout.LayoutParams.WRAP_CONTENT);
			 LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(parentWidth/16 * 11,LinearLayout.LayoutParams.WRAP_CONTENT);
			 LinearLayout.LayoutParams l3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			 liner_1.addView(order_time_title, l1);
			 liner_1.addView(order_time, l2);
			 order_time_title.setText(orderBean.getField()+":");
			 // TYPE_NULL blocks typing, so the value is set through the date dialog that opens on
			 // focus.
			 order_time.setInputType(InputType.TYPE_NULL);
			 order_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				 	
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if(hasFocus)
						{
							// The dialog is given the EditText, and workByKeySet later reads the
							// date from it.
							UtilsTool.showDatedialog(activity,order_time).show();
						}
					}
			});
			 Map<String,View> view_list = new HashMap<String,View>();
			 view_list.put("Date", order_time);
			 view_map.add(view_list);
			 liner_container.addView(liner_1, l3);
		} else if (orderBean.getType().trim().equalsIgnoreCase("Select")) {
			 final LinearLayout liner_2= (LinearLayout) activity.getLayoutInflater().inflate(R.layout.order_item_time_1, null);
			 liner_2.setPadding(10, 5, 5, 5);
			 TextView spinner_type_tv = new TextView(activity);
			 final Spinner spinner_type = new Spinner(activity);
			 
			 spinner_type_tv.setTextColor(Color.BLACK);
			 spinner_type_tv.setTextSize(18);
			 spinner_type_tv.setEllipsize(TextUtils.TruncateAt.END);
			 spinner_type_tv.setSingleLine();
			 LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(parentWidth/4, LinearLayout.LayoutParams.WRAP_CONTENT);
			 LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(parentWidth/16 * 11,LinearLayout.LayoutParams.WRAP_CONTENT);
			 LinearLayout.LayoutParams l3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			 liner_2.addView(spinner_type_tv, l1);
			 liner_2.addView(spinner_type, l2);
			 spinner_type_tv.setText(orderBean.getField()+":");
			 // The option list is the entry's value split on commas. For example "a,b,c" gives
			 // three choices.
			 String  value =orderBean.getValue().trim();
			 final String[] values= value.split(",");
			 ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, values);
			 adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			 spinner_type.setAdapter(adapter);
			 spinner_type.setVisibility(View.VISIBLE);
			 // The first option is tagged up front, so submitting without touching the spinner
			 // sends values[0].
			 spinner_type.setTag(values[0]);
			 spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// The adapter is built from the same values array, so the selected position
					// maps directly to its string.
					spinner_type.setTag(values[position]);
					
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});
			 Map<String,View> view_list = new HashMap<String,View>();
			 view_list.put("Select", spinner_type);
			 view_map.add(view_list);
			 liner_container.addView(liner_2, l3);
		}else if(orderBean.getType().trim().equalsIgnoreCase("text"))
		{
			final LinearLayout liner_3= (LinearLayout) activity.getLayoutInflater().inflate(R.layout.order_item_time_1, null);
			liner_3.setPadding(10, 5, 5, 5);
			final TextView order_person = new TextView(activity);
			final EditText order_name_et= new EditText(activity);
			order_person.setTextColor(Color.BLACK);
			order_person.setTextSize(18);
			order_person.setEllipsize(TextUtils.TruncateAt.END);
			order_person.setSingleLine();
			LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(parentWidth/4, LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(parentWidth/16 * 11,LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams l3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			liner_3.addView(order_person, l1);
			liner_3.addView(order_name_et, l2);
			order_person.setText(orderBean.getField()+":");
			Map<String,View> view_list = new HashMap<String,View>();
			 // Lowercase key; workByKeySet matches it without regard to case.
			 view_list.put("text", order_name_et);
			 view_map.add(view_list);
			liner_container.addView(liner_3,l3);
		}
		
	}
	@Override
	protected void initHeader(Button img_left, Button img_right,
			TextView tv_title) {
		
		super.initHeader(img_left, img_right, tv_title);
		// In the "Vertical" packaging mode both header buttons are hidden but still take up space.
		if(DemoApplication.PackWay.equalsIgnoreCase("Vertical"))
		{
			img_left.setVisibility(View.INVISIBLE);
			img_right.setVisibility(View.INVISIBLE);
		}
		tv_title.setText("预定");
	   
	}
}
