/*
 * Shows the phone's contacts with their call counts in a searchable list. onCreate clears the
 * contact-list table through DBHelper, sends an analytics event, then calls start(). start() runs
 * an AsyncTask that shows a progress dialog while its background step sleeps one second.
 * onPostExecute then, on the UI thread, copies each phone row from the contacts provider into the
 * table and reads the joined rows back as FetchDataforcallActivity items. It binds them to
 * CustomAdapterforcallactivity and routes search-box edits to its filter. onStart and onStop
 * report the activity's visible lifetime to EasyTracker.
 */
package iplay.mobiletracker.callerid.livemap;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;
import java.util.Locale;

public class CallActivity extends Activity{
	 
	
	private CustomAdapterforcallactivity adapter;
	private EasyTracker easytracker = null;
	private String contacts_name;
	private String contacts_incomingcall;
	private String numberof_times;
	private String new_incomingcall;
	private ProgressDialog progress ; 
    private EditText searchBox;
    /**
     * Filled in onPostExecute and passed to the adapter as its shown list, so the adapter's
     * filter() clears and refills this same list.
     */
    private ArrayList<FetchDataforcallActivity> eventdata;
	DBHelper mydb; 
	 ListView list;
	 
	 
	 
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
 
  setContentView(R.layout.custom);
       
    progress = new ProgressDialog(this);
  
  
    mydb=new DBHelper(this);
    
  //contact list for calling activity
      mydb.deleteAllfromtablecontactlist();
  
    easytracker = EasyTracker.getInstance(CallActivity.this);
    easytracker.send(MapBuilder.createEvent("track_event_test", "Start_button_pressed", "Track_event", null).build()); 	  
   
   
    
    
    eventdata = new ArrayList<FetchDataforcallActivity>();
    
    searchBox=(EditText)findViewById(R.id.searchBox);
    
   
    	
  	// Must run after mydb and searchBox are set, because onPostExecute uses both.
  	start();
    
  } 
  
 private void start()
   {
	  new AsyncTask<Void, Void, Boolean>(){
		    private ProgressDialog pDialog = null;
		    private String name,number,count;

			@Override
		    protected void onPreExecute() {
		    	// Both branches below set the same text, so the language check leaves the message
		    	// unchanged.
		    	Locale lDefault = null;
		    	String message=null;
		    	lDefault=Locale.getDefault();
		  		String strDefault=lDefault.getLanguage();
		    	if(strDefault.equals("zh"))
		    	{
		    		message="Loading...please wait";
		    	}
		    	else
		    	{
		    		message="Loading...please wait";
		    	}
		    	// Indeterminate spinner with no title, dismissed first thing in onPostExecute.
		    	pDialog = ProgressDialog.show(CallActivity.this, null, message, true);
		    }
		    			
			@Override
		    protected Boolean doInBackground(final Void... args)
		    {
				try {
			    
					// This sleep is the only background work; the contact query and database
					// writes below run on the UI thread.
					Thread.sleep(1000);

					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					return (true);
				}
			
			       @Override
		    protected void onPostExecute(final Boolean success)
		    {
		    		if (pDialog != null) {pDialog.dismiss();}
		    		     		
    				// A null projection returns every column, one row per phone number, so a
    				// contact with two numbers is inserted twice under the same name.
    				Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,null,null, null);
    		  	    while (phones.moveToNext())
    				{
    				  String name=phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
    				  String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
    				  // Removes whitespace, brackets and dashes, e.g. "(555) 123-4567" becomes "5551234567".
    				  phoneNumber = phoneNumber.replaceAll("[\\s()-]","");
    				  mydb.insertContactList(name ,phoneNumber);
    				}
    		  	    phones.close();
    		  	    
    		  	    list = (ListView) findViewById(R.id.list);
    		  	    
    		  	    // Columns are read by index: 0 is the number, 1 the name, 2 the call count.
    		  	    Cursor rows=mydb.getDatafromnewQuery(); 
                 
                    while (rows.moveToNext())
    		  		      	  {
    		  		    	
    		  		    	      // Null columns get defaults ("Unknown", "", "0"); the count must
    		  		    	      // stay numeric because the adapter parses it with
    		  		    	      // Integer.parseInt.
    		  		    	      if(!rows.isNull(1))
    		  		                {
    		  		    	        name=rows.getString(1);
    		  		                }
    		  		    	       else
    		  		                {
    		  		    	        name="Unknown";
    		  		 
    		  		                }
    		  		    	      
    		  		    	      if(!rows.isNull(0))
    		  		                {
    		  		    	        number=rows.getString(0);
    		  		                }
    		  		    	       else
    		  		                {
    		  		    	        number="";
    		  		                }
    		  		    	      
    		  		    	      if(!rows.isNull(2))
    		  		                {
    		  		    	        count=rows.getString(2);
    		  		                }
    		  		    	       else
    		  		                {
    		  		    	        count="0";
    		  		                }
    		  		    	   	  	   
    		  		    		  FetchDataforcallActivity item=new FetchDataforcallActivity(name,number,count);
    		  		    		  eventdata.add(item);
    		  		    	  }
    		  		      rows.close();
    		  	    
   		  	      // The adapter keeps eventdata itself as its shown list and copies it once as the
   		  	      // unfiltered snapshot.
   		  	      adapter = new CustomAdapterforcallactivity(CallActivity.this,eventdata);
    		  	  list.setAdapter(adapter);
    		  	           
    		  	// The listener is added only once the adapter exists, since each keystroke calls
    		  	// adapter.filter.
    		  	searchBox.addTextChangedListener(new TextWatcher() {

    		            @Override
    		            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
    		                // When user changed the Text
    		                    String text = searchBox.getText().toString().toLowerCase(Locale.getDefault());
    		                   adapter.filter(text);
    		            }

    		            @Override
    		            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
    		                    int arg3) {
    		            }

    		            @Override
    		            public void afterTextChanged(Editable arg0) {
    		            }
    		    });
    		  	
   
		    }
		     	
		    }.execute();
 }
  @Override
  protected void onStart()
  {
    super.onStart();
    // Paired with activityStop in onStop so the tracker records when the screen is visible.
    EasyTracker.getInstance(this).activityStart(this);
  }
  @Override
  protected void onStop() {
    super.onStop();
    EasyTracker.getInstance(this).activityStop(this);
  }
  
  }
