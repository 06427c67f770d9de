/*
 * Shows a place's name, phone and address from the starting intent and starts Baidu turn-by-turn
 * navigation to it. onCreate starts the navigation engine with the external storage path and two
 * listeners. initview() then fills the text views from the extras and wires the buttons. Tapping
 * the navigation button builds start and end points from the intent's coordinates and hands them
 * to BaiduNaviManager. Its callback opens BNavigatorActivity with the returned configuration and
 * finishes this screen.
 */
package com.bramefen.app.advanced;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;

public class MapInfoActivity extends Activity {

	//电话
	private TextView tel;
	//名字
	private TextView name;
	//地址
	private TextView address;
	private DisplayMetrics dm;
	private RelativeLayout liner_daohang;
	private PopupWindow menu;
	private String daohang;
	private Button btn_daohang;
	private String str_tel;
	private String str_name;
	private String str_address;
	/**
	 * Coordinates read from the intent. Each is -1 when its extra is absent.
	 */
	private double startlat;
	private double startlng;
	private double endlat;
	private double endlng;
	/**
	 * Set to true by mNaviEngineInitListener once the engine reports success.
	 */
	private boolean mIsEngineInitSuccess = false;

	AdapterView.OnItemClickListener listClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapinfo);
		name = (TextView) findViewById(R.id.name);
		tel = (TextView) findViewById(R.id.tel);
		address = (TextView) findViewById(R.id.address);
		liner_daohang = (RelativeLayout) findViewById(R.id.liner_daohang);
		btn_daohang = (Button) findViewById(R.id.daohang);
		// The storage directory passed here is null when external storage is not mounted.
		BaiduNaviManager.getInstance().initEngine(this,
				 getSdcardDir(),
				 mNaviEngineInitListener,
				 new LBSAuthManagerListener() {
					@Override
					public void onAuthResult(int status, String msg) {
						String str = null;
						if (0 == status) {
							str = "";
						} else {
							str = " , "+ msg;
						}
					}
				});
		initview();
	}

	private void initview() {
		// 测量大小
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		try {
			str_tel = getIntent().getStringExtra("tel");
			str_name = getIntent().getStringExtra("name");
			str_address = getIntent().getStringExtra("address");
			startlat = getIntent().getDoubleExtra("startlat", -1);
			startlng = getIntent().getDoubleExtra("startlng", -1);
			endlat = getIntent().getDoubleExtra("endlat", -1);
			endlng = getIntent().getDoubleExtra("endlng", -1);
			// A missing tel, name or address extra yields null, so equals throws and the catch
			// shows a toast and finishes the activity. An empty string shows a placeholder text
			// instead.
			if (str_tel.equals("")) {
				tel.setText("暂无电话");
			} else {
				SpannableString	ss = new SpannableString(getIntent().getStringExtra("tel"));
				// The whole number is set in italic. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
				// at either end out of the span.
				ss.setSpan(new StyleSpan(Typeface.ITALIC), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		    	tel.setText(ss);
			}
			if (str_name.equals("")) {
				name.setText("暂无名称");
			} else {
				name.setText(str_name);
			}
			if (str_address.equals("")) {
				address.setText("暂无地址");
			} else {
				address.setText(str_address);
			}
		} catch (Exception e) {
			Toast.makeText(this, "对不起，暂无该信息!", Toast.LENGTH_SHORT).show();
			finish();
		}
		tel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		btn_daohang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				launchNavigator();
			}
		});
	}

	// 开始导航
		private void launchNavigator() {
			// BNaviPoint takes longitude before latitude, and both points use Baidu's BD09LL
			// coordinate type. The start point is labelled as the current position and the end
			// point with the place name.
			final BNaviPoint startPoint = new BNaviPoint(startlng, startlat, "当前位置",
					BNaviPoint.CoordinateType.BD09LL);
			final BNaviPoint endPoint = new BNaviPoint(endlng, endlat, str_name,
					BNaviPoint.CoordinateType.BD09LL);

			BaiduNaviManager.getInstance().launchNavigator(this, startPoint, endPoint,
					1, true,
					1,
					new BaiduNaviManager.OnStartNavigationListener() {

						@Override
						public void onJumpToNavigator(Bundle configParams) {
							// Hands the SDK's config bundle to BNavigatorActivity and finishes
							// this activity so it is not left beneath the navigator.
							Intent intent = new Intent(MapInfoActivity.this, BNavigatorActivity.class);
							intent.putExtras(configParams);
							startActivity(intent);
							finish();

						}

						@Override
						public void onJumpToDownloader() {
						}
					});
			
			
		}

	private BNaviEngineManager.NaviEngineInitListener mNaviEngineInitListener = new BNaviEngineManager.NaviEngineInitListener() {
			@Override
			public void engineInitSuccess() {
			//引擎初始化成功的标志
				mIsEngineInitSuccess = true;
			}
			@Override
			public void engineInitStart() {
			}
			@Override
			public void engineInitFail() {
			}
		};

 		/**
 		 * Returns the external storage root only when it is mounted, otherwise null, and the
 		 * result is passed to initEngine.
 		 */
 		private String getSdcardDir() {
		if (Environment.getExternalStorageState().equalsIgnoreCase(
				Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}
}
