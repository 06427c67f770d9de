/*
 * Shows a Baidu map centred on the device's location and lets the user search nearby places by a
 * fixed keyword, one per button. onCreate starts the location client, and each fix arrives in
 * MyLocationListener, which stores lat/lng and calls mapBiaoZhu to drop a marker, recentre the map
 * and install the marker and map click listeners. A button tap calls searchButtonProcess, which
 * needs that fix in point and runs a nearby search; its result handler redraws the map with one
 * marker per kept POI. Marker titles tie clicks back to data: "-1" is the own position, "-2" the
 * fixed marker added in onCreate, and any other title is an index into list.
 */
package com.bramefen.app.advanced;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bramefen.app.advanced.tool.UtilsTool;

import java.util.List;

public class NearActivity extends Activity {

	private MapView mMapView = null;
	/**
	 * 是否发起定位请求
	 */
	private boolean isRequest = false;
	/**
	 * 是否首次定位
	 */
	private boolean isFirstLoc = true;
	/**
	 * 地图控制器
	 */
	private BaiduMap mBaiduMap = null;
	/**
	 * Latest fix in bd09ll coordinates, written by each location callback and passed to
	 * MapInfoActivity as the route start.
	 */
	private double lat;
	private double lng;
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	private Button btn_print;// 复印
	private ProgressDialog dialog;
	/**
	 * The same fix as a LatLng; it stays null until the first callback, and searchButtonProcess
	 * refuses to search while it is null.
	 */
	private LatLng point;
	private PoiSearch mPoiSearch;
	/**
	 * POIs of the latest successful search, read by marker index from the click handlers; null
	 * before any result arrives.
	 */
	private List<PoiInfo> list;
	private String search = "";
	private Button btn_jiancha;
	private Button btn_police;
	private Toast mToast;
	private Button back;
	private Button btn_laywer;
	private Button btn_bank;
	private Button btn_disan;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialized before setContentView, since the layout inflates the MapView that depends on
		// the SDK.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_baidu);
		initView();
		// initView has to run first, because it is what assigns mMapView.
		mBaiduMap = mMapView.getMap();
		
		LatLng court_point = new LatLng(39.911992, 116.2358);
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_map);
		OverlayOptions option1 = new MarkerOptions().position(court_point)
				.icon(bitmap);
		// 在地图上添加Marker，并显示
		Marker mMarker = (Marker) (mBaiduMap.addOverlay(option1));
		// Title "-2" makes mapMarkListener open the fixed detail screen for this marker. Any
		// search result calls mBaiduMap.clear(), which removes this marker, and nothing adds it
		// back.
		mMarker.setTitle("-2");

		btn_print = (Button) findViewById(R.id.baidu_print_house);
		btn_print.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchButtonProcess("复印");
			}
		});
		btn_jiancha = (Button) findViewById(R.id.baidu_jianchayuan);
		btn_jiancha.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchButtonProcess("检察院");
			}
		});
		btn_police = (Button) findViewById(R.id.baidu_police);
		btn_police.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchButtonProcess("派出所");
			}
		});
		btn_laywer = (Button) findViewById(R.id.baidu_laywer);
		btn_laywer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchButtonProcess("律所");
			}
		});
		btn_bank = (Button) findViewById(R.id.baidu_bank);
		btn_bank.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchButtonProcess("银行");
			}
		});
		btn_disan = (Button) findViewById(R.id.baidu_print_disan);
		btn_disan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchButtonProcess("首钢重机");
				// The field is only written here; searchButtonProcess builds its own local option
				// object, also named search.
				search = "首钢重机";

			}
		});
		Button requestLocButton = (Button) findViewById(R.id.request);
		requestLocButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestLocation();
			}
		});
		// 定位SDK
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// bd09ll matches the map's coordinate system, so fixes can be placed on the map without
		// conversion.
		option.setCoorType("bd09ll");

		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(myListener);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
		mPoiSearch = PoiSearch.newInstance();

		// 地图显示等级设置
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
		mBaiduMap.setMapStatus(msu);
		// 弹出等待对话框
		dialog = UtilsTool.showProgressDialog(this, "正在定位...");
		dialog.show();
		// 百度地图定位客户端对象
		if (mLocationClient != null && mLocationClient.isStarted())
			mLocationClient.requestLocation();
		else
			Log.d("LocSDK4", "locClient is null or not started");

	}

	/**
	 * 手动请求定位
	 */
	public void requestLocation() {
		isRequest = true;
		if (mLocationClient != null && mLocationClient.isStarted()) {
			showToast("正在定位......");
			mLocationClient.requestLocation();
		} else {
			Log.d("LocSDK3", "locClient is null or not started");
		}
	}

	/**
	 * One Toast is reused, so repeated calls replace the shown text rather than queuing a new
	 * toast each time.
	 */
	private void showToast(String msg) {
		if (mToast == null) {

			mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		} else {
			// 设置Toast要显示的文本内容
			mToast.setText(msg);
			// 设置为短时间显示
			mToast.setDuration(Toast.LENGTH_SHORT);

		}
		mToast.show();
	}

	private void initView() {
		mMapView = (MapView) findViewById(R.id.bmapView);
		back = (Button) findViewById(R.id.img_left);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * 销毁
	 */
	@Override
	protected void onDestroy() {
		// The location client and the POI search are released first, so no fix or result reaches
		// the map after it is gone. The MapView must get the activity lifecycle calls forwarded to
		// it; the same is done in onResume and onPause.
		mLocationClient.stop();
		mPoiSearch.destroy();
		super.onDestroy();
		mMapView.onDestroy();
	}

	/**
	 * resume
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	/**
	 * pause
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	private void searchButtonProcess(final String values) {
		// No search without a fix: point is still null until the first one arrives.
		if (point == null) {
			showToast("正在定位......");
			return;
		}
		if (mPoiSearch == null) {
			mPoiSearch = PoiSearch.newInstance();

		}
		// 弹出等待对话框
		dialog = UtilsTool.showProgressDialog(this, "正在检索...");
		dialog.show();
		// The search is issued from a new thread, and its result is delivered to poiListener.
		new Thread() {

			public void run() {

				PoiNearbySearchOption search = new PoiNearbySearchOption();
				search.keyword(values);
				search.location(point);
				// Radius in metres around the current fix.
				search.radius(3000);
				mPoiSearch.searchNearby(search);
			}
		}.start();
		// 设置PoiSearch检索监听器
		mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
	}

	OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {

		@Override
		public void onGetPoiResult(PoiResult result) {
			dialog.dismiss();
			// A null result or any error code counts as no result, and the map is cleared so
			// markers from an earlier search do not remain.
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
				Toast.makeText(NearActivity.this, "抱歉，未找到结果",
						Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				mBaiduMap.clear();
				return;
			}
			// clear removes every overlay, including the own-location marker, which returns with
			// the next fix through mapBiaoZhu.
			mBaiduMap.clear();
			list = result.getAllPoi();

			for (int i = 0; i < list.size(); i++) {
				PoiInfo mPoiInfo = list.get(i);
				// Skipped POIs still use up their index i, so titles of the drawn markers keep
				// pointing into the full list. For example, if entry 1 is filtered out, the
				// markers get titles "0" and "2".
				if (mPoiInfo.name.contains("社区")
						|| mPoiInfo.name.contains("警务工作站")
						|| mPoiInfo.name.contains("流动人口")
						|| mPoiInfo.name
								.equalsIgnoreCase("鲁谷社区行政事务管理中心新岚大厦社区来京人员出租房屋服务站")
						|| mPoiInfo.name
								.equalsIgnoreCase("鲁谷社区综治维稳工作中心万达广场分中心")
						|| mPoiInfo.name.contains("服务室")
						|| mPoiInfo.name.equalsIgnoreCase("北京市创世佳苑打印服务部")
						|| mPoiInfo.name.equalsIgnoreCase("夏普复印机维修")
						|| mPoiInfo.name.equalsIgnoreCase("北京京西重工有限公司"))
					continue;

				BitmapDescriptor bitmap = BitmapDescriptorFactory
						.fromResource(R.drawable.map);
				OverlayOptions option = new MarkerOptions()
						.position(mPoiInfo.location).icon(bitmap);
				// A failure to add one POI's marker is swallowed, and the loop goes on with the
				// rest.
				try {
					Marker mMarker = (Marker) (mBaiduMap.addOverlay(option));
					mMarker.setTitle(i + "");
				} catch (Exception e) {

				}
			}
		}

		@Override
		public void onGetPoiDetailResult(PoiDetailResult result) {

		}
	};

	public void mapBiaoZhu() {
		// 定位成功后去掉对话框
		dialog.dismiss();
		// Setting point here is what lets searches run.
		point = new LatLng(lat, lng);
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_map);
		OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
		// A new "-1" marker is added on every fix; older ones stay until a search clears the map.
		Marker mMarker = (Marker) (mBaiduMap.addOverlay(option));
		mMarker.setTitle("-1");
		// 以定位点为中心，缩放级别14
		MapStatus mMapStatus = new MapStatus.Builder().target(point).zoom(14f)
				.build();
		// 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		// 改变地图状态
		mBaiduMap.setMapStatus(mMapStatusUpdate);
		// Runs on every fix, and each call replaces the listeners set by the previous one.
		mapMarkListener();
	}

	/**
	 * 覆盖物点击监听
	 */
	public void mapMarkListener() {
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			public boolean onMarkerClick(final Marker marker) {
				// Returning false leaves the click on the own-location marker to the map's default
				// handling.
				if (marker.getTitle().equals("-1"))
					return false;
				// The fixed marker opens the detail screen directly, with its stored position as
				// the route end and the current fix as the start.
				if (marker.getTitle().equals("-2")) {
					Intent mIntent = new Intent(NearActivity.this, MapInfoActivity.class);
					mIntent.putExtra("name", "北京市第一中级人民法院");
					mIntent.putExtra("tel", "	(010)83488903");
					mIntent.putExtra("address", "北京市石景山区石景山路16号");
					mIntent.putExtra("endlat", 39.911992);
					mIntent.putExtra("endlng", 116.2358);
					mIntent.putExtra("startlat", lat);
					mIntent.putExtra("startlng", lng);
					startActivity(mIntent);
					return true;
				}

				// The info window's content is a plain Button placed just above the marker: the
				// marker position is projected to screen pixels, moved up 47 px and projected back
				// to a LatLng.
				Button button = new Button(getApplicationContext());
				button.setBackgroundResource(R.drawable.popup);
				LatLng ll = marker.getPosition();
				Point p = mBaiduMap.getProjection().toScreenLocation(ll);
				p.y -= 47;
				LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);
				button.setTextColor(Color.BLACK);
				// The title is parsed as an index into list; a POI with this exact name gets a
				// fixed label instead of its own name.
				if (list.get(Integer.parseInt(marker.getTitle())).name
						.equals("首钢重机")) {
					button.setText("北京一中院第三审判区");
				} else {
					button.setText(list.get(Integer.parseInt(marker.getTitle())).name);
				}
				// Tapping the info window opens MapInfoActivity with the POI's position as the
				// route end and the current fix as the start, then hides the window. The same name
				// check as above swaps in fixed name, phone and address.
				InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
					public void onInfoWindowClick() {
						Intent mIntent = new Intent(NearActivity.this, MapInfoActivity.class);
						mIntent.putExtra("endlat", list.get(Integer.parseInt(marker.getTitle())).location.latitude);
						mIntent.putExtra("endlng", list.get(Integer.parseInt(marker.getTitle())).location.longitude);
						mIntent.putExtra("startlat", lat);
						mIntent.putExtra("startlng", lng);
						if (list.get(Integer.parseInt(marker.getTitle())).name
								.equals("首钢重机")) {
							mIntent.putExtra("name", "北京市第一中级人民法院第三审判区");
							mIntent.putExtra("tel", "01068639038");
							mIntent.putExtra("address", "北京市丰台区吴家村路首钢重机院内");
						} else {
							mIntent.putExtra("name", list
									.get(Integer.parseInt(marker.getTitle()))
									.name);
							mIntent.putExtra("tel", list
									.get(Integer.parseInt(marker.getTitle()))
									.phoneNum);
							mIntent.putExtra("address", list
									.get(Integer.parseInt(marker.getTitle()))
									.address);
						}
						startActivity(mIntent);
						mBaiduMap.hideInfoWindow();
					}
				};
				InfoWindow mInfoWindow = new InfoWindow(button, llInfo,
						listener);
				// Showing a new info window replaces any one already open.
				mBaiduMap.showInfoWindow(mInfoWindow);
				return true;
			}
		});
		// 地图单击监听
		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			// Tapping an empty spot on the map closes any open info window.
			public void onMapClick(LatLng point) {
				mBaiduMap.hideInfoWindow();
			}

			public boolean onMapPoiClick(MapPoi poi) {

				// Returning false leaves clicks on the map's own POIs to default handling.
				return false;
			}
		});
	}

	/**
	 * 定位SDK接口回调
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null location is ignored, and in that case the progress dialog stays open.
			if (location != null) {
				// 百度定位获取的定位经纬度
				lat = location.getLatitude();
				lng = location.getLongitude();
				System.out.println("lat:" + lat);
				System.out.println("lng:" + lng);
				if (isFirstLoc || isRequest) {
					isRequest = false;
				}
				// 首次定位已完成
				isFirstLoc = false;
				// Called on every non-null fix, not just the first, so the map recentres and gains
				// a marker each time.
				mapBiaoZhu();
			}
		}

	}
}
