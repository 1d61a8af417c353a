/*
 * Broadcast receiver for phone-state changes. When the state is ringing, it stores one "incoming
 * call" row with the caller's number and a local timestamp through DBHelper. Other states store
 * nothing. Any exception, a missing state extra included, is caught and dropped, so a failed write
 * leaves no trace.
 */
package iplay.mobiletracker.callerid.livemap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IncommingCall extends BroadcastReceiver 
{
	private static final String ACTION_IN = "android.intent.action.PHONE_STATE";
	private static final String ACTION_OUT = "android.intent.action.NEW_OUTGOING_CALL";
	DBHelper mydb ;
	private String incomingcall;
  @Override
  public void onReceive(Context context, Intent intent) 
  {
	  
	  try
	  {
		   mydb = new DBHelper(context);
		   String state = intent.getStringExtra("state");
		   
		   if (state.equals(TelephonyManager.EXTRA_STATE_RINGING))
		   {
			   String incomingNumber = intent.getStringExtra("incoming_number");
			   // Locale.US keeps the digits ASCII, so the stored times compare correctly as text.
			   SimpleDateFormat sdfDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",   
				           Locale.US);  
				   String newtime = sdfDateTime.format(new Date(System.currentTimeMillis()));
				    // Stored as "0" on every call, since DBHelper's grouping queries work out the
				    // real counts.
				    String numberof_time="0";
				    mydb.insertincomingoroutgoingcall("incoming call", incomingNumber,newtime,numberof_time);
				    
		   }
		   
	  }	   
	   catch(Exception  e)
	   {
		   
	   }
	  
  }	  

}
