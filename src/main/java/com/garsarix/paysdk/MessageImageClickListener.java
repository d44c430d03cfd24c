/*
 * Click handler for the message image. Like the close icon, it closes the dialog and reports the
 * init result, then passes the current message's content to UserUtils.jumpByContent.
 */
package com.garsarix.paysdk;

import android.view.View;

import com.garsarix.paysdk.util.UserUtils;

class MessageImageClickListener
        implements View.OnClickListener {
    final InitManager owner;

    MessageImageClickListener(InitManager manager) {
        owner = manager;
    }

    @Override
    public void onClick(View paramView) {
        owner.messageDialog.dismiss();
        owner.messageDialogShowing = false;
        owner.onDialogClosed(owner.messageDialog);
        UserUtils.jumpByContent(owner.activity, owner.currentMessage.getContent());
    }
}
