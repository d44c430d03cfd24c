/*
 * ListView that follows each touch gesture from ACTION_DOWN to ACTION_UP. If the finger moved far
 * enough while the list sat at its top or bottom edge, it calls the registered listener. The
 * refreshing flag is the shared state: it is set before a listener call and cleared only by
 * onRefreshComplete. The host must call that after each refresh, or no further pulls are reported.
 */
package com.garsarix.paysdk.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A ListView that reports a pull down at the top of the list and a pull up at its end, when the
 * mode allows it. The listener is told once per pull; onRefreshComplete allows the next one.
 */
public class PullToRefreshListView extends ListView {

    public interface OnRefreshListener2 {

        void onPullDownToRefresh(PullToRefreshListView refreshView);

        void onPullUpToRefresh(PullToRefreshListView refreshView);
    }

    /**
     * Stays null until setMode is called; only BOTH lets pulls through.
     */
    private RefreshMode mode;
    private OnRefreshListener2 refreshListener;
    private boolean refreshing;
    private float downY;
    // A pull must travel this far before it counts.
    private final int pullDistance;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four times the device's scaled touch slop: with a slop of 8 px, a pull must exceed 32
        // px.
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setMode(RefreshMode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2 listener) {
        this.refreshListener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mode == RefreshMode.BOTH
                && refreshListener != null && !refreshing) {
            // Positive when the finger moved down. Example: down at y=100 and up at y=150 gives
            // 50, which beats 32 and counts as a pull down if the list is at its start.
            float distance = ev.getY() - downY;
            if (distance > pullDistance && isAtStart()) {
                refreshing = true;
                refreshListener.onPullDownToRefresh(this);
            } else if (distance < -pullDistance && isAtEnd()) {
                refreshing = true;
                refreshListener.onPullUpToRefresh(this);
            }
        }
        // The event always reaches ListView as well, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    private boolean isAtStart() {
        // An empty list counts as being at both its start and its end, so a pull in either
        // direction is reported.
        return getChildCount() == 0
                || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
    }

    private boolean isAtEnd() {
        return getChildCount() == 0 || (getLastVisiblePosition() == getCount() - 1
                && getChildAt(getChildCount() - 1).getBottom() <= getHeight() - getPaddingBottom());
    }
}
