/*
 * Loads images into ImageViews through a Volley ImageLoader backed by BitmapCache and the queue
 * from VolleyManager.
 */
package com.garsarix.paysdk.g.request;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.ImageLoader;

public class ImageLoaderManager {

	private ImageLoader imageLoader;
	private RequestQueue requestQueue;

	ImageLoaderManager() {
	}

	public static ImageLoaderManager getInstance() {
		return ImageLoaderManagerHolder.instance;
	}

	private ImageLoader getImageLoader() {

		if (imageLoader == null) {
			// Built once, with the queue that displayImage set before the first call. Later queue
			// changes do not reach this loader.
			imageLoader = new ImageLoader(requestQueue, new BitmapCache());
		}

		return imageLoader;
	}

	public void displayImage(Context context, ImageView img, String url,
			int width, int height) {
		// The queue is set before getImageLoader runs, so the first loader is never built with a
		// null queue.
		requestQueue = VolleyManager.getInstance(context).getRequestQueue();
		imageLoader = getImageLoader();
		ImageListener listener = ImageLoader.getImageListener(img,
				width, height);
		imageLoader.get(url, listener);
	}

}
