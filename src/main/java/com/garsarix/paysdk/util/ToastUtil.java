/*
 * A lazily created singleton keeps the orientation passed to init. Every getter returns that value
 * whatever Context or Activity it is given, so init must run first or they all report 0. Instance
 * methods build the shared views and dialogs. The static methods show toasts, and every alias ends
 * in a short or long Toast.makeText call.
 */
package com.garsarix.paysdk.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.adapter.HistoryUserInfoAdapter;
import com.garsarix.paysdk.databean.ImageTextMessage;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.ui.dialog.MessageDialog;
import com.garsarix.paysdk.ui.dialog.MessageDialogListener;
import com.garsarix.paysdk.ui.dialog.QrCodeDialogFragment;

/**
 * Toasts, the screen orientation the game gave to init (0 landscape, 1 portrait), and small UI
 * pieces shared by the SDK screens.
 */
public class ToastUtil {

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static ToastUtil instance;

    private int orientation;

    /**
     * Synchronized so that two threads calling it first at the same time cannot create two
     * instances.
     */
    public static synchronized ToastUtil getInstance() {
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    /**
     * The activity is not read. A later init call overwrites the stored orientation.
     */
    public void init(Activity activity, int orientation) {
        this.orientation = orientation;
    }

    /**
     * The context argument is not consulted; this getter and the three below all return the same
     * stored field.
     */
    public int getScreenOrientation(Context context) {
        return orientation;
    }

    public int getOrientation(Context context) {
        return orientation;
    }

    public int getScreenMode(Activity activity) {
        return orientation;
    }

    public int getLayoutType(Context context) {
        return orientation;
    }

    /**
     * Keeps the keyboard from taking the whole screen in landscape games.
     */
    public void setupEditText(EditText editText) {
        // OR-ing keeps any IME options already set on the field and only adds the no-extract flag.
        editText.setImeOptions(editText.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }

    public String readEditText(EditText editText) {
        // Leading and trailing whitespace is dropped, so a field holding only spaces reads as an
        // empty string.
        return editText.getText().toString().trim();
    }

    /**
     * The security level hint (0 low, 1 middle, 2 high).
     */
    public View createSecurityLevelView(FragmentActivity activity, int securityLevel) {
        int[] levels = { R.string.security_center_security_level_low, R.string.security_center_security_level_middle,
                R.string.security_center_security_level_high };
        int[] colors = { R.color.security_center_security_level_low, R.color.security_center_security_level_middle,
                R.color.security_center_security_level_high };
        // Out-of-range levels fall back to low. For example, 3 or -1 both pick index 0, so neither
        // array is read past its end.
        int level = (securityLevel >= 0 && securityLevel <= 2) ? securityLevel : 0;
        TextView view = (TextView) LayoutInflater.from(activity).inflate(R.layout.haima_dialog_security_level, null);
        // The chosen level name is formatted into the hint string, and the same index picks the
        // matching color on the next line.
        view.setText(activity.getString(R.string.dialog_security_level_hint, activity.getString(levels[level])));
        view.setTextColor(activity.getResources().getColor(colors[level]));
        return view;
    }

    /**
     * The drop-down list of saved accounts, shown under the login frame.
     */
    public PopupWindow createAccountPopup(FragmentActivity activity, RelativeLayout anchor, HistoryUserInfoAdapter adapter) {
        ListView listView = (ListView) LayoutInflater.from(activity).inflate(R.layout.haima_popup_history_account, null);
        listView.setAdapter(adapter);
        // The width is the anchor's laid-out width. The anchor must already be measured, or
        // getWidth returns 0 and the popup has no width.
        PopupWindow popup = new PopupWindow(listView, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        // Shown at once under the anchor. The popup is returned so the caller can dismiss it
        // later.
        popup.showAsDropDown(anchor);
        return popup;
    }

    /**
     * WeChat customer service (QR code).
     */
    public void openWeixinService(FragmentActivity activity) {
        showServiceDialog(activity);
    }

    public void showServiceDialog(FragmentActivity activity) {
        // Each call adds a new dialog fragment under the same tag; calls do not check for one
        // already showing.
        new QrCodeDialogFragment().show(activity.getSupportFragmentManager(), "qrcode dialog");
    }

    /**
     * The image-and-text message shown after login.
     */
    public void showImageTextMessage(Fragment fragment, ImageTextMessage message, int messageType,
            FilterChain loginCallback, MessageDialogListener listener) {
        // Only the content, type and listener reach the dialog, so the login and register paths
        // show the same dialog.
        showContentDialog(fragment, message, messageType, listener);
    }

    /**
     * The image-and-text message shown after registering.
     */
    public void showMessageDialog(Fragment fragment, ImageTextMessage message, int messageType,
            FilterChain registerCallback, MessageDialogListener listener) {
        showContentDialog(fragment, message, messageType, listener);
    }

    private void showContentDialog(Fragment fragment, ImageTextMessage message, int messageType,
            MessageDialogListener listener) {
        MessageDialog dialog = MessageDialog.newInstance(message.getContent(), messageType);
        dialog.setListener(listener);
        // Uses the fragment's own manager, so the fragment must be attached to an activity when
        // this runs.
        dialog.showDialog(fragment.getFragmentManager());
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The only toast here with the long duration; every other method shows the short one.
     */
    public static void showLong(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    // The names below are the same short toast as show(), kept for their callers.

    public static void showShort(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showMessage(Context context, String text) {
        show(context, text);
    }

    public static void showMessage(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastMessage(Context context, String text) {
        show(context, text);
    }
}
