/*
 * Shows or hides the soft keyboard for an EditText. Showing focuses the field and then asks the
 * activity's input method service; hiding is left to DeviceUtils.
 */
package com.garsarix.paysdk.util;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputUtil {

    public static void showKeyboard(EditText editText, FragmentActivity activity) {
        // The input method shows the keyboard for the focused view, so focus is requested first.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(EditText editText, FragmentActivity activity) {
        DeviceUtils.hideSoftInput(editText);
    }
}
