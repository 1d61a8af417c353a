/*
 * Shows what is known about a phone number passed in the launching Intent under "number". onCreate
 * binds the views, then offline() looks up the number's first four characters in a bundled CSV,
 * fills the text views and, when the state has coordinates, makes the map icon open them. The
 * block icon opens a popup whose checkboxes decide which code is stored with the number through
 * DBHelper. Two icons open store listings. An interstitial ad is requested at start and shown once
 * it loads. The text views and map icon must be found before offline() runs, since it writes to
 * them.
 */
package iplay.mobiletracker.callerid.livemap;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class DataActivity extends Activity implements AdListener{
	
	TextView tv_mobile, tv_provider, tv_state, tv_service, txt_Lat;
	ImageView voice, block, offline, maps;
	private PopupWindow mpopup;
	private View popUpView;
	private CheckBox checkbox_call;
	private CheckBox checkbox_text;
	private DBHelper mydb;
	// LatitudeArray and LongitudeArray hold the coordinates for the state at the same index
	private final static String StateArray[]     = { "Andhra Pradesh","Rajasthan","West Bengal and Andaman Nicobar","Tamilnadu",
		 "Mumbai","Uttar Pradesh", "Bihar","Kolkata","Karnataka","Madhya Pradesh and Chhattisgarh","Maharashtra","Delhi","Gujarat",
		 "Haryana","Jammu and Kashmir","Kerala","Punjab","Chhattisgarh","Assam","Orissa","Uttar Pradesh(west) & Uttarkhand",
		 "KOLKATA","HARYANA","Himachal Pradesh","Jammu & Kashmir","Bihar & Jharkhand","North East",
		 "Chennai","Uttarpradesh(East)","Bihar Jharkhand","Uttar Pradesh(West)","Panjab","MahaRashtra"};
	
	private final static String LatitudeArray[]     = { "17.0477624", "27.0238036", "22.5745255","11.1271225",
		 "19.0176147","27.5705886", "0","22.572646","15.317277","23.259128","19.75148","28.635308","22.258652",
		 "29.058776","33.778175","10.850516","31.14713","21.278657","26.200604","20.951666", "29.743203",
		 "22.572646","29.058776","31.836085","33.778175","25.548027","-20.903056", 
		 "13.052414","27.570589","23.779167","27.570589","31.14713","19.75148" };
	
	/**
	 * All three tables hold 33 entries and offline() reads the same index from each, so a state
	 * added or removed in one must be changed at the same position in the others.
	 */
	private final static String LongitudeArray[]     = { "80.0981869", "74.2179326", "88.4348228","78.6568942",
		 "72.8561644","80.0981869", "0","88.363895","75.713888","77.481585","75.713888","77.22496",
		 "71.192381","76.085601","76.576171","76.271083","75.341218","81.866144", "92.937574","85.098524",
		 "78.253402","88.363895","76.085601","77.169855","76.576171","87.557662","27.455639","80.250825",
		 "80.098187","86.790645","80.098187","75.341218","75.713888"};
	
	private EasyTracker easytracker =null;
	
	private String number_dt;
	private String fourdigit_no;
	/**
	 * Filled by offline(); lat and lon stay null until a state matches, and the map click listener
	 * reads them later.
	 */
	private String state, lat, lon, service, provider;
	InterstitialAd interstitialAds =null;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dataactivity);
	
		easytracker = EasyTracker.getInstance(this);
		easytracker.send(MapBuilder.createEvent("track_event_test",
				"Start_button_pressed", "Track_event", null).build());
		mydb = new DBHelper(this);
		   	tv_mobile = (TextView)findViewById(R.id.txt_mobile_no);
	    	tv_state = (TextView)findViewById(R.id.txt_state);
	    	tv_provider = (TextView)findViewById(R.id.txt_provider);
	    	tv_service = (TextView)findViewById(R.id.txt_service);
	    	txt_Lat = (TextView)findViewById(R.id.txt_Lat);
	    	maps = (ImageView)findViewById(R.id.iv_maps);
	    	block = (ImageView)findViewById(R.id.iv_block);
	    	
	    	
	    	// May be null when the extra is absent.
	    	number_dt = getIntent().getStringExtra("number");
	    	
	    		// look up the provider offline by the number's four-digit prefix
	    		if(number_dt != null && number_dt.length() >= 4){
	    			// For "9876543210" the prefix is "9876"; a missing or shorter number skips the
	    			// lookup, leaving the layout's default texts and no map listener.
	    			fourdigit_no = number_dt.substring(0,4);
	    			
	    			Log.d("fourdigit_no",fourdigit_no);
	    			offline(fourdigit_no);
	    		}
	    	
	    	// These two icons are found after offline() because it does not use them.
	    	offline = (ImageView)findViewById(R.id.iv_offine);
	    	voice =(ImageView)findViewById(R.id.iv_voice);
	    	offline.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Uri address = Uri.parse("market://details?id=iplay.mobiletracker.location.livemap");
					Intent openlink = new Intent(Intent.ACTION_VIEW, address);
					startActivity(openlink);
				}
			});
	    	
	    	voice.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Uri address = Uri.parse("market://details?id=iplay.subway.bird");
					Intent openlink = new Intent(Intent.ACTION_VIEW, address);
					startActivity(openlink);
				}
			});
	    	
	    	block.setOnClickListener(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				 
    				easytracker.send(MapBuilder.createEvent("track_event_test",
    						"Start_button_pressed", "Track_event", null).build());
    				popup();
    			}
    		});
	    	
	    	// Registering this activity as listener makes onReceiveAd run when the ad has loaded.
	    	interstitialAds = new InterstitialAd(this, getResources().getString(R.string.app_AD_id_inter));
	    	interstitialAds.setAdListener(this);
	    	interstitialAds.loadAd(new AdRequest());
	}
	/**
	 * Looks the prefix up in res/raw/series.csv (one line a prefix: prefix,provider,state,service)
	 * and shows the number's provider, state and service, and the state's coordinates from the
	 * tables above. The Map button opens that position; an unknown prefix leaves it unjoined.
	 */
	public void offline(String prefix) {
		// Reset on every call so that a prefix absent from the CSV shows "Unknown"; "Unknown"
		// matches no StateArray entry, so lat is not set.
		provider = "Unknown";
		state = "Unknown";
		service = "Unknown";
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.series)));
			String line;
			// The break makes the first matching line win and stops reading early.
			while ((line = reader.readLine()) != null) {
				// Plain comma split with no quoting, so no field may itself contain a comma.
				String[] row = line.split(",");
				if (row[0].equals(prefix)) {
					provider = row[1];
					state = row[2];
					service = row[3];
					break;
				}
			}
			reader.close();
		} catch (IOException e) {
			// A read failure is only logged; fields not yet found keep "Unknown".
			Log.e("offline", "series", e);
		}
		for (int i = 0; i < StateArray.length; i++) {
			// Exact, case-sensitive match, which is why "KOLKATA" and "Kolkata" are separate
			// entries.
			if (StateArray[i].equals(state)) {
				lat = LatitudeArray[i];
				lon = LongitudeArray[i];
				break;
			}
		}
		tv_mobile.setText(number_dt);
		tv_provider.setText(provider);
		tv_state.setText(state);
		tv_service.setText(service);
		// Null lat means no state matched, so txt_Lat keeps its default text and the map icon gets
		// no listener.
		if (lat != null) {
			txt_Lat.setText(lat + ", " + lon);
			maps.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// For "Mumbai" (index 4) this builds "geo:19.0176147,72.8561644".
					Uri address = Uri.parse("geo:" + lat + "," + lon);
					Intent openlink = new Intent(Intent.ACTION_VIEW, address);
					startActivity(openlink);
				}
			});
		}
	}
	
	public void popup(){
		// A new popup is inflated on each click, so checkbox state never carries over between
		// openings.
		popUpView = getLayoutInflater().inflate(R.layout.data_popup, null);
		// Size is 350 by 320 pixels; the focusable flag lets the popup take touches and keys.
		mpopup = new PopupWindow(popUpView, 350, 320, true);
		
		Button ok = (Button)popUpView.findViewById(R.id.ok);
		Button cancel = (Button)popUpView.findViewById(R.id.button1);
		 checkbox_call = (CheckBox)popUpView.findViewById(R.id.checkBox_call);
		// Both boxes start checked, so pressing OK at once stores code "3".
		checkbox_call.setChecked(true);
		 checkbox_text = (CheckBox)popUpView.findViewById(R.id.checkBox_text);
		checkbox_text.setChecked(true);
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				easytracker.send(MapBuilder.createEvent("track_event_test",
						"Start_button_pressed", "Track_event", null).build());
				mpopup.dismiss();
				
			}
		});
		
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				easytracker.send(MapBuilder.createEvent("track_event_test",
						"Start_button_pressed", "Track_event", null).build());
				// Both boxes give code "3", call only "1" and text only "2". Each branch deletes
				// the number first, so it ends with one stored row.
				String number = number_dt;
				if (checkbox_call.isChecked() && checkbox_text.isChecked()) {

					mydb.delete_byNumber(number);
					mydb.insertContact("unknown", number, "3");

				} else if (checkbox_call.isChecked()) {

					mydb.delete_byNumber(number);
					mydb.insertContact("unknown", number, "1");
				}

				else if (checkbox_text.isChecked()) {
					mydb.delete_byNumber(number);
					mydb.insertContact("unknown", number, "2");
				} else {
					// With neither box checked nothing is stored, but the popup still closes
					// below.
					Toast.makeText(DataActivity.this,
							"Please select atleast one", Toast.LENGTH_SHORT)
							.show();
				}
				
				mpopup.dismiss();
			}
		});
      
		mpopup.showAtLocation(popUpView, Gravity.CENTER, 0, 0);
	}
	
	public void onBackPressed() {
		super.onBackPressed();
		// Calling finish() after super ends the activity even if the default back handling did
		// not.
		finish();
	}
	
	/**
	 * The AdListener callbacks below are left empty except onReceiveAd.
	 */
	@Override
	public void onDismissScreen(Ad arg0) {
		
	}
	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		
	}
	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}
	@Override
	public void onPresentScreen(Ad arg0) {
		
	}
	@Override
	public void onReceiveAd(Ad arg0) {

		// The ad is shown as soon as it loads; isReady() guards against showing one that is not
		// ready.
		if (interstitialAds.isReady()) {
			interstitialAds.show();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so that analytics measures the time this screen is
		// visible.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
