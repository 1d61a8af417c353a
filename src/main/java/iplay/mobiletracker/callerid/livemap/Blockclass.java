/*
 * Keeps a block list of phone numbers and shows it as two lists, one for calls and one for texts,
 * built from DBHelper rows. Each number is saved under a code: "1" for calls only, "2" for texts
 * only, "3" for both. A number is added from a popup, either typed as exactly ten digits or picked
 * from the phonebook. The database is written first, and then the lists are reloaded or the
 * activity restarts itself so that onCreate rebuilds them. While an instance exists, a receiver
 * registered in onCreate and removed in onDestroy ends ringing calls and aborts incoming texts
 * whose last ten characters match a listed number.
 */
package iplay.mobiletracker.callerid.livemap;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.telephony.ITelephony;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;

public class Blockclass extends Activity {
	/**
	 * rl_msg is hidden once either list has an entry or a phonebook pick starts. The two center
	 * layouts are toggled so that only one list panel is visible at a time.
	 */
	RelativeLayout rl_msg, rl_center_for_text, rl_center_for_call;

	/**
	 * Add-number popup. It stays null until popup() first runs, is replaced by a new window on
	 * each plus tap, and is dismissed by the call tab and after a number is saved.
	 */
	PopupWindow mpopup;
	ListView list_center_for_call, list_center_for_text;
	ImageView textbutton, plus, callbutton;
	private IntentFilter filter;
	TelephonyManager telephonyManager;
	ITelephony telephonyService;
	private BroadcastReceiver the_receiver;
	LinearLayout ll_popup;
	private DBHelper mydb;
	private View popUpView;
	private TextView choosenumber;
	private Button cancel;
	private CheckBox checkbox_call, checkbox_text;
	/**
	 * EditText of the most recent number dialog. The dialog's OK handler reads the typed text
	 * through this field.
	 */
	private EditText input;
	private AlertDialog alertDialogforeditbox;
	/**
	 * Holds whichever confirmation or warning dialog was built last. The button handlers dismiss
	 * through this field, so each builder method assigns it before calling show.
	 */
	protected Dialog alertDialog1;
	BroadcastReceiver CallBlocker;
	/**
	 * Rows behind the call list. Click positions index into this list, so it must hold the same
	 * rows, in the same order, as the adapter built over it.
	 */
	private ArrayList<FetchData> eventdata;
	private CustomAdapter adapter;
	private CustomAdapter_text adapter_text;
	/**
	 * Rows behind the text list. They are filled the same way as the call rows, but under codes
	 * "2" and "3".
	 */
	private ArrayList<FetchData_text> eventdata_text;
	private EasyTracker easytracker = null;
	String msgBody;
	Integer notificationId = 1207;
	Integer requestId = 1208;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.block_activity);
		easytracker = EasyTracker.getInstance(this);
		easytracker.send(MapBuilder.createEvent("track_event_test",
				"Start_button_pressed", "Track_event", null).build());
		mydb = new DBHelper(this);
		rl_msg = (RelativeLayout) findViewById(R.id.rl_msg);
		callbutton = (ImageView) findViewById(R.id.iv_calllist);
		textbutton = (ImageView) findViewById(R.id.iv_text);
		plus = (ImageView) findViewById(R.id.iv_plus);

		rl_center_for_text = (RelativeLayout) findViewById(R.id.rl_center_for_text);
		rl_center_for_call = (RelativeLayout) findViewById(R.id.rl_center_for_call);
		list_center_for_call = (ListView) findViewById(R.id.list_center_for_call);
		list_center_for_text = (ListView) findViewById(R.id.list_center_for_text);

		eventdata = new ArrayList<FetchData>();
		eventdata_text = new ArrayList<FetchData_text>();

		// Both lists are filled before any panel is shown. Codes "1" and "3" are the ones written
		// for call-only and for call-and-text entries; "2" and "3" cover text-only and both. So a
		// number saved for both appears in each list.
		if (mydb != null) {
			Cursor callrows = mydb.getDataforcall("1", "3");
			while (callrows.moveToNext()) {
				String name = callrows.getString(callrows.getColumnIndex("name"));
				String storednumber = callrows.getString(callrows.getColumnIndex("number"));
				// Only the last 10 characters are kept, e.g. "+445551234567" is shown as
				// "5551234567". A stored number shorter than 10 characters is shown as it is.
				String shownnumber = lastten(storednumber);
				FetchData item = new FetchData(name, shownnumber);
				eventdata.add(item);

			}
			callrows.close();
			Cursor textrows = mydb.getDataforcall("2", "3");
			while (textrows.moveToNext()) {
				String name = textrows.getString(textrows.getColumnIndex("name"));
				String storednumber = textrows.getString(textrows.getColumnIndex("number"));
				String shownnumber = lastten(storednumber);
				FetchData_text item = new FetchData_text(name, shownnumber);
				eventdata_text.add(item);

			}
			textrows.close();
		}

		else {
			mydb.close();
		}
		// If both lists have entries, the text method runs last and the text panel ends up
		// visible. With only call entries the call panel shows. With neither, rl_msg stays
		// visible.
		if (!(eventdata.isEmpty())) {
			rl_msg.setVisibility(View.INVISIBLE);

			calllistdatashow_method();
		}
		if (!(eventdata_text.isEmpty())) {
			rl_msg.setVisibility(View.INVISIBLE);
			textlistdatashow_method();

		}
		callbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				easytracker.send(MapBuilder.createEvent("track_event_test","Start_button_pressed", "Track_event", null).build());
				// mpopup stays null until the plus button has opened the add popup once, hence the
				// check.
				if (mpopup != null) {
					mpopup.dismiss();
				}
				rl_center_for_text.setVisibility(View.INVISIBLE);
				rl_center_for_call.setVisibility(View.VISIBLE);

				callbutton.setBackgroundResource(R.drawable.call);
				textbutton.setBackgroundResource(R.drawable.text_hover);

			}

		});
		// The text tab rebuilds the text adapter on every tap rather than only switching panels.
		textbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				easytracker.send(MapBuilder.createEvent("track_event_test","Start_button_pressed", "Track_event", null).build());
				rl_center_for_text.setVisibility(View.VISIBLE);
				rl_center_for_call.setVisibility(View.INVISIBLE);

				callbutton.setBackgroundResource(R.drawable.call_hover);
				textbutton.setBackgroundResource(R.drawable.text);
				textlistdatashow_method();
			}

		});
		// The call panel is made visible beneath the add popup before the popup opens.
		plus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				easytracker.send(MapBuilder.createEvent("track_event_test","Start_button_pressed", "Track_event", null).build());
				rl_center_for_text.setVisibility(View.INVISIBLE);
				rl_center_for_call.setVisibility(View.VISIBLE);

				popup();
			}

		});
		list_center_for_call.setOnItemClickListener(new OnItemClickListener() {

			// for calllist item clicked to unblock no.
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The position comes from the adapter built over eventdata, so it indexes the same
				// list. The number is the last-ten form shown in the row.
				FetchData obj = eventdata.get(position);
				final String number = obj.getnumber();

				LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
						.getSystemService(LAYOUT_INFLATER_SERVICE);
				// Inflate the Layout
				View popupView = layoutInflater.inflate(R.layout.unblockpopup, null);
				// The window is 350 by 320 pixels and is built without the focusable flag, unlike
				// the add popup. Cancel closes it; Unblock and Remove all open a confirmation
				// dialog on top of it.
				final PopupWindow popupWindow = new PopupWindow(popupView, 350, 320);
				TextView unblock = (TextView) popupView.findViewById(R.id.UnBlock);
				Button cancel = (Button) popupView.findViewById(R.id.cancel);
				cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						popupWindow.dismiss();
					}

				});
				// set Click listener on UnBlock button
				unblock.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						tounblocksinglenumber(number);

					}

				});
				TextView removeall = (TextView) popupView.findViewById(R.id.Removeall);
				removeall.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						tocleararray();

					}

				});

				// Gravity.CENTER with zero offsets centers the popup on screen; the anchor view
				// supplies the window it attaches to.
				popupWindow.showAtLocation(list_center_for_call, Gravity.CENTER, 0, 0);

			}
		});
		list_center_for_text.setOnItemClickListener(new OnItemClickListener() {
			// for textlist item clicked to unblock no.
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Same flow as the call list, but it reads eventdata_text and leads to the
				// text-list confirmation methods.
				FetchData_text obj = eventdata_text.get(position);
				final String number = obj.getnumber();

				LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
						.getSystemService(LAYOUT_INFLATER_SERVICE);
				// Inflate the Layout
				View popupView = layoutInflater.inflate(R.layout.unblockpopup, null);
				final PopupWindow popupWindow = new PopupWindow(popupView, 350, 320);
				Button cancel = (Button) popupView.findViewById(R.id.cancel);
				cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						easytracker.send(MapBuilder.createEvent("track_event_test","Start_button_pressed", "Track_event", null).build());
						popupWindow.dismiss();
					}

				});
				TextView unblock = (TextView) popupView.findViewById(R.id.UnBlock);
				unblock.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						easytracker.send(MapBuilder.createEvent("track_event_test","Start_button_pressed", "Track_event", null).build());
						tounblocksinglenumbertext(number);

					}

				});
				TextView removeall = (TextView) popupView.findViewById(R.id.Removeall);
				removeall.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						easytracker.send(MapBuilder.createEvent("track_event_test","Start_button_pressed", "Track_event", null).build());
						tocleararraytext();

					}

				});

				popupWindow.showAtLocation(list_center_for_call, Gravity.CENTER, 0, 0);

			}
		});

		// Ends a ringing call from a number on the call list and drops a text from a number on
		// the text list, each number cut to its last ten characters as the lists store them.
		filter = new IntentFilter();
		// One receiver handles both actions. PHONE_STATE brings call state changes and
		// SMS_RECEIVED brings incoming texts; onReceive checks the action first, so a text is
		// never tested for a call state.
		filter.addAction("android.intent.action.PHONE_STATE");
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		CallBlocker = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
					// Each PDU is one part of the message. The lookup runs once per part, and any
					// matching part stores its body in msgBody and aborts the broadcast.
					Object[] pdus = (Object[]) intent.getExtras().get("pdus");
					for (Object pdu : pdus) {
						SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu, intent.getStringExtra("format"));
						// The sender is cut to its last ten characters, so "+445551234567" is
						// looked up as "5551234567". Codes "2" and "3" are the ones used for text
						// blocking.
						Cursor c = mydb.getDataforcallsms("2", "3", lastten(sms.getOriginatingAddress()));
						if (c.moveToFirst()) {
							msgBody = sms.getMessageBody();
							// abortBroadcast acts on the ordered delivery of this intent, keeping
							// it from the receivers that come after this one.
							abortBroadcast();
						}
						c.close();
					}
				} else if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
					// Only the RINGING state is handled; idle and off-hook changes fall through
					// with no action. The incoming number gets the same last-ten cut and is looked
					// up under the call codes "1" and "3".
					Cursor c = mydb.getDataforcallc("1", "3", lastten(intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)));
					if (c.moveToFirst()) {
						((TelecomManager) getSystemService(TELECOM_SERVICE)).endCall();
					}
					c.close();
				}
			}
		};
		// Blocking works only while this instance exists. Each restart of the activity registers a
		// fresh receiver in the new instance.
		registerReceiver(CallBlocker, filter);
	}

	// Keeps the last ten characters; a shorter number (or none) is looked up and listed as it is.
	private String lastten(String number) {
		// Examples: "12345" (length 5) comes back unchanged, and null comes back as null, so
		// callers pass null on to the database lookup.
		if (number != null && number.length() > 10) {
			return number.substring(number.length() - 10);
		}
		return number;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate. Every instance unregisters its own receiver,
		// including instances finished by a restart.
		unregisterReceiver(CallBlocker);
	}

	/**
	 * Builds a new adapter over eventdata on each call, so the list shows the list's current
	 * contents. It also switches to the call panel.
	 */
	public void calllistdatashow_method() {
		rl_center_for_text.setVisibility(View.INVISIBLE);
		rl_center_for_call.setVisibility(View.VISIBLE);

		adapter = new CustomAdapter(this, R.layout.list_item, eventdata);
		list_center_for_call.setAdapter(adapter);

	}

	/**
	 * Same as the call version, but for eventdata_text and the text panel.
	 */
	public void textlistdatashow_method() {
		rl_center_for_text.setVisibility(View.VISIBLE);
		rl_center_for_call.setVisibility(View.INVISIBLE);

		adapter_text = new CustomAdapter_text(this, R.layout.list_item_sms, eventdata_text);
		list_center_for_text.setAdapter(adapter_text);

	}

	/**
	 * Popup to choose a contact or enter a number manually for blocking.
	 */

	public void popup() {

		popUpView = getLayoutInflater().inflate(R.layout.popup, null);
		// The fourth argument makes the window focusable. Its size is 350 by 450 pixels, and a new
		// window replaces mpopup on each call.
		mpopup = new PopupWindow(popUpView, 350, 450, true);
		TextView enternumber = (TextView) popUpView.findViewById(R.id.enternumber);
		TextView fromphonebook = (TextView) popUpView.findViewById(R.id.Fromphonebook);
		cancel = (Button) popUpView.findViewById(R.id.cancel);
		checkbox_call = (CheckBox) popUpView.findViewById(R.id.checkBox_call);
		// Both boxes start checked, so a number added without touching them is saved under code
		// "3", for calls and texts.
		checkbox_call.setChecked(true);
		checkbox_text = (CheckBox) popUpView.findViewById(R.id.checkBox_text);
		checkbox_text.setChecked(true);

		enternumber.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				easytracker.send(MapBuilder.createEvent("track_event_test","Start_button_pressed", "Track_event", null).build());
				ShowEditbox();

			}

		});
		fromphonebook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				easytracker.send(MapBuilder.createEvent("track_event_test","Start_button_pressed", "Track_event", null).build());
				rl_msg.setVisibility(View.INVISIBLE);
				Intent intent;
				// GET_CONTENT with the phone-item type asks a picker for one phone row. The answer
				// arrives in onActivityResult under request code 1.
				intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("vnd.android.cursor.item/phone_v2");
				startActivityForResult(intent, 1);
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				easytracker.send(MapBuilder.createEvent("track_event_test","Start_button_pressed", "Track_event", null).build());
				mpopup.dismiss();

			}

		});
		mpopup.showAtLocation(popUpView, Gravity.CENTER, 0, 0);
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {

		// Only data and its Uri are checked; reqCode and resultCode are not read.
		if (data != null) {
			Uri uri = data.getData();

			if (uri != null) {
				Cursor c = null;
				try {
					c = getContentResolver().query(uri,
							new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER,
									ContactsContract.CommonDataKinds.Phone.TYPE }, null, null, null);

					if (c != null && c.moveToFirst()) {
						// Non-digits are stripped: "+1 (555) 123-4567" becomes "15551234567",
						// eleven digits, which passes, and showSelectedNumber keeps "5551234567".
						// "555-1234" becomes seven digits and gets the short-number alert.
						String number = c.getString(0).replaceAll("\\D", "");
						int type = c.getInt(1);

						// set number and type
						if (number.length() >= 10) {

							showSelectedNumber(type, number);
						}

						else {
							// Show you have enter 10 digit no. only!
							Showspopupforshortnumber();
						}

					}
				} finally {

					// Runs even if reading the row throws, so the cursor is closed on every path.
					if (c != null) {
						c.close();
					}

				}
			}
		}
	}

	// to show a selected no.
	public void showSelectedNumber(int type, String number) {

		// Both lists are emptied because they are refilled from the database below; without this,
		// existing rows would be listed twice.
		eventdata_text.clear();
		eventdata.clear();

		// Precondition: at least ten characters, which onActivityResult checks; fewer would make
		// substring throw. Eleven digits "15551234567" give "5551234567".
		String phonebooknumber = number.substring(number.length() - 10, number.length());
		if (checkbox_call.isChecked() && checkbox_text.isChecked()) {
			// Each branch calls delete_byNumber with the same number before insertContact, and
			// every insert uses the name "unknown". The code is "3" when both boxes are checked,
			// "1" for calls only and "2" for texts only.
			mydb.delete_byNumber(phonebooknumber);
			mydb.insertContact("unknown", phonebooknumber, "3");
			// update in table

		}

		else if (checkbox_call.isChecked()) {
			mydb.delete_byNumber(phonebooknumber);
			mydb.insertContact("unknown", phonebooknumber, "1");
		}

		else if (checkbox_text.isChecked()) {
			mydb.delete_byNumber(phonebooknumber);
			mydb.insertContact("unknown", phonebooknumber, "2");
		}

		else {
			// With neither box checked nothing is written, but the lists are still reloaded and
			// the popup is dismissed below.
			Toast.makeText(this, "Please select atleast one", Toast.LENGTH_SHORT).show();

		}
		// The call list is reloaded and shown first, then the text list. The text panel is
		// therefore the visible one when the method returns.
		Cursor callrows = mydb.getDataforcall("1", "3");
		while (callrows.moveToNext()) {
			String name = callrows.getString(callrows.getColumnIndex("name"));
			String storednumber = callrows.getString(callrows.getColumnIndex("number"));
			String shownnumber = lastten(storednumber);
			FetchData item = new FetchData(name, shownnumber);
			eventdata.add(item);

		}
		callrows.close();
		// Show List data in List_activity

		calllistdatashow_method();

		// Dismiss the POPUP
		mpopup.dismiss();
		Cursor textrows = mydb.getDataforcall("2", "3");
		while (textrows.moveToNext()) {
			String name = textrows.getString(textrows.getColumnIndex("name"));
			String storednumber = textrows.getString(textrows.getColumnIndex("number"));
			String shownnumber = lastten(storednumber);
			FetchData_text item = new FetchData_text(name, shownnumber);
			eventdata_text.add(item);

		}
		textrows.close();
		// Show List data in List_activity

		mpopup.dismiss();
		textlistdatashow_method();
		mpopup.dismiss();

	}

	// alert to enter number
	public void ShowEditbox() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("ENTER NUMBER");

		// Set an EditText view to get user input
		input = new EditText(this);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The key listener admits digits and commas, but the OK handler accepts only exactly ten
		// digits. Any comma therefore leads to the ten-digit warning.
		input.setKeyListener(DigitsKeyListener.getInstance("0123456789,"));
		alert.setView(input);

		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				easytracker.send(MapBuilder.createEvent("track_event_test","Start_button_pressed", "Track_event", null).build());

				String phonenumber = input.getText().toString().trim();
				String reg = "[0-9]+";

				// "5551234567" passes. "555123456" (nine digits) or "555,1234567" fails, shows the
				// warning and writes nothing.
				if (phonenumber.matches(reg) && phonenumber.length() == 10) {
					eventdata.clear();
					eventdata_text.clear();
					String number = phonenumber;

					// The same branch choice as in showSelectedNumber, using the checkboxes of the
					// popup that opened this dialog.
					if (checkbox_call.isChecked() && checkbox_text.isChecked()) {
						mydb.delete_byNumber(number);
						mydb.insertContact("unknown", number, "3");
						// update in table

					}

					else if (checkbox_call.isChecked()) {
						mydb.delete_byNumber(number);
						mydb.insertContact("unknown", number, "1");
					}

					else if (checkbox_text.isChecked()) {
						mydb.delete_byNumber(number);
						mydb.insertContact("unknown", number, "2");
					}

					else {
						Toast.makeText(Blockclass.this, "Please select atleast one", Toast.LENGTH_SHORT).show();
					}

					// The add popup is closed before the lists reload, whichever branch ran.
					mpopup.dismiss();

					Cursor callrows = mydb.getDataforcall("1", "3");
					while (callrows.moveToNext()) {
						String name = callrows.getString(callrows.getColumnIndex("name"));
						String storednumber = callrows.getString(callrows.getColumnIndex("number"));
						String shownnumber = lastten(storednumber);
						FetchData item = new FetchData(name, shownnumber);
						eventdata.add(item);

					}
					callrows.close();
					// Show List data in List_activity

					calllistdatashow_method();

					Cursor textrows = mydb.getDataforcall("2", "3");
					while (textrows.moveToNext()) {
						String name = textrows.getString(textrows.getColumnIndex("name"));
						String storednumber = textrows.getString(textrows.getColumnIndex("number"));
						String shownnumber = lastten(storednumber);
						FetchData_text item = new FetchData_text(name, shownnumber);
						eventdata_text.add(item);

					}
					textrows.close();
					// Show List data in List_activity

					textlistdatashow_method();
					// After the lists refresh, the activity starts a new copy of itself without
					// animation and finishes. onCreate then rebuilds everything from the database,
					// and onDestroy releases the old receiver.
					Intent restart = new Intent(Blockclass.this, Blockclass.class);
					restart.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(restart);
					finish();

				}

				else {
					Showspopupfor10digits();
				}

			}
		});
		
				alert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						easytracker.send(MapBuilder.createEvent("track_event_test","Start_button_pressed", "Track_event", null).build());

						// Canceled.
						dialog.cancel();
					}
				});

				alertDialogforeditbox = alert.create();
				alertDialogforeditbox.show();

			}

		// Alert popup for enter 10 digit
		public void Showspopupfor10digits() {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	
			alertDialogBuilder.setTitle("Please Enter 10 digit number");
	
			// Not cancelable, so back or an outside tap leaves it open; only Okey closes it.
			alertDialogBuilder.setCancelable(false).setPositiveButton("Okey", new DialogInterface.OnClickListener() {
	
				public void onClick(DialogInterface dialog, int id) {
					easytracker.send(MapBuilder.createEvent("track_event_test","Start_button_pressed", "Track_event", null).build());
					alertDialog1.dismiss();
	
				}
			});
			alertDialogBuilder.setIcon(R.drawable.icon);
			alertDialog1 = alertDialogBuilder.create();
			alertDialog1.show();
		}

		// Alert popup for a picked number with less than 10 digits
		public void Showspopupforshortnumber() {
			// Shown from onActivityResult when the picked number has fewer than ten digits after
			// stripping. Nothing is written.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	
			alertDialogBuilder.setTitle("Please select correct  number");
	
			alertDialogBuilder.setCancelable(false).setPositiveButton("Okey", new DialogInterface.OnClickListener() {
	
				public void onClick(DialogInterface dialog, int id) {
	
					alertDialog1.dismiss();
					easytracker.send(MapBuilder.createEvent("track_event_test","Start_button_pressed", "Track_event", null).build());
	
				}
			});
			alertDialogBuilder.setIcon(R.drawable.icon);
			alertDialog1 = alertDialogBuilder.create();
			alertDialog1.show();
		}
	
	// unblock single number from callblocklist..
		public void tounblocksinglenumber(final String number) { 
	
			// On Okey, the number is passed to delete_byNumber, the same call made before each
			// insert, and the activity restarts. The number is the last-ten form shown in the list
			// row.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	
			alertDialogBuilder.setTitle("Are you sure to remove this contact from blocklist!");
	
			alertDialogBuilder.setCancelable(false).setPositiveButton("Okey",
	
			new DialogInterface.OnClickListener() {
	
				public void onClick(DialogInterface dialog,
						int id) {
	
					mydb.delete_byNumber(number);
					
	
					// The clear is followed by a restart, and the new instance rebuilds eventdata
					// from the database.
					eventdata.clear();
					
					Intent restart = new Intent(Blockclass.this, Blockclass.class);
					restart.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(restart);
					finish();
					
	
				}
			});
	
			alertDialogBuilder.setNegativeButton("Cancel",
	
			new DialogInterface.OnClickListener() {
	
				public void onClick(DialogInterface arg0, int arg1) {
					easytracker.send(MapBuilder.createEvent("track_event_test","Start_button_pressed", "Track_event", null).build());
					// Dismisses through alertDialog1, which holds this dialog because it is
					// assigned just before show.
					alertDialog1.dismiss();
	
				}
			});
	
			alertDialogBuilder.setIcon(R.drawable.icon);
	
			alertDialog1 = alertDialogBuilder.create();
	
			alertDialog1.show();
	
		}
	
		// remove all numbers from the blocklist
		public void tocleararray() {
	
			// Asks before calling deleteAll, the same call the text list's Remove all makes. On
			// Okey the activity restarts so both lists are rebuilt.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	
			alertDialogBuilder.setTitle("Are you sure to remove all contact from blocklist!");
	
			alertDialogBuilder.setCancelable(false).setPositiveButton("Okey",
	
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					easytracker.send(MapBuilder.createEvent("track_event_test","Start_button_pressed", "Track_event", null).build());
					mydb.deleteAll(); 
	
					eventdata.clear();
					Intent restart = new Intent(Blockclass.this, Blockclass.class);
					restart.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(restart);
					finish();
	
				}
			});
	
			alertDialogBuilder.setNegativeButton("Cancel",
	
			new DialogInterface.OnClickListener() {
	
				public void onClick(DialogInterface arg0, int arg1) {
	
					// Closes this confirmation only; the unblock popup under it stays open.
					alertDialog1.dismiss();
	
				}
			});
	
			alertDialogBuilder.setIcon(R.drawable.icon);
	
			alertDialog1 = alertDialogBuilder.create();
	
			alertDialog1.show();
	
		}
		
		// unblock single number from textblocklist..
		public void tounblocksinglenumbertext(final String number) {
	
			// Same confirmation as the call-list version: delete_byNumber with the shown number,
			// then a restart that rebuilds both lists from the database.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	
			alertDialogBuilder.setTitle("Are you sure to remove this contact from blocklist!");
	
			alertDialogBuilder.setCancelable(false).setPositiveButton("Okey",
	
			new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int id) {
					mydb.delete_byNumber(number);
					eventdata_text.remove(number);
					
					
					// The restart rebuilds eventdata_text in the new instance's onCreate.
					Intent restart = new Intent(Blockclass.this, Blockclass.class);
					restart.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(restart);
					finish();
	
				}
			});
	
			alertDialogBuilder.setNegativeButton("Cancel",
	
			new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface arg0, int arg1) {
					easytracker.send(MapBuilder.createEvent("track_event_test","Start_button_pressed", "Track_event", null).build());
					alertDialog1.dismiss();
	
				}
			});
	
			alertDialogBuilder.setIcon(R.drawable.icon);
	
			alertDialog1 = alertDialogBuilder.create();
	
			alertDialog1.show();
	
		}
		//clear all row
		public void tocleararraytext() {
	
			// Text-list Remove all. It calls the same deleteAll as the call list, then restarts
			// the activity.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	
			alertDialogBuilder.setTitle("Are you sure to remove all contact from blocklist!");
	
			alertDialogBuilder.setCancelable(false).setPositiveButton("Okey",
	
			new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int id) {
					easytracker.send(MapBuilder.createEvent("track_event_test","Start_button_pressed", "Track_event", null).build());
					
					mydb.deleteAll();
					eventdata_text.clear();
					
					Intent restart = new Intent(Blockclass.this, Blockclass.class);
					restart.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(restart);
					finish();
					
				}
			});
	
			alertDialogBuilder.setNegativeButton("Cancel",
	
			new DialogInterface.OnClickListener() {
	
				public void onClick(DialogInterface arg0, int arg1) {
	
					alertDialog1.dismiss();
	
				}
			});
	
			alertDialogBuilder.setIcon(R.drawable.icon);
	
			alertDialog1 = alertDialogBuilder.create();
	
			alertDialog1.show();
	
		}
	
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
	
			// Back sends the tracking event and finishes the activity. The method returns false
			// for every key, back included.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
	
				easytracker.send(MapBuilder.createEvent("track_event_test",
	
						"Start_button_pressed", "Track_event", null).build());
	
				finish();
			}
	
			return false;
	
		}
	
		@Override
		protected void onStart() {
			super.onStart();
			// activityStart here and activityStop in onStop bracket the span in which the screen
			// is visible to the tracker.
			EasyTracker.getInstance(this).activityStart(this);
		}
	
		@Override
		protected void onStop() {
			super.onStop();
			EasyTracker.getInstance(this).activityStop(this);
		}
}
