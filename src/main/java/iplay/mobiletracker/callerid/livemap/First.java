/*
 * Start screen with four image buttons. One opens DataActivity with a typed number under the
 * "number" extra, but only when the number is exactly ten digits. A second opens LogsClass, and
 * two more open store pages through market: URIs. The two main buttons each send an analytics
 * event and start loading an interstitial ad, and onReceiveAd shows the ad once it has loaded. The
 * interstitial is built at the end of onCreate, before any click can run, so the click handlers
 * can use it.
 */
package iplay.mobiletracker.callerid.livemap;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class First extends Activity implements AdListener {

	EditText mobile_field;
	ImageView offline,voice,iv_click_to_go_vote_room,iv_go_for_logs;
	InterstitialAd interstitialAds=null;
	private String newValue;
	private EasyTracker easytracker=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.first);

	    easytracker =EasyTracker.getInstance(this);
	    
	    // Sent every time onCreate runs, before any button is pressed.
	    easytracker.send(MapBuilder.createEvent("track_event_test",     
	            "Start_button_pressed",   "Track_event",      null).build()); 
		
		mobile_field = (EditText) findViewById(R.id.edt_mobile);
		
		iv_click_to_go_vote_room = (ImageView) findViewById(R.id.iv_click_to_go_vote_room);
		iv_go_for_logs = (ImageView) findViewById(R.id.iv_go_for_logs);
		offline = (ImageView)findViewById(R.id.iv_offine);
		voice = (ImageView)findViewById(R.id.iv_voice);
	
		offline.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// A market: URI with ACTION_VIEW asks the device's store app to show that
				// package's listing.
				Uri address = Uri.parse("market://details?id=iplay.mobiletracker.location.livemap");

				Intent openlink = new Intent(Intent.ACTION_VIEW, address);

				startActivity(openlink);
				
			}
		});
		
		voice.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
                
				Uri address = Uri.parse("market://details?id=iplay.subway.bird");

				Intent openlink = new Intent(Intent.ACTION_VIEW, address);

				startActivity(openlink);
				
			}
		});
		
		
		
		iv_click_to_go_vote_room.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				easytracker.send(MapBuilder.createEvent("track_event_test",     
						"Start_button_pressed",   "Track_event",      null).build());
				
				/**** For  Interstitial Ad****/
	    		 
	    		 interstitialAds.loadAd(new AdRequest());
	    		 
				// Trimming accepts surrounding spaces: " 9876543210 " becomes "9876543210".
				newValue = mobile_field.getText().toString().trim();
				
				String reg = "[0-9]+";
				// matches must cover the whole string, so only digits pass. "9876543210" is
				// accepted; "98765 43210" (inner space), "+919876543210" (plus sign) and a
				// nine-digit number are rejected with the toast.
				if (newValue.matches(reg) && newValue.length() == 10) {
					Intent in = new Intent(getApplicationContext(),DataActivity.class);
					in.putExtra("number", newValue);
					startActivity(in);
					
				}else{
					Toast.makeText(First.this, "Please Enter 10 digit number", Toast.LENGTH_SHORT).show();
				}
				
				
				
			}
		});  
		
		
		
		
		iv_go_for_logs.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				easytracker.send(MapBuilder.createEvent("track_event_test",     
						"Start_button_pressed",   "Track_event",      null).build());
				
				/**** For  Interstitial Ad****/
	    		 
	    		 interstitialAds.loadAd(new AdRequest());
	    		 
				Intent in = new Intent(getApplicationContext(),LogsClass.class);
				startActivity(in);
				
				
			}
		});
		
		
		/****  For Interstitial Ad ***/
		
		 interstitialAds = new InterstitialAd(this,getResources().getString(R.string.app_AD_id_inter));
	     // With this activity as listener, each finished loadAd ends in onReceiveAd or
	     // onFailedToReceiveAd.
	     interstitialAds.setAdListener(this);
		
	}
	/**
	 * The AdListener interface requires these callbacks. Only onReceiveAd acts.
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
		
		 // isReady guards show, so nothing is shown unless the ad has loaded.
		 if(interstitialAds.isReady()) {
		     interstitialAds.show();
			 }
		
	}
	
	@Override
	  protected void onStart() {
	    super.onStart();
	    // Pairs with activityStop in onStop, so the analytics library sees each visible period of
	    // this screen.
	    EasyTracker.getInstance(this).activityStart(this);
	  }
	/** Stop the tracker when it is no longer needed. */
	  @Override
	  protected void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	  }
	
	
}
