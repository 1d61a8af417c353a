/*
 * Turns FetchDataforcallActivity items into rows with a name, a number, and call and SMS icons,
 * and colours each row by its share of all logged calls. The shown list is the caller's own list;
 * filter() clears it and refills it from the constructor's snapshot, then asks the list view to
 * redraw. Every getView call asks DBHelper for the total call-table row count. The call icon
 * starts an ACTION_CALL intent for the row's number, and the SMS icon opens an SMS compose intent
 * with "Hello" prefilled.
 */
package iplay.mobiletracker.callerid.livemap;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * shownlist is the list on screen. arraylist is the full snapshot that filter() rebuilds it
 * from.
 */
public class CustomAdapterforcallactivity extends BaseAdapter {

	Context mContext;
	LayoutInflater inflater;
	private List<FetchDataforcallActivity> shownlist = null;
	private ArrayList<FetchDataforcallActivity> arraylist;
	/**
	 * Overwritten on every getView call, so it only holds the count of the row bound last.
	 */
	private int callcount;
    DBHelper mydb;
	public class ViewHolder {
		TextView call_type;
		 TextView number;
		 ImageView call;
		 ImageView sms;
	}

	public CustomAdapterforcallactivity(Context context,List<FetchDataforcallActivity> shownlist) {

		mContext = context;
		// Stored without copying, so filter() changes the caller's list too.
		this.shownlist = shownlist;
		inflater = LayoutInflater.from(mContext);
		this.arraylist = new ArrayList<FetchDataforcallActivity>();
		this.arraylist.addAll(shownlist);
		mydb=new DBHelper(context);
	}

	@Override
	public int getCount() {
		return shownlist.size();
	}

	@Override
	public FetchDataforcallActivity getItem(int position) {
		return shownlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes when filter() reorders or drops rows.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		
		final ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.list_item_callactivity, null);
	
			 holder.call_type = (TextView) view.findViewById(R.id.call_type);
			 holder.number = (TextView) view.findViewById(R.id.number);
			 holder.call = (ImageView) view.findViewById(R.id.call);
			 holder.sms = (ImageView) view.findViewById(R.id.sms);
	
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
	
		 holder.call_type.setText(shownlist.get(position).getname());
		 holder.number.setText(shownlist.get(position).getnumber());
		 // The float total makes the later division floating point: 3 calls of 10 gives 30, where
		 // int division would give 0. A count and total both zero give NaN, which matches no
		 // colour branch, so a recycled row keeps its earlier colour.
		 float totalcount = mydb.numberOfRowsofincomingoroutgoingcalltable();
		 
		 String noofcall=shownlist.get(position).getforcount();
		 // Throws NumberFormatException on a non-numeric count.
		 callcount=Integer.parseInt(noofcall);
		 // share of this contact in all logged calls, in percent
		 float percent=(callcount/totalcount)*100;
		 
		 // Examples: 5 of 10 calls is 50, shown green; 3 of 10 is 30, blue; 1 of 10 is 10, black.
		 // Values such as 40.5 count as green and 20.5 as blue. A total of zero gives infinity,
		 // shown green, for any nonzero count.
		 if (percent > 40) {
            holder.call_type.setTextColor(Color.GREEN);
            holder.number.setTextColor(Color.GREEN);
          } else if (percent >20 && percent<=40) {
            holder.call_type.setTextColor(Color.BLUE);
            holder.number.setTextColor(Color.BLUE);
          } else if (percent >=0 && percent <=20) {
            holder.call_type.setTextColor(Color.BLACK);
            holder.number.setTextColor(Color.BLACK);
          }	
	
		 
		  // Listeners are set again on each bind, so a recycled view acts on its current position.
		  holder.call.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
											
						String s=shownlist.get(position).getnumber();
						
					    try {
					    	Intent callIntent = new Intent(Intent.ACTION_CALL);
					    	// ACTION_CALL places the call directly instead of opening the dialer;
					    	// Android allows this only with the CALL_PHONE permission.
					    	callIntent.setData(Uri.parse("tel:" + s));
					        
					        mContext.startActivity(callIntent);
					    } catch (ActivityNotFoundException activityException) {
					        Log.e("Calling a Phone Number", "Call failed", activityException);
					    }
					}
			   });
		
		holder.sms.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
											
						String s=shownlist.get(position).getnumber();
						
						
					    try {
					        Intent callIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse("sms:" + s));
					        // The "sms_body" extra prefills the message text in the messaging app.
					        callIntent.putExtra("sms_body", "Hello");
					        mContext.startActivity(callIntent);
					    } catch (ActivityNotFoundException activityException) {
					        Log.e("Calling a Phone Number", "Call failed", activityException);
					    }
									}
			   });	
		
		
		return view;
	}
  
 
	
	public void filter(String charText) {
		// An empty query restores the whole snapshot. Otherwise a name is kept when it contains
		// the query, ignoring case, so "an" keeps "Daniel" and "ANNA".
		charText = charText.toLowerCase(Locale.getDefault());
		shownlist.clear();
		if (charText.length() == 0) {
			shownlist.addAll(arraylist);
		} 
		else
		{
			for (FetchDataforcallActivity wp : arraylist) 
			{
				if (wp.getname().toLowerCase(Locale.getDefault()).contains(charText)) 
				{
					shownlist.add(wp);
				}
			}
		}
		// Redraws the list from the refilled shownlist.
		notifyDataSetChanged();
	}

}
