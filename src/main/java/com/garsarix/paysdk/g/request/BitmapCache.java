/*
 * LRU bitmap cache whose entry sizes and overall limit are both counted in kilobytes, so eviction
 * follows decoded pixel memory rather than the number of entries.
 */
package com.garsarix.paysdk.g.request;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * In-memory bitmap cache for ImageLoaderManager, bounded to an eighth of the heap (in KB).
 */
class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

	BitmapCache() {
		// With a 256 MB heap limit, this is 262144 KB / 8 = 32768 KB of bitmaps before the least
		// recently used ones are evicted.
		super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		// Integer division: a 1000x1000 ARGB_8888 bitmap (4,000,000 bytes) counts as 3906 KB, and
		// a bitmap under 1024 bytes counts as 0.
		return bitmap.getByteCount() / 1024;
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
