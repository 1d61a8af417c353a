/*
 * Binds FetchDataforlog items to rows of R.layout.list_itemforlogs, showing each item's number and
 * an icon chosen from its type string. The constructor copies the items and creates an ImageLoader
 * for this context. getView reads only from that copy, while ArrayAdapter counts rows from the
 * list passed to super. New rows cache their TextView and ImageView in a ViewHolder tag, and
 * recycled rows reuse it.
 */
package iplay.mobiletracker.callerid.livemap;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapterforlogs extends ArrayAdapter<FetchDataforlog> {
	
	private ArrayList<FetchDataforlog> menuItems;
	Context context;
	ImageLoader imgloader;
	
	private class ViewHolder {
		TextView number;
		ImageView iv;
		
	}

	
	public CustomAdapterforlogs(Context context, int textViewResourceId, ArrayList<FetchDataforlog> menuItems) {
		super(context, textViewResourceId, menuItems);
		// The copy is taken once, so later changes to the caller's list change the row count but
		// not the rows shown.
		this.menuItems=new ArrayList<FetchDataforlog>();
		this.menuItems.addAll(menuItems);
		this.context=context;
		 imgloader=new ImageLoader(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		LayoutInflater layoutinflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		if (convertView == null) {
			convertView = layoutinflator.inflate(R.layout.list_itemforlogs, null);
			holder = new ViewHolder();
			holder.number = (TextView) convertView.findViewById(R.id.number);
			holder.iv=(ImageView)convertView.findViewById(R.id.iv);
			
			convertView.setTag(holder);
			holder.number.setTag(menuItems.get(position));
			// Both views are tagged with the item at this position, on both new and recycled rows.
			holder.iv.setTag(menuItems.get(position));
			
		} else {
			holder = (ViewHolder) convertView.getTag();
			holder.number.setTag(menuItems.get(position));
			holder.iv.setTag(menuItems.get(position));
			
		}
		holder = (ViewHolder) convertView.getTag();
		holder.number.setText(menuItems.get(position).getnumber());
		Log.d("menuItems.get(position).getnumber()",menuItems.get(position).gettype());
		// Case-sensitive match on "OUTGOING", "INCOMING" or "MISSED"; any other type sets no
		// background, so a recycled row keeps the icon of the item it showed before.
		if(menuItems.get(position).gettype().equals("OUTGOING"))
		{
		  holder.iv.setBackgroundResource(R.drawable.outgoing);
		}
		else if(menuItems.get(position).gettype().equals("INCOMING"))
		{
			 holder.iv.setBackgroundResource(R.drawable.incoming);
		}
		else if(menuItems.get(position).gettype().equals("MISSED"))
		{
		 holder.iv.setBackgroundResource(R.drawable.missed);
		}
		
		return convertView;
	}
	
	 
	
}
