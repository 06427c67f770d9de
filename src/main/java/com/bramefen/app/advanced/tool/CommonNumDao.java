/*
 * Reads province, city and numbered-table rows from the SQLite file at the static path. Each
 * method opens its own connection, runs a single query, copies rows into a new list, and closes
 * the cursor and database before returning, so no connection is shared between calls.
 * getProvinceName returns each province's Code, which getCityName matches against the city table's
 * code column.
 */
package com.bramefen.app.advanced.tool;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bramefen.app.advanced.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class CommonNumDao {

    /**
     * Every query opens this file directly. It must already exist here, because openDatabase
     * without CREATE_IF_NECESSARY does not create it. CitiesActivity sets it to the file it copies.
     */
    public static String path = "/data/data/com.bramefen.app.advanced/files/CIty.db";

        /**
         * Uses moveToFirst in an if, not a loop. The list therefore holds at most one province,
         * the first row returned, and its Code is not set.
         */
        public static List<ProvinceBean> getProvince2Name() {
            List<ProvinceBean> list = new ArrayList<ProvinceBean>();
            SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null,
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            Cursor cursor = db.rawQuery("select Name from province", null);


            if (cursor.moveToFirst()) {
                ProvinceBean bean = new ProvinceBean();
                String name = cursor.getString(0);
                bean.setProvince(name);
                list.add(bean);
            }
            cursor.close();
            db.close();
            return list;
        }

    public static List<ProvinceBean> getProvinceName() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null,
                SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        Cursor cursor = db.rawQuery("select Name,Code from province", null);
        List<ProvinceBean> provinces = new ArrayList<ProvinceBean>();
        // A new cursor sits before the first row, so moveToNext visits each row once. An empty
        // table yields an empty list.
        while (cursor.moveToNext()) {
            ProvinceBean bean = new ProvinceBean();
            String name = cursor.getString(0);
            String code = cursor.getString(1);
            bean.setCode(code);
            bean.setProvince(name);
            provinces.add(bean);
        }
        cursor.close();
        db.close();
        return provinces;
    }

    public static List<String> getCityName(String code) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null,
                SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        // The code is bound as a parameter, not spliced into the SQL text.
        Cursor cursor = db.rawQuery("select Name from city where code=?", new String[]{code});

        List<String> cities = new ArrayList<String>();
        while (cursor.moveToNext()) {
            String name = cursor.getString(0);

            cities.add(name);
        }
        cursor.close();
        db.close();
        return cities;
    }

    public static List<String> getChildItemsByGroupId(int groupPosition) {
        // Groups count from 0 but tables from 1, so groupPosition 0 reads table1 and groupPosition
        // 2 reads table3.
        int tableNumber = groupPosition + 1;


        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null,
                SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("select name,number from table" + tableNumber, null);
        String name, number, result;

        List<String> children = new ArrayList<String>();
        while (cursor.moveToNext()) {
            name = cursor.getString(0);
            number = cursor.getString(1);
            // Each child is two lines: name "A" and number "123" give "A\n123".
            result = name + "\n" + number;
            children.add(result);
        }
        cursor.close();
        db.close();
        return children;
    }

}
