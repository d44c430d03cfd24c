/*
 * Runs init replies on the main looper: what 5001 goes to handleInitData, 5002 goes to
 * handleCheckUpdateMessage, and any other value is ignored. Both cases first dismiss the progress
 * dialog opened by requestInit if it is still showing.
 */
package com.garsarix.paysdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MainHandler extends Handler {
    final InitManager owner;

    MainHandler(InitManager manager, Looper looper) {
        super(looper);
        owner = manager;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {

            case 5001:
                // progressShowing prevents a second dismiss of the dialog and is cleared once it
                // closes.
                if (owner.progressShowing) {
                    owner.progressDialog.dismiss();
                    owner.progressShowing = false;
                }
                owner.handleInitData(message);
                break;
            case 5002:
                if (owner.progressShowing) {
                    owner.progressDialog.dismiss();
                    owner.progressShowing = false;
                }
                owner.handleCheckUpdateMessage(message);
                break;
        }
    }
}
