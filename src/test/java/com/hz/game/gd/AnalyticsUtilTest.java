/*
 * Robolectric tests that AnalyticsUtil forwards events to the analytics agent, which records each
 * event's id and map in two parallel lists.
 */
package com.hz.game.gd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.umeng.analytics.MobclickAgent;
import com.zalsavo.gd.GameActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsUtilTest {

	@Before
	public void startGame() {
		Robolectric.setupActivity(GameActivity.class);
		// These lists are static and outlive a test, so they are cleared after the activity
		// starts, which drops anything recorded during setup.
		MobclickAgent.eventIds.clear();
		MobclickAgent.eventMaps.clear();
	}

	@Test
	public void eventsReachAnalyticsWithTheirPairedMap() {
		AnalyticsUtil.logEvent("start");
		// Keys and values are colon-separated and paired by position, so "a:b" with "1:2" gives
		// a=1 and b=2; a plain event records null for its map.
		AnalyticsUtil.logEventWithMap("id", "a:b", "1:2");

		Map<String, String> expected = new HashMap<String, String>();
		expected.put("a", "1");
		expected.put("b", "2");
		assertEquals(Arrays.asList("start", "id"), MobclickAgent.eventIds);
		assertEquals(Arrays.asList(null, expected), MobclickAgent.eventMaps);
	}

	@Test
	public void countMismatchSendsNothing() {
		// Two keys with only one value must send no event at all.
		AnalyticsUtil.logEventWithMap("id", "a:b", "1");
		assertTrue(MobclickAgent.eventIds.isEmpty());
	}
}
