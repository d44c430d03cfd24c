/*
 * Runs the recharge flow: an amount-entry fragment first, then a confirmation fragment pushed on
 * top of it. A handler is created here and handed to both fragments and the RechargeManager so
 * they can post messages back. Payment results arrive in onActivityResult, where several
 * independent checks of request code, result code and extras can lead to onRechargeSuccess, which
 * submits the recharge through the filter chain returned by registerFinishReceiver. On completion
 * the chosen PayFirm is saved as a frequent platform, the loading dialog is hidden and a success
 * dialog is shown. The loading state, the dialog flag and the PayFirm go into the saved state and
 * are replayed after recreation.
 */
package com.garsarix.paysdk.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.auth.FloatWindowManager;
import com.garsarix.paysdk.databean.LoginCallbackHolder;
import com.garsarix.paysdk.databean.PayFirm;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.params.account.ObtainUserInfoParams;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.g.request.ResponseFilter;
import com.garsarix.paysdk.payment.RechargeFragment;
import com.garsarix.paysdk.payment.RechargeManager;
import com.garsarix.paysdk.payment.RechargeSureFragment;
import com.garsarix.paysdk.payment.TouchHandler;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.PayFirmStore;

public class RechargeActivity extends PayScreenActivity {

    /**
     * 等待状态，默认为无
     */
    private static int loadingState = 0;
    /**
     * Built once in onResume by initLoadingDialog and null before that, so showLoading called
     * earlier only records the state.
     */
    AlertDialog loadingDialog;
    RechargeManager payManager;//支付管理类
    /**
     * Read from the launch intent in initData and replaced by showMoneyFragment; the success
     * dialog formats these two amounts.
     */
    double rechargeMoney;
    double backMoney;
    double discount;
    /**
     * 用户选择的支付平台，充值成功的时候将其保存到常用支付中
     */
    PayFirm payFirm;
    /**
     * Created in initData before initHandler needs it; its class name is the tag used to find it
     * again in refreshRecharge.
     */
    private RechargeFragment cardFragment;
    /**
     * Set only by showMoneyFragment; onResume gives it the current handler again.
     */
    private RechargeSureFragment moneyFragment;
    /**
     * 是否显示充值成功对话框
     */
    boolean showDialog;
    /**
     * When non-null it sees every touch before normal dispatch.
     */
    private TouchHandler touchHandler;
    private UserInfo userInfo;
    /**
     * Added to the filter chain in initData so payment responses reach this activity.
     */
    private ResponseFilter payCallback = new RechargeResponseFilter(this);

    /**
     * Only request code 1104 is handled: result 4012 posts message 1002 to the handler, 4011 takes
     * the phone-card success path, 4013 reports a cancel as error 4003, and any other pair does
     * nothing.
     */
    private void handleResultCodes(int reqCode, int resultCode) {
        if (reqCode == 1104 && resultCode == 4012) {
            handler.sendEmptyMessage(1002);
            return;
        }
        if (reqCode == 1104 && resultCode == 4011) {
            onCardPaySuccess();
            return;
        }
        if (reqCode == 1104 && resultCode == 4013) {
            sendErrorMessage(4003, "用户中途取消");
            return;
        }

    }

    /**
     * 处理支付接口的回调
     *
     * @param resultCode
     * @param data
     */
    private void handlePayResult(int resultCode, Intent data) {
        // Only RESULT_OK is read, and data is expected to carry a "pay_result" extra then; the
        // comparison ignores case, so "SUCCESS" also counts, and values other than the three
        // listed do nothing.
        if (resultCode == RESULT_OK) {
            String pay_result = data.getExtras().getString("pay_result");
            if (pay_result.equalsIgnoreCase("success")) {
                onRechargeSuccess();
            } else if (pay_result.equalsIgnoreCase("fail")) {
                // 支付失败！
                sendErrorMessage(4006, "订单支付失败");
            } else if (pay_result.equalsIgnoreCase("cancel")) {
                // 用户取消支付
                sendErrorMessage(6001, "用户中途取消支付操作");
            }
        }
    }

    /**
     * Pushes the confirmation fragment onto the back stack above the amount fragment, so Back
     * returns to amount entry.
     */
    void showMoneyFragment(Bundle extras) {
        this.moneyFragment = new RechargeSureFragment();
        moneyFragment.setHandler(handler);
        this.rechargeMoney = extras.getDouble("rechargeMoney");
        this.backMoney = extras.getDouble("backMoney");
        // Writing the amounts into the activity's own intent lets initData read them again if the
        // activity is recreated.
        getIntent().putExtra("rechargeMoney", rechargeMoney);
        getIntent().putExtra("backMoney", backMoney);
        moneyFragment.setArguments(extras);
        addFragment(moneyFragment);
    }

    private void handleSuccessCode(int reqCode, int resultCode) {
        if (isSuccessCode(reqCode, resultCode)) {
            onRechargeSuccess();
        }
    }

    /**
     * Result code 4128 carries a "respCode" extra; "00" and "01" both count as success, any other
     * value does nothing.
     */
    private void handleRespCode(int resultCode, Intent data) {
        if (resultCode == 4128) {
            String state = data.getExtras().getString("respCode");
            if ("01".equals(state) || "00".equals(state)) {
                onRechargeSuccess();
            }
            if ("-1".equals(state)) {
                // 取消支付
            }
        }
    }

    /**
     * Any fragment passed here gets this activity's handler before it is shown.
     */
    private void replaceFragment(Fragment fragment) {
        //重新设置fragment的handler
        if (fragment instanceof RechargeFragment) {
            ((RechargeFragment) fragment).setHandler(handler);
        } else if (fragment instanceof RechargeSureFragment) {
            ((RechargeSureFragment) fragment).setHandler(handler);
        }
        FragmentManager fm = getSupportFragmentManager();
        // replace without addToBackStack swaps whatever is in the container, so Back from this
        // fragment leaves the activity.
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
        String fragmentName = fragment.getClass().getName();
        ft.replace(R.id.general_content_container, fragment, fragmentName);
        // commitAllowingStateLoss lets the swap run even after state was saved, at the cost of the
        // change being lost if the activity is then recreated.
        ft.commitAllowingStateLoss();
    }

    /**
     * True only when request code and result code are both 1002.
     */
    private boolean isSuccessCode(int reqCode, int resultCode) {
        if (reqCode == 1002 && resultCode == 1002) {
            return true;
        }
        return false;
    }

    final void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // State 1 is recorded even if the dialog does not exist yet, so onResume can show it once
        // the dialog is built.
        this.loadingState = 1;
    }

    private void initLoadingDialog() {
        if (loadingDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(RechargeActivity.this, R.style.MaterialDialog);
            builder.setView(R.layout.progress_layout);
            this.loadingDialog = builder.create();
            // A transparent window background leaves only the progress layout visible; not
            // cancelable, so the user cannot dismiss it.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            loadingDialog.setCancelable(false);

        }
    }

    final void hideLoading() {
        // State 2 marks loading as finished, so neither onResume nor a restore brings the spinner
        // back.
        this.loadingState = 2;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Phone-card counterpart of onRechargeComplete: same saving and hiding steps, but a fixed
     * message instead of the amounts.
     */
    private void onCardPaySuccess() {
        //当充值完成之后，保存选择的支付平台到常用支付平台，如果支付不成功，则不该保存哦
        if (payFirm != null) {
            //支付成功之后，一定要保存用户的支付平台到支付列表中
            PayFirmStore.saveFrequentFirm(this, payFirm);
        }
        hideLoading();
        showCardSuccessDialog();
    }

    private void showCardSuccessDialog() {
        android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(RechargeActivity.this);
        alertBuilder.setCancelable(false);
        alertBuilder.setTitle("充值成功");
        alertBuilder.setMessage("充值金额与手机充值卡金额一致,请以手机充值卡金额为准!");
        alertBuilder.setPositiveButton("知道了", new RechargeExitListener(this));
        alertBuilder.show();
        // Set after showing so onSaveInstanceState carries it; onCreate shows this dialog again
        // for a PayFirm with id 4.
        showDialog = true;
    }

    /**
     * Must run before initHandler, which uses payManager and cardFragment.
     */
    private void initData() {
        this.userInfo = UserSession.getUserInfo();
        //注册回调
        this.registerFinishReceiver().addFilter(payCallback);
        payManager = RechargeManager.getInstance();
        // A default of 0 applies when the caller passed no amount.
        rechargeMoney = getIntent().getDoubleExtra("rechargeMoney", 0);
        backMoney = getIntent().getDoubleExtra("backMoney", 0);
        if (cardFragment == null) {
            //预先生成一个对象
            this.cardFragment = new RechargeFragment();
        }

    }

    private void showRechargeSuccessDialog() {
        android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(RechargeActivity.this);
        String text1 = String.format(getResources().getString(R.string.recharge_success_dialog_text1), "" + rechargeMoney);
        // With rechargeMoney 100 and backMoney 10 both formatted texts are joined; with backMoney
        // 0 only the first one appears.
        String text2 = backMoney > 0 ? String.format(getResources().getString(R.string.recharge_success_dialog_text2), "" + backMoney) : "";
        alertBuilder.setMessage(text1 + text2);
        alertBuilder.setCancelable(false);
        alertBuilder.setTitle("充值成功");
        alertBuilder.setPositiveButton("知道了", new RechargeExitNoSignListener(RechargeActivity.this));
        alertBuilder.show();
        showDialog = true;
    }

    /**
     * Requests fresh user info through the shared filter chain, then resets the amount fragment
     * found by its class-name tag; needs a logged-in session and that fragment attached.
     */
    final void refreshRecharge() {
        //充值成功之后立即刷新用户信息
        ObtainUserInfoParams params = new ObtainUserInfoParams();
        params.setCpidOrId(UserSession.getUserInfo().getCpidOrId());
        params.setToken(UserSession.getUserInfo().getToken());
        LoginCallbackHolder callbackHolder = new LoginCallbackHolder();
        callbackHolder.fetchUserInfo(this, params, registerFinishReceiver());
        //重置充值界面
        RechargeFragment rechargeFragment = (RechargeFragment) getSupportFragmentManager().findFragmentByTag(cardFragment.getClass().getName());
        rechargeFragment.reset();
    }

    private void initToolbar() {
        setUpToolbar(getText(R.string.recharge_center));
    }

    /**
     * All success checks in onActivityResult end here; the submit's response comes back through
     * the filter chain, not as a return value.
     */
    final void onRechargeSuccess() {
        this.payManager.submitRecharge(this, registerFinishReceiver(), userInfo);
    }

    /**
     * 显示默认界面
     */
    private synchronized void showDefaultFragment() {
        this.cardFragment.setHandler(handler);
        cardFragment.setArguments(new Bundle());
        replaceFragment(cardFragment);
    }

    /**
     * Creates the handler once and hands the same instance to the amount fragment, to any restored
     * confirmation fragment found by its tag, and to the RechargeManager, so all their messages
     * reach RechargeHandler on the main looper.
     */
    private void initHandler() {
        if (handler == null) {
            this.handler = new RechargeHandler(this, getMainLooper());
            this.cardFragment.setHandler(handler);
            //如果moneyfragment此时还存在，也重新设置handler
            RechargeSureFragment moneyRechargeFragment = (RechargeSureFragment) getSupportFragmentManager().findFragmentByTag(RechargeSureFragment.class.getName());
            if (moneyRechargeFragment != null) {
                moneyRechargeFragment.setHandler(handler);
            }
            this.payManager.setHandler(handler);
        }

    }

    /**
     * Non-card counterpart of onCardPaySuccess; its dialog shows the amounts held in rechargeMoney
     * and backMoney.
     */
    final void onRechargeComplete() {
        //当充值完成之后，保存选择的支付平台到常用支付平台，如果支付不成功，则不该保存哦
        if (payFirm != null) {
            //支付成功之后，一定要保存用户的支付平台到支付列表中
            PayFirmStore.saveFrequentFirm(this, payFirm);
        }
        hideLoading();
        showRechargeSuccessDialog();
    }

    /**
     * Registers nothing itself: it returns the inherited responseHandler chain that callers add
     * filters to.
     */
    public FilterChain registerFinishReceiver() {
        return responseHandler;
    }

    public void setTitleRes(int resId) {
        toolbar.setTitle(resId);
    }

    /**
     * Adds on top and records a back-stack entry under the class name, which is also the tag
     * findFragmentByTag looks up; plain commit throws if called after state was saved.
     */
    public void addFragment(Fragment f) {
        FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
        String fragmentName = f.getClass().getName();
        fTransaction.add(R.id.general_content_container, f, fragmentName);
        fTransaction.addToBackStack(fragmentName);
        fTransaction.commit();
    }

    /**
     * Returns the same handler the fragments and RechargeManager post to.
     */
    public Handler handleKickOut() {
        return this.handler;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // touchHandler only observes; every event still goes on to normal dispatch.
        if (touchHandler != null) {
            touchHandler.handleTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理支付接口的回调
         */
        handlePayResult(resultCode, data);
        /**
         * 这里直接表示支付成功，不用判断签名
         */
        handleSuccessCode(requestCode, resultCode);
        handleRespCode(resultCode, data);

        handleResultCodes(requestCode, resultCode);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        if (UserSession.getUserInfo() != null) {
            //如果登录了就去除悬浮窗
            FloatWindowManager.getInstance().removeFromWindow();
        }
        // Order matters: initData supplies payManager and cardFragment, which initHandler uses.
        initData();
        initToolbar();
        initHandler();
        if (savedInstanceState != null) {
            showDialog = savedInstanceState.getBoolean("_isShowDialog");
            this.payFirm = savedInstanceState.getParcelable("_selPayFirm");
            //若支付了手机充值卡，支付成功了
            if (showDialog && payFirm != null && payFirm.getId() == 4) {
                showCardSuccessDialog();
            }

            // loadingState is static, so it survives when only the activity is recreated; the
            // saved value is used only when the field is back at 0, as after a process restart.
            if (loadingState == 0) {
                loadingState = savedInstanceState.getInt("_isShowLoading");
            }
        } else {
            // A fresh start clears any loading state left in the static field by an earlier
            // instance.
            loadingState = 0;
            showDefaultFragment();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the dialog is dismissed; loadingState stays 1, so onResume shows it again.
        if (loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Building the dialog here means it exists before the loading state is replayed below.
        initLoadingDialog();
        if (moneyFragment != null) {
            moneyFragment.setHandler(handler);
        }
        //若不等于手机充值卡，支付成功了
        if (showDialog && payFirm != null && payFirm.getId() != 4) {
            showRechargeSuccessDialog();
        }
        if (loadingState == 1) {
            showLoading();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These three keys are read back in onCreate.
        outState.putBoolean("_isShowDialog", showDialog);
        outState.putInt("_isShowLoading", this.loadingState);
        outState.putParcelable("_selPayFirm", payFirm);
        AppLogger.logDebug(RechargeActivity.class.getSimpleName(), "------onSaveInstanceState-----");
    }
}
