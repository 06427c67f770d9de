/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiSearch (the SDK is not served
 * by a registry). A small working nearby search over a data file of places: every place whose
 * name or tags hold the keyword and which lies within the radius of the centre, nearest first, at
 * most 10 (the SDK's page size). The file is the system property "baidu.poi.file", else
 * stubs/baidu_poi.tsv under the working directory, else the class-path resource /baidu_poi.tsv;
 * its lines are: name, tags, address, phone, latitude, longitude (tab-separated; # starts a
 * comment). The result reaches the listener later, on the main thread; a search without a centre,
 * keyword or data finds nothing (RESULT_NOT_FOUND). After destroy() no result reaches a listener.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

	private static final int PAGE_CAPACITY = 10;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private volatile OnGetPoiSearchResultListener listener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public void destroy() {
		listener = null;
	}

	/** Starts the search; false when the option lacks a centre or keyword. */
	public boolean searchNearby(PoiNearbySearchOption option) {
		boolean valid = option != null && option.location != null && option.keyword != null
				&& option.keyword.trim().length() > 0;
		final List<PoiInfo> found = valid ? search(option.keyword.trim(), option.location, option.radius)
				: null;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				OnGetPoiSearchResultListener l = listener;
				if (l != null) {
					l.onGetPoiResult(new PoiResult(found));
				}
			}
		});
		return valid;
	}

	private static List<PoiInfo> search(String keyword, final LatLng center, int radius) {
		List<PoiInfo> result = new ArrayList<PoiInfo>();
		for (String[] row : readData()) {
			if (!row[0].contains(keyword) && !row[1].contains(keyword)) {
				continue;
			}
			PoiInfo poi = new PoiInfo();
			poi.name = row[0];
			poi.address = row[2];
			poi.phoneNum = row[3];
			try {
				poi.location = new LatLng(Double.parseDouble(row[4]), Double.parseDouble(row[5]));
			} catch (NumberFormatException e) {
				continue;
			}
			if (distance(center, poi.location) <= radius) {
				result.add(poi);
			}
		}
		Collections.sort(result, new Comparator<PoiInfo>() {
			@Override
			public int compare(PoiInfo a, PoiInfo b) {
				return Double.compare(distance(center, a.location), distance(center, b.location));
			}
		});
		return result.size() > PAGE_CAPACITY ? result.subList(0, PAGE_CAPACITY) : result;
	}

	/** Great-circle distance in metres. */
	private static double distance(LatLng a, LatLng b) {
		double lat1 = Math.toRadians(a.latitude);
		double lat2 = Math.toRadians(b.latitude);
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	private static List<String[]> readData() {
		List<String[]> rows = new ArrayList<String[]>();
		InputStream in = null;
		try {
			String path = System.getProperty("baidu.poi.file");
			File file = new File(path != null ? path : "stubs/baidu_poi.tsv");
			in = file.isFile() ? new FileInputStream(file)
					: PoiSearch.class.getResourceAsStream("/baidu_poi.tsv");
			if (in == null) {
				return rows;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() == 0 || line.startsWith("#")) {
					continue;
				}
				String[] cols = line.split("\t", -1);
				if (cols.length >= 6) {
					rows.add(cols);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
		return rows;
	}
}
