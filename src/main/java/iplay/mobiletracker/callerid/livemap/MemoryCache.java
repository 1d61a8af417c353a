/*
 * Keeps bitmaps by string id in a synchronized map, behind soft references, so the garbage
 * collector may clear them when memory runs short. get returns null both for an unknown id and for
 * a cleared bitmap, so callers must be ready to reload.
 */
package iplay.mobiletracker.callerid.livemap;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MemoryCache {
    private Map<String, SoftReference<Bitmap>> cache=Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
    public Bitmap get(String id)
    {
        SoftReference<Bitmap> ref=cache.get(id);
    	if(ref==null)
    		return null;
        // A cleared reference yields null, and its entry stays in the map until put or clear.
        return ref.get();
      
    }
    
    public void put(String id, Bitmap bitmap){
        // Replaces any earlier bitmap under the same id.
        cache.put(id, new SoftReference<Bitmap>(bitmap));
      
    }

    public void clear() {
        cache.clear();
    }
}
