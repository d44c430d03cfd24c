/*
 * Single-constant enum checked by PullToRefreshListView.onTouchEvent to enable pull reporting.
 */
package com.garsarix.paysdk.library;

/**
 * Which pulls a PullToRefreshListView reports. BOTH: pull down at the top and pull up at the end.
 */
public enum RefreshMode {
    BOTH
}
