/*
 * Shows the phone form for resetting a lost password: phone number, verification code, new
 * password and a show-password box. Clicks, check changes and text edits go to small listener
 * classes that read this fragment's package-private fields. SendPhoneCodeClickListener requests a
 * code, and on success PhoneCodeCountdownStarter disables the send button and runs a timer.
 * PhoneResetClickListener calls submitPasswordReset. The countdown time is saved with the instance
 * state and resumed when the view is rebuilt.
 */
package com.garsarix.paysdk.ui.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.params.account.LostPasswordParams;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.util.DialogUtil;

@SuppressLint("ValidFragment")
public class RetrievePasswordPhoneFragment extends Fragment
{

    /**
     * Set in onCreateView; the listeners use it for toasts, event reports and requests.
     */
    FragmentActivity activity;
    FragmentInteractionListener listener;
    /**
     * Set by setCallback and passed along with both the code request and the reset request; it
     * stays null if setCallback is never called.
     */
    FilterChain callback;
    /**
     * Rebuilt by startCountdown for each countdown, then cancelled and cleared in onDestroy.
     */
    CountDownTimer countDownTimer;
    // Remaining countdown time, -1 when no countdown is running
    long millis = -1L;
    EditText phoneEdit;
    private EditText verifyCodeEdit;
    EditText passwordEdit;
    CheckBox showPasswordBox;

    Button resetButton;
    Button sendCodeButton;

    /**
     * Resumes a countdown restored from saved state. When millis is not -1, the send button is
     * disabled and a timer for the remaining time is built and started; for example, a saved 42000
     * runs a 42-second countdown in 1-second ticks.
     */
    private void startCD() {
        if(millis != -1L){

            this.sendCodeButton.setEnabled(false);
            startCountdown(millis);
            this.countDownTimer.start();
        }

    }
    /**
     * Only builds the timer, with 1,000 ms ticks; the caller must call start() itself and disable
     * the button.
     */
    void startCountdown(long millis){
        countDownTimer = new RetrievePhoneCountDownTimer(this,millis,1000);
    }

    private void initViews(View view) {

        phoneEdit = (EditText)view.findViewById(R.id.retrieve_password_phone_num_et);
        verifyCodeEdit = (EditText)view.findViewById(R.id.retrieve_password_verify_num_et);
        passwordEdit = (EditText)view.findViewById(R.id.retrieve_password_input_et);

        resetButton = (Button)view.findViewById(R.id.retrieve_password_phone_reset_bt);
        sendCodeButton = (Button)view.findViewById(R.id.retrieve_password_verify_num_bt);
        showPasswordBox = (CheckBox)view.findViewById(R.id.retrieve_password_show_cb);

        // The service text is inside the included common_bottom layout, so it is found through
        // that view.
        TextView serviceTv = (TextView)view.findViewById(R.id.common_bottom).findViewById(R.id.common_service_weixin_tv);
        serviceTv.setOnClickListener(new PhoneServiceClickListener(this));
    }

    /**
     * Must run after initViews, since it uses the views found there.
     */
    private void bindListeners() {
        this.sendCodeButton.setOnClickListener(new SendPhoneCodeClickListener(this));
        this.resetButton.setOnClickListener(new PhoneResetClickListener(this));
        this.showPasswordBox.setOnCheckedChangeListener(new PhoneShowPasswordListener(this));
        this.addTextWatchers();
    }

    /**
     * Called by PhoneResetClickListener once the password passes validation. It sends the trimmed
     * phone, code and password, and PhoneResetCallback handles the reply.
     */
    final void submitPasswordReset() {
        DialogUtil.showLoading(this.activity);
        LostPasswordParams lostPasswordAndroidSdkParams = new LostPasswordParams();
        lostPasswordAndroidSdkParams.setAccount(phoneEdit.getText().toString().trim());
        lostPasswordAndroidSdkParams.setVerifyCode(verifyCodeEdit.getText().toString().trim());
        lostPasswordAndroidSdkParams.setPassword(passwordEdit.getText().toString().trim());
        ServerRequestSender.getInstance().sendRequest(this.activity, lostPasswordAndroidSdkParams,
                new PhoneResetCallback(this), this.callback);
    }
    private void addTextWatchers() {
        this.phoneEdit.addTextChangedListener(new PhoneNumTextWatcher(this));

        verifyCodeEdit.addTextChangedListener(new PhoneVerifyCodeTextWatcher(this));
        passwordEdit.addTextChangedListener(new PhonePasswordTextWatcher(this));
    }

    final boolean isInputValid()
    {
        // True only when all three trimmed fields are non-empty; for example, a phone field
        // holding only spaces counts as empty.
        return !"".equals(this.phoneEdit.getText().toString().trim())
                && !"".equals(verifyCodeEdit.getText().toString().trim())
                && !passwordEdit.getText().toString().trim().isEmpty();
    }


    public void setCallback(FilterChain callback)
    {
        this.callback = callback;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if(context instanceof FragmentInteractionListener)
        {
            listener = (FragmentInteractionListener)context;
        }
        else
        {
            // Failing fast lets onCreateView and the listeners use listener without a null check.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the countdown time written in onSaveInstanceState; with no saved state, millis
        // keeps its -1 default and startCD does nothing.
        if (savedInstanceState != null) {
            this.millis = savedInstanceState.getLong("millis");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        activity = this.getActivity();
        View retrievePhonePasswordView = inflater.inflate(R.layout.fragment_retrieve_password_phone,null);
        initViews(retrievePhonePasswordView);
        this.bindListeners();
        // Must follow initViews and bindListeners, since it uses sendCodeButton and may build and
        // start the timer.
        this.startCD();
        ResponseBean bean = new ResponseBean();
        bean.setCode(R.string.retrieve_password_phone);
        bean.setMessage("RetrievePasswordPhoneFragment");
        // The title goes to the host as a string resource id in the code field, with the class
        // name as the message.
        listener.onTitleChanged(bean);
        return retrievePhonePasswordView;
    }



    @Override
    public void onDestroy() {
        // Cancelling stops further ticks from reaching this fragment's views after it is
        // destroyed.
        if(this.countDownTimer != null){
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }
    @Override
    public void onPause() {
        // Dismisses any loading dialog so it does not stay up after the page stops being visible.
        DialogUtil.dismissLoading();
        super.onPause();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current millis so onCreate can restore it and startCD can resume the countdown
        // when the view is rebuilt.
        outState.putLong("millis", this.millis);
    }
}
