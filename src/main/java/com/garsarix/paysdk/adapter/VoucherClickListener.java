/*
 * Forwards a tap on a voucher's claim or exchange button to the adapter's MessageActionListener,
 * with the voucher and its row type (2 or 3), so the callback can tell the two apart.
 */
package com.garsarix.paysdk.adapter;

import android.view.View;

import com.garsarix.paysdk.databean.VoucherMessage;

class VoucherClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;
    final VoucherMessage message;
    final int viewType;

    VoucherClickListener(MessageAdapter adapter, int position, VoucherMessage message, int viewType) {
        this.adapter = adapter;
        this.position = position;
        this.message = message;
        this.viewType = viewType;
    }

    @Override
    public void onClick(View view) {
        // The position is kept under the view's id as the tag key.
        view.setTag(view.getId(), position);
        adapter.mCallBack.onMessageClick(view, message, viewType);
    }
}
