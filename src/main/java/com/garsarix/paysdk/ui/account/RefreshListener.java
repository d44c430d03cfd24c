/*
 * Turns the list's pull gestures into MessageFragment page requests, adjusting pageIndex before
 * calling loadMessages.
 */
package com.garsarix.paysdk.ui.account;

import com.garsarix.paysdk.library.PullToRefreshListView;

/**
 * Pull down reloads the first page (load type 2), pull up loads the next page (load type 3). Each
 * sets the one-shot flag MessageFragmentHandler checks before applying the page.
 */
class RefreshListener implements PullToRefreshListView.OnRefreshListener2 {

    final MessageFragment fragment;

    RefreshListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshListView refreshView) {
        // Resetting to 0 first means the next pull up asks for page 1.
        fragment.pageIndex = 0;
        fragment.refreshEnabled = true;
        fragment.loadMessages(2);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshListView refreshView) {
        // Incremented before the request, so starting from page 0 the first pull up loads page 1.
        fragment.pageIndex++;
        fragment.loadMoreEnabled = true;
        fragment.loadMessages(3);
    }
}
