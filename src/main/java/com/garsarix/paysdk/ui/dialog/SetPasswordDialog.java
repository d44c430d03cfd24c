/*
 * Alert for setting a password on the logged-in account; it shows the session login name and a
 * password field. The level argument picks the request code: 6028 by default, or 6029 with a
 * different title when level is 5. That code goes to SetPasswordCloseListener for the close icon
 * and to SetPasswordButtonBinder for the positive button. The host must implement
 * FragmentInteractionListener.
 */
package com.garsarix.paysdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;

public class SetPasswordDialog extends AppCompatDialogFragment {

    Activity activity;
    private int level;

    FragmentInteractionListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that is not a FragmentInteractionListener fails with a RuntimeException at
        // attach.
        if (activity instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, level stays 0 and the default code 6028 is used.
            level = bundle.getInt("level");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflate = activity.getLayoutInflater();
        View rootView = inflate.inflate(R.layout.dialog_set_password, null);
        TextView accountTv = (TextView) rootView.findViewById(R.id.dialog_set_password_login_name_tv);
        // This needs a logged-in session; a null UserInfo throws here.
        accountTv.setText(UserSession.getUserInfo().getLoginName());
        int code = 6028;
        // Only level 5 changes the title and code; every other value keeps 6028.
        if (level == 5) { // 第三方账号
            TextView titleTv = (TextView) rootView.findViewById(R.id.dialog_set_password_title_tv);
            titleTv.setText(activity.getString(R.string.dialog_third_account_set_password_title));
            code = 6029;
        }
        EditText setPasswordEt = (EditText) rootView.findViewById(R.id.dialog_set_password_et);
        builder.setView(rootView);
        // The button's click handling is later replaced by SetPasswordButtonBinder.
        builder.setPositiveButton(R.string.dialog_test_positive_button_text, new SetPasswordPositiveListener(this));
        AlertDialog alertDialog = builder.create();
        ImageView closeIv = (ImageView)rootView.findViewById(R.id.dialog_close);
        closeIv.setOnClickListener(new SetPasswordCloseListener(this, setPasswordEt, code));
        // getButton works only after the dialog is shown, so the binding is deferred through post.
        rootView.post(new SetPasswordButtonBinder(this, alertDialog, setPasswordEt, code));
        return alertDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
