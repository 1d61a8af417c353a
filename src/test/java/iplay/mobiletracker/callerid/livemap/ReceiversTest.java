/*
 * Checks the app's call receivers by sending phone-state and outgoing-call broadcasts. It reads
 * the incoming-or-outgoing table back through DBHelper, which must then hold exactly one row with
 * the call type, the number and a non-empty time.
 */
package iplay.mobiletracker.callerid.livemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
	private final Context app = RuntimeEnvironment.getApplication();

	private void expectOneCall(String type, String number) {
		DBHelper db = new DBHelper(app);
		Cursor calls = db.getDatafromincomingoroutgoingtable();
		// Exactly one row, so a second write from the same event, or a row for an ignored state,
		// fails the test.
		assertEquals(1, calls.getCount());
		calls.moveToFirst();
		assertEquals(type, calls.getString(calls.getColumnIndex("calltype")));
		assertEquals(number, calls.getString(calls.getColumnIndex("number")));
		assertFalse(calls.getString(calls.getColumnIndex("time")).isEmpty());
		calls.close();
		db.close();
	}

	@Test
	public void aRingingCallIsRecordedAndIdleIsNot() {
		CallActivityTest.ring(app, TelephonyManager.EXTRA_STATE_RINGING, "9876543210");
		// An IDLE state with another number adds no row, so only ringing is recorded.
		CallActivityTest.ring(app, TelephonyManager.EXTRA_STATE_IDLE, "9444123456");
		expectOneCall("incoming call", "9876543210");
	}

	@Test
	public void anOutgoingCallIsRecorded() {
		app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "9444123456"));
		// Idling lets the outgoing-call receiver finish its write before the table is read.
		shadowOf(Looper.getMainLooper()).idle();
		expectOneCall("outgoing call", "9444123456");
	}
}
