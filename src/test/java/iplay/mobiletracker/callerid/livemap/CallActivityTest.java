/*
 * Checks the screen that ranks contacts by incoming calls. Ring broadcasts, recorded by the app's
 * receiver, supply the counts, and the contacts provider from PhoneRows supplies the names. The
 * test then checks the adapter's rows, colours, search filter and call and SMS buttons. ring is
 * shared with the other tests to fake a phone-state change.
 */
package iplay.mobiletracker.callerid.livemap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {

	static void ring(Context context, String state, String number) {
		Intent call = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, state)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
		// Sends the broadcast, then idles the main looper so every receiver has run before the
		// caller checks anything.
		context.sendBroadcast(call);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private final Context app = RuntimeEnvironment.getApplication();

	private static CallActivity open() throws Exception {
		CallActivity screen = Robolectric.buildActivity(CallActivity.class).setup().get();
		// The list is set some time after setup, so this polls up to 100 times every 50 ms, about
		// five seconds, and returns the screen even if list is still null.
		for (int i = 0; i < 100 && screen.list == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return screen;
	}

	@Test
	public void listsContactsByCallsWithSearchCallAndSms() throws Exception {
		// The spaces and dashes in the stored numbers must not stop them matching the digits that
		// ring.
		PhoneRows.contacts().add("Asha", "98765 43210", 2).add("Ravi", "94441-23456", 2);
		ring(app, TelephonyManager.EXTRA_STATE_RINGING, "9444123456");
		ring(app, TelephonyManager.EXTRA_STATE_RINGING, "9876543210");
		ring(app, TelephonyManager.EXTRA_STATE_RINGING, "9876543210");

		CallActivity screen = open();
		CustomAdapterforcallactivity adapter = (CustomAdapterforcallactivity) screen.list.getAdapter();
		assertEquals(2, adapter.getCount());
		String[] names = { "Asha", "Ravi" };
		// Asha rang twice and so comes first with "2"; the name colour is expected to differ by
		// row, green then blue.
		String[] counts = { "2", "1" };
		int[] colours = { Color.GREEN, Color.BLUE };
		for (int i = 0; i < 2; i++) {
			assertEquals(names[i], adapter.getItem(i).getname());
			assertEquals(counts[i], adapter.getItem(i).getforcount());
			TextView name = (TextView) adapter.getView(i, null, screen.list).findViewById(R.id.call_type);
			assertEquals(names[i], name.getText().toString());
			assertEquals(colours[i], name.getCurrentTextColor());
		}

		((EditText) screen.findViewById(R.id.searchBox)).setText("rav");
		assertEquals(1, adapter.getCount());
		View row = adapter.getView(0, null, screen.list);
		row.findViewById(R.id.call).performClick();
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The dialled number is the stored one without its dash.
		assertEquals("tel:9444123456", call.getDataString());
		row.findViewById(R.id.sms).performClick();
		Intent sms = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("sms:9444123456", sms.getDataString());
		assertEquals("Hello", sms.getStringExtra("sms_body"));
	}

	@Test
	public void eachNumberOutsideTheContactsHasItsOwnRow() throws Exception {
		// A provider with no rows, so every caller is unknown.
		PhoneRows.contacts();
		ring(app, TelephonyManager.EXTRA_STATE_RINGING, "9000000001");
		ring(app, TelephonyManager.EXTRA_STATE_RINGING, "9000000001");
		ring(app, TelephonyManager.EXTRA_STATE_RINGING, "9000000002");
		// A null caller still makes a row, with an empty number and a count of 0, listed last.
		ring(app, TelephonyManager.EXTRA_STATE_RINGING, null);

		CustomAdapterforcallactivity adapter = (CustomAdapterforcallactivity) open().list.getAdapter();
		assertEquals(3, adapter.getCount());
		String[][] rows = { { "9000000001", "2" }, { "9000000002", "1" }, { "", "0" } };
		for (int i = 0; i < 3; i++) {
			assertEquals("Unknown", adapter.getItem(i).getname());
			assertEquals(rows[i][0], adapter.getItem(i).getnumber());
			assertEquals(rows[i][1], adapter.getItem(i).getforcount());
		}
	}
}
