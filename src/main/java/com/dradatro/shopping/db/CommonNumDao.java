/*
 * Reads lookup lists from a SQLite file at a fixed app-private path. Each static method opens the
 * database, runs one query, copies every row into a new list and then closes the cursor and the
 * database, so no connection is kept between calls. A query with no rows gives an empty list.
 */
package com.dradatro.shopping.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.searchapp.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class CommonNumDao {
	public static final String path = "/data/data/com.bramefen.app.advanced/files/china_city_name.db";

	/** 获取城市列表
	 */
	public static List<ProvinceBean> getProvinceName() {
		// Opened read-write without the localized collator; rows come back ordered by NameSort.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		Cursor cursor = db.rawQuery("select CityName,NameSort from T_city order by NameSort", null);

		List<ProvinceBean> cities = new ArrayList<ProvinceBean>();

		while (cursor.moveToNext()) {
			ProvinceBean bean = new ProvinceBean();
			String cityName = cursor.getString(0);
			String nameSort = cursor.getString(1);
			bean.setCityName(cityName);
			bean.setNameSort(nameSort);
			cities.add(bean);
		}
		cursor.close();
		db.close();

		return cities;
	}

	/** 获取城市
	 */
	public static List<String> getCityName(String code) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		// code is passed as a bound argument, so it is not spliced into the SQL text.
		Cursor cursor = db.rawQuery("select Name from city" +" where code=?", new String[]{code});

		List<String> cityNames = new ArrayList<String>();

		while (cursor.moveToNext()) {
			String name = cursor.getString(0);
			cityNames.add(name);
		}
		cursor.close();
		db.close();

		return cityNames;
	}

	/**
	 * 按分组位置读取对应表（table + 位置+1）中的名称和号码
	 *
	 * @return "名称\n号码" 的list表
	 */
	public static List<String> getChildItemsByGroupId(int groupPosition) {
		// Group positions start at 0 and tables at 1, so position 0 reads table1 and position 2
		// reads table3; the name is built by concatenation because a table name cannot be a bound
		// parameter.
		int tableNumber=groupPosition+1;
		SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);

		Cursor cursor = db.rawQuery("select name,number from "+ "table"+tableNumber, null);
		List<String> children = new ArrayList<String>();
		while (cursor.moveToNext()) {
			String name = cursor.getString(0);
			String number = cursor.getString(1);
			// Name A and number 123 give "A\n123".
			String result=name+"\n"+number;
			children.add(result);
		}
		cursor.close();
		db.close();
		return children;
	}
}
