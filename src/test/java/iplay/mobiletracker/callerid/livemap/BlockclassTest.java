/*
 * Drives the block-list screen through Robolectric. It opens Blockclass and adds numbers, either
 * typed or picked from a contact through the plus popup, and follows the restart that comes after
 * each change to check the call and text lists. It removes entries through the unblock popup, then
 * sends phone-state and ordered SMS broadcasts to check that a listed number has its call ended or
 * its text held back. The helpers read whatever popup or alert Robolectric last saw, so each step
 * acts on the latest one shown. EndCallRecorder counts endCall calls in a static field that is
 * reset before each test.
 */
package iplay.mobiletracker.callerid.livemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.internal.telephony.GsmAlphabet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelecomManager;

import java.io.ByteArrayOutputStream;

/**
 * Registering the recorder for the whole class makes every TelecomManager in these tests report
 * success and bump the counter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlockclassTest.EndCallRecorder.class)
public class BlockclassTest {

	/** Robolectric's own TelecomManager shadow only returns false from endCall. */
	@Implements(TelecomManager.class)
	public static class EndCallRecorder extends ShadowTelecomManager {
		/**
		 * Static because Robolectric creates the shadow instance itself, so tests can only reach
		 * the count through the class.
		 */
		static int ended;

		@Implementation
		@Override
		public boolean endCall() {
			ended++;
			return true;
		}
	}

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void noCallEnded() {
		// Without this reset, a count left by an earlier test would shift the expected totals of 0
		// and 1.
		EndCallRecorder.ended = 0;
	}

	private static Blockclass open(Intent intent) {
		// setup() takes the activity through create, start and resume, so the lists are filled as
		// they are on a real launch.
		return Robolectric.buildActivity(Blockclass.class, intent).setup().get();
	}

	private static Blockclass open() {
		return open(new Intent(Intent.ACTION_MAIN));
	}

	private static View popupView() {
		// Each helper reads the latest popup again rather than holding one, so it always acts on
		// the window shown most recently.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return popup.getContentView();
	}

	/** Plus, the calls/texts choice, then the add-number popup's item with the given id. */
	private static void plus(Blockclass block, boolean calls, boolean texts, int item) {
		// The boxes are set before the item is clicked, because the tests rely on the item's
		// handler reading them to choose calls, texts or both.
		block.findViewById(R.id.iv_plus).performClick();
		((CheckBox) popupView().findViewById(R.id.checkBox_call)).setChecked(calls);
		((CheckBox) popupView().findViewById(R.id.checkBox_text)).setChecked(texts);
		popupView().findViewById(item).performClick();
	}

	private static void type(Blockclass block, String number, boolean calls, boolean texts) {
		plus(block, calls, texts, R.id.enternumber);
		// The number dialog is the latest AlertDialog, and its custom view is the EditText that
		// the number is typed into.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(number);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the work that the click posted to the main looper, so the write and the
		// restart are done before the caller looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * After a change the screen finishes itself and starts a fresh Blockclass; following that
	 * intent makes later checks see the reloaded lists.
	 */
	private static Blockclass restarted(Activity block) {
		assertTrue(block.isFinishing());
		Intent again = shadowOf(block).getNextStartedActivity();
		assertEquals(Blockclass.class.getName(), again.getComponent().getClassName());
		return open(again);
	}

	private static int size(ListView list) {
		// A list that was never given an adapter counts as zero rows instead of throwing.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	private static String alertTitle() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	private static String first(ListView list) {
		// Builds the first row through the adapter and reads its number field, so it throws if the
		// list is empty.
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.number)).getText().toString();
	}

	@Test
	public void aTypedNumberIsListedForCallsAndTexts() {
		Blockclass block = open();
		type(block, "9876543210", true, true);
		block = restarted(block);
		assertEquals("9876543210", first(block.list_center_for_call));
		assertEquals("9876543210", first(block.list_center_for_text));
		block.findViewById(R.id.iv_calllist).performClick();
		assertEquals(View.VISIBLE, block.rl_center_for_call.getVisibility());
		// The call icon shows only the call list; the text icon then brings up the text list.
		assertEquals(View.INVISIBLE, block.rl_center_for_text.getVisibility());
		block.findViewById(R.id.iv_text).performClick();
		assertEquals(View.VISIBLE, block.rl_center_for_text.getVisibility());
	}

	@Test
	public void aTypedNumberOtherThanTenDigitsIsRefused() {
		Blockclass block = open();
		type(block, "12345", true, true);
		// A five-digit number gets this alert title and leaves the table with no rows.
		assertEquals("Please Enter 10 digit number", alertTitle());
		assertEquals(0, new DBHelper(block).numberOfRows());
	}

	@Test
	public void aPickedNumberIsStoredAsItsLastTenDigits() {
		Blockclass block = open();
		plus(block, true, false, R.id.Fromphonebook);
		// The pick goes out as ACTION_GET_CONTENT; the result carries a fixed contact URI whatever
		// number is served.
		Intent pick = shadowOf(block).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		Intent picked = new Intent().setData(Uri.parse("content://com.android.contacts/data/1"));
		// Each contacts() call registers a new provider that holds only the row added here, so the
		// pick reads this number: 919876543210 keeps its last ten digits, 9876543210.
		PhoneRows.contacts().add("Asha", "919876543210", 2);
		shadowOf(block).receiveResult(pick, Activity.RESULT_OK, picked);
		assertEquals("9876543210", first(block.list_center_for_call));
		// The text list stays empty because only the calls box was ticked for this pick.
		assertEquals(0, size(block.list_center_for_text));

		plus(block, true, true, R.id.Fromphonebook);
		PhoneRows.contacts().add("Ravi", "12345", 2);
		shadowOf(block).receiveResult(shadowOf(block).getNextStartedActivity(), Activity.RESULT_OK, picked);
		// A five-digit contact number is refused with an alert, and the table keeps its single
		// row.
		assertEquals("Please select correct  number", alertTitle());
		assertEquals(1, new DBHelper(block).numberOfRows());

		plus(block, false, true, R.id.Fromphonebook);
		PhoneRows.contacts().add("Ravi", "(944) 412-3456", 2);
		shadowOf(block).receiveResult(shadowOf(block).getNextStartedActivity(), Activity.RESULT_OK, picked);
		// (944) 412-3456 without its punctuation gives 9444123456, ten digits, which is listed for
		// texts.
		assertEquals("9444123456", first(block.list_center_for_text));
	}

	@Test
	public void aShortNumberBlockedFromTheNumberScreenIsListed() {
		// A three-digit number goes in here, although typing it on the block screen would be
		// refused.
		Intent in = new Intent(Intent.ACTION_VIEW).putExtra("number", "121");
		DataActivity screen = Robolectric.buildActivity(DataActivity.class, in).setup().get();
		screen.findViewById(R.id.iv_block).performClick();
		popupView().findViewById(R.id.ok).performClick();
		// Pressing OK with the popup's boxes left as they open is enough for the number to reach
		// the call list.
		assertEquals("121", first(open().list_center_for_call));
	}

	/** Taps a row of the list, then the unblock popup's item, and confirms. */
	private static Blockclass remove(Blockclass block, ListView list, int item) {
		// The view argument is null, so the item listener has to work from the position alone.
		list.performItemClick(null, 0, 0);
		popupView().findViewById(item).performClick();
		// The confirmation is the latest alert, and its positive button carries out the removal.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return restarted(block);
	}

	@Test
	public void unblockOneThenRemoveAll() {
		Blockclass block = open();
		type(block, "9876543210", true, true);
		block = restarted(block);
		type(block, "9444123456", true, true);
		block = restarted(block);
		assertEquals(2, size(block.list_center_for_call));

		// Both numbers blocked calls and texts, so UnBlock on one call row drops it from both
		// lists.
		block = remove(block, block.list_center_for_call, R.id.UnBlock);
		assertEquals(1, size(block.list_center_for_call));
		assertEquals(1, size(block.list_center_for_text));

		// Removeall from the text list empties the call list as well.
		block = remove(block, block.list_center_for_text, R.id.Removeall);
		assertEquals(0, size(block.list_center_for_call));
		assertEquals(0, size(block.list_center_for_text));
	}

	private void ring(String number) {
		// Delivers a RINGING phone-state broadcast, as a real incoming call would, through the
		// helper shared with the other tests.
		CallActivityTest.ring(app, TelephonyManager.EXTRA_STATE_RINGING, number);
	}

	/** An SMS-DELIVER PDU from the given sender. */
	private static byte[] pdu(String from, String body) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The plus is stripped from the digits but still chooses the address-type byte below.
		String digits = from.replace("+", "");
		out.write(0x00);
		out.write(0x04);
		// The length counts digits, not bytes: 12 for +919876543210.
		out.write(digits.length());
		// 0x91 is the international address type of the SMS standard; 0x81 is used for numbers
		// without a plus.
		out.write(from.startsWith("+") ? 0x91 : 0x81);
		// Digits go in pairs with the second one in the high nibble, and an odd count pads with
		// 0xF: "98765" becomes 0x89, 0x67, 0xF5.
		for (int i = 0; i < digits.length(); i += 2) {
			int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF;
			out.write((high << 4) | (digits.charAt(i) - '0'));
		}
		out.writeBytes(new byte[] { 0, 0, 0x62, 0x21, 0x61, 0, 0, 0, 0 });
		out.writeBytes(GsmAlphabet.stringToGsm7BitPacked(body));
		return out.toByteArray();
	}

	/** Sends a text as the ordered SMS_RECEIVED broadcast and tells whether it got past the app. */
	private boolean textArrives(String from) throws Exception {
		// An array, so the anonymous receiver can set the flag from inside its callback.
		final boolean[] arrived = { false };
		IntentFilter after = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		// Priority -1 ranks this receiver below receivers at the default 0 or above, so it runs
		// after them, and it does not run at all if an earlier one aborts the ordered broadcast.
		after.setPriority(-1);
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				arrived[0] = true;
			}
		}, after);
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] { pdu(from, "hello") })
				.putExtra("format", "3gpp");
		app.sendOrderedBroadcast(sms, null);
		// Idling lets the whole ordered chain run before the flag is read.
		shadowOf(Looper.getMainLooper()).idle();
		return arrived[0];
	}

	@Test
	public void aNumberBlockedForCallsHasItsCallEnded() throws Exception {
		Blockclass block = open();
		type(block, "9876543210", true, false);
		ring("9876543210");
		assertEquals(1, EndCallRecorder.ended);
		// An unlisted caller leaves the count at 1.
		ring("9444123456");
		assertEquals(1, EndCallRecorder.ended);
		// Blocking calls only still lets texts from that number through.
		assertTrue(textArrives("9876543210"));
	}

	@Test
	public void aNumberBlockedForTextsHasItsTextDropped() throws Exception {
		Blockclass block = open();
		type(block, "9876543210", false, true);
		assertFalse(textArrives("9876543210"));
		// msgBody shows that the app read the text's body before holding it back.
		assertEquals("hello", block.msgBody);
		assertTrue(textArrives("9444123456"));
		ring("9876543210");
		// Blocking texts only leaves calls from that number alone.
		assertEquals(0, EndCallRecorder.ended);
	}

	@Test
	public void aCountryCodeBeforeAListedNumberIsBlocked() throws Exception {
		Blockclass block = open();
		type(block, "9876543210", true, true);
		// +919876543210 matches the listed 9876543210, so the country code is ignored for both
		// calls and texts.
		ring("+919876543210");
		assertEquals(1, EndCallRecorder.ended);
		assertFalse(textArrives("+919876543210"));
	}
}
