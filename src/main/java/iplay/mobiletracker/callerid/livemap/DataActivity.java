package iplay.mobiletracker.callerid.livemap;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.google.ads.AdListener;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;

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
	
	/**
	 * Each array holds 33 entries, and an entry's position is its only link to the other two, so
	 * adding, removing or reordering a state must be done at the same index in all three arrays.
	 */
	private final static String LatitudeArray[]     = { "17.0477624", "27.0238036", "22.5745255","11.1271225",
		 "19.0176147","27.5705886", "0","22.572646","15.317277","23.259128","19.75148","28.635308","22.258652",
		 "29.058776","33.778175","10.850516","31.14713","21.278657","26.200604","20.951666", "29.743203",
		 "22.572646","29.058776","31.836085","33.778175","25.548027","-20.903056", 
		 "13.052414","27.570589","23.779167","27.570589","31.14713","19.75148" };
	
	/**
	 * Coordinates are kept as strings and must be parsed before any numeric use.
	 */
	private final static String LongitudeArray[]     = { "80.0981869", "74.2179326", "88.4348228","78.6568942",
		 "72.8561644","80.0981869", "0","88.363895","75.713888","77.481585","75.713888","77.22496",
		 "71.192381","76.085601","76.576171","76.271083","75.341218","81.866144", "92.937574","85.098524",
		 "78.253402","88.363895","76.085601","77.169855","76.576171","87.557662","27.455639","80.250825",
		 "80.098187","86.790645","80.098187","75.341218","75.713888"};
	
	private EasyTracker easytracker =null;
	
	private String number_dt;
	private String fourdigit_no;
	private String state, lat, lon, service, provider;
	InterstitialAd interstitialAds =null;
	

}
