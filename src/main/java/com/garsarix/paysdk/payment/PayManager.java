/*
 * Runs the pay flow behind a single shared instance. payOrder checks debug mode, login and Qzone
 * parameters, then asks the server for a fitting voucher; the pay screen is chosen later from the
 * account balance, voucher and Alipay no-password availability. Per-order state lives in fields
 * that initPay resets and that the routing and bundle code read. Charging goes through
 * BasePayManager: startPaymentFlow's consume request is answered by ConsumeOrderCallback, type
 * 11's no-password order by CreateOrderCallback, and submitRechargeRequest's verification by
 * OrderVerifyCallback.
 */
package com.garsarix.paysdk.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garsarix.paysdk.auth.CallbackDispatcher;
import com.garsarix.paysdk.auth.PayInsideCaller;
import com.garsarix.paysdk.cpapi.CPOrderInfo;
import com.garsarix.paysdk.cpapi.OnPayListener;
import com.garsarix.paysdk.custom.LoadingDialog;
import com.garsarix.paysdk.custom.LoadingDialogBuilder;
import com.garsarix.paysdk.databean.PayFirm;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.message.SdkBridge;
import com.garsarix.paysdk.network.params.account.CMOrderRequest;
import com.garsarix.paysdk.network.params.account.CreateOrderRequest;
import com.garsarix.paysdk.network.params.account.AliNoPwdPayParams;
import com.garsarix.paysdk.network.params.account.GetFitVoucherParams;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.order.ConsumeOrderInfo;
import com.garsarix.paysdk.g.request.RequestParams;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.qzone.QzoneActivity;
import com.garsarix.paysdk.qzone.QzoneManager;
import com.garsarix.paysdk.ui.account.PayCenterFragment;
import com.garsarix.paysdk.ui.activity.PayActivity;
import com.garsarix.paysdk.ui.activity.QuickPayDialogActivity;
import com.garsarix.paysdk.ui.activity.UserModuleActivity;
import com.garsarix.paysdk.util.EventReporter;
import com.garsarix.paysdk.util.LogUtil2;
import com.garsarix.paysdk.util.UserUtils;

import java.util.HashMap;
import java.util.List;

public class PayManager extends BasePayManager implements PayFirmsCallback {
	private Activity activity;
	private CPOrderInfo orderInfo;
	private OnPayListener payListener;
	private PayFirm payFirm;
	/**
	 * Each manager keeps one callback object of each kind, so OrderVerifyCallback's retry count
	 * carries over between replies.
	 */
	private TextCallback consumeCallback =new ConsumeOrderCallback(this);
    private TextCallback verifyCallback =new OrderVerifyCallback(this);
    /**
     * Package-visible, reset to 0 by initPay and passed to the quick-pay dialog.
     */
    double amount;
    private boolean canHaimaCoin;
    private boolean canAliNoPwdPay;
    /**
     * A positive voucher id is enough on its own for checkCanPay to choose the quick-pay dialog.
     */
    int voucherId;
    private TextCallback paymentCallback =new CreateOrderCallback(this);
    
    PayManager(){
    	
    }
    
    private CreateOrderRequest buildOrderRequest(CPOrderInfo cpOrderInfo)
    {
      CreateOrderRequest createOrderRequest = new CreateOrderRequest();
      // Pay type comes from getPayType, so payRequest must already hold a CMOrderRequest.
      createOrderRequest.setToken(UserSession.getUserInfo().getToken());
      createOrderRequest.setCpidOrId(UserSession.getUserInfo().getCpidOrId());
      createOrderRequest.setPayType(getPayType());
      createOrderRequest.setOrderNo(cpOrderInfo.getOrderNo());
      createOrderRequest.setOrderType(2);
      return createOrderRequest;
    }

  private void openUserModule(Activity activity)
  {
    Intent intent = new Intent(activity, UserModuleActivity.class);
    activity.startActivity(intent);
  }
  
  
  private void requestOrderCreation(Activity activity, CPOrderInfo cpOrderInfo)
  {
    // Asks for vouchers that fit the goods price; RechargeOrderCallback receives the reply
    // together with this activity and order.
    GetFitVoucherParams rechargeOrderRequest = new GetFitVoucherParams();
    rechargeOrderRequest.setCpidOrId(UserSession.getUserInfo().getCpidOrId());
    rechargeOrderRequest.setToken(UserSession.getUserInfo().getToken());
    rechargeOrderRequest.setAmount(cpOrderInfo.getGoodsPrice());
    rechargeOrderRequest.setType(0);
    PayRequestSender.getInstance().sendPayRequest(activity, rechargeOrderRequest, null, new RechargeOrderCallback(this, activity, cpOrderInfo));
  }
  
  private void routePayScreen(Activity activity, CPOrderInfo cpOrderInfo, boolean quickPay)
  {
    if (quickPay)
    {
      openQuickPayDialog(activity, cpOrderInfo);
      return;
    }
    openPayActivity(activity, cpOrderInfo);
  }
  
  void initPay(Activity activity, OnPayListener listener, CPOrderInfo cpOrderInfo)
  {
    // Every per-order field is cleared before the request, so values from a previous order do not
    // reach checkCanPay or the dialog bundle.
    boolean cannotPay = false;
    this.canAliNoPwdPay = cannotPay;
    this.canHaimaCoin = cannotPay;
    this.voucherId = 0;
    this.amount = 0.0D;
    this.activity = activity;
    this.payListener = listener;
    this.orderInfo = cpOrderInfo;
    requestOrderCreation(activity, cpOrderInfo);
  }
  
  
  final void openQzonePage(String url, Activity activity, CPOrderInfo cpOrderInfo, OnPayListener listener) {
    // The listener is registered before QzoneActivity opens so that a share result can reach
    // QzoneQueryStarter.
    CallbackDispatcher.getInstance().setQzoneShareListener(new QzoneQueryStarter(this, activity, cpOrderInfo, listener));
    Intent intent = new Intent(activity, QzoneActivity.class);
    intent.putExtra("KEY_URL", url);
    intent.putExtra("KEY_LOAD_TYPE", 2);
    activity.startActivity(intent);
  }
  
  

  private boolean checkCanPay(CPOrderInfo cpOrderInfo, boolean canNoPwdPay)
  {
    double balance = UserUtils.getAccountBalance(this.activity);

    // Sets the balance flag as a side effect, and buildQuickPayParams later copies it. For
    // example, a balance of 5.0 against a price of 6.0, with no voucher and no no-password pay,
    // returns false and opens the full PayActivity.
    boolean bool = balance >= cpOrderInfo.getGoodsPrice();
    this.canHaimaCoin = bool;
    return (this.voucherId > 0) || (bool) || (canNoPwdPay);
  }
  
  void startPayFlow(Activity activity, CPOrderInfo cpOrderInfo)
  {
    // Users whose no-password authorisation is "1" need the pay-type list first, and
    // onPayFirmsLoaded then does the routing. Other users are routed at once with no-password pay
    // ruled out.
    if ("1".equals(UserSession.getUserInfo().getAliPayNoPwdAuth()))
    {
      PayTypeListRequest payTypeListRequest = new PayTypeListRequest(activity);
      payTypeListRequest.requestPayTypes(null, this);
      return;
    }
    routePayScreen(activity, cpOrderInfo, checkCanPay(cpOrderInfo, false));
  }
  
  final void payWithQzone(Activity activity, final CPOrderInfo cpOrderInfo, final OnPayListener listener) {
    // The dialog is handed to QzoneCreateOrderCallback together with the order and listener.
    LoadingDialog  loadingDialog = new LoadingDialogBuilder(activity).create();
    loadingDialog.show();
    
    QzoneManager.getInstance().createOrder(activity, cpOrderInfo, new QzoneCreateOrderCallback(this,loadingDialog,activity,cpOrderInfo,listener));
  }
 
  private void openPayActivity(Activity activity, CPOrderInfo cpOrderInfo){
    Intent intent = new Intent(activity, PayActivity.class);
    intent.putExtra("cp_order_info", cpOrderInfo);
    intent.putExtra("goto_fragment", PayCenterFragment.class.getName());
    activity.startActivity(intent);
  }

  private void openQuickPayDialog(Activity activity, CPOrderInfo cpOrderInfo){
    EventReporter.report(this.activity, "3", "127");

    activity.startActivity(buildQuickPayParams(activity, cpOrderInfo));
  }
  
 
  /**
   * Every flag and id here comes from fields, so checkCanPay must run first for the balance flag
   * to match the current order.
   */
  private Intent buildQuickPayParams(Activity activity, CPOrderInfo cpOrderInfo)
  {
    Bundle bundle = new Bundle();
    bundle.putParcelable("cp_order_info", cpOrderInfo);
    bundle.putInt("voucher_id", this.voucherId);
    bundle.putDouble("amount", this.amount);
    bundle.putBoolean("canAliNoPwdPay", this.canAliNoPwdPay);
    bundle.putParcelable("_payFirm", this.payFirm);
    bundle.putBoolean("canHaimaCoin", this.canHaimaCoin);
    Intent intent = new Intent(activity, QuickPayDialogActivity.class);
    intent.putExtras(bundle);
    return intent;
  }
  
  public static PayManager getInstance()
  {
    return PayManagerHolder.INSTANCE;
  }

  final void notifyOrderPaid() {
    // Posts message 1005; OrderVerifyCallback calls this when verification returns 1.
    this.handler.sendEmptyMessage(1005);
  }

 
	@Override
	protected TextCallback getCallback() {
		return paymentCallback;
	}

	@Override
	public void onPayFirmsLoaded(List payFirms,
			HashMap icons) {
		// Alipay no-password pay (id 11) is offered when its limit covers the goods price
		for (PayFirm firm : (List<PayFirm>) payFirms) {
			// A match needs display at most 1 and a limit strictly above the price, so a limit of
			// 100 against a price of 100 does not qualify; only the first match is kept.
			if (firm.getId() == 11 && firm.getDisplay() <= 1 && firm.getLimit() > this.orderInfo.getGoodsPrice()) {
				this.canAliNoPwdPay = true;
				this.payFirm = firm;
				break;
			}
		}
		// With no match, canAliNoPwdPay stays false from initPay, so routing falls back to voucher
		// and balance.
		routePayScreen(activity, orderInfo, checkCanPay(orderInfo, canAliNoPwdPay));
	}
   public void payOrder(Activity activity, CPOrderInfo cpOrderInfo, OnPayListener listener){
	    // Debug mode hands the whole payment to SdkBridge and skips the login check and every
	    // check below.
	    if (SdkBridge.isDebugEnabled()) {
	        SdkBridge.pay(cpOrderInfo, activity, listener);
	      return;
	    }
		if (!PayInsideCaller.getInstance().isLoggedIn()) {
		      openUserModule(activity);
		      return;
		}
	    // Qzone payments start on the UI thread through PayRunnable and skip the voucher request.
	    if (QzoneManager.hasParams()) {
	        LogUtil2.logError("Qzone 支付");
	        EventReporter.report(activity, "3", "200");
	        activity.runOnUiThread(new PayRunnable(this,activity, cpOrderInfo, listener));
	      return;
	    }
	    EventReporter.report(activity, "3", "201");
	    initPay(activity, listener, cpOrderInfo);
	}
	
	@Override
	protected void startPaymentFlow(Activity activity, RequestParams request, FilterChain chain) {
		// The cast assumes the request given to dispatchPay is a CMOrderRequest.
		submitConsumeRequest(activity,(CMOrderRequest)request,chain);
	}
	
	protected void submitConsumeRequest(Activity activity,CMOrderRequest request,FilterChain chain){
		PayRequestSender.getInstance().sendPayRequest(activity, request, chain,consumeCallback);
	}

	@Override
	protected int getCategory() {
		return 0;
	}

	@Override
	protected RequestParams createPayRequest() {
		return getPayRequest();
	}
	
	@Override
	protected AliNoPwdPayParams buildPayOrder(){
		// Copies the goods fields and amount from the stored CMOrderRequest and adds the session's
		// id and token, so dispatchPay must have stored that request first.
		AliNoPwdPayParams payOrder = new AliNoPwdPayParams();
	      ConsumeOrderInfo consumeInfo = new ConsumeOrderInfo();
	      consumeInfo.setGoodsDesc(((CMOrderRequest)this.payRequest).getGoodsDesc());
	      consumeInfo.setGoodsName(((CMOrderRequest)this.payRequest).getGoodsName());
	      consumeInfo.setIsContainUserMoney(((CMOrderRequest)this.payRequest).getIsContainUserMoney());
	      consumeInfo.setUserOrderId(((CMOrderRequest)this.payRequest).getUserOrderId());
	      consumeInfo.setUserOrderParam(((CMOrderRequest)this.payRequest).getUserOrderParam());
	      consumeInfo.setVoucherId(((CMOrderRequest)this.payRequest).getVoucherId());

	      payOrder.setOrderInfo(consumeInfo);
	      payOrder.setAmount(((CMOrderRequest)this.payRequest).getAmount());
	      payOrder.setCategory(getCategory());
	      payOrder.setCpidOrId(UserSession.getUserInfo().getCpidOrId());
	      payOrder.setToken(UserSession.getUserInfo().getToken());
	      return payOrder;
	}

	@Override
	protected int getPayType() {
		return ((CMOrderRequest)this.payRequest).getPayType();
	}
	
	public void submitRechargeRequest(AppCompatActivity activity, CPOrderInfo cpOrderInfo, FilterChain chain) {
		CreateOrderRequest createOrderRequest =buildOrderRequest(cpOrderInfo);
		// The reply goes to the shared OrderVerifyCallback, which may poll again through message
		// 1007.
		PayRequestSender.getInstance().sendPayRequest(activity, createOrderRequest, chain, verifyCallback);
	}

	protected CMOrderRequest getPayRequest() {
		return (CMOrderRequest)this.payRequest;
	}

	public OnPayListener getPayListener() {
		return this.payListener;
	}
	
}
