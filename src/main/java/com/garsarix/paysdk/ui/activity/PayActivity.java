/*
 * Runs a payment for the game. onCreate reads the order from cp_order_info, hands the handler to
 * PayManager, adds PayResponseFilter to the inherited response chain and shows the fragment named
 * by goto_fragment. Results from external payment screens arrive in onActivityResult: success
 * triggers a recharge query through PayManager, and failure or cancel goes to sendErrorMessage.
 * notifyResult and onPayError show a toast and tell the game's pay listener, and cleanUp stores
 * the chosen payment platform as frequent.
 */
package com.garsarix.paysdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.cpapi.CPOrderInfo;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.databean.PayFirm;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.payment.PayManager;
import com.garsarix.paysdk.ui.account.PayCenterFragment;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.PayFirmStore;

/**
 * Pay center: hosts PayCenterFragment, completes the payment by PayActivityHandler's messages
 * and answers the game.
 */
public class PayActivity extends PayScreenActivity {

    {
        // The instance initializer sets handler before onCreate, so it exists when it is given to
        // PayManager and to the fragment.
        handler = new PayActivityHandler(this);
    }
    PayManager payManager;
    FilterChain payParams;
    /**
     * Created together with the activity, like the handler.
     */
    TextCallback payListener = new PayResultCallback(this);
    /**
     * 用户选择的支付平台，支付成功的时候将其保存到常用支付中
     */
    PayFirm payFirm;
    private CPOrderInfo orderInfo;

    public FilterChain getFilterChain() {
        return payParams;
    }

    /**
     * 向服务器查询订单是否已支付
     */
    final void onRequestStarted() {
        // Uses the order from the intent and the chain built in onCreate.
        payManager.submitRechargeRequest(this, orderInfo, payParams);
    }

    final void cleanUp() {
        // Nothing is stored when no platform was chosen.
        if (payFirm != null) {
            PayFirmStore.saveFrequentFirm(this, payFirm);
        }
    }

    final void notifyResult() {
        Toast.makeText(this, "支付成功!", Toast.LENGTH_LONG).show();
        payManager.getPayListener().onPaySuccess(orderInfo);
    }

    final void onPayError(ErrorInfoBean errorInfo) {
        Toast.makeText(this, errorInfo.getErrorMessage(), Toast.LENGTH_LONG).show();
        payManager.getPayListener().onPayFailed(orderInfo, errorInfo);
    }

    /**
     * Static route to sendErrorMessage with a state code and a text.
     */
    static void showPayError(PayActivity activity, int stateCode, String errorMessage) {
        activity.sendErrorMessage(stateCode, errorMessage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        setUpToolbar("支付中心");
        orderInfo = getIntent().getParcelableExtra("cp_order_info");
        payManager = PayManager.getInstance();
        payManager.setHandler(handler);
        // From here on payParams and responseHandler are the same chain.
        payParams = responseHandler;
        payParams.addFilter(new PayResponseFilter(this));
        String fragmentName = getIntent().getStringExtra("goto_fragment");
        // Looks for an existing fragment under the class-name tag first, so a recreated activity
        // reuses it instead of adding a second one.
        PayCenterFragment fragment = (PayCenterFragment) getSupportFragmentManager().findFragmentByTag(fragmentName);
        if (fragment == null) {
            fragment = (PayCenterFragment) Fragment.instantiate(this, fragmentName, new Bundle());
            getSupportFragmentManager().beginTransaction().replace(R.id.general_content_container, fragment, fragmentName).commit();
        }
        // 必须在 onCreateView 之前设置
        fragment.setHandler(handler);
    }

    /**
     * 处理银联、汇付宝、充值卡和银行卡网页支付的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires RESULT_OK and a pay_result extra; the word is compared ignoring case, and any
        // other value does nothing.
        if (resultCode == RESULT_OK && data != null && data.hasExtra("pay_result")) {
            String payResult = data.getStringExtra("pay_result");
            if ("success".equalsIgnoreCase(payResult)) {
                onRequestStarted();
            } else if ("fail".equalsIgnoreCase(payResult)) {
                showPayError(this, 4006, "订单支付失败");
            } else if ("cancel".equalsIgnoreCase(payResult)) {
                showPayError(this, 6001, "用户中途取消支付操作");
            }
        } else if (resultCode == 4128 && data != null) {
            String state = data.getStringExtra("respCode");
            if ("01".equals(state) || "00".equals(state)) {
                onRequestStarted();
            } else if ("-1".equals(state)) {
                showPayError(this, 6001, "用户中途取消支付操作");
            }
        } else if (requestCode == 1104 && resultCode == 4011) {
            handler.sendEmptyMessage(1005);
        } else if (requestCode == 1104 && resultCode == 4012) {
            DialogUtil.dismissLoading();
        } else if (requestCode == 1104 && resultCode == 4013) {
            showPayError(this, 4003, "用户中途取消");
        } else if (requestCode == 1002 && resultCode == 1002) {
            // The branches are tested in order, so a RESULT_OK reply with pay_result never reaches
            // these request-code checks.
            onRequestStarted();
        }
    }
}
