/*
 * Screen for binding an email address to the user passed in through newInstance, with a send-code
 * button that stays disabled while a resend countdown runs. onCreateView binds the views and
 * attaches the listeners, then restarts any countdown left over from saved state. The remaining
 * milliseconds survive recreation through the "millis" key. Click listeners and text watchers in
 * the same package receive this fragment and reach its fields directly. The host activity must
 * implement FragmentInteractionListener, and it is told the screen title once the view is built.
 */
package com.garsarix.paysdk.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseBean;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.util.DialogUtil;

public class BindingEmailFragment
        extends Fragment
{
    EditText emailEditText;

    EditText verifyCodeEditText;

    Button mBindingEmailAffirmBt;

    Button sendCodeButton;

    UserInfo userInfo;

    /**
     * Built by createCountDownTimer; onDestroy cancels it and sets it to null.
     */
    CountDownTimer countDownTimer;

    FilterChain loginCallback;

    /**
     * Remaining countdown in milliseconds; -1 is the value resumeCountDown treats as nothing to
     * restore.
     */
    long millisLeft = -1;

    FragmentInteractionListener host;

    android.support.v4.app.FragmentActivity activity;

    /**
     * The user info travels in the arguments bundle under "user_info", which onCreate reads back,
     * so it is still there when the system recreates the fragment.
     */
    public static BindingEmailFragment newInstance(UserInfo userInfo) {
        BindingEmailFragment fragment = new BindingEmailFragment();
        Bundle args = new Bundle();
        args.putParcelable("user_info", userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    private void resumeCountDown() {
        //恢复倒计时
        if (millisLeft != -1) {
            // A saved value of 42000, for example, disables the send button and starts a new 42000
            // ms timer that ticks every 1000 ms.
            sendCodeButton.setEnabled(false);
            createCountDownTimer(millisLeft);
            countDownTimer.start();
        }
    }

    private void createCountDownTimer(long millis) {
        countDownTimer = new VerifyCodeCountDownTimer(this, millis, 1000);
    }

    private void bindViews(View view) {
        emailEditText = ((EditText)view.findViewById(R.id.binding_email_address_et));
        verifyCodeEditText = ((EditText)view.findViewById(R.id.binding_email_verify_num_et));
        mBindingEmailAffirmBt = ((Button)view.findViewById(R.id.binding_email_affirm_bt));
        sendCodeButton = ((Button)view.findViewById(R.id.binding_email_verify_num_bt));
        
        // Both service views are looked up inside the included common_bottom layout, not in the
        // fragment root.
        TextView weixinServiceTv = (TextView) view.findViewById(R.id.common_bottom).findViewById(R.id.common_service_weixin_tv);
        weixinServiceTv.setOnClickListener(new BindingEmailServiceClickListener(this));
        
        // The service number line is filled only when a session id exists; otherwise the layout's
        // own text stays.
        if (UserSession.getSessionId() != null) {
            TextView serviceTv = (TextView) view.findViewById(R.id.common_bottom).findViewById(R.id.user_service_qq);
            serviceTv.setText("在线客服号：" + UserSession.getSessionId());
        }
    }

    private void setListeners() {
        this.sendCodeButton.setOnClickListener(new BindEmailClickListener(this));

        this.mBindingEmailAffirmBt.setOnClickListener(new BindEmailAffirmClickListener(this));

        addTextWatchers();
    }

    // 供同包的监听类调用
    static void dispatchCreateCountDownTimer(BindingEmailFragment fragment, long millis) {
        fragment.createCountDownTimer(millis);
    }

    private void addTextWatchers() {
        this.emailEditText.addTextChangedListener(new EmailTextWatcher(this));

        this.verifyCodeEditText.addTextChangedListener(new VerifyCodeTextWatcher(this));
    }

    /**
     * Whitespace-only input counts as empty because both values are trimmed before the comparison.
     */
    final boolean isInputFilled() {
        return (!"".equals(emailEditText.getText().toString().trim()))
                && (!"".equals(verifyCodeEditText.getText().toString().trim()));
    }

    public void setLoginCallback(FilterChain callback) {
        this.loginCallback = callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing here means host is set before onCreateView calls onTitleChanged on it.
        if ((context instanceof FragmentInteractionListener))
        {
            this.host = ((FragmentInteractionListener)context);
        }
        else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.userInfo = ((UserInfo)args.getParcelable("user_info"));
        }

        // Without saved state millisLeft stays -1, so resumeCountDown leaves the send button
        // enabled.
        if (savedInstanceState != null) {
            this.millisLeft = savedInstanceState.getLong("millis");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_binding_email, container, false);
        bindViews(view);
        setListeners();
        // Must come after bindViews, because it disables sendCodeButton.
        resumeCountDown();

        ResponseBean responseBean = new ResponseBean();
        responseBean.setCode(R.string.binding_email);
        responseBean.setSuccess(false);
        responseBean.setMessage("BindingEmailFragment");
        this.host.onTitleChanged(responseBean);

        return view;
    }

    @Override
    public void onDestroy()
    {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.host = null;
    }

    @Override
    public void onPause() {
        DialogUtil.dismissLoading();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putLong("millis", this.millisLeft);
    }
}
