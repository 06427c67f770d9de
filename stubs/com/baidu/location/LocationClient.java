/*
 * Stand-in for the Baidu Location SDK's com.baidu.location.LocationClient (the SDK is not served
 * by a registry). It has no positioning of its own: after start() and after each
 * requestLocation() it reports one fix, later, on the main thread, to every registered listener,
 * unless stop() came first.
 * The fix is the system property "baidu.location" ("latitude,longitude" in bd09ll degrees),
 * by default 39.9085,116.2310 on Shijingshan Road in Beijing, a few hundred metres from the court.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	static final double DEFAULT_LATITUDE = 39.9085;
	static final double DEFAULT_LONGITUDE = 116.2310;

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			reportFix();
		}
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/** 0 when a fix is on its way, 1 when the client is not started (the SDK's codes). */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		reportFix();
		return 0;
	}

	private void reportFix() {
		final BDLocation location = readFix();
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
					l.onReceiveLocation(location);
				}
			}
		});
	}

	private static BDLocation readFix() {
		String setting = System.getProperty("baidu.location");
		if (setting != null) {
			String[] parts = setting.split(",");
			if (parts.length == 2) {
				try {
					return new BDLocation(Double.parseDouble(parts[0].trim()),
							Double.parseDouble(parts[1].trim()));
				} catch (NumberFormatException e) {
					// falls back to the default fix
				}
			}
		}
		return new BDLocation(DEFAULT_LATITUDE, DEFAULT_LONGITUDE);
	}
}
