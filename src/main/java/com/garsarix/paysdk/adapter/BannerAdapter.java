/*
 * Supplies pages for an endless banner: the pager sees Integer.MAX_VALUE pages and each position
 * maps onto the image list by modulo, so one ImageView is reused for many positions.
 */
package com.garsarix.paysdk.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

	private List images;


	public BannerAdapter(List images) {
		super();
		this.images = images;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (DebugConfig.isDebug()) {
			AppLogger.logDebug("BannerAdapter", " destroyItem() position = " + position + ": image index = " + (position % images.size()));
		}
	}

	// Endless paging: positions wrap around the image list
	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (DebugConfig.isDebug()) {
			AppLogger.logDebug("BannerAdapter", " instantiateItem() position = " + position + ": image index = " + (position % images.size()));
		}
		// With 3 images, position 7 shows image 7 % 3 = 1; an empty list throws here on division
		// by zero.
		ImageView view = (ImageView) images.get(position % images.size());
		// A view can have only one parent, so a view still attached elsewhere is detached before
		// it is added here.
		if (view.getParent() == null) {
			container.addView(view, 0);
		} else {
			((ViewGroup) view.getParent()).removeView(view);
			container.addView(view);
		}
		return view;
	}

}
