/*
 * Binds FetchData items to rows of R.layout.list_item, showing each item's number in one TextView.
 * The constructor copies the items, and getView reads only from that copy, while ArrayAdapter
 * counts rows from the list passed to super.
 */
package iplay.mobiletracker.callerid.livemap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapter extends ArrayAdapter<FetchData> {
	
	private ArrayList<FetchData> menuItems;
	Context context;
	private class ViewHolder {
		TextView number;
		
	}

	public CustomAdapter(Context context, int textViewResourceId, ArrayList<FetchData> menuItems) {
		super(context, textViewResourceId, menuItems);
		// The copy is taken once; later changes to the caller's list still change the row count
		// but not the text shown.
		this.menuItems=new ArrayList<FetchData>();
		this.menuItems.addAll(menuItems);
		this.context=context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		LayoutInflater layoutinflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// A new row is inflated and its TextView cached in a ViewHolder tag; a recycled row reuses
		// that holder.
		if (convertView == null) {
			convertView = layoutinflator.inflate(R.layout.list_item, null);
			holder = new ViewHolder();
			holder.number = (TextView) convertView.findViewById(R.id.number);
			
			convertView.setTag(holder);
			// The TextView is tagged with the item at this position on both new and recycled rows.
			holder.number.setTag(menuItems.get(position));
			
		} else {
			holder = (ViewHolder) convertView.getTag();
			holder.number.setTag(menuItems.get(position));
			
		}
		holder = (ViewHolder) convertView.getTag();
		holder.number.setText(menuItems.get(position).getnumber());
	
		 
		return convertView;
	}
	
	 
	
}
