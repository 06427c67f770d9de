package com.bramefen.app.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.bramefen.app.advanced.tool.Info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {

	@Test
	public void startLoadsSetupAndShowsTheMenu() throws Exception {
		SlidingActivity activity = Robolectric.buildActivity(SlidingActivity.class).setup().get();
		waitFor(() -> Info.mLeftAppInfoList != null);
		assertEquals(16, Info.mLeftAppInfoList.getList().size());
	}
}
