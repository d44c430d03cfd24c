/*
 * Runs the registration screen in two modes chosen by the category argument. Mode 2 asks for a
 * phone number, a verification code and a password; mode 1 hides the code row and asks for an
 * account and a password. The code button validates the phone and sends a type-3 request, and
 * SendCodeCallback starts a 60-second countdown tracked in millisLeft. Submit validates the input
 * and sends a register request answered by RegisterCallback. On success the user data goes to
 * UserSession, and then either a random image-text message dialog is shown or the login is
 * announced and the activity finished.
 */
package com.garsarix.paysdk.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.auth.CallbackDispatcher;
import com.garsarix.paysdk.auth.PayInsideCaller;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.databean.ImageTextMessage;
import com.garsarix.paysdk.databean.ImageTextMessageContent;
import com.garsarix.paysdk.databean.LoginData;
import com.garsarix.paysdk.databean.ResponseBean;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;
import com.garsarix.paysdk.account.ServerUrls;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.network.params.account.CommonRegisterRequest;
import com.garsarix.paysdk.network.params.account.MobileRegisterParams;
import com.garsarix.paysdk.network.params.account.VerifyCodeRequest;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.ui.activity.RealNameAuthActivity;
import com.garsarix.paysdk.ui.base.BaseFragment;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.EventReporter;
import com.garsarix.paysdk.util.InputValidator;
import com.garsarix.paysdk.util.ToastUtil;
import com.garsarix.paysdk.util.UserUtils;

import java.net.MalformedURLException;
import java.util.List;

public class RegisterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle key under which saveState writes millisLeft.
     */
    private static final String KEY_MILLIS_LEFT = "millis";
    EditText phoneNumberEt;
    Button getVerifyCodeBt;
    EditText passwordEt;
    CheckBox showPasswordCb;
    Button affirmBt;
    /**
     * Replaced by a new RegisterCountDownTimer each time startCountDown runs; null until the first
     * countdown.
     */
    CountDownTimer countDownTimer;
    /**
     * Remaining countdown milliseconds written on each timer tick, or -1 when none runs;
     * resumeCountDown restarts from it.
     */
    long millisLeft = -1;
    /**
     * 2 is phone quick registration and 1 is common registration. onCreate reads it from the
     * arguments, and it stays 0 when the arguments are missing.
     */
    int category;
    /**
     * Host activity captured in initViews and read by this fragment's helper classes for strings,
     * toasts and requests.
     */
    FragmentActivity activity;
    private EditText verifyCodeEt;
    private FragmentInteractionListener listener;
    /**
     * Passed along with every request sent from this screen; set by setCallback and null until
     * then.
     */
    private FilterChain requestTag;
    private TextView otherWayRegisterTv;
    private TextView serviceClauseTv;
    private TextView weixinTv;

    /**
     * Keeps the category in the arguments, so onCreate can read it back whenever the fragment is
     * created.
     */
    public static RegisterFragment newInstance(int category) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putInt("register_category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLandscapeLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initData() {
        setupTitle();
        resumeCountDown();
        bindListeners();
    }

    /**
     * Tells the host which title resource to show; the message string names the mode.
     */
    private void setupTitle() {
        ResponseBean responseBean = new ResponseBean();
        if (category == 2) {//手机快速注册
            responseBean.setCode(R.string.user_register_quick_title);
            responseBean.setMessage("QuickRegisterFragment");
            listener.onTitleChanged(responseBean);
        } else {//普通注册
            responseBean.setCode(R.string.user_register_common_title);
            responseBean.setMessage("CommonRegisterFragment");
            listener.onTitleChanged(responseBean);
        }
    }

    /**
     * Restarts a countdown that still had time left and keeps the code button disabled until
     * RegisterCountDownTimer re-enables it.
     */
    private void resumeCountDown() {
        if (millisLeft != -1) {
            getVerifyCodeBt.setEnabled(false);
            startCountDown(millisLeft);
            countDownTimer.start();
        }
    }

    /**
     * Only builds the timer with a one-second tick; callers must call start on countDownTimer
     * themselves.
     */
    void startCountDown(final long millisInFuture) {
        countDownTimer = new RegisterCountDownTimer(this, millisInFuture, 1000);
    }

    private void bindListeners() {
        getVerifyCodeBt.setOnClickListener(this);
        affirmBt.setOnClickListener(this);
        otherWayRegisterTv.setOnClickListener(this);
        weixinTv.setOnClickListener(this);
        serviceClauseTv.setOnClickListener(this);

        showPasswordCb.setOnCheckedChangeListener(new PasswordToggleListener(this));

        addTextWatchers();
    }

    private void addTextWatchers() {
        TextWatcher emailInputWatcher = new PhoneNumberWatcher(this);
        phoneNumberEt.addTextChangedListener(emailInputWatcher);
        TextWatcher passwordInputWatcher = new PasswordWatcher(this);
        passwordEt.addTextChangedListener(passwordInputWatcher);
        // The code-field watcher is added only when category is 2.
        if (category == 2) {
            TextWatcher verifyNumInputWatcher = new VerifyCodeWatcher(this);
            verifyCodeEt.addTextChangedListener(verifyNumInputWatcher);
        }

    }

    /**
     * True when the phone and password fields are non-blank after trimming, plus the code field in
     * mode 2 only; in mode 1 an empty code field does not block submit.
     */
    final boolean canSubmit() {
        return ((category != 2 || !"".equals(verifyCodeEt.getText().toString().trim()))
                && !"".equals(phoneNumberEt.getText().toString().trim())
                && !"".equals(passwordEt.getText().toString().trim()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener fails here at attach, so listener is set from attach until
        // onDetach clears it.
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Dispatches by view id to the five click targets registered in bindListeners.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.user_register_get_verify_num_bt) {
            sendVerifyCode();
        } else if (id == R.id.user_register_affirm_bt) {
            onSubmitClick();
        } else if (id == R.id.user_register_other_way_register_tv) {
            onOtherWayClick();
        } else if (id == R.id.common_service_weixin_tv) {
            onWeixinClick();
        } else if (id == R.id.user_register_service_clause_tv) {
            onServiceClauseClick();
        }
    }

    private void sendVerifyCode() {
        EventReporter.report(activity, "7", "107");
        // A code is only requested for a number that passes InputValidator; otherwise a long toast
        // appears and nothing is sent.
        if (!InputValidator.isValidPhoneNumber(phoneNumberEt.getText().toString().trim())) {
            Toast.makeText(activity, activity.getText(R.string.user_register_phone_num_illegal_hint), Toast.LENGTH_LONG).show();
        } else {
            showLoading();
            VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest();
            verifyCodeRequest.setAccount(phoneNumberEt.getText().toString().trim());
            // Type 3 is used for the register code, while the retrieve-password flow sends 2.
            verifyCodeRequest.setType(3);
            verifyCodeRequest.setCaptchaCode(null);
            verifyCodeRequest.setCaptchaToken(null);
            ServerRequestSender.getInstance().sendRequest(activity, verifyCodeRequest, new SendCodeCallback(this), requestTag);
        }
    }

    /**
     * Posts ShowCountDownRunnable to the main thread, so the timer is built and the button changed
     * there whatever thread calls this.
     */
    final void startCountDownOnUi() {
        activity.runOnUiThread(new ShowCountDownRunnable(this));
    }

    /**
     * The reported event differs by mode, and register is only sent after checkInput passes.
     */
    private void onSubmitClick() {
        if (category == 2) {//手机快速注册
            EventReporter.report(activity, "7", "104");
        } else {//普通注册
            EventReporter.report(activity, "7", "101");
        }
        if (checkInput()) {
            register();
        }
    }

    private void onOtherWayClick() {
        EventReporter.report(activity, "7", "105");
        listener.showFragmentForAction(2005);
    }

    private void onWeixinClick() {
        EventReporter.report(activity, "14", "101");
        ToastUtil.getInstance().showServiceDialog(activity);
    }

    private void onServiceClauseClick() {
        // Falls back to an empty URL when the protocol URL cannot be built; the web view is opened
        // either way.
        String url = "";
        try {
            url = ServerUrls.getUserProtocolUrl().toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        UserUtils.openWebView(activity, activity.getString(R.string.service_clause), url);
    }

    public void setCallback(FilterChain callback) {
        requestTag = callback;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private void register() {
        // Loading is shown first; RegisterCallback dismisses it through onLoginSuccess or
        // showError.
        showLoading();
        // Mode 2 sends the code, phone and password; every other category sends a common request
        // using the phone field as the account.
        if (category == 2) {//手机快速注册
            MobileRegisterParams registerParams = new MobileRegisterParams();
            registerParams.setVerifyCode(verifyCodeEt.getText().toString().trim());
            registerParams.setPhoneNumber(phoneNumberEt.getText().toString().trim());
            registerParams.setPassword(passwordEt.getText().toString().trim());
            ServerRequestSender.getInstance().sendRequest(activity, registerParams, new RegisterCallback(this), requestTag);
        } else {//普通注册
            CommonRegisterRequest commonRegisterRequest = new CommonRegisterRequest();
            commonRegisterRequest.setAccount(phoneNumberEt.getText().toString().trim());
            commonRegisterRequest.setPassword(passwordEt.getText().toString().trim());
            ServerRequestSender.getInstance().sendRequest(activity, commonRegisterRequest, new RegisterCallback(this), requestTag);
        }
    }

    /**
     * The account rule applies only in mode 1, and the password rule applies in every mode; for
     * example, a valid phone number with an invalid password still returns false.
     */
    private boolean checkInput() {
        String account = phoneNumberEt.getText().toString().trim();
        String passwordTrim = passwordEt.getText().toString().trim();
        if (category == 1 && !InputValidator.isValidAccount(account)) {
            ToastUtil.show(activity, DeviceUtils.getResourceString(activity, R.string.user_register_account_illegal_hint));
            return false;
        } else {
            if (!InputValidator.isValidPassword(passwordTrim)) {
                ToastUtil.show(activity, DeviceUtils.getResourceString(activity, R.string.user_register_password_illegal_hint));
                return false;
            }
            return true;
        }
    }

    @Override
    public void onPause() {
        dismissLoading();
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, category keeps its default of 0.
        if (args != null) {
            category = args.getInt("register_category");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void saveState(Bundle savedInstanceState) {
        // Stores the remaining countdown in the outgoing state bundle.
        savedInstanceState.putLong(KEY_MILLIS_LEFT, millisLeft);
    }

    @Override
    protected void initViews(View rootView) {
        activity = getActivity();
        otherWayRegisterTv = (TextView) findView(R.id.user_register_other_way_register_tv);
        serviceClauseTv = (TextView) findView(R.id.user_register_service_clause_tv);
        weixinTv = (TextView) findView(R.id.common_service_weixin_tv);
        phoneNumberEt = (EditText) findView(R.id.user_register_phone_num_et);
        verifyCodeEt = (EditText) findView(R.id.user_register_phone_verify_num_et);
        getVerifyCodeBt = (Button) findView(R.id.user_register_get_verify_num_bt);
        passwordEt = (EditText) findView(R.id.user_register_password_et);
        showPasswordCb = (CheckBox) findView(R.id.user_register_show_password_cb);
        affirmBt = (Button) findView(R.id.user_register_affirm_bt);
        // Common mode hides the code row and the other-way link and relabels the phone field and
        // the submit button.
        if (category == 1) {//普通注册
            findView(R.id.user_register_phone_verify_num_ll).setVisibility(View.GONE);
            otherWayRegisterTv.setVisibility(View.GONE);
            phoneNumberEt.setHint(activity.getText(R.string.user_register_common_account_hint));
            affirmBt.setText(activity.getText(R.string.user_register_common_affirm_button_text));
        }
        // The service contact line is filled in only when a session id exists.
        if (UserSession.getSessionId() != null) {
            TextView serviceQq = (TextView) findView(R.id.user_service_qq);
            serviceQq.setText("在线客服号：" + UserSession.getSessionId());
        }
    }

    final void onRegisterSuccess() {
        // Reports the current user to the dispatcher, then may open real-name authentication.
        CallbackDispatcher.getInstance().notifyLoginSuccess(PayInsideCaller.getInstance().getCurrentUserInfo());
        startRealNameAuth();
    }

    /**
     * RegisterCallback calls this on reply code 1000. It hides loading and the keyboard and stores
     * the user info and notice list in UserSession before choosing how to finish.
     */
    void onLoginSuccess(LoginData loginData) {
        dismissLoading();
        DeviceUtils.hideKeyboard(activity);
        ToastUtil.showMessage(activity, R.string.user_register_success_hint);
        UserSession.setUserInfo(loginData.getUserInfo());
        UserSession.setFriendList(loginData.getNoticeList());
        List<ImageTextMessage> messageList = loginData.getMessageList();
        if (!DeviceUtils.isListEmpty(messageList)) {
            //随机选取一条图文消息展示
            ImageTextMessage imageTextMessage = messageList.get((int) (Math.random() * messageList.size()));
            ImageTextMessageContent content = imageTextMessage.getContent();
            EventReporter.report(activity, "6", "101", content.getId() + "," + content.getTitle());
            // RegisterMessageCallback continues from here, so this branch calls neither
            // onRegisterSuccess nor finish.
            ToastUtil.getInstance().showMessageDialog(this, imageTextMessage, imageTextMessage.getType(),
                    requestTag, new RegisterMessageCallback(this));
        } else {
            onRegisterSuccess();
            activity.finish();
        }
    }

    final void showError(int errorCode, String errorMessage) {
        // Hides loading and shows the given message as a toast.
        dismissLoading();
        ToastUtil.showMessage(activity, errorMessage);
        ErrorInfoBean errorInfoBean = new ErrorInfoBean();
        errorInfoBean.setErrorMessage(errorMessage);
        errorInfoBean.setStateCode(errorCode);
    }

    private void startRealNameAuth() {
        // Login status 0 skips authentication; status 2 opens it with close and skip disabled, and
        // any other value enables both.
        if (UserSession.getLoginStatus() != 0) {
            Intent intent = new Intent(activity, RealNameAuthActivity.class);
            if (UserSession.getLoginStatus() == 2) {
                intent.putExtra("KEY_CAN_CLOSE", false);
                intent.putExtra("KEY_SHOW_SKIP", false);
            } else {
                intent.putExtra("KEY_CAN_CLOSE", true);
                intent.putExtra("KEY_SHOW_SKIP", true);
            }
            startActivity(intent);
        }

    }
}
