package iplay.mobiletracker.callerid.livemap;

import android.content.Context;

/**
 * Holds the bitmap cache for the call log rows.
 */
public class ImageLoader {
	
	MemoryCache memoryCache = new MemoryCache();
	
	public ImageLoader(Context context) {
	}
}
