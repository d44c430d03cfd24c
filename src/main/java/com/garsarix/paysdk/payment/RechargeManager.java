/*
 * Singleton that drives recharge payments on top of BasePayManager. startPaymentFlow sends the
 * RechargeRequest through PayRequestSender with OrderCallback, which stores the created order and
 * hands it to the processor. submitRecharge then builds a CreateOrderRequest from the user info
 * and the stored order's id, and sends it with VerifyPollCallback to check the verify result.
 * getCallback gives the base class StatusCallback. buildPayOrder copies the recharge fields into
 * AliNoPwdPayParams, taking token and id from UserSession.
 */
package com.garsarix.paysdk.payment;

import android.app.Activity;
import android.content.Context;

import com.garsarix.paysdk.databean.RechargeOrder;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.params.account.CreateOrderRequest;
import com.garsarix.paysdk.network.params.account.AliNoPwdPayParams;
import com.garsarix.paysdk.network.params.account.RechargeRequest;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.g.request.RequestParams;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.order.RechargeParams;

/**
 * 充值管理
 */

public class RechargeManager extends BasePayManager  {

    /** 订单数据 */
    public RechargeOrder order;
    
    private static RechargeManager instance;
    
    /**
     * The three callbacks are created once with the singleton and reused for every request.
     * VerifyPollCallback's retry count therefore carries over between polls until a final result
     * resets it.
     */
    private TextCallback orderCallback = new OrderCallback(this);
    private TextCallback statusCallback = new StatusCallback(this);
    private TextCallback queryCallback = new VerifyPollCallback(this);
    
    private RechargeManager() {

    }
    
    /**
     * The method is synchronized, so concurrent first calls still create exactly one instance.
     */
    public static synchronized RechargeManager getInstance() {
        if (instance == null) {
            instance = new RechargeManager();
        }
        
        return instance;
    }

    /**
     * VerifyPollCallback calls this when verify_result is 1.
     */
    final void notifyPaid() {
        handler.sendEmptyMessage(1005);
    }

    @Override
    protected TextCallback getCallback() {
        return statusCallback;
    }

    @Override
    protected void startPaymentFlow(Activity activity, RequestParams request, FilterChain chain) {
        // The cast requires the request passed in to be a RechargeRequest.
        startOrderPayment(activity, (RechargeRequest) request, chain);
    }

    /**
     * Sends the request with the pay type the player chose. Order creation replies go to
     * OrderCallback.
     */
    protected void startOrderPayment(Activity activity, RechargeRequest request, FilterChain chain) {
        PayRequestSender trader = PayRequestSender.getInstance();
        trader.sendPayRequest(activity, request, chain, orderCallback);
    }

    /**
     * 查询支付状态
     */
    public void submitRecharge(Context context, FilterChain chain, UserInfo info) {
        // Requires order to have been set by a successful OrderCallback, since buildOrderRequest
        // reads order.getOrderId(). With order still null, this call fails.
        CreateOrderRequest request = buildOrderRequest(info);
        PayRequestSender trader = PayRequestSender.getInstance();
        trader.sendPayRequest(context, request, chain, queryCallback);
    }

    private CreateOrderRequest buildOrderRequest(UserInfo info) {
        CreateOrderRequest request = new CreateOrderRequest();
        request.setToken(info.getToken());
        request.setCpidOrId(info.getCpidOrId());
        // getPayType casts payRequest, so payRequest must already hold a RechargeRequest when this
        // runs.
        request.setPayType(getPayType());
        request.setOrderId(order.getOrderId());
        request.setRequestType(1);
        return request;
    }

    @Override
    protected int getCategory() {
        return 1;
    }

    @Override
    protected RequestParams createPayRequest() {
        return getOrderParams();
    }

    @Override
    protected AliNoPwdPayParams buildPayOrder() {
        // The RechargeRequest's activity type, client scene and card id go into the nested
        // RechargeParams. Money and category are set on the outer pay order.
        AliNoPwdPayParams payOrder = new AliNoPwdPayParams();

        RechargeParams orderParams = new RechargeParams();
        orderParams.setActivityType(((RechargeRequest)payRequest).getActivityType());
        orderParams.setClientScene(((RechargeRequest)payRequest).getClientScene());
        orderParams.setRechargeCardId(((RechargeRequest)payRequest).getRechargeCardId());
        payOrder.setParams(orderParams);
        payOrder.setMoney(((RechargeRequest)payRequest).getMoney());
        payOrder.setCategory(getCategory());
        // UserSession.getUserInfo() must return a user here; both its id and its token are read.
        payOrder.setCpidOrId(UserSession.getUserInfo().getCpidOrId());
        payOrder.setToken(UserSession.getUserInfo().getToken());
        return payOrder;
    }

    @Override
    protected int getPayType() {
        return ((RechargeRequest)payRequest).getPayType();
    }

    /**
     * payRequest is inherited from BasePayManager; this and getPayType only cast it.
     */
    protected RechargeRequest getOrderParams() {
        return (RechargeRequest) payRequest;
    }
}
