package com.bramefen.app.advanced.tool;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of UtilsTool that every screen's colours and the group-buy countdown rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsToolTest {

	/** The server's colours come as "[r,g,b]". */
	@Test
	public void colourFromServerForm() {
		assertEquals(Color.rgb(40, 44, 52), UtilsTool.change2RGB("[40,44,52]"));
	}

	/** Days, hours, minutes and seconds left; under a second (or past) the end text; an unreadable date nothing. */
	@Test
	public void countdown() {
		assertEquals("剩余1天2小时3分4秒", UtilsTool.getTimeSpacing("2015-06-01 10:00:00", "2015-06-02 12:03:04"));
		assertEquals("团购时间已到！", UtilsTool.getTimeSpacing("2015-06-01 10:00:00", "2015-06-01 09:00:00"));
		assertEquals("", UtilsTool.getTimeSpacing("2015-06-01 10:00:00", "soon"));
	}
}
