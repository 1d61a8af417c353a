/*
 * Reaches the cache through an ImageLoader built with a null Context, which its constructor
 * ignores, and checks that put, get and clear act on the same bitmap.
 */
package iplay.mobiletracker.callerid.livemap;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemoryCacheTest {

	@Test
	public void putGetAndClear() {
		MemoryCache cache = new ImageLoader(null).memoryCache;
		Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		assertNull(cache.get("icon"));
		cache.put("icon", icon);
		assertSame(icon, cache.get("icon"));
		cache.clear();
		assertNull(cache.get("icon"));
	}
}
