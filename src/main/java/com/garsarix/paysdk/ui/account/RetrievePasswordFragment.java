/*
 * Runs the reset-password-by-email screen. onCreateView builds the view, wires one helper listener
 * per control and restarts any countdown saved before. VerifyCodeClickListener validates the email
 * and requests a code, while the reset button, the checkbox and the text watchers are separate
 * helper classes that read these package-visible fields. millisLeft survives recreation through
 * onSaveInstanceState and onCreate, and onDestroy cancels the timer.
 */
package com.garsarix.paysdk.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseBean;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.util.DialogUtil;

public class RetrievePasswordFragment extends Fragment {
    private static final String KEY_MILLIS = "millis";
    EditText emailEt;
    EditText verifyCodeEt;
    EditText passwordEt;
    Button resetBt;
    Button getVerifyCodeBt;
    CheckBox showPasswordCb;
    FragmentInteractionListener listener;
    FragmentActivity activity;
    CountDownTimer countDownTimer;
    /**
     * -1 means no countdown; otherwise the milliseconds left, written by RetrieveCountDownTimer on
     * each tick.
     */
    long millisLeft = -1;
    /**
     * Set by setCallback and passed with the requests the helper listeners send; null until then.
     */
    FilterChain requestTag;

    /**
     * When a saved remaining time exists, disables the code button and runs a new timer for
     * exactly that time.
     */
    private void resumeCountDown() {
        if (millisLeft != -1) {
            getVerifyCodeBt.setEnabled(false);
            startCountDown(millisLeft);
            countDownTimer.start();
        }
    }

    void startCountDown(final long millisInFuture) {
        countDownTimer = new RetrieveCountDownTimer(this, millisInFuture, 1000);
    }

    private void initViews(View view) {
        emailEt = (EditText) view.findViewById(R.id.retrieve_password_email_address_et);
        verifyCodeEt = (EditText) view.findViewById(R.id.retrieve_password_verify_num_et);
        passwordEt = (EditText) view.findViewById(R.id.retrieve_password_input_et);
        resetBt = (Button) view.findViewById(R.id.retrieve_password_email_reset_bt);
        getVerifyCodeBt = (Button) view.findViewById(R.id.retrieve_password_verify_num_bt);
        showPasswordCb = (CheckBox) view.findViewById(R.id.retrieve_password_show_cb);
        // The service link sits inside the shared bottom view, so it is looked up from there.
        View bottomView = view.findViewById(R.id.common_bottom);
        TextView serviceTv = (TextView) bottomView.findViewById(R.id.common_service_weixin_tv);
        serviceTv.setOnClickListener(new RetrievePasswordServiceClickListener(this));
    }

    private void bindListeners() {
        getVerifyCodeBt.setOnClickListener(new VerifyCodeClickListener(this));
        resetBt.setOnClickListener(new EmailResetClickListener(this));
        showPasswordCb.setOnCheckedChangeListener(new EmailShowPasswordListener(this));
        addTextWatchers();
    }

    private void addTextWatchers() {
        TextWatcher emailWatcher = new EmailAddressWatcher(this);
        emailEt.addTextChangedListener(emailWatcher);
        TextWatcher codeWatcher = new EmailVerifyCodeWatcher(this);
        verifyCodeEt.addTextChangedListener(codeWatcher);
        TextWatcher passwordWatcher = new EmailPasswordWatcher(this);
        passwordEt.addTextChangedListener(passwordWatcher);
    }

    /**
     * Submit is allowed only when the email, code and password fields are all non-blank after
     * trimming.
     */
    final boolean canSubmit() {
        return !"".equals(emailEt.getText().toString().trim())
                && !"".equals(verifyCodeEt.getText().toString().trim())
                && !passwordEt.getText().toString().trim().isEmpty();
    }

    public void setCallback(FilterChain requestTag) {
        this.requestTag = requestTag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener fails at attach, since onCreateView calls listener without a
        // null check.
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the remaining countdown written by onSaveInstanceState; a first start keeps
        // -1.
        if (savedInstanceState != null) {
            millisLeft = savedInstanceState.getLong(KEY_MILLIS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Captured before resumeCountDown, because the timer's ticks read activity for strings and
        // colours.
        activity = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_retrieve_password_email, null);
        initViews(rootView);
        bindListeners();
        // Runs after initViews, since it disables getVerifyCodeBt.
        resumeCountDown();
        ResponseBean responseBean = new ResponseBean();
        responseBean.setCode(R.string.retrieve_password_email);
        responseBean.setMessage("RetrievePasswordEmailFragment");
        listener.onTitleChanged(responseBean);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stops the timer so that no later tick touches the views, and clears the reference.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        DialogUtil.dismissLoading();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the remaining countdown under KEY_MILLIS for onCreate to restore.
        outState.putLong(KEY_MILLIS, millisLeft);
    }

}
