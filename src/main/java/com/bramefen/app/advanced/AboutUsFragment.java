/*
 * Shows a company's contact details. Once the host activity exists, it requests them through
 * NetTool with an About_usParser built from the app_id string, and the callback fills the text
 * fields. A progress dialog made in onCreateView is handed to the request and closed in the
 * callback whatever the outcome. Header colours come from the colour bean in the shared
 * Info.mLeftAppInfoList, which is saved and restored under the key MainBean so it survives
 * recreation. The mobile and fixed-line fields open a confirm dialog that leads to the system
 * dialer.
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.searchapp.bean.AboutUsBean;
import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.About_usParser;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

/**
 * Lint is silenced because of the constructor taking a position. When the system recreates the
 * fragment it uses the empty constructor, so position is then 0.
 */
@SuppressLint("ValidFragment")
public class AboutUsFragment extends MiddleFragment
{
	private MyProgressDialog myProgressDialog = null;
	/**
	 * 我们的名字
	 */
	private TextView name;
	/**
	 * 所在地区
	 */
	private TextView suozaidi;
	/**
	 * 地址
	 */
	private TextView address;
	/**
	 * 手机号码
	 */
	private TextView company_mobile;
	/**
	 * 公司介绍
	 */
	private TextView intro;
	/**
	 * 邮箱
	 */
	private TextView mail;
	/**
	 * 网站
	 */
	private TextView internet;
	/**
	 * qq
	 */
	private TextView company_qq;
	/**
	 * 咨询电话
	 */
	private TextView pro_guding_tel;

	/**
	 * Null until a response of type AboutUsBean arrives; the click listeners set in initData read
	 * it later, at click time.
	 */
	private AboutUsBean bean;
	private ParentActivity activity;
	private int position;

	public AboutUsFragment()
	{
	}

	public AboutUsFragment(int position)
	{
		this.position = position;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The host must be a ParentActivity, otherwise this cast throws ClassCastException.
		this.activity = (ParentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
		{
			// Restoring here, before onCreateView, matters because that method reads the colour
			// bean from this shared list.
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");

		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		// With attachToRoot true, inflate returns root itself, so the findViewById calls below
		// search the whole root, inherited header views included.
		View view = inflater.inflate(R.layout.about_us, (ViewGroup) root, true);
		AppColorBean mAppColorBean=Info.mLeftAppInfoList.getColorBean();
		
		// liner, tv_title and tabs are inherited from MiddleFragment; the colour strings from the
		// bean are turned into colour ints by UtilsTool.change2RGB.
		liner.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		
		tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));
		
		name = (TextView) view.findViewById(R.id.name);
		suozaidi = (TextView) view.findViewById(R.id.suozaidi);
		address = (TextView) view.findViewById(R.id.address);
		company_mobile = (TextView) view.findViewById(R.id.company_mobile);
		intro = (TextView) view.findViewById(R.id.intro);
		address = (TextView) view.findViewById(R.id.address);
		mail = (TextView) view.findViewById(R.id.mail);
		internet = (TextView) view.findViewById(R.id.internet);
		company_qq = (TextView) view.findViewById(R.id.company_qq);
		pro_guding_tel = (TextView) view.findViewById(R.id.pro_guding_tel);
		myProgressDialog = new MyProgressDialog(activity,
				activity.getString(R.string.loading));
		liner_com_internet = (LinearLayout) view
				.findViewById(R.id.liner_com_internet);
		rl_company_qq = (RelativeLayout) view.findViewById(R.id.ll_company_qq);
		
		tabs.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so every view the callback writes to has already been looked
		// up.
		net();

	}

	private void net()
	{
		// 网络获取关于我们数据
		network();
	}
	/**
	 * 公司internet
	 */
	private LinearLayout liner_com_internet;
	/**
	 * 公司qq
	 */
	private RelativeLayout rl_company_qq;

	private void network()
	{
		About_usParser parser = new About_usParser(
				activity.getResources().getString(R.string.app_id));
		NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog,
				activity);
	}

	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface()
	{

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity)
		{
			// A null result or any other entity type leaves the views as they were; only the
			// dialog is closed.
			if (myBaseEntity != null)
			{
				if (myBaseEntity instanceof AboutUsBean)
				{
					bean = ((AboutUsBean) myBaseEntity);
					initData();
				}
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	private void initData()
	{
		if (bean == null)
		{
			Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
		}
		else
		{
			name.setText(bean.getName());
			// Joins province and city with a dash, e.g. province A and city B show as A-B; a null
			// part appears as the text null.
			suozaidi.setText(bean.getProvince() + "-" + bean.getCity());
			company_mobile.setText(bean.getMobile());
			address.setText(bean.getAddress());
			intro.setText(bean.getDescription());
			mail.setText(bean.getEmail());
			pro_guding_tel.setText(bean.getPhone());
			// An empty or null QQ hides its whole row rather than showing a blank value; the web
			// row below follows the same rule.
			if (bean.getQQ() != null && !bean.getQQ().equalsIgnoreCase(""))
			{
				company_qq.setText(bean.getQQ());
			}
			else
			{
				rl_company_qq.setVisibility(View.GONE);
			}
			if (bean.getWeb() != null && !bean.getWeb().equalsIgnoreCase(""))
			{
				internet.setText(bean.getWeb());
			}
			else
			{
				liner_com_internet.setVisibility(View.GONE);
			}
			
			company_mobile.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					// The number is read from bean when clicked, and the dialog opens only when it
					// is non-empty; the fixed-line listener below does the same.
					if (bean.getMobile()!=null&&!bean.getMobile().equalsIgnoreCase(""))
					{
						showLoginTipDialog(bean.getMobile());
					}
				}
			});
			
			pro_guding_tel.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					if (bean.getPhone()!=null&&!bean.getPhone().equalsIgnoreCase(""))
					{
						showLoginTipDialog(bean.getPhone());
					}
				}
			});

		}
	}
	
	/**
	 * Asks for confirmation before dialing, showing the number in the message; the negative button
	 * only closes the dialog.
	 */
	public void showLoginTipDialog(final String phoneNum)
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setTitle(R.string.dialogtip);
		dialog.setMessage("确认拨打该电话"+phoneNum);
		dialog.setPositiveButton(R.string.dialok,
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.cancel();
						// 跳转到拨号界面，同时传递电话号码
						Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri
								.parse("tel:" + phoneNum));
						startActivity(dialIntent);
					}
				});
		dialog.setNegativeButton(R.string.dailcancel,
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.cancel();
					}
				});
		dialog.show();
	}

	@Override
	protected void initHeader(Button img_left, Button img_right,
			TextView tv_title)
	{
		super.initHeader(img_left, img_right, tv_title);
		// With PackWay equal to Vertical, ignoring case, both header buttons are hidden; INVISIBLE
		// keeps their space, so the title does not shift.
		if (DemoApplication.PackWay.equalsIgnoreCase("Vertical"))
		{
			img_left.setVisibility(View.INVISIBLE);
			img_right.setVisibility(View.INVISIBLE);
		}
		tv_title.setText("关于我们");
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}
}
