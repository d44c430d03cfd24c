/*
 * A ViewPager whose swipe paging can be turned off with setNoScroll. While it is off, the pager
 * neither intercepts nor consumes touches, but setCurrentItem still changes pages from code.
 */
package com.garsarix.paysdk.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {
	private boolean noScroll = false;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false leaves the gesture to child views instead of capturing it for paging.
		if (noScroll) {
			return false;
		} else {
			return super.onInterceptTouchEvent(event);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Not consuming the event lets it return to the parent.
		if (noScroll) {
			return false;
		} else {
			return super.onTouchEvent(event);
		}
	}

}
