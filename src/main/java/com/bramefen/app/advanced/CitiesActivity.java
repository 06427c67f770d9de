/*
 * Lets the user pick a province and a city on two linked wheels filled from a database file named
 * CIty.db in the app's files directory. When that file is missing or empty it is copied from the
 * assets on a background thread, and the handler builds the wheels once the copy reports back.
 * Confirming stores the choice in Info, returns it as extras p and c with result code 20, and
 * calls any callback registered through setBackCites.
 */
package com.bramefen.app.advanced;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.bramefen.app.advanced.bean.ProvinceBean;
import com.bramefen.app.advanced.define.view.ArrayWheelAdapter;
import com.bramefen.app.advanced.define.view.OnWheelChangedListener;
import com.bramefen.app.advanced.define.view.WheelView;
import com.bramefen.app.advanced.tool.CommonNumDao;
import com.bramefen.app.advanced.tool.CopyAssetUtil;
import com.bramefen.app.advanced.tool.Info;

import java.io.File;
import java.util.List;

public class CitiesActivity extends Activity{
	private Button city_cancal, city_ok;
	private WheelView country, city;
	private List<ProvinceBean> provinceList;
	private List<String> cityList;
	private static CitiesActivity activity;

	public static CitiesActivity getInstance() {
		return activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cities_layout);

		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		// Assigning flags replaces all window flags with keep-screen-on alone.
		wl.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		wl.alpha = 0.78f;

		city_cancal = (Button) findViewById(R.id.city_cancal);
		city_cancal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		city_ok = (Button) findViewById(R.id.city_ok);
		city_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the selected item of each wheel, so both need the adapters set up by
				// initProvinceCity.
				Info.province=country.getAdapter().getItem(country.getCurrentItem());
				Info.city=city.getAdapter().getItem(city.getCurrentItem());
				
				String p = country.getAdapter().getItem(country.getCurrentItem());
				String c = city.getAdapter().getItem(city.getCurrentItem());
				
				Intent data =new Intent();
				data.putExtra("p", p);
				data.putExtra("c", c);
				setResult(20, data);

				// The static callback runs after the result is set and before the activity
				// finishes.
				if(mmBackCites!=null){
					mmBackCites.back();
				}

				finish();
			}
		});
		
		pd = new ProgressDialog(this);
		
		final File commonfile = new File(getFilesDir(),"CIty.db");
		// CommonNumDao reads this static path, so it is set before either branch below queries the
		// database.
		CommonNumDao.path = commonfile.getPath();

		// A zero-length file counts as missing and triggers a fresh copy.
		if (commonfile.exists() && commonfile.length() > 0)
		{
			initProvinceCity();
		}
		else
		{
			// 开始复制数据库
			pd.setMessage("正在拷贝数据库");
			pd.show();

			new Thread()
			{
				public void run()
				{
					File copyedfile = CopyAssetUtil.copyAssetFile(CitiesActivity.this, "CIty.db", commonfile);
					Message msg = Message.obtain();
					// The result goes through handler, created on the main thread, so the wheels
					// are built there rather than on the copy thread.
					msg.what = COPY_COMMON_DB_FINISH;
					msg.obj = copyedfile;
					handler.sendMessage(msg);
					pd.dismiss();
				};
			}.start();
		}
	}

	private ProgressDialog pd;
	protected static final int COPY_DB_FINISH = 30;
	protected static final int COPY_COMMON_DB_FINISH = 31;

	private String[][] cities;

	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			//拷贝城市数据库完毕
			case COPY_COMMON_DB_FINISH:
				// A null copy result leaves both wheels without adapters.
				if (msg.obj != null)
				{
					provinceList = CommonNumDao.getProvinceName();
					initProvinceCity();
				}
				break;

			default:
				break;
			}
		};
	};

	private void initProvinceCity()
	{
		provinceList = CommonNumDao.getProvinceName();
		country = (WheelView) findViewById(R.id.country);
		ProvinceBean[] arr = provinceList.toArray(new ProvinceBean[provinceList.size()]);
		country.setVisibleItems(7);
		String[] pros = new String[arr.length];
		for (int i = 0; i < arr.length; i++)
		{
			pros[i] = arr[i].getProvince();
		}
		country.setAdapter(new ArrayWheelAdapter<String>(pros));

		// cities[i] holds the cities of provinceList entry i, in the same order as pros, so a
		// province wheel index maps straight to its city array.
		cities = new String[provinceList.size()][];
		for (int i = 0; i < provinceList.size(); i++)
		{
			List<String> city = CommonNumDao.getCityName(provinceList.get(i).getCode());
			cities[i] = city.toArray(new String[city.size()]);
		}

		city = (WheelView) findViewById(R.id.city);
		city.setVisibleItems(7);

		// Each province change gives the city wheel a new adapter over that province's cities and
		// moves it to its third entry.
		country.addChangingListener(new OnWheelChangedListener()
		{
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue)
			{
				city.setAdapter(new ArrayWheelAdapter<String>(cities[newValue]));
				city.setCurrentItem(2);
			}
		});
		// Starts on the third province; the city wheel gets its entries only through the changing
		// listener above.
		country.setCurrentItem(2);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		finish();
	}

	public interface BackCites
	{
		public void back();
	}

	private static BackCites mmBackCites;

	/**
	 * One static callback serves all instances; a later call replaces the earlier one.
	 */
	public static void setBackCites(BackCites mBackCites)
	{
		CitiesActivity.mmBackCites = mBackCites;
	}
}
