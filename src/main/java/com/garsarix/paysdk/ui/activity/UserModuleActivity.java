/*
 * Hosts the login flow: a login page plus register, password-retrieval and QR-code screens swapped
 * into one container. Fragments get the inherited responseHandler as their callback, or call
 * onDataReceived, which posts a handler message with the id in arg1. handleMessage switches on
 * that id, stores LoginData into UserSession and continues. completeLogin then shows one server
 * message as a dialog or goes to finishLogin, which either finishes the activity or broadcasts a
 * local intent caught by the receivers registered in onCreate. fragmentTag, set by onTitleChanged,
 * names back-stack entries and selects the statistics event a back press reports.
 */
package com.garsarix.paysdk.ui.activity;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.auth.CallbackDispatcher;
import com.garsarix.paysdk.auth.PayInsideCaller;
import com.garsarix.paysdk.config.PrefKeys;
import com.garsarix.paysdk.databean.ImageTextMessage;
import com.garsarix.paysdk.databean.ImageTextMessageContent;
import com.garsarix.paysdk.databean.LoginData;
import com.garsarix.paysdk.databean.ResponseBean;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.databean.ThirdLoginInfo;
import com.garsarix.paysdk.dialog.DialogListener;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;
import com.garsarix.paysdk.enter.LogUtil;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.params.account.Fast3rdLoginParams;
import com.garsarix.paysdk.network.params.account.MessageContentRequest;
import com.garsarix.paysdk.network.params.account.ObtainUserInfoParams;
import com.garsarix.paysdk.ui.account.LoginFragment;
import com.garsarix.paysdk.ui.account.RegisterFragment;
import com.garsarix.paysdk.ui.account.RetrievePasswordFragment;
import com.garsarix.paysdk.ui.account.RetrievePasswordIndexFragment;
import com.garsarix.paysdk.ui.account.RetrievePasswordPhoneFragment;
import com.garsarix.paysdk.ui.base.BaseActivity;
import com.garsarix.paysdk.ui.dialog.QrCodeDialogFragment;
import com.garsarix.paysdk.ui.dialog.ResetPasswordDialog;
import com.garsarix.paysdk.ui.dialog.SecurityDialogFragment;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.EventReporter;
import com.garsarix.paysdk.util.PrefsUtils;

import java.util.List;

public class UserModuleActivity extends BaseActivity
        implements DialogListener, FragmentInteractionListener {
    /**
     * Created lazily in showLoginFragment and given responseHandler as its login callback.
     */
    LoginFragment loginFragment;
    private RetrievePasswordIndexFragment retrievePasswordIndexFragment;
    private RetrievePasswordPhoneFragment retrievePasswordPhoneFragment;
    private RetrievePasswordFragment retrievePasswordEmailFragment;
    /**
     * Both register pages use RegisterFragment: newInstance(2) builds the quick one and
     * newInstance(1) the common one, and each is kept for reuse once built.
     */
    private RegisterFragment quickRegisterFragment;
    private RegisterFragment commonRegisterFragment;
    private LoginData loginData;
    /**
     * Tag of the page currently shown, as reported by onTitleChanged; it names the next back-stack
     * entry, selects the event in reportFragmentStats and is saved with instance state.
     */
    private String fragmentTag;
    /**
     * Starts true and is cleared when a shown message has a non-zero display type or when
     * switching to UserCenterActivity; it is saved and restored across recreation.
     */
    private boolean exitSdk = true;
    SecurityDialogFragment securityNotificationDialog;
    private QrCodeDialogFragment qrCodeDialog;

    /**
     * Receives the messages posted by onDataReceived, with what set to 5001 and the id in arg1.
     */
    Handler handler = new UserModuleHandler(this);

    /**
     * Registered in onCreate for the SHOW_SECURITY_NOTI_DIALOG action that finishLogin broadcasts,
     * and unregistered in onDestroy.
     */
    private BroadcastReceiver securityNotiReceiver = new UserModuleLoginReceiver(this);
    /**
     * Registered for SHOW_MESSAGE_DIALOG, which the 6011 and 6061 cases of handleMessage
     * broadcast.
     */
    private BroadcastReceiver messageDialogReceiver =  new UserModuleDataReceiver(this);

    /**
     * Requests the current user's info with the cpid-or-id and token from UserSession, so
     * UserSession must already hold a user; the reply goes to UserInfoCallback and
     * responseHandler.
     */
    final void registerFinishReceiver() {
        ObtainUserInfoParams obtainUserInfoParams = new ObtainUserInfoParams();
        obtainUserInfoParams.setCpidOrId(UserSession.getUserInfo().getCpidOrId());
        obtainUserInfoParams.setToken(UserSession.getUserInfo().getToken());
        ServerRequestSender.getInstance().sendRequest(this, obtainUserInfoParams, new UserInfoCallback(this), responseHandler);
    }

    /**
     * Shows one message from the list or, when the list is null or empty, goes straight to
     * finishLogin without forcing.
     */
    void showMessageDialog(int loginType, List<ImageTextMessage> gameMessageList){
        if(gameMessageList==null) {
            finishLogin(loginType, false);
        } else {
            if(gameMessageList.isEmpty()) {
                finishLogin(loginType, false);
            } else {
                // Integer division picks the middle element: 5 messages give index 2, 4 messages
                // also give 2, and 1 gives 0.
                int index = (int)Math.floor(gameMessageList.size()/2);
                ImageTextMessage msg = gameMessageList.get(index);
                ImageTextMessageContent msgContent = msg.getContent();
                if(msgContent.getDisplayType()!=0) {
                    exitSdk = false;
                }
                if(DebugConfig.isDebug()) {
                    AppLogger.logDebug("UserModuleActivity", "showMessageDialog() index = " + index +
                            " : messageContent = "+msgContent.toString());
                }
                // Reports the display with the app id and message id joined by a comma.
                EventReporter.reportEvent(this, "6", "101", msgContent.getAppId()+","+msgContent.getMessageId());
                DialogUtil.showMessageImage(this, msg, loginType);
                // Tells the server which message was shown, using the login name and token from
                // UserSession.
                sendMessageAction(msg.getContent(), msg.getType());
            }
        }
    }

    /**
     * With forceFinish set, ends at once; otherwise the activity finishes only when the security
     * notice is not needed, and in every other case it stays open and broadcasts the request for
     * the security dialog.
     */
    private void finishLogin(int loginType, boolean forceFinish) {
        try {
            if(forceFinish) {
                onLoginDone(loginType);
                finish();
            } else {
                // The preference defaults to true, so a user with no stored value gets the notice;
                // showSecurityNotificationDialog stores false, so the next login finishes here
                // directly. Login type 6001 and safe level 2 also skip it.
                if (!PrefsUtils.getUserBoolean(this, PrefKeys.SHOW_SECURITY_NOTI, true) ||
                        loginType == 6001 ||
                        UserSession.getUserInfo().getSafeLevel() == 2) {
                    onLoginDone(loginType);
                    finish();
                } else {
                    EventReporter.reportEvent(this, "1", "109");
                    // Picked up by securityNotiReceiver, registered in onCreate.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("android.intent.action.SHOW_SECURITY_NOTI_DIALOG"));
                }
            }

            // Runs after either branch, even after finish(); it only writes preferences for login
            // type 6001.
            updateRedPointFlags(loginType);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void showLoginFragment(Bundle savedInstanceState) {
        // Only on first creation; on recreation the fragment manager restores the fragment that
        // was showing.
        if (savedInstanceState == null) {
            if (loginFragment == null) {
                loginFragment = LoginFragment.newInstance();
                loginFragment.setLoginCallback(responseHandler);
            }

            // Added without a back-stack entry, so it is the base page that back presses return
            // to.
            replaceFragment(loginFragment, "LoginFragment");
        }
    }

    /**
     * Dispatches on arg1, the id that onDataReceived copies into the message; obj carries that
     * case's payload.
     */
    void handleMessage(Message msg) {
        switch(msg.arg1) {
            case 6000:
                DialogUtil.dismissLoading();
                loginData = (LoginData)msg.obj;
                // When obj is null the loading indicator is dismissed but the login does not
                // continue.
                if(loginData!=null) {
                    DeviceUtils.hideKeyboard(UserModuleActivity.this);
                    completeLogin(6000);
                }
                break;
            case 6009:
                DialogUtil.dismissLoading();
                Toast.makeText(this, getString(R.string.user_login_tourist_login_success), Toast.LENGTH_LONG).show();
                loginData = (LoginData)msg.obj;
                completeLogin(6009);
                break;
            case 6001:
                DialogUtil.dismissLoading();
                DeviceUtils.hideKeyboard(UserModuleActivity.this);
                Toast.makeText(this, getString(R.string.user_register_success_hint), Toast.LENGTH_LONG).show();
                loginData = (LoginData)msg.obj;
                // Login type 6001 later skips the security notice in finishLogin and sets the
                // red-point preferences in updateRedPointFlags.
                completeLogin(6001);
                break;
            case 6003:
                DialogUtil.dismissLoading();
                DeviceUtils.hideKeyboard(UserModuleActivity.this); // hide the keyboard
                // Shows the reset-password success dialog, passing the message string id in its
                // arguments under reset_password_message.
                ResetPasswordDialog resetPasswordDialog = new ResetPasswordDialog();
                Bundle passwordBundle = new Bundle();
                passwordBundle.putInt("reset_password_message", R.string.retrieve_password_success_dialog_message);
                resetPasswordDialog.setArguments(passwordBundle);
                resetPasswordDialog.show(getSupportFragmentManager(), "reset_password_success");
                break;
            case 6010:
                ThirdLoginInfo loginInfo=(ThirdLoginInfo)msg.obj;
                // Starts the third-party login request only when login info is present.
                if(loginInfo!=null)
                    requestThirdPartyLogin(loginInfo);
                break;
            case 6011:
                Toast.makeText(this, getString(R.string.user_login_alipay_login_success), Toast.LENGTH_LONG).show();
                // Stores the session directly, including the message list as the game list, then
                // broadcasts SHOW_MESSAGE_DIALOG for messageDialogReceiver instead of calling
                // completeLogin.
                loginData = (LoginData)msg.obj;
                UserSession.setUserInfo(loginData.getUserInfo());
                UserSession.setFriendList(loginData.getNoticeList());
                UserSession.setGameList(loginData.getMessageList());
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("android.intent.action.SHOW_MESSAGE_DIALOG"));
                break;

            case 6061:
                Toast.makeText(this, getString(R.string.user_login_wechat_login_success), Toast.LENGTH_LONG).show();
                // Same steps as the 6011 case, with a different toast.
                loginData = (LoginData)msg.obj;
                UserSession.setUserInfo(loginData.getUserInfo());
                UserSession.setFriendList(loginData.getNoticeList());
                UserSession.setGameList(loginData.getMessageList());
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("android.intent.action.SHOW_MESSAGE_DIALOG"));
                break;
            case 6034:
                // obj carries an Integer here, later passed to onLoginDone.
                int switchStatus = (Integer)msg.obj;
                // Opens UserCenterActivity with source 0 in a new task, then clears exitSdk and
                // finishes.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("source", 0);
                intent.putExtras(bundle);
                intent.setClass(UserModuleActivity.this, UserCenterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                onLoginDone(switchStatus);
                exitSdk = false;
                finish();
                break;
            case 6035:
                // obj must be an Integer; the cast unboxes it for onLoginDone.
                onLoginDone((Integer)msg.obj);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Used for pages the user can back out of, sliding in from one side and out to the other.
     */
    private void replaceFragmentWithBackStack(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_left_enter,
                R.anim.fragment_slide_left_exit,
                R.anim.fragment_slide_right_enter,
                R.anim.fragment_slide_right_exit);
        transaction.replace(R.id.include_login, fragment, tag);
        // The entry is named after the tag of the page being left, not the new one, so popping by
        // name returns to that page; onCancel pops by the name LoginFragment.
        transaction.addToBackStack(fragmentTag);
        transaction.commit();
    }

    /**
     * Hands the result to UserModuleResultTask on the UI thread.
     */
    void postToUiThread(ResponseResult result, int messageId) {
        runOnUiThread(new UserModuleResultTask(this, result));
    }

    /**
     * Copies auth type, auth info and extra info into the request; ThirdLoginCallback also keeps
     * the original login info.
     */
    private void requestThirdPartyLogin(ThirdLoginInfo loginInfo){
        LogUtil.i("三方登录请求开始");
        Fast3rdLoginParams params=new Fast3rdLoginParams();
        params.setAuthType(loginInfo.getAuthType());
        params.setAuthInfo(loginInfo.getAuthInfo());
        params.setExtraInfo(loginInfo.getExtraInfo());
        ServerRequestSender.getInstance().sendRequest(UserModuleActivity.this, params,
                new ThirdLoginCallback(this, loginInfo), responseHandler);
    }

    /**
     * messageContent must be an ImageTextMessageContent, as showMessageDialog passes; no response
     * handler is given, so only MessageStateCallback sees the reply.
     */
    private void sendMessageAction(Object messageContent, int messageType) {
        MessageContentRequest requestParams = new MessageContentRequest();
        requestParams.setLoginName(UserSession.getUserInfo().getLoginName());
        requestParams.setToken(UserSession.getUserInfo().getToken());
        requestParams.setMessageId(((ImageTextMessageContent)messageContent).getMessageId());
        requestParams.setMessageType(messageType);
        ServerRequestSender.getInstance().sendRequest(UserModuleActivity.this, requestParams,
                new MessageStateCallback(this), null);
    }

    /**
     * Posts UserModuleErrorTask with the message, status code and token to the UI thread.
     */
    final void showOnUiThread(String message, int statusCode, String token, int requestType) {
        runOnUiThread(new UserModuleErrorTask(this, message, statusCode, token));
    }

    /**
     * Sets result 10001 and installs the login toolbar as the action bar, which setActionBarTitle
     * later depends on.
     */
    private void handleKickOut() {
        setResult(10001);
        Toolbar toolbar = (Toolbar) findViewById(R.id.login_toolbar);
        toolbar.setTitle(R.string.user_login);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_mtrl_am_alpha);
    }

    /**
     * Requires loginData to be set; it stores the user info and the notice list as friend list,
     * then hands the message list to showMessageDialog.
     */
    private void completeLogin(int loginType){
            UserSession.setUserInfo(loginData.getUserInfo());
            UserSession.setFriendList(loginData.getNoticeList());
            showMessageDialog(loginType,loginData.getMessageList());
    }

    /**
     * Replaces the container without a back-stack entry, so back does not return to the previous
     * page.
     */
    void replaceFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.include_login, fragment, tag);
        transaction.commit();
    }

    private void updateRedPointFlags(int loginType) {
        if (loginType == 6001) {
            PrefsUtils.saveUserBoolean(this, "show_recharge_red_point", true);
            PrefsUtils.saveUserBoolean(this, "show_vip_red_point", true);
            // The security red point is shown only when UserSession has no pending list.
            PrefsUtils.saveUserBoolean(this, "show_security_red_point", UserSession.getPendingList() == null);
            PrefsUtils.saveUserBoolean(this, "show_voucher_red_point", false);
        }
    }

    /**
     * Called on each back press with the tag currently held; a null tag or one outside these five
     * reports nothing.
     */
    private void reportFragmentStats() {
        if (fragmentTag != null) {
            switch (fragmentTag) {
                case "QuickRegisterFragment":
                    // Quick Registration Fragment.
                    EventReporter.reportEvent(this, "7", "106");
                    break;

                case "CommonRegisterFragment":
                    // Common Registration Fragment.
                    EventReporter.reportEvent(this, "7", "108");
                    break;

                case "RetrievePasswordIndexFragment":
                    // Index Fragment
                    EventReporter.reportEvent(this, "11", "103");
                    break;

                case "RetrievePasswordPhoneFragment":
                    // Phone Fragment
                    EventReporter.reportEvent(this, "11", "106");
                    break;

                case "RetrievePasswordEmailFragment":
                    // Email Fragment
                    EventReporter.reportEvent(this, "11", "109");
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Builds the security dialog with the user's safe level, or -1 when PayInsideCaller reports no
     * login, plus the login type.
     */
    final void showSecurityNotificationDialog(int loginType) {
        int securityLevel = -1;

        if (PayInsideCaller.getInstance().isLoggedIn()) {
            securityLevel = UserSession.getUserInfo().getSafeLevel();
        }

        if (DebugConfig.isDebug()) {
            AppLogger.logDebug("UserModuleActivity", "showSecurityNotificationDialog() securityLevel = " + securityLevel);
        }

        // The dialog is created once and reused, getting fresh arguments each time.
        if (securityNotificationDialog == null) {
            securityNotificationDialog = new SecurityDialogFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SECURITY_LEVEL", securityLevel);
        bundle.putInt("login_type", loginType);
        securityNotificationDialog.setArguments(bundle);
        // Not cancelable, so the back key and outside taps do not dismiss it.
        securityNotificationDialog.setCancelable(false);
        securityNotificationDialog.show(getSupportFragmentManager(), "security_notification");

        // Reset the flag.
        PrefsUtils.saveUserBoolean(this, PrefKeys.SHOW_SECURITY_NOTI, false);
    }

    private void onLoginDone(int loginType) {
        // Do nothing.
    }

    /**
     * Requires the action bar that handleKickOut installs.
     */
    private void setActionBarTitle(int titleId) {
        getSupportActionBar().setTitle(titleId);
    }
    /**
     * Maps action codes to pages; the register and email-retrieval fragments are reused once
     * built, while the phone and index retrieval fragments are rebuilt on every call. Unknown
     * codes do nothing.
     */
    @Override
    public void showFragmentForAction(int action) {
        switch (action) {
            case 2004:
                if (quickRegisterFragment == null) {
                    quickRegisterFragment = RegisterFragment.newInstance(2);
                    quickRegisterFragment.setCallback(responseHandler);
                }
                replaceFragmentWithBackStack(quickRegisterFragment, "QuickRegisterFragment");
                break;
            case 2005:
                if (commonRegisterFragment == null) {
                    commonRegisterFragment = RegisterFragment.newInstance(1);
                    commonRegisterFragment.setCallback(responseHandler);
                }
                replaceFragmentWithBackStack(commonRegisterFragment, "CommonRegisterFragment");
                break;
            case 2006:
                retrievePasswordPhoneFragment = new RetrievePasswordPhoneFragment();
                retrievePasswordPhoneFragment.setCallback(responseHandler);
                replaceFragmentWithBackStack(retrievePasswordPhoneFragment, "RetrievePasswordPhoneFragment");
                break;
            case 2007:
                if (retrievePasswordEmailFragment == null) {
                    retrievePasswordEmailFragment = new RetrievePasswordFragment();
                    retrievePasswordEmailFragment.setCallback(responseHandler);
                }
                replaceFragmentWithBackStack(retrievePasswordEmailFragment, "RetrievePasswordEmailFragment");
                break;
            case 2008:
                retrievePasswordIndexFragment = new RetrievePasswordIndexFragment();
                retrievePasswordIndexFragment.setCallback(responseHandler);
                replaceFragmentWithBackStack(retrievePasswordIndexFragment, "RetrievePasswordIndexFragment");
                break;
            case 2015:
                if (qrCodeDialog == null) {
                    qrCodeDialog = new QrCodeDialogFragment();
                }
                // Code 2015 opens the QR-code dialog instead of a page.
                qrCodeDialog.show(getSupportFragmentManager(), "qrcode dialog");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataReceived(int messageId, Object messageContent) {
        // Wraps the data in a handler message: what 5001, arg1 the message id, obj the content.
        Message handlerMessage = handler.obtainMessage();
        handlerMessage.what = 5001;
        handlerMessage.obj = messageContent;
        handlerMessage.arg1 = messageId;
        handler.sendMessage(handlerMessage);
    }

    @Override
    public void onConfirm(DialogInterface dialog, int action, String message) {
    }

    @Override
    public void onConfirmMessage(DialogInterface dialog, String message) {
        if (DebugConfig.isDebug()) {
            AppLogger.logDebug("UserModuleActivity", "onDismiss()");
        }
    }

    /**
     * getCode is used as the title's string resource id and getMessage as the new fragment tag; a
     * null message keeps the previous tag.
     */
    @Override
    public void onTitleChanged(ResponseBean bean) {
        if (bean != null) {
            setActionBarTitle(bean.getCode());

            String fragment = bean.getMessage();
            if (fragment != null) {
                fragmentTag = fragment;
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog, int action, String message) {
        if (DebugConfig.isDebug()) {
            AppLogger.logDebug("UserModuleActivity", "onPositiveClick()");
        }
        // Flag 1 is POP_BACK_STACK_INCLUSIVE, so entries down to and including the one named
        // LoginFragment are popped; if none carries that name nothing is popped.
        getSupportFragmentManager().popBackStackImmediate("LoginFragment", 1);
    }

    @Override
    public void onCancelMessage(DialogInterface dialog, String message) {
        // do nothing.
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Reports the statistics event for the tag currently held, before the back stack changes.
        reportFragmentStats();
        FragmentManager fragmentManager = getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        // With pages on the back stack, back pops one; only at the base login page does it close
        // the activity and notify login cancel.
        if(count > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
            CallbackDispatcher.getInstance().notifyLoginCancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_module);

        // If the inherited receiverRegistered flag is set, unregisterFinishReceiver is called and
        // the flag cleared before the UI is built.
        if(receiverRegistered) {
            unregisterFinishReceiver();
            receiverRegistered = false;
        }

        handleKickOut();
        showLoginFragment(savedInstanceState);  //显示登录页面
        // Both receivers stay registered until onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(securityNotiReceiver, new IntentFilter("android.intent.action.SHOW_SECURITY_NOTI_DIALOG")); //显示安全提示对话框
        LocalBroadcastManager.getInstance(this).registerReceiver(messageDialogReceiver, new IntentFilter("android.intent.action.SHOW_MESSAGE_DIALOG"));   //显示消息提示对话框
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(securityNotiReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageDialogReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home button follows the same back-stack rules as the back key; the
                // method always returns false.
                onBackPressed();
                break;
            default:

                break;
        }
        return false;
    }

    @Override
    protected void onPause() {
        // Dismisses the loading indicator and a visible security dialog; the SHOW_SECURITY_NOTI
        // preference was already set to false when that dialog was shown, so a later finishLogin
        // finishes directly.
        DialogUtil.dismissLoading();

        if (securityNotificationDialog != null && securityNotificationDialog.isVisible()) {
            securityNotificationDialog.dismiss();
        }

        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Reads back the login data and exitSdk flag under the keys onSaveInstanceState writes.
        loginData = savedInstanceState.getParcelable("login_data");
        exitSdk = savedInstanceState.getBoolean("is_exit_sdk");
        if (DebugConfig.isDebug()) {
            if (loginData != null) {
                AppLogger.logDebug("UserModuleActivity", "onRestoreInstanceState login data = " + loginData.toString());
            } else {
                AppLogger.logDebug("UserModuleActivity", "onRestoreInstanceState login data = " + loginData);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores the current tag, the login data as a Parcelable and the exitSdk flag.
        savedInstanceState.putString("fragment_tag", fragmentTag);
        savedInstanceState.putParcelable("login_data", loginData);
        savedInstanceState.putBoolean("is_exit_sdk", exitSdk);
    }
}
