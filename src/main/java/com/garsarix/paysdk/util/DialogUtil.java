/*
 * Shows and hides one shared loading dialog held in a static field, plus helpers for a message
 * dialog and for moving an EditText cursor to the end. showLoading and dismissLoading synchronize
 * on the class so they don't interleave on the shared dialog, which is reused for every showing.
 */
package com.garsarix.paysdk.util;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Selection;
import android.text.Spannable;
import android.widget.EditText;

import com.garsarix.paysdk.databean.ImageTextMessage;
import com.garsarix.paysdk.ui.activity.UserModuleActivity;
import com.garsarix.paysdk.ui.dialog.MessageDialog;
import com.garsarix.paysdk.ui.dialog.ProgressDialogFragment;

public class DialogUtil {
    /**
     * Created on the first showLoading and then kept; dismissLoading leaves it in place for reuse.
     */
    public static ProgressDialogFragment loadingDialog;

    public static synchronized void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    public static synchronized void showLoading(FragmentActivity activity) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialogFragment();
        }
        // A dialog already in dismissed state is dismissed again before reuse. It is shown only
        // when not already added, so repeated calls don't stack a second copy.
        if (loadingDialog.isDismissedState()) {
            loadingDialog.dismissAllowingStateLoss();
        }

        if (!loadingDialog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("message", "Loading...");
            bundle.putBoolean("isShow", true);
            loadingDialog.setArguments(bundle);
            loadingDialog.show(activity.getSupportFragmentManager(),
                    "loading_dialog");
        }
    }

    public static void moveCursorToEnd(EditText editText) {
        CharSequence text = editText.getText();
        // The caret is placed after the last character only when the text is Spannable; otherwise
        // nothing changes.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    public static void showMessageImage(UserModuleActivity activity, ImageTextMessage imageTextMessage, int reddot) {
        // Creates a new dialog per call; the int argument is passed under "message_type" for the
        // dialog to read.
        MessageDialog messageDialog = new MessageDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("message_content", imageTextMessage.getContent());
        bundle.putInt("message_type", reddot);
        messageDialog.setArguments(bundle);
        messageDialog.show(activity.getSupportFragmentManager(),
                "message_image");
    }
}
