/*
 * Hosts the phone-binding screen. It reads UserInfo from its arguments, wires the get-code and
 * submit buttons to their click listeners, and attaches text watchers to both input fields. It
 * keeps a 60-second resend countdown that survives recreation through a saved remaining time. The
 * helper classes reach into its package-private fields (activity, userInfo, the edit fields, the
 * timer and callback), so those fields must be set before any click or server reply arrives. It
 * reports its title to the attached FragmentInteractionListener, which must be the host context.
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

public class BindingPhoneFragment extends Fragment {

    private static final String ARGUMENT_USER_INFORMATION = "user_info";

    /**
     * Bundle key under which the remaining countdown time survives recreation.
     */
    private static final String PARAMS_TIME_REMAINING = "millis";

    FragmentActivity activity;

    FragmentInteractionListener listener;

    UserInfo userInfo;

    EditText phoneEdit;

    EditText verifyCodeEdit;

    Button getCodeButton;

    Button submitButton;

    CountDownTimer countDownTimer;

    //当前剩余时间
    long millisRemaining = -1L;

    /**
     * Filter chain handed to every request this screen sends; it stays null until setCallback is
     * called.
     */
    FilterChain callback;

    /**
     * The user info travels as a Parcelable argument, so the system can rebuild the fragment with
     * the same user after recreation.
     */
    public static BindingPhoneFragment newInstance(UserInfo userInfo) {
        BindingPhoneFragment fragment = new BindingPhoneFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGUMENT_USER_INFORMATION, userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resumes a countdown carried over from saved state. For example, with 23000 ms left the code
     * button is disabled and a new timer counts down 23 seconds, ticking every second. With -1
     * nothing happens and the button keeps its default state.
     */
    private void restoreCountdown() {
        if (millisRemaining != -1L) {
            getCodeButton.setEnabled(false);
            startCountdown(millisRemaining);
            countDownTimer.start();
        }
    }

    /**
     * Only creates the timer, replacing whatever is in the field. Callers must call start()
     * themselves, as restoreCountdown and StartPhoneCountdownRunnable do.
     */
    void startCountdown(long millis) {
        countDownTimer = new BindingPhoneCountDownTimer(this, millis, 1000L);
    }

    private void initViews(View rootView) {
        phoneEdit = (EditText)rootView.findViewById(R.id.binding_phone_num_et);
        verifyCodeEdit = (EditText)rootView.findViewById(R.id.binding_phone_verify_num_et);
        submitButton = (Button)rootView.findViewById(R.id.binding_phone_affirm_bt);
        getCodeButton = (Button)rootView.findViewById(R.id.binding_phone_verify_num_bt);
        View commentBottom = rootView.findViewById(R.id.common_bottom);
        TextView weixinServiceTextView = (TextView) commentBottom.findViewById(R.id.common_service_weixin_tv);
        weixinServiceTextView.setOnClickListener(new BindingPhoneServiceClickListener(this));
        // The service line text is set only when a session id exists; otherwise the layout's
        // default text stays.
        if (UserSession.getSessionId() != null) {
            TextView qqOrderView = (TextView) commentBottom.findViewById(R.id.user_service_qq);
            String qqString = "在线客服号：" + UserSession.getSessionId();
            qqOrderView.setText(qqString);
        }
    }

    private void setListeners() {
        getCodeButton.setOnClickListener(new GetVerifyCodeClickListener(this));
        submitButton.setOnClickListener(new BindPhoneClickListener(this));
        addTextWatchers();
    }

    private void addTextWatchers() {
        phoneEdit.addTextChangedListener(new PhoneNumberTextWatcher(this));
        verifyCodeEdit.addTextChangedListener(new PhoneVerifyCodeTextWatcher(this));
    }

    /**
     * True only when both trimmed fields are non-empty, so input made only of spaces counts as
     * empty.
     */
    final boolean isInputValid() {
        return !("".equals(phoneEdit.getText().toString().trim())
                || "".equals(verifyCodeEdit.getText().toString().trim()));
    }

    public void setCallback(FilterChain callback) {
        this.callback = callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentInteractionListener, because onCreateView and
        // BindPhoneCallback call it. Any other host fails fast here.
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            userInfo = args.getParcelable(ARGUMENT_USER_INFORMATION);
        }

        // Restores the countdown time saved by onSaveInstanceState. It is resumed later, once the
        // views exist.
        if (savedInstanceState != null) {
            millisRemaining = savedInstanceState.getLong(PARAMS_TIME_REMAINING);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // activity is stored first because the click listeners and callbacks read it through this
        // fragment.
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_binding_phone, container, false);
        initViews(view);
        setListeners();
        // Must run after initViews, because it disables getCodeButton.
        restoreCountdown();
        // The title travels as a ResponseBean whose code is a string resource id.
        ResponseBean responseBean = new ResponseBean();
        responseBean.setCode(R.string.binding_phone);
        responseBean.setSuccess(false);
        responseBean.setMessage("BindingPhoneFragment");
        listener.onTitleChanged(responseBean);
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks from reaching views of a destroyed fragment; clearing the
        // field keeps it from being reused.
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
        // Hides the loading dialog that GetVerifyCodeClickListener opens, so it does not outlive
        // the visible screen.
        DialogUtil.dismissLoading();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves millisRemaining as it is, including -1 when no countdown is running.
        outState.putLong(PARAMS_TIME_REMAINING, millisRemaining);
    }
}
