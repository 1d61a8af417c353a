/*
 * Checks the number details screen. Opened with a number extra, it shows the operator, region,
 * service and coordinates for the number's prefix, and its map button opens a geo link. Its block
 * popup has two boxes that decide the block_type written through DBHelper, and the block helper
 * reads the stored rows back to see which mode was saved.
 */
package iplay.mobiletracker.callerid.livemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DataActivityTest {

	private DataActivity open(String number) {
		Intent in = new Intent(Intent.ACTION_VIEW).putExtra("number", number);
		return Robolectric.buildActivity(DataActivity.class, in).setup().get();
	}

	private String text(DataActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheNumbersProviderAndStateAndMapsIt() {
		DataActivity screen = open("9876543210");
		assertEquals("9876543210", text(screen, R.id.txt_mobile_no));
		// 9876543210 is expected to resolve to Airtel, Punjab, GSM and the coordinates shown next.
		assertEquals("Airtel", text(screen, R.id.txt_provider));
		assertEquals("Punjab", text(screen, R.id.txt_state));
		assertEquals("GSM", text(screen, R.id.txt_service));
		assertEquals("31.14713, 75.341218", text(screen, R.id.txt_Lat));
		screen.findViewById(R.id.iv_maps).performClick();
		Intent map = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// The geo URI joins the coordinates without the space that the shown text has.
		assertEquals("geo:31.14713,75.341218", map.getDataString());
		// Opening the screen is expected to log an ad load under the InterstitialAd tag.
		assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

		screen = open("9444123456");
		assertEquals("BSNL", text(screen, R.id.txt_provider));
		assertEquals("Chennai", text(screen, R.id.txt_state));
		screen.findViewById(R.id.iv_voice).performClick();
		// The voice button opens a store page for another app.
		assertEquals("market://details?id=iplay.subway.bird", shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void anUnknownPrefixShowsUnknownAndNoMap() {
		DataActivity screen = open("1234567890");
		assertEquals("1234567890", text(screen, R.id.txt_mobile_no));
		assertEquals("Unknown", text(screen, R.id.txt_provider));
		assertEquals("Unknown", text(screen, R.id.txt_state));
		assertEquals("Unknown", text(screen, R.id.txt_service));
		screen.findViewById(R.id.iv_maps).performClick();
		// With an unknown prefix there are no coordinates, so the map button starts nothing.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/** Taps block, sets the two boxes, presses OK and returns the stored block type or null. */
	private String block(boolean calls, boolean texts) {
		// Each call opens a fresh screen, but the database lasts for the whole test, so the loop
		// ends with the block_type of the last row read.
		DataActivity screen = open("9876543210");
		screen.findViewById(R.id.iv_block).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((CheckBox) popup.getContentView().findViewById(R.id.checkBox_call)).setChecked(calls);
		((CheckBox) popup.getContentView().findViewById(R.id.checkBox_text)).setChecked(texts);
		popup.getContentView().findViewById(R.id.ok).performClick();
		DBHelper db = new DBHelper(screen);
		Cursor rows = db.getData();
		String type = null;
		while (rows.moveToNext()) {
			// Every stored row must belong to the number that was blocked.
			assertEquals("9876543210", rows.getString(rows.getColumnIndex("number")));
			type = rows.getString(rows.getColumnIndex("block_type"));
		}
		db.close();
		return type;
	}

	@Test
	public void blockStoresTheChosenMode() {
		// Calls alone store 1 and texts alone store 2, and both together store their sum, 3.
		assertEquals("3", block(true, true));
		assertEquals("1", block(true, false));
		assertEquals("2", block(false, true));
	}

	@Test
	public void blockWithNothingTickedStoresNothing() {
		assertNull(block(false, false));
		// With no box ticked, OK writes no row and shows only this toast.
		assertEquals("Please select atleast one", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelClosesThePopup() {
		DataActivity screen = open("9876543210");
		screen.findViewById(R.id.iv_block).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// button1 is the popup's cancel; it hides the popup and writes nothing.
		popup.getContentView().findViewById(R.id.button1).performClick();
		assertEquals(false, popup.isShowing());
		DBHelper db = new DBHelper(screen);
		assertEquals(0, db.numberOfRows());
		db.close();
	}
}
