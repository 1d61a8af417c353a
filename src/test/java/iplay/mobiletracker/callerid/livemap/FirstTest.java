/*
 * Checks the start screen. A ten-digit number typed into the box opens DataActivity with the
 * number as an extra and logs under the InterstitialAd and EasyTracker tags. Any other input shows
 * a toast and starts nothing. The remaining buttons open the call log or store links.
 */
package iplay.mobiletracker.callerid.livemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstTest {
	private First first;

	@Before
	public void open() {
		// A fresh screen before each test keeps getNextStartedActivity to intents from that test
		// alone.
		first = Robolectric.buildActivity(First.class, new Intent(Intent.ACTION_MAIN)).setup().get();
	}

	private Intent go(String typed) {
		((EditText) first.findViewById(R.id.edt_mobile)).setText(typed);
		first.findViewById(R.id.iv_click_to_go_vote_room).performClick();
		// Null when the click started nothing.
		return shadowOf(first).getNextStartedActivity();
	}

	@Test
	public void tenDigitsOpenTheNumberScreen() {
		Intent started = go("9876543210");
		assertEquals(DataActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("9876543210", started.getStringExtra("number"));
		assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		assertFalse(ShadowLog.getLogsForTag("EasyTracker").isEmpty());
	}

	@Test
	public void anythingElseShowsTheToast() {
		// The plus-prefixed number is refused even though it ends in ten digits, so this screen
		// does not strip the country code as the block screen does.
		for (String typed : new String[] { "98765", "+919876543210" }) {
			// Clearing the last toast means the check below sees only this attempt's.
			ShadowToast.reset();
			assertNull(go(typed));
			assertEquals("Please Enter 10 digit number", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void logsButtonOpensTheCallLog() {
		first.findViewById(R.id.iv_go_for_logs).performClick();
		assertEquals(LogsClass.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storeButtonsOpenMarketLinks() {
		first.findViewById(R.id.iv_offine).performClick();
		Intent started = shadowOf(first).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=iplay.mobiletracker.location.livemap", started.getDataString());
		first.findViewById(R.id.iv_voice).performClick();
		assertEquals("market://details?id=iplay.subway.bird", shadowOf(first).getNextStartedActivity().getDataString());
	}
}
