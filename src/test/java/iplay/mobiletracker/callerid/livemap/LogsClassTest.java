/*
 * Serves four call-log rows through PhoneRows and checks LogsClass. Each row gets its own list
 * entry with an icon for its call type and the number as stored. Tapping an entry opens
 * DataActivity with the number in local form.
 */
package iplay.mobiletracker.callerid.livemap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CallLog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogsClassTest {

	@Test
	public void listsTheCallLogWithIconsAndOpensTheLocalNumber() {
		PhoneRows.serve(CallLog.AUTHORITY, "number", "type", "date", "duration")
				.add("+919876543210", CallLog.Calls.OUTGOING_TYPE, 1000L, 60L)
				.add("09876543210", CallLog.Calls.INCOMING_TYPE, 2000L, 30L)
				.add("9444123456", CallLog.Calls.MISSED_TYPE, 3000L, 0L)
				.add("", CallLog.Calls.REJECTED_TYPE, 4000L, 0L);
		LogsClass logs = Robolectric.buildActivity(LogsClass.class).setup().get();
		ListAdapter adapter = logs.fev.getAdapter();
		assertEquals(4, adapter.getCount());
		int[] icons = { R.drawable.outgoing, R.drawable.incoming, R.drawable.missed };
		// Only the outgoing, incoming and missed rows have their icons checked; the rejected row
		// does not.
		for (int i = 0; i < 3; i++) {
			View row = adapter.getView(i, null, logs.fev);
			assertEquals(icons[i], shadowOf(row.findViewById(R.id.iv).getBackground()).getCreatedFromResId());
		}
		assertEquals("09876543210", ((TextView) adapter.getView(1, null, logs.fev).findViewById(R.id.number)).getText().toString());

		assertEquals("", ((TextView) adapter.getView(3, null, logs.fev).findViewById(R.id.number)).getText().toString());

		// +919876543210 and 09876543210 both open as 9876543210, with the +91 and the leading 0
		// dropped, while the empty number passes through empty.
		String[] opened = { "9876543210", "9876543210", "9444123456", "" };
		for (int i = 0; i < 4; i++) {
			logs.fev.performItemClick(null, i, i);
			Intent started = shadowOf(logs).getNextStartedActivity();
			assertEquals(DataActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(opened[i], started.getStringExtra("number"));
		}
	}
}
