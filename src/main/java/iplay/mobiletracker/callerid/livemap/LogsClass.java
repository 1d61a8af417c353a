/*
 * Lists the device call log and opens DataActivity for a tapped entry. onCreate calls
 * getCallDetails first, which reads every CallLog row once into data. It then builds the adapter
 * over that same list, so the list is full when first shown. A tap reads the entry at the same
 * position, normalises its number and passes it under the "number" extra.
 */
package iplay.mobiletracker.callerid.livemap;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import java.util.ArrayList;

public class LogsClass extends Activity{
	
	private Cursor managedCursor;
	ArrayList<FetchDataforlog> data;
	ListView fev;
	private String callDate;
	private String imagelist;
	private String new_incomingcall;


	private String phNumber;
    private String callType;
    private String callDuration;
  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logs);
		data=new  ArrayList<FetchDataforlog>();
		fev=(ListView)findViewById(R.id.listviewfev);
		
		// Must run before the adapter is built, because the adapter is given this list as already
		// filled.
		getCallDetails();
		
		CustomAdapterforlogs adapter=new CustomAdapterforlogs(LogsClass.this,R.layout.list_itemforlogs,data);
		
	    
	    fev.setAdapter(adapter);
	    fev.setOnItemClickListener(new OnItemClickListener(){

			// Kept on the listener and overwritten on every tap.
			private String localnumber;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position indexes data directly because the adapter was built on this list.
				FetchDataforlog obj=data.get(position);
                String number=obj.getnumber();
                
                // Normalises to the local number. A leading "0" is dropped ("09876543210" becomes
                // "9876543210"). A leading "+" drops three characters, the plus and a two-digit
                // country code ("+919876543210" becomes "9876543210"). Other numbers, and an
                // empty one, pass unchanged.
                String firstLetter = number.isEmpty() ? "" : number.substring(0, 1);
                
               	       	
                 
			    if (firstLetter.equals("0")) {
					
				    localnumber = number.substring( 1, number.length());					
				}
                
				else if (firstLetter.equals("+")){

					localnumber = number.substring(3, number.length());
				}
				else {
					localnumber = number;
				}
                        
			
				// LogsClass.this supplies the context, because this refers to the listener here.
				Intent intent = new Intent(LogsClass.this,DataActivity.class);
				  intent.putExtra("number", localnumber);
				  startActivity(intent);
				
			}
	    }); 
	    
	    
	}
	
	
	private void getCallDetails() {
		// Null projection, selection and sort order ask for every column of every row in the
		// provider's own order. Reading the call log needs the platform's call-log read
		// permission.
		managedCursor = getContentResolver().query(CallLog.Calls.CONTENT_URI, null,
				null, null, null);
		// Each index is looked up once, before the loop, and reused for every row.
		int number = managedCursor.getColumnIndex( CallLog.Calls.NUMBER );
        int type = managedCursor.getColumnIndex( CallLog.Calls.TYPE );
        int date = managedCursor.getColumnIndex( CallLog.Calls.DATE);
        int duration = managedCursor.getColumnIndex( CallLog.Calls.DURATION);
        while ( managedCursor.moveToNext() )
        {

            phNumber = managedCursor.getString( number );
            callType = managedCursor.getString( type );
            callDate = managedCursor.getString( date );
            callDuration = managedCursor.getString( duration );
            String dir = "";
            // TYPE comes back as an integer code in string form, so parseInt turns it into the
            // value the switch compares.
            int dircode = Integer.parseInt( callType );
            // Types other than outgoing, incoming and missed leave dir empty, and the row is still
            // added.
            switch( dircode )
            {
                case CallLog.Calls.OUTGOING_TYPE:
            		dir = "OUTGOING";
                    break;

                case CallLog.Calls.INCOMING_TYPE:
                    dir = "INCOMING";
                    break;

                case CallLog.Calls.MISSED_TYPE:
                    dir = "MISSED";
                    break;
            }
            
            FetchDataforlog item=new FetchDataforlog(phNumber, dir);
                		
         		data.add(item);
         		
        }

        // The cursor is closed once every row has been copied into data.
        managedCursor.close();

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		 // Only asks the runtime to collect garbage; it does not force it.
		 System.gc();
		super.onDestroy();
		
	}


	

}
