package com.bramefen.app.advanced;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.Callable;

import standin.server.StandInServer;

/** Base of the job tests: the stand-in server at main_url, and a wait for the app's background requests. */
public abstract class ServerTest {
	private static StandInServer server;
	private static StandInServer images;

	@BeforeClass
	public static void startServer() throws Exception {
		// main_url names port 8089, the about picture images.example:83: wait while another run on this machine holds them
		long end = System.currentTimeMillis() + 900000;
		while (images == null) {
			try {
				if (server == null) {
					server = StandInServer.start(8089);
				}
				images = StandInServer.start(83, "/");
			} catch (java.net.BindException e) {
				if (System.currentTimeMillis() > end) {
					throw e;
				}
				Thread.sleep(500);
			}
		}
	}

	/** A Wi-Fi network as a device has one: NetTask reads its type name. */
	@Before
	public void connectWifi() {
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(wifi);
	}

	/** Starts the app as a user does and waits for its home: the setup from the server is loaded and shown. */
	public static ActivityController<SlidingActivity> startApp() throws Exception {
		ActivityController<SlidingActivity> app = Robolectric.buildActivity(SlidingActivity.class).setup();
		waitFor(() -> app.get().getSupportFragmentManager().findFragmentById(R.id.center_frame) instanceof MainFragment);
		return app;
	}

	/** Idles the main looper until the condition holds (NetTask runs on a background thread). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}
}
