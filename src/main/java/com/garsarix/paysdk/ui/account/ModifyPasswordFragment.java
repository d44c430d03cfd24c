/*
 * Shows the change-password form: old password, verification code and new password fields, a
 * get-code button with a cooldown, and a show-password box. The cooldown state lives in millis.
 * CodeCountDownTimer writes the remaining time on each tick and -1 on finish, onSaveInstanceState
 * stores it, and onCreate reads it back. onCreateView then calls resumeCountDown to restart a
 * timer for what was left. The host context must implement FragmentInteractionListener, and
 * newInstance must supply userInfo before the views are set up.
 */
package com.garsarix.paysdk.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseBean;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.EventReporter;

public class ModifyPasswordFragment extends Fragment {

    FragmentActivity activity;
    FragmentInteractionListener listener;
    UserInfo userInfo;

    EditText oldPasswordEdit;
    EditText verifyCodeEdit;
    Button confirmButton;
    EditText newPasswordEdit;
    CheckBox showPasswordCheckBox;
    Button getCodeButton;

    /**
     * Remaining cooldown in ms, or -1 when no countdown runs; it is the only cooldown state saved
     * across recreation.
     */
    long millis = -1;
    CountDownTimer countDownTimer;
    /**
     * Passed unchanged to ServerRequestSender by GetCodeClickListener; stays null unless
     * setCallback is called first.
     */
    FilterChain callback;

    public static ModifyPasswordFragment newInstance(UserInfo userInfo) {
        ModifyPasswordFragment fragment = new ModifyPasswordFragment();
        Bundle args = new Bundle();
        // Kept in the arguments Bundle so the user info comes back when the system recreates the
        // fragment.
        args.putParcelable("user_info", userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else {
            // Fails at attach time, because title changes and the service link both call the
            // listener.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            userInfo = args.getParcelable("user_info");
        }
        if (savedInstanceState != null) {
            millis = savedInstanceState.getLong("millis");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_modify_password, container, false);
        initViews(view);
        initListeners();
        // Must follow initViews, because it disables getCodeButton and the timer writes to that
        // button.
        resumeCountDown();
        ResponseBean res = new ResponseBean();
        res.setCode(R.string.modify_password_title);//code对应modifypasswordfragment的title
        res.setSuccess(false);
        res.setMessage("ModifyPasswordFragment");
        listener.onTitleChanged(res);
        return view;
    }

    private void resumeCountDown() {
        // Example: a saved 42000 builds a 42000 ms timer whose first tick shows 40.
        if (millis != -1) {
            getCodeButton.setEnabled(false);
            startCountDown(millis);
            countDownTimer.start();
        }
    }

    void startCountDown(long millis) {
        // Only builds the timer, with a 1000 ms tick; callers must call start themselves.
        countDownTimer = new CodeCountDownTimer(this, millis, 1000);
    }

    private void initViews(View view) {
        oldPasswordEdit = (EditText) view.findViewById(R.id.modify_password_old_password_et);
        verifyCodeEdit = (EditText) view.findViewById(R.id.modify_password_email_verify_num_et);
        confirmButton = (Button) view.findViewById(R.id.modify_password_affirm_bt);
        newPasswordEdit = (EditText) view.findViewById(R.id.modify_password_input_password_et);
        showPasswordCheckBox = (CheckBox) view.findViewById(R.id.modify_password_show_password_cb);
        getCodeButton = (Button) view.findViewById(R.id.modify_password_get_verify_num_bt);

        // Hint choice: a mobile number wins, and an email alone gets the email hint. userInfo must
        // not be null here.
        if (!TextUtils.isEmpty(userInfo.getMobile())){
            verifyCodeEdit.setHint(R.string.modify_password_phone_check_code_hint);
            verifyCodeEdit.setText("");
        }

        if (!TextUtils.isEmpty(userInfo.getEmail()) && TextUtils.isEmpty(userInfo.getMobile())){
            verifyCodeEdit.setHint(R.string.modify_password_email_check_code_hint);
            verifyCodeEdit.setText("");
        }

        // With neither contact the code row is hidden and the field is given text, so the code
        // check in isInputFilled does not block the form.
        if (TextUtils.isEmpty(userInfo.getEmail()) && TextUtils.isEmpty(userInfo.getMobile())){
            view.findViewById(R.id.modify_password_email_verify_num_ll).setVisibility(View.GONE);
            verifyCodeEdit.setText(R.string.modify_password_title);
        }
        
        TextView mWeixinTextView = (TextView) view.findViewById(R.id.common_bottom)
                .findViewById(R.id.common_service_weixin_tv);
        mWeixinTextView.setOnClickListener(new ServiceClickListener(this));
        // The service label is only set when a session id exists.
        if (UserSession.getSessionId() != null)
            ((TextView) view.findViewById(R.id.common_bottom).findViewById(R.id.user_service_qq))
                    .setText("在线客服号：" + UserSession.getSessionId());
    }

    private void initListeners() {
        getCodeButton.setOnClickListener(new GetCodeClickListener(this));
        confirmButton.setOnClickListener(new ConfirmPasswordClickListener(this));
        showPasswordCheckBox.setOnCheckedChangeListener(new ShowPasswordCheckedListener(this));
        addTextWatchers();
    }

    private void addTextWatchers() {
        oldPasswordEdit.addTextChangedListener(new OldPasswordTextWatcher(this));
        verifyCodeEdit.addTextChangedListener(new VerifyCodeTextWatcher(this));
        newPasswordEdit.addTextChangedListener(new NewPasswordTextWatcher(this));
    }

    final boolean isInputFilled() {
        // Values are trimmed, so a field holding only spaces counts as empty and the result is
        // false.
        return !"".equals(oldPasswordEdit.getText().toString().trim()) &&
                !"".equals(verifyCodeEdit.getText().toString().trim()) &&
                !"".equals(newPasswordEdit.getText().toString().trim());
    }

    public void setCallback(FilterChain callback) {
        this.callback = callback;
    }
    public void showTip(String code) {
        // Reports the code under event category 12; the get-code click sends 101.
        EventReporter.report(activity, "12", code);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        // Dismisses the loading dialog shown by the get-code click, so it does not stay up once
        // the fragment is paused.
        DialogUtil.dismissLoading();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millis", millis);
    }
}
