/*
 * Litigation tools screen with two entries. onActivityCreated requests the module's class list and
 * labels the two buttons with the first two class names. Tapping the first entry, button or row,
 * requests that class's detail and opens Court_Url_Activity with the returned url. The second
 * entry opens Susong_Price_Activity directly. Position and the shared list are saved and restored
 * across recreation. Two static helpers read a text stream or file into a string.
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BannerListBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.ClassBeanList;
import com.bramefen.app.advanced.bean.LeftAppInfoBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.NewsContentBean;
import com.bramefen.app.advanced.bean.PclassBean;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.ClassLinkNewsParser;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

@SuppressLint("ValidFragment")
public class SusongPriceFragment extends MiddleFragment {
	/**
	 * Created in onCreateView, passed to both requests and closed in each callback.
	 */
	private MyProgressDialog myProgressDialog = null;
	/**
	 * The cast in onAttach throws ClassCastException unless the host is a ParentActivity.
	 */
	private ParentActivity activity;

	private LinearLayout lin1, lin2;
	private Button btn1, btn2;
	private int position;

	private List<NewsContentBean> list_content;
	private List<BannerListBean> list_banner;

	/**
	 * Set in onCreateView from the entry at position, and used as the module for both requests.
	 */
	private String moduleid;
	/**
	 * Null until the first callback fills it; the first entry's clicks check it.
	 */
	private List<PclassBean> plist;

	/**
	 * The detail address from the second callback, passed on to Court_Url_Activity.
	 */
	private String url;

	/**
	 * The framework recreates the fragment through this constructor. The position from the other
	 * constructor is saved in onSaveInstanceState and read back in onCreate.
	 */
	public SusongPriceFragment() {
		
	}

	public SusongPriceFragment(int i) {
		// Kept only in the field; onSaveInstanceState makes it survive recreation.
		position = i;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (ParentActivity) activity;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
            		Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
            		// getInt returns 0 if the key is missing.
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.susong_price,
				(ViewGroup) root, true);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();

		liner.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));
		tv_title.setText("诉讼工具");
		myProgressDialog = new MyProgressDialog(activity,
				activity.getString(R.string.loading));

		lin1 = (LinearLayout) view.findViewById(R.id.susong_details);
		lin2 = (LinearLayout) view.findViewById(R.id.susong_price);
		btn1 = (Button) view.findViewById(R.id.button1);
		btn2 = (Button) view.findViewById(R.id.button2);
		// Needs the shared list restored and position within its range.
		moduleid = Info.mLeftAppInfoList.getList()
				.get(position).getModuleId();
		tabs.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The request starts before the listeners are set. A click on the first entry before the
		// reply does nothing, because plist is still null.
		net();

		initData();
	}

	private void net() {
		// "0" fills the same slot where net2 passes a class id.
		ClassLinkNewsParser parser = new ClassLinkNewsParser(moduleid, "0",
				"1", "10");
		NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog,
				activity);
	}

	private void net2(String pclass) {
		ClassLinkNewsParser parser = new ClassLinkNewsParser(moduleid, pclass,
				"1", "10");
		NetTool.netWork(newsNetTaskResultInterface2, parser, myProgressDialog,
				activity);
	}

	// 返回响应监听
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// With one class only btn1 is relabelled, and btn2 keeps its layout text.
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				plist = bean.getPclass();
				if (plist != null && plist.size() > 0) {
					btn1.setText(plist.get(0).getClassName());
					if (plist.size() > 1) {
						btn2.setText(plist.get(1).getClassName());
					}
				}
			}

			// Closed whether or not a result arrived.
			myProgressDialog.closeProgressDialog();

		}

	};
	public NetTaskResultInterface newsNetTaskResultInterface2 = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				// Any exception from building or starting the activity is caught, and the screen
				// stays as it was.
				url = bean.getUrl();
				try {
					Intent it = new Intent(activity, Court_Url_Activity.class);
					it.putExtra("title", "诉讼费交费办法");
					it.putExtra("url", url);
					startActivity(it);
				} catch (Exception e) {

				}
			}

			// Closed after the activity is started, and also on a null result.
			myProgressDialog.closeProgressDialog();

		}

	};

	private void initData() {
		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// btn1 and lin1 do the same thing, as do btn2 and lin2. These clicks do nothing
				// until plist holds at least one entry.
				if (plist != null && plist.size() > 0) {
					net2(plist.get(0).getClassId());
				}
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The second entry does not need plist, so it works before the first reply.
				Intent it = new Intent(activity, Susong_Price_Activity.class);
				startActivity(it);
			}
		});
		lin1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (plist != null && plist.size() > 0) {
					net2(plist.get(0).getClassId());
				}
			}
		});
		lin2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(activity, Susong_Price_Activity.class);
				startActivity(it);
			}
		});
	}

	/**
	 * Decodes as UTF-8 and ends every line with "\n", so "a\r\nb" becomes "a\nb\n". On IOException
	 * it returns whatever was read before the error.
	 */
	public static String getString(InputStream inputStream) {
		InputStreamReader inputStreamReader = null;
		try {
			inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		BufferedReader reader = new BufferedReader(inputStreamReader);
		StringBuffer sb = new StringBuffer("");
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
				sb.append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * Opens the file at filepath and passes the stream to the UTF-8 reader above.
	 */
	public static String getString(String filepath) {
		File file = new File(filepath);
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return getString(fileInputStream);
	}

	@Override
	public void onPause() {
		// Only the default pause behavior applies here.
		super.onPause();
	}

}
