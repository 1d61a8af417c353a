/*
 * Broadcast receiver for outgoing calls. It stores one "outgoing call" row with the dialled number
 * and a local timestamp through DBHelper. Any exception is caught and dropped.
 */
package iplay.mobiletracker.callerid.livemap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Outgoingreciver extends BroadcastReceiver 
{
	private String outgoingcall;
	DBHelper mydb ;
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		     
	    	   try
	   {
			   mydb = new DBHelper(context);
			   // A missing extra gives null, which is stored as a NULL number.
			   String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
			   // Same format and Locale.US as the incoming receiver, so both kinds of row share
			   // one time format.
			   SimpleDateFormat sdfDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);  
			   String newtime = sdfDateTime.format(new Date(System.currentTimeMillis()));
			   String numberof_time="0";
			   mydb.insertincomingoroutgoingcall("outgoing call", phoneNumber,newtime,numberof_time);
			   
	   }	   
	    catch(Exception  e)
	    {
	    	
	    }    
	         
	 }

}
