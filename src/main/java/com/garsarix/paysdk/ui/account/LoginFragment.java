/*
 * Login screen offering account and password login, token auto-login, guest login and third-party
 * login through Alipay, WeChat and QQ Zone, plus picking or deleting remembered accounts. Each
 * path sends a request through ServerRequestSender or an auth helper. Package-level callback
 * classes report back through the static dispatch methods into handleLoginResponse,
 * handleLoginSuccess or handleLoginFailure. Successful logins end in handleLoginData, which shows
 * a random server message, shows the security dialog, or notifies CallbackDispatcher and finishes
 * the activity. The host must implement FragmentInteractionListener.
 */
package com.garsarix.paysdk.ui.account;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.adapter.HistoryUserInfoAdapter;
import com.garsarix.paysdk.auth.AlipayAuth;
import com.garsarix.paysdk.auth.CallbackDispatcher;
import com.garsarix.paysdk.auth.DataStorageManager;
import com.garsarix.paysdk.auth.PayInsideCaller;
import com.garsarix.paysdk.auth.WeixinLoginHelper;
import com.garsarix.paysdk.config.PrefKeys;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.custom.LoadingDialog;
import com.garsarix.paysdk.custom.LoadingDialogBuilder;
import com.garsarix.paysdk.databean.ImageTextMessage;
import com.garsarix.paysdk.databean.ImageTextMessageContent;
import com.garsarix.paysdk.databean.LoginData;
import com.garsarix.paysdk.databean.PayChannel;
import com.garsarix.paysdk.databean.ResponseBean;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.databean.ThirdLoginInfo;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.databean.UserRecordBean;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.exception.HMPayException;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.params.account.AccountInfo;
import com.garsarix.paysdk.network.params.account.Fast3rdLoginParams;
import com.garsarix.paysdk.network.params.account.GuestLoginParams;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.qzone.QzoneActivity;
import com.garsarix.paysdk.qzone.QzoneManager;
import com.garsarix.paysdk.ui.base.BaseFragment;
import com.garsarix.paysdk.ui.dialog.SecurityDialogFragment;
import com.garsarix.paysdk.util.AppConfig;
import com.garsarix.paysdk.util.DeviceInfo;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.EventReporter;
import com.garsarix.paysdk.util.LogUtil2;
import com.garsarix.paysdk.util.PrefsUtils;
import com.garsarix.paysdk.util.ToastUtil;
import com.garsarix.paysdk.util.UserUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment
        extends BaseFragment
        implements View.OnClickListener {
    FragmentInteractionListener interactionListener;

    EditText accountEt;

    private EditText passwordEt;

    private CheckBox autoLoginCb;

    Button loginBt;

    ImageView accountSwitchIv;

    private PopupWindow accountPopup;

    private ImageView alipayIv;

    private ImageView weixinIv;

    ImageView qzoneIv;

    private TextView weixinServiceTv;

    private FilterChain loginCallback;

    private WeixinLoginHelper weixinLoginHelper;

    /**
     * Remembered accounts loaded in initData; index 0 is used as the last account for prefill,
     * auto-login and the fallback after a removal.
     */
    private List accounts;

    HistoryUserInfoAdapter accountAdapter;

    android.support.v4.app.FragmentActivity fragmentActivity;

    /**
     * Passed to QzoneActivity by loginWithQzone together with qzoneUrl; neither field is assigned
     * in this class.
     */
    String qzoneTargetId;

    String qzoneUrl;

    LoadingDialog loadingDialog = null;

    /**
     * Static, so it is shared by every LoginFragment; while false, initData tries to log in the
     * last account, and onDetach sets it back to false.
     */
    static boolean autoLoginChecked = false;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    private void showUserTypeDialog(UserInfo userInfo) {
        EventReporter.report(this.fragmentActivity, "1", "109");
        try {
            // The security-notice flag is cleared before the dialog shows, so handleLoginData
            // skips the dialog on later logins unless the flag is set to true again; a failed save
            // is only logged.
            PrefsUtils.saveUserBoolean(this.fragmentActivity, PrefKeys.SHOW_SECURITY_NOTI, false);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        SecurityDialogFragment dialogFragment = SecurityDialogFragment.newInstance(userInfo.getSafeLevel());
        dialogFragment.showDialog(getChildFragmentManager());
        dialogFragment.setListener(new UserTypeCallback(this));
    }

    void postOnUiThread(String token, String message) {
        this.fragmentActivity.runOnUiThread(new LoginErrorToastRunnable(this, message, token));
    }

    /**
     * Only types 6011, 6061 and 6062 get a toast, the Alipay, WeChat and QQ Zone success texts;
     * any other type skips the toast but still stores the session data and continues into
     * handleLoginData.
     */
    void handleLoginSuccess(int type, LoginData loginData) {
        DialogUtil.dismissLoading();
        if (type == 6011) {
            ToastUtil.showToast(this.fragmentActivity, R.string.user_login_alipay_login_success);
        }
        if (type == 6061) {
            ToastUtil.showToast(this.fragmentActivity, R.string.user_login_wechat_login_success);
        }
        if (type == 6062) {
            ToastUtil.showToast(this.fragmentActivity, R.string.user_login_qzone_login_success);
        }

        com.garsarix.paysdk.enter.UserSession.setUserInfo(loginData.getUserInfo());
        com.garsarix.paysdk.enter.UserSession.setFriendList(loginData.getNoticeList());

        handleLoginData(loginData);
    }

    /**
     * Dismisses the loading dialog; the message is shown only when non-empty, so a null or empty
     * message gives the user no text.
     */
    void handleLoginFailure(int errorCode, String errorMessage) {
        LogUtil2.debugWithCaller("传递登录失败的回调");
        DialogUtil.dismissLoading();

        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.showToastMessage(this.fragmentActivity, errorMessage);
        }
        ErrorInfoBean bean = new ErrorInfoBean();
        bean.setStateCode(errorCode);
        bean.setErrorMessage(errorMessage);
    }

    private void handleLoginData(LoginData loginData) {
        //用户消息队列
        List messageList = loginData.getMessageList();
        //如果没有消息队列
        if (DeviceUtils.isListEmpty(messageList)) {
            // The dialog is shown only while the stored notice flag (default true) is still set
            // and the safe level is not 2. Any exception while reading either, including from a
            // null user info, turns the dialog off and goes straight to success.
            boolean flag = true;
            UserInfo userInfo = loginData.getUserInfo();   // 获取用户信息
            try {
                // 获取登录是否要弹窗提示的变量，默认值为true
                if (!PrefsUtils.getUserBoolean(this.fragmentActivity, PrefKeys.SHOW_SECURITY_NOTI, true) || (userInfo.getSafeLevel() == 2)) {
                    flag = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                flag = false;
            }
            if (flag) {
                //显示弹窗
                showUserTypeDialog(userInfo);
            } else {
                //回调登录成功
                onLoginSucceeded();
                //关闭界面
                finishActivity();
            }
        }
        //如果存在消息队列
        else {
            //随机显示一条消息
            ImageTextMessage message = ((ImageTextMessage) messageList.get((int) (Math.random() * messageList.size())));
            // The index above is (int)(Math.random() * size), always from 0 to size - 1; with 3
            // messages a draw of 0.7 gives 2.1, so index 2.
            ImageTextMessageContent messageContent = message.getContent();
            EventReporter.report(this.fragmentActivity, "6", "101", messageContent.getId() + "," + messageContent.getTitle());
            // This branch neither calls onLoginSucceeded nor finishes the activity itself;
            // MessageCallback and loginCallback are handed to ToastUtil with the message.
            ToastUtil.getInstance().showImageTextMessage(this, message, message.getType(), this.loginCallback, new MessageCallback(this));
        }
    }

    void handleLoginResponse(ResponseResult responseResult, String token) {
        // 取出登录后返回的数据
        JSONObject object = ((JSONObject) responseResult.getData());
        LoginData loginData = null;
        // A JSON parse failure dismisses the loading dialog, shows the generic failure hint and
        // returns before anything is stored in UserSession.
        try {
            loginData = LoginData.fromJson(object);
        } catch (JSONException e) {
            e.printStackTrace();
            DialogUtil.dismissLoading();
            ToastUtil.showToastMessage(this.fragmentActivity, DeviceUtils.getResourceString(this.fragmentActivity, R.string.user_login_fail_hint));
            return;
        }
        LogUtil2.logInfo("登录请求结束且成功");

        // 保存登录返回的用户信息
        com.garsarix.paysdk.enter.UserSession.setUserInfo(loginData.getUserInfo());
        com.garsarix.paysdk.enter.UserSession.setFriendList(loginData.getNoticeList());
        // Every response handled here sets the session's auto-login flag to false.
        com.garsarix.paysdk.enter.UserSession.setAutoLogin(false);

        // The token and the local account record are saved only when the callback passes a
        // non-empty token, and the current checkbox state is saved with them.
        if (!TextUtils.isEmpty(token)) {
            com.garsarix.paysdk.enter.UserSession.setLoginToken(token);
            UserUtils.saveUserInfoToLocal(loginData, token, autoLoginCb.isChecked(), this.fragmentActivity);
        }
        // 将登录后返回的数据传递
        handleLoginData(loginData);
    }

    void loginWithThirdParty(ThirdLoginInfo loginInfo) {
        LogUtil2.logInfo("第三方登录请求开始");
        Fast3rdLoginParams loginParams = new Fast3rdLoginParams();
        loginParams.setAuthType(loginInfo.getAuthType());
        loginParams.setAuthInfo(loginInfo.getAuthInfo());
        loginParams.setExtraInfo(loginInfo.getExtraInfo());
        // ThirdPartyLoginCallback receives the original loginInfo along with the response;
        // loginCallback is passed as the request's FilterChain.
        ServerRequestSender.getInstance().sendRequest(this.fragmentActivity, loginParams, new ThirdPartyLoginCallback(this, loginInfo), this.loginCallback);
    }

    void removeAccount(UserRecordBean userRecord, int position) {
        try {
            // The in-memory list shrinks only when storage returns exactly 1 for the removal; a
            // thrown HMPayException is logged and the list is left unchanged.
            if (DataStorageManager.getInstance().removeUser(userRecord.getAccountName(), this.fragmentActivity) == 1) {
                this.accounts.remove(position);
            }
        } catch (HMPayException e1) {
            e1.printStackTrace();
        }
        // The field then shows the new first account with the cursor at its end, or is cleared
        // when no account remains.
        if ((this.accounts != null) && (!this.accounts.isEmpty())) {
            UserRecordBean firstRecord = (UserRecordBean) this.accounts.get(0);
            accountEt.setText(firstRecord.getAccountName());
            accountEt.setSelection(firstRecord.getAccountName().length());
            return;
        }
        accountEt.setText(null);
    }

    // 以下静态方法供同包的回调类调用
    static void dispatchLoginSuccess(LoginFragment fragment, int type, LoginData loginData) {
        fragment.handleLoginSuccess(type, loginData);
    }

    static void dispatchLoginFailure(LoginFragment fragment, int errorCode, String errorMessage) {
        fragment.handleLoginFailure(errorCode, errorMessage);
    }

    static void dispatchLoginResponse(LoginFragment fragment, ResponseResult responseResult, String token) {
        fragment.handleLoginResponse(responseResult, token);
    }

    static void dispatchThirdPartyLogin(LoginFragment fragment, ThirdLoginInfo loginInfo) {
        fragment.loginWithThirdParty(loginInfo);
    }

    static void dispatchRemoveAccount(LoginFragment fragment, UserRecordBean userRecord, int position) {
        fragment.removeAccount(userRecord, position);
    }

    static void dispatchPostOnUiThread(LoginFragment fragment, String token, String message) {
        fragment.postOnUiThread(token, message);
    }

    private void sendLogin(String accountName, String pwd, String token) {
        String hint = "普通登录请求开始";
        int type = 0;
        // An empty password marks an automatic login: the log hint changes, event type 1 is
        // reported instead of 0, and no password is set on the request.
        if (TextUtils.isEmpty(pwd)) {
            type = 1;
            hint = "自动登录请求开始";
        }
        LogUtil2.logInfo(hint);

        DialogUtil.showLoading(getActivity());
        EventReporter.report(this.fragmentActivity, "1", "101", Integer.valueOf(type));
        // The previous user is cleared before each request, so UserSession holds no user until a
        // response stores one.
        com.garsarix.paysdk.enter.UserSession.setUserInfo(null);
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setAccount(accountName);
        if (!TextUtils.isEmpty(pwd)) {
            accountInfo.setPassword(pwd);
        }
        if (!TextUtils.isEmpty(token)) {
            accountInfo.setToken(token);
        }
        ServerRequestSender.getInstance().sendRequest(this.fragmentActivity, accountInfo, new NormalLoginCallback(this, accountName, pwd), this.loginCallback);
    }

    final void autoLogin(String accountName, String token) {
        sendLogin(accountName, null, token);
    }

    private void normalLogin(String accountName, String pwd) {
        sendLogin(accountName, pwd, null);
    }

    /**
     * Unlike sendLogin, this shows no loading dialog, sends the token-only request with
     * sendDeferredRequest, passes no FilterChain and reports to AccountNameCallback.
     */
    private void quickLogin(String accountName, String token) {
        EventReporter.report(this.fragmentActivity, "1", "101", Integer.valueOf(1));
        com.garsarix.paysdk.enter.UserSession.setUserInfo(null);
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setAccount(accountName);
        accountInfo.setPassword(null);
        accountInfo.setToken(token);
        ServerRequestSender.getInstance().sendDeferredRequest(this.fragmentActivity, accountInfo, new AccountNameCallback(this), null);
    }

    private void setupServiceBar() {
        View serviceBar = findView(R.id.user_login_common_bottom);
        this.weixinServiceTv = (TextView) serviceBar.findViewById(R.id.user_login_service_weixin_tv);
        TextView qqService = (TextView) serviceBar.findViewById(R.id.user_login_service_qq);
        if (UserSession.getSessionId() != null) {
            qqService.setText("在线客服号：" + UserSession.getSessionId());
        }

        this.weixinServiceTv.setOnClickListener(new GameCenterClickListener(this));
    }

    private void addTextWatchers() {
        this.accountEt.addTextChangedListener(new AccountTextWatcher(this));

        passwordEt.addTextChangedListener(new PasswordTextWatcher(this));
    }

    final boolean isInputFilled() {
        return (!TextUtils.isEmpty(getInputText(this.accountEt))) && (!TextUtils.isEmpty(getInputText(passwordEt)));
    }

    private void loginWithQzone() {
        // With no network the generic login failure hint is shown and nothing is started.
        if (!DeviceUtils.isNetworkConnected(getActivity())) {
            ToastUtil.showToastMessage(getActivity(), DeviceUtils.getResourceString(getActivity(), R.string.user_login_fail_hint));
        } else {
            LogUtil2.errorWithCaller("=====QzoneLogin  开始=====");
            LogUtil2.errorWithCaller(qzoneUrl);
            LogUtil2.errorWithCaller(qzoneTargetId);
            loadingDialog = new LoadingDialogBuilder(getActivity()).create();
            loadingDialog.show();

            //QZone的登录回调
            CallbackDispatcher.getInstance().setQzoneLoginListener(new QzoneLoginCallback(this));

            // The listener is registered before QzoneActivity starts, so a result arriving from it
            // has a receiver; KEY_LOAD_TYPE is sent as 1 with the stored URL and target id.
            Intent intent = new Intent(getActivity(), QzoneActivity.class);
            intent.putExtra("KEY_URL", qzoneUrl);
            intent.putExtra("KEY_TARGET_ID", qzoneTargetId);
            intent.putExtra("KEY_LOAD_TYPE", 1);
            startActivity(intent);
        }
    }

    private void loginWithWeixin() {
        // The listener is set before the login starts, and the auto-login checkbox state is passed
        // on.
        weixinLoginHelper.setAuthListener(new LoginResultCallback(this));
        this.weixinLoginHelper.loginWithWeixin(this.autoLoginCb.isChecked(), this.fragmentActivity);
    }

    private void loginWithAlipay() {
        EventReporter.report(this.fragmentActivity, "1", "107");
        // A new AlipayAuth is built on every click with loginCallback, and the checkbox state is
        // passed to requestAuthInfo.
        AlipayAuth alipayAuth = new AlipayAuth(this.fragmentActivity, this.loginCallback);
        alipayAuth.setListener(new ThirdLoginResultCallback(this));
        alipayAuth.requestAuthInfo(this.autoLoginCb.isChecked());
    }

    private void openForgetPassword() {
        EventReporter.report(this.fragmentActivity, "1", "103");
        interactionListener.showFragmentForAction(2008);
    }

    private void openCustomerService() {
        EventReporter.report(this.fragmentActivity, "14", "101");

        ToastUtil.getInstance().openWeixinService(this.fragmentActivity);
    }

    private void openQuickRegister() {
        EventReporter.report(this.fragmentActivity, "1", "106");
        interactionListener.showFragmentForAction(2004);
    }

    private void showAccountPopup() {
        // Each click builds a new adapter and popup from the current accounts and switches the
        // icon to its spread image; LoginPopupDismissListener handles the dismissal.
        this.accountSwitchIv.setImageResource(R.drawable.user_login_spread);
        RelativeLayout loginFrame = (RelativeLayout) findView(R.id.rl_login_info_container);
        accountAdapter = new HistoryUserInfoAdapter(this.fragmentActivity, accounts);
        this.accountPopup = ToastUtil.getInstance().createAccountPopup(this.fragmentActivity, loginFrame, accountAdapter);
        this.accountAdapter.setListener(new AccountAutoCompleteListener(this));
        this.accountPopup.setOnDismissListener(new LoginPopupDismissListener(this));
    }

    private void autoLoginLastAccount() {
        String token = DataStorageManager.getInstance().getToken();
        // Needs a stored token and a first account with a non-empty name, or nothing is sent;
        // market data selects quickLogin, otherwise autoLogin.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        if ((this.accounts != null) && (this.accounts.size() != 0)) {
            UserRecordBean userRecord = (UserRecordBean) this.accounts.get(0);
            if (!TextUtils.isEmpty(userRecord.getAccountName())) {
                if (DataStorageManager.getInstance().isUsingMarketData()) {
                    quickLogin(userRecord.getAccountName(), token);
                } else {
                    autoLogin(userRecord.getAccountName(), token);
                }

            }
        }
    }

    private void touristLogin() {
        EventReporter.report(this.fragmentActivity, "1", "102");
        LogUtil2.logInfo("游客登录请求开始");
        DialogUtil.showLoading(getActivity());

        GuestLoginParams loginParams = new GuestLoginParams();

        ServerRequestSender.getInstance().sendRequest(this.fragmentActivity, loginParams, new GuestLoginCallback(this), this.loginCallback);
    }

    final void finishActivity() {
        if (this.fragmentActivity != null) {
            this.fragmentActivity.finish();
        }
    }

    private void setupThirdLoginIcons() {
        setupQzoneIcon();

        RelativeLayout thirdLoginRl = (RelativeLayout) findView(R.id.user_login_third_login_rl);
        LinearLayout thirdLoginIcons = (LinearLayout) findView(R.id.user_login_third_login_icons);
        // Both icons start hidden, and each is shown only when the pending channel list holds its
        // channel code; a null or empty list hides the whole third-party row and icon strip.
        this.alipayIv.setVisibility(View.GONE);
        this.weixinIv.setVisibility(View.GONE);
        List payChannelList = com.garsarix.paysdk.enter.UserSession.getPendingList();
        if ((payChannelList != null) && (payChannelList.size() > 0)) {
            Iterator iterator = payChannelList.iterator();
            while (iterator.hasNext()) {
                PayChannel payChannel = (PayChannel) iterator.next();
                if (payChannel.getCode() == PayChannel.ALI.getCode()) {
                    this.alipayIv.setVisibility(View.VISIBLE);
                }
                if (payChannel.getCode() == PayChannel.WECHAT.getCode()) {
                    this.weixinIv.setVisibility(View.VISIBLE);
                }
            }
        } else {
            thirdLoginRl.setVisibility(View.GONE);
            thirdLoginIcons.setVisibility(View.GONE);
        }
    }

    private void setupQzoneIcon() {
        this.qzoneIv.setVisibility(View.GONE);
        // The QQ Zone icon stays hidden and event "1","201" is reported when QQ Zone is disabled,
        // when the channel meta-data differs from the fixed value, or when the lookup throws; only
        // a match requests auth info through QzoneAuthCallback.
        if (DeviceUtils.isQzoneLoginDisabled()) {
            this.qzoneIv.setVisibility(View.GONE);
            EventReporter.report(getActivity(), "1", "201");
        } else {
            try {
                //渠道号匹配时才显示QQ登录
                if (TextUtils.equals("000002944", DeviceInfo.getMetaData(getActivity(), AppConfig.getChannelMetaKey()))) {
                    //请求QQ授权信息
                    QzoneManager.getInstance().requestAuthInfo(getActivity(), new QzoneAuthCallback(this));
                } else {
                    this.qzoneIv.setVisibility(View.GONE);
                    EventReporter.report(getActivity(), "1", "201");
                }
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
                this.qzoneIv.setVisibility(View.GONE);
                EventReporter.report(getActivity(), "1", "201");
            }
        }
    }

    /**
     * accountPopup is created only in showAccountPopup, so that must have run first.
     */
    final void dismissAccountPopup() {
        if (this.accountPopup.isShowing()) {
            this.accountPopup.dismiss();
        }
    }

    /**
     * The switch icon is visible only while remembered accounts exist; with none, the account
     * field is also cleared.
     */
    final void updateAccountView() {
        if ((this.accounts != null) && (!this.accounts.isEmpty())) {
            this.accountSwitchIv.setVisibility(View.VISIBLE);
            DialogUtil.moveCursorToEnd(this.accountEt);
        } else {
            this.accountSwitchIv.setVisibility(View.GONE);
            accountEt.setText(null);
        }
    }

    /**
     * Reports success with the user info from PayInsideCaller, not with the LoginData just
     * received.
     */
    final void onLoginSucceeded() {
        LogUtil2.debugWithCaller("传递登录成功的回调");
        DialogUtil.dismissLoading();
        CallbackDispatcher.getInstance().notifyLoginSuccess(PayInsideCaller.getInstance().getCurrentUserInfo());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void saveState(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews(View view) {
        // initData writes to accountEt and autoLoginCb, so it relies on the views bound here.
        this.fragmentActivity = getActivity();
        this.accountEt = ((EditText) findView(R.id.user_login_account_et));
        passwordEt = ((EditText) findView(R.id.user_login_password_et));
        this.accountSwitchIv = ((ImageView) findView(R.id.user_login_multi_account_switch_iv));

        this.accountSwitchIv.setOnClickListener(this);

        this.autoLoginCb = ((CheckBox) findView(R.id.user_login_auto_login_cb));

        findView(R.id.user_login_forget_password_tv).setOnClickListener(this);

        this.loginBt = ((Button) findView(R.id.user_login_affirm_bt));
        this.loginBt.setOnClickListener(this);

        findView(R.id.user_login_tourist_login_tv).setOnClickListener(this);

        findView(R.id.user_login_quick_register_bt).setOnClickListener(this);

        this.alipayIv = ((ImageView) findView(R.id.user_login_third_login_icon));
        this.alipayIv.setOnClickListener(this);

        this.weixinIv = ((ImageView) findView(R.id.user_login_third_login_weixin));
        this.weixinIv.setOnClickListener(this);

        this.qzoneIv = ((ImageView) findView(R.id.user_login_third_login_qzone));
        this.qzoneIv.setOnClickListener(this);

        setupServiceBar();

        // Needs alipayIv, weixinIv and qzoneIv, which are bound above.
        setupThirdLoginIcons();

        addTextWatchers();

        // initData later calls setChecked; if that changes the state, this listener writes the
        // same value back to the preference.
        this.autoLoginCb.setOnCheckedChangeListener(new LoginCheckedListener(this));
    }

    public void setLoginCallback(FilterChain loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    protected int getLandscapeLayoutId() {
        return R.layout.fragment_login_land;
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        ResponseBean responseBean = new ResponseBean();
        responseBean.setCode(R.string.user_login);
        responseBean.setMessage("LoginFragment");
        interactionListener.onTitleChanged(responseBean);

        // The list is rebuilt from DataStorageManager on every call, so it reflects storage rather
        // than earlier in-memory edits.
        this.accounts = new ArrayList();
        List savedUsers = DataStorageManager.getInstance().loadUsers(this.fragmentActivity);
        if ((savedUsers != null) && (!savedUsers.isEmpty())) {
            this.accounts.addAll(savedUsers);
        }

        //取出登录的界面填入上次登录的账户
        if ((this.accounts != null) && (!this.accounts.isEmpty())) {
            UserRecordBean userRecord = (UserRecordBean) this.accounts.get(0);
            accountEt.setText(userRecord.getAccountName());
        }

        //读取配置，上次是否点击过自动登录按钮
        this.autoLoginCb.setChecked(PrefsUtils.getBoolean(getActivity(), "is_auto_login", true));
        //更新账号界面
        updateAccountView();

        // Runs after the checkbox and account view are set, so a stored token logs in the first
        // remembered account.
        if (!autoLoginChecked) {
            autoLoginLastAccount();
        }

        QzoneManager.getInstance();
        // The QzoneManager params are reset to null on every data load.
        QzoneManager.setParams((Map) null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if ((context instanceof FragmentInteractionListener)) {
            this.interactionListener = ((FragmentInteractionListener) context);
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        // The helper keeps loginCallback as it is at attach time, so a callback set later with
        // setLoginCallback does not reach it; its receiver is unregistered in onDetach.
        this.weixinLoginHelper = new WeixinLoginHelper(this.loginCallback);
        this.weixinLoginHelper.registerWeixinReceiver(context);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.user_login_affirm_bt) {
            normalLogin(getInputText(this.accountEt), getInputText(passwordEt));

        } else if (id == R.id.user_login_quick_register_bt) {
            openQuickRegister();

        } else if (id == R.id.user_login_tourist_login_tv) {
            touristLogin();

        } else if (id == R.id.user_login_third_login_icon) {
            loginWithAlipay();

        } else if (id == R.id.user_login_third_login_weixin) {
            loginWithWeixin();

        } else if (id == R.id.user_login_third_login_qzone) {
            // The QQ Zone click reports event "1","202" before loginWithQzone runs its network
            // check.
            EventReporter.report(getActivity(), "1", "202");
            loginWithQzone();

        } else if (id == R.id.user_login_multi_account_switch_iv) {
            showAccountPopup();

        } else if (id == R.id.user_login_forget_password_tv) {
            openForgetPassword();

        } else if (id == R.id.user_login_service_weixin_tv) {
            openCustomerService();

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters the receiver that onAttach registered, using getActivity() after
        // super.onDetach.
        this.weixinLoginHelper.unregisterWeixinReceiver(getActivity());
        autoLoginChecked = false;
    }
}
