/*
 * Builds the pay screen for one order read from the host activity's intent. The user may cover
 * part of the price with their account balance (haimaCoinCheck) and a voucher, then pick a pay
 * firm from radio buttons. Loading runs from onCreateView through login if needed, then
 * loadPayData and onFirstLoad, whose results come back through PayFirmListUpdater,
 * PayCenterRequestCallback and the rebate callbacks. Every checkbox change reruns
 * calculatePayAmount into the shared money field. That value decides whether the sure button posts
 * a paid order (messages 901 then 1008) or a free one (900) to the handler, so setHandler must be
 * called before the view is created.
 */
package com.garsarix.paysdk.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.cpapi.CPOrderInfo;
import com.garsarix.paysdk.databean.PayFirm;
import com.garsarix.paysdk.databean.RebateInfo;
import com.garsarix.paysdk.databean.RechargeBackActInfo;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.databean.VoucherInfo;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.auth.FloatWindowManager;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.g.request.VolleyManager;
import com.garsarix.paysdk.network.params.account.CMOrderRequest;
import com.garsarix.paysdk.network.params.account.FreePaymentRequest;
import com.garsarix.paysdk.network.params.account.PayListRequest;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.order.PayUrls;
import com.garsarix.paysdk.payment.BasePayFragment;
import com.garsarix.paysdk.payment.PayFirmsCallback;
import com.garsarix.paysdk.payment.PayManager;
import com.garsarix.paysdk.payment.PayTypeListRequest;
import com.garsarix.paysdk.payment.RebateCallback;
import com.garsarix.paysdk.payment.RebateInfoRequest;
import com.garsarix.paysdk.ui.activity.PayActivity;
import com.garsarix.paysdk.ui.activity.RechargeActivity;
import com.garsarix.paysdk.ui.activity.UserModuleActivity;
import com.garsarix.paysdk.ui.activity.VoucherActivity;
import com.garsarix.paysdk.ui.activity.WebViewActivity;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DecimalMath;
import com.garsarix.paysdk.util.EventReporter;
import com.garsarix.paysdk.util.PayFirmStore;
import com.garsarix.paysdk.util.ToastUtil;
import com.garsarix.paysdk.util.UserUtils;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayCenterFragment extends BasePayFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, PayFirmsCallback, RebateCallback {

    /**
     * Request code for the login screen; handleLoginResult treats a result of 10001 as a finished
     * login and finishes the host when no user exists afterwards.
     */
    private static final int REQT_USR_MODULE = 1001;

    /**
     * Value of getIsSupportHaimaCoin that lets openRecharge start the recharge screen.
     */
    private final static int Y = 1;

    /**
     * Set only through setHandler; initFields passes it to PayManager and submitPay posts the
     * order messages to it, so it has to be set before onCreateView.
     */
    private Handler handler;

    private Context context;

    private Activity activity;

    private UserInfo userInfo;

    /**
     * Amount still to pay after balance and voucher, starting at the goods price; a value at or
     * below zero sends submitPay down the free path.
     */
    private double money;

    private PayManager orderManager;

    /**
     * Frequent firm loaded from PayFirmStore, or null; isSelectedFirm matches it by id only.
     */
    PayFirm defaultFirm;

    /**
     * Firm the order is paid with, taken from the tag of the checked radio; it stays set when the
     * radios are disabled and unchecked.
     */
    PayFirm selectedFirm;

    private boolean useHaimaCoin;

    private boolean useVoucher;

    /**
     * Last firm list shown, kept so onSaveState can store it and updatePayFirmViews can re-tag the
     * radios without a new request.
     */
    private ArrayList payFirms;

    private TextView amountText;

    private TextView originalAmountText;

    private TextView haimaCoinText;

    private TextView voucherCountText;

    private TextView voucherMoneyText;

    private TextView voucherYuanText;

    private TextView voucherHeadText;

    TextView frequentModeTitle;

    TextView activityMarqueeText;

    private TextView sureButton;

    private ImageView helpIcon;

    private CheckBox haimaCoinCheck;

    private CheckBox useVoucherCheck;

    RadioButton frequentModeRadio;

    private LinearLayout haimaCoinLayout;

    private LinearLayout haimaCoinParentLayout;

    private LinearLayout gotoRechargeLayout;

    private LinearLayout useVoucherLayout;

    private LinearLayout voucherOtherChoiceLayout;

    private LinearLayout useParentLayout;

    private CPOrderInfo orderInfo;

    /**
     * The seven other-mode radios in layout order; firms are assigned to them starting from index
     * 0.
     */
    ArrayList otherModeRadios;

    private PayTypeListRequest payModeLoader;

    private RebateInfoRequest voucherLoader;

    /**
     * Current voucher: the first one in the loaded list, the one picked in VoucherActivity, or the
     * restored one.
     */
    private VoucherInfo voucherInfo;

    /**
     * Voucher count from the last response; above zero it shows the voucher amount and lets
     * applyHaimaCoin re-enable the voucher checkbox.
     */
    private int voucherCount;

    /**
     * Read only from restored state, so restoreSelection can apply the saved sure button state.
     */
    private boolean sureEnabled;

    /**
     * Filter chain of the host PayActivity, passed to every request this fragment sends.
     */
    private FilterChain requestContext;

    /**
     * Receives the PayListRequest response and fills voucherCount and voucherInfo from it.
     */
    private TextCallback callback = new PayCenterRequestCallback(PayCenterFragment.this);

    public PayCenterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Landscape is the default; orientation 1 picks the portrait layout, and any value other
        // than 0 or 1 keeps landscape.
        int layoutId = R.layout.fragment_pay_center_land;
        if (ToastUtil.getInstance().getOrientation(getActivity()) == 0) {
            layoutId = R.layout.fragment_pay_center_land;
        } else if (ToastUtil.getInstance().getOrientation(getActivity()) == 1) {
            layoutId = R.layout.fragment_pay_center;
        }

        View view = inflater.inflate(layoutId, container, false);
        // Fields come first because refreshBalance and the loaders use the activity, order and
        // user read here, and listeners can only be bound once the views exist.
        initFields();
        bindViews(view);
        bindListeners();

        // Without a session user the login screen opens and loading waits for handleLoginResult;
        // otherwise balance and firms load at once.
        if (!isLoggedIn()) {
            openLogin();
        } else {
            refreshBalance();
            loadPayData();
        }

        return view;
    }

    private boolean isLoggedIn() {
        return userInfo != null;
    }

    private void openLogin() {
        Intent intent = new Intent(activity, UserModuleActivity.class);
        startActivityForResult(intent, REQT_USR_MODULE);
    }

    private void initFields() {
        context = getContext();
        activity = getActivity();
        userInfo = UserSession.getUserInfo();
        orderInfo = readOrderInfo();
        orderManager = PayManager.getInstance();
        // PayManager gets whatever handler is set at this point, so setHandler has to come first.
        orderManager.setHandler(handler);
        // The host must be a PayActivity; any other activity fails this cast.
        requestContext = ((PayActivity)activity).getFilterChain();

        defaultFirm = PayFirmStore.loadFrequentFirm(context);

        // Starts undiscounted; applyVoucher and applyHaimaCoin recompute it.
        money = orderInfo.getGoodsPrice();
    }

    /**
     * Reads the order passed under "cp_order_info", so the host intent must carry extras.
     */
    private CPOrderInfo readOrderInfo() {
        Intent intent = activity.getIntent();
        Bundle extras = intent.getExtras();
        return (CPOrderInfo) extras.get("cp_order_info");
    }

    private void bindViews(View view) {

        amountText = (TextView) view.findViewById(R.id.pay_amount);
        originalAmountText = (TextView) view.findViewById(R.id.pay_original_amount);
        haimaCoinText = (TextView) view.findViewById(R.id.pay_haima_coin);
        voucherCountText = (TextView) view.findViewById(R.id.pay_voucher_count);
        voucherMoneyText = (TextView) view.findViewById(R.id.pay_voucher_money);
        voucherHeadText = (TextView) view.findViewById(R.id.pay_voucher_head);
        voucherYuanText = (TextView) view.findViewById(R.id.pay_voucher_yuan);

        frequentModeTitle = (TextView) view.findViewById(R.id.pay_frequently_mode_title);
        activityMarqueeText = (TextView) view.findViewById(R.id.pay_activity_marquee_text);
        sureButton = (TextView) view.findViewById(R.id.pay_sure_btn);
        helpIcon = (ImageView) view.findViewById(R.id.pay_help);

        haimaCoinCheck = (CheckBox) view.findViewById(R.id.pay_haima_coin_cb);
        useVoucherCheck = (CheckBox) view.findViewById(R.id.pay_use_voucher_cb);

        frequentModeRadio = (RadioButton) view.findViewById(R.id.pay_frequently_mode_radio);

        haimaCoinLayout = (LinearLayout) view.findViewById(R.id.pay_haima_coin_layout);
        haimaCoinParentLayout = (LinearLayout) view.findViewById(R.id.pay_haima_coin_parent_layout);
        useParentLayout = (LinearLayout) view.findViewById(R.id.pay_use_parent_layout);
        gotoRechargeLayout = (LinearLayout) view.findViewById(R.id.pay_goto_recharge);
        useVoucherLayout = (LinearLayout) view.findViewById(R.id.pay_use_voucher_layout);
        voucherOtherChoiceLayout = (LinearLayout) view.findViewById(R.id.pay_voucher_other_choice_layout);

        // The cast holds because findOtherModeRadios builds its result as an ArrayList.
        otherModeRadios = (ArrayList) findOtherModeRadios(view);
    }

    /**
     * Seven fixed radios, so a firm list with more selectable firms shows only the first seven.
     */
    private List findOtherModeRadios(View view) {
        ArrayList matches = new ArrayList();
        matches.add((RadioButton) view.findViewById(R.id.pay_other_mode_radio_1));
        matches.add((RadioButton) view.findViewById(R.id.pay_other_mode_radio_2));
        matches.add((RadioButton) view.findViewById(R.id.pay_other_mode_radio_3));
        matches.add((RadioButton) view.findViewById(R.id.pay_other_mode_radio_4));
        matches.add((RadioButton) view.findViewById(R.id.pay_other_mode_radio_5));
        matches.add((RadioButton) view.findViewById(R.id.pay_other_mode_radio_6));
        matches.add((RadioButton) view.findViewById(R.id.pay_other_mode_radio_7));
        return matches;
    }

    private void bindListeners() {

        haimaCoinLayout.setOnClickListener(this);
        gotoRechargeLayout.setOnClickListener(this);
        useVoucherLayout.setOnClickListener(this);
        voucherOtherChoiceLayout.setOnClickListener(this);
        activityMarqueeText.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        frequentModeRadio.setOnCheckedChangeListener(this);
        haimaCoinCheck.setOnCheckedChangeListener(this);
        useVoucherCheck.setOnCheckedChangeListener(this);
        helpIcon.setOnClickListener(this);
        // All seven radios share onCheckedChanged, which tells them apart from the two checkboxes
        // by id.
        setRadioListeners(this);
    }

    private void setRadioListeners(CompoundButton.OnCheckedChangeListener listener) {
        for (RadioButton rBtn : (ArrayList<RadioButton>) otherModeRadios) {
            rBtn.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * The coin checkbox is enabled only with a positive balance; zero or less shows 0.0.
     */
    private void refreshBalance() {
        showGoodsPrice();
        if (UserUtils.getAccountBalance(activity) > 0.00) {
            haimaCoinCheck.setEnabled(true);
            haimaCoinText.setText(UserUtils.getAccountBalance(activity) + "");

        } else {
            haimaCoinCheck.setEnabled(false);
            haimaCoinText.setText("0.0");
        }
    }

    private void showGoodsPrice() {
        amountText.setText(orderInfo.getGoodsPrice() + "");
    }

    /**
     * Loaders are made once and reused; both requests run at once and answer through
     * onPayFirmsLoaded and onRebateInfo or onRebateFailed.
     */
    private void loadPayData() {
        if (payModeLoader == null) {
            payModeLoader = new PayTypeListRequest(activity);
        }

        if (voucherLoader == null) {
            voucherLoader = new RebateInfoRequest(activity);
        }
        payModeLoader.requestPayTypes(requestContext, this);
        voucherLoader.requestRebateInfo(requestContext, this);
    }

    /**
     * Loader callback; the list goes to showPayFirms, which moves the radio work to the UI thread.
     */
    @Override
    public void onPayFirmsLoaded(List payFirms, HashMap payIconMapping) {
        showPayFirms(payFirms, payIconMapping);
    }

    /**
     * Sends a PayListRequest (page 0, source 2, status 0) for the logged-in user; its text
     * response goes to callback, which reads the voucher count and first voucher from it.
     */
    private void requestPayFirms() {
        PayListRequest request = new PayListRequest();
        request.setCpidOrId(userInfo.getCpidOrId());
        request.setToken(userInfo.getToken());
        request.setPageIndex(0);
        request.setSource(2);
        request.setStatus(0);
        PayRequestSender.getInstance().sendPayRequest(context, request, requestContext, callback);
    }

    /**
     * Dispatches by button id: the two checkboxes update their flag and recompute the amount, and
     * every other button is a firm radio.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {

        if (button.getId() == haimaCoinCheck.getId()) {
            useHaimaCoin = isChecked;
            applyHaimaCoin(isChecked);
            if (isChecked) {
                trackEvent("116");
            }
        } else if (button.getId() == useVoucherCheck.getId()) {
            useVoucher = isChecked;
            applyVoucher(isChecked);
            if (isChecked) {
                trackEvent("117");
            }
        } else {
            // Unchecked radios are ignored, so unchecking by setOtherModesEnabled leaves
            // selectedFirm as it was.
            if (isChecked) {
                sureButton.setEnabled(true);
                // The tag is set by bindPayFirmButton or updatePayFirmViews; an untagged radio
                // yields null and logs no event.
                selectedFirm = (PayFirm) button.getTag();
                if (selectedFirm != null) {
                    switch (selectedFirm.getId()) {
                        case 3:
                            trackEvent("125");
                            break;
                        case 1:
                            trackEvent("120");
                            break;
                        case 5:
                            trackEvent("123");
                            break;
                        case 7:
                            trackEvent("126");
                            break;
                        case 10:
                            trackEvent("124");
                            break;
                        case 11:
                            trackEvent("121");
                            break;
                    }
                }
            }
        }
    }

    /**
     * At or below zero, for example a voucher of 10 on a price of 6, no firm is needed and the
     * free request is sent instead.
     */
    private void submitPay() {
        if (money > 0) {
            EventReporter.report(context, "3", "119", orderInfo.getGoodsPrice() + "," + selectedFirm.getId());
            CMOrderRequest request = buildPaymentRequest();
            Message reqMsg = handler.obtainMessage();
            reqMsg.obj = request;
            reqMsg.what = 901;
            // Message 901 with the order goes out before message 1008 with the firm; both are sent
            // to the same handler, which takes them in that order.
            handler.sendMessage(reqMsg);

            sendPayFirmMessage();
        } else {
            // Free orders report firm id 0 in the event data.
            EventReporter.report(context, "3", "119", orderInfo.getGoodsPrice() + "," + "0");
            sendFreePay();
        }
    }

    private void sendPayFirmMessage() {
        Message payFirmMsg = handler.obtainMessage();
        payFirmMsg.obj = selectedFirm;
        payFirmMsg.what = 1008;
        handler.sendMessage(payFirmMsg);
    }

    @NonNull
    private CMOrderRequest buildPaymentRequest() {
        CMOrderRequest request = new CMOrderRequest();
        request.setToken(userInfo.getToken());
        request.setCpidOrId(userInfo.getCpidOrId());
        request.setOrderNo(orderInfo.getOrderNo());
        request.setGoodsName(orderInfo.getGoodsName());
        request.setGoodsDescription(orderInfo.getGoodsName());
        request.setGoodsPrice(orderInfo.getGoodsPrice());
        request.setPayType(selectedFirm.getId());
        request.setUserParam(orderInfo.getUserParam());
        request.setIsContainUserMoney(getPayType());
        request.setVoucherId(getVoucherId());
        return request;
    }

    /**
     * 1 when the balance is to be included in the payment, 0 otherwise.
     */
    private int getPayType() {

        return useHaimaCoin ? 1 : 0;
    }

    /**
     * -1 marks no voucher; otherwise the voucher id string must parse as an int.
     */
    private int getVoucherId() {

        return Integer.parseInt(useVoucher ? voucherInfo.getId() : "-1");
    }

    private void sendFreePay() {
        FreePaymentRequest freePaySub = buildFreePayRequest();
        Message freePayMsg = handler.obtainMessage();
        freePayMsg.what = 900;
        freePayMsg.obj = freePaySub;
        handler.sendMessage(freePayMsg);
    }

    @NonNull
    private FreePaymentRequest buildFreePayRequest() {
        FreePaymentRequest freePaySub = new FreePaymentRequest();
        freePaySub.setCpidOrId(userInfo.getCpidOrId());
        freePaySub.setToken(userInfo.getToken());
        freePaySub.setUserParam(orderInfo.getUserParam());
        freePaySub.setGoodsName(orderInfo.getGoodsName());
        freePaySub.setGoodsPrice(orderInfo.getGoodsPrice());
        freePaySub.setOrderNo(orderInfo.getOrderNo());

        // A voucher id is set only when a voucher is used; otherwise the request keeps its
        // default.
        if (useVoucher) {
            freePaySub.setVoucherId(Integer.parseInt(voucherInfo.getId()));
        }
        return freePaySub;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each handler checks its own request code (1001, 1003, 1002), so one result reaches at
        // most one of them.
        super.onActivityResult(requestCode, resultCode, data);

        handleLoginResult(requestCode, resultCode);
        handleVoucherResult(requestCode, resultCode, data);
        handleRechargeResult(requestCode);
    }

    private void handleRechargeResult(int requestCode) {
        // The user is reloaded and the amount recomputed here. The balance text is refreshed by
        // onResume, which follows this result.
        if (requestCode == 1002) {
            // 从充值界面返回
            userInfo = UserSession.getUserInfo();
            applyVoucher(useVoucher);
        }
    }

    private void handleVoucherResult(int requestCode, int resultCode, Intent data) {
        // Only result 10002 from the voucher list (request 1003) counts as a pick.
        if (isVoucherRequest(requestCode, resultCode)) {
            readVoucherFromIntent(data);
            refreshVoucherView();
            // An already checked box would not fire the listener again, so applyVoucher is called
            // directly to use the new amount; otherwise checking the box runs applyVoucher and
            // logs the event.
            if (useVoucherCheck.isChecked()) {
                applyVoucher(true);
            } else {
                useVoucherCheck.setChecked(true);
            }
        }
    }

    private boolean isVoucherRequest(int requestCode, int resultCode) {
        return requestCode == 1003 && resultCode == 10002;
    }

    /**
     * A missing intent, extras or parcel keeps the previous voucher.
     */
    private void readVoucherFromIntent(Intent data) {
        if (data == null) {
            return;
        }

        Bundle extras = data.getExtras();
        if (extras == null) {
            return;
        }

        VoucherInfo voucher = (VoucherInfo) extras.getParcelable("voucher_info");

        if (voucher == null) {
            return;
        }

        voucherInfo = voucher;
    }

    /**
     * Both success and failure of the voucher request end here, so the parent layout becomes
     * visible either way; with no vouchers the checkbox and its row are disabled, and only
     * applyHaimaCoin re-enables them.
     */
    final void refreshVoucherView() {

        if (voucherCount > 0) {
            voucherMoneyText.setVisibility(View.VISIBLE);
            voucherYuanText.setVisibility(View.VISIBLE);
            voucherOtherChoiceLayout.setVisibility(View.VISIBLE);
            voucherHeadText.setText(getResources().getText(R.string.pay_use_voucher_text));
            // Reads voucherInfo, so a current voucher must be set whenever voucherCount is
            // positive.
            voucherMoneyText.setText(voucherInfo.getAmount() + "");
            voucherCountText.setText(voucherCount + "");
        } else {

            voucherMoneyText.setVisibility(View.GONE);
            voucherYuanText.setVisibility(View.GONE);
            voucherOtherChoiceLayout.setVisibility(View.GONE);
            voucherHeadText.setText(getResources().getText(R.string.pay_not_use_voucher_text));
            useVoucherCheck.setEnabled(false);
            useVoucherLayout.setEnabled(false);
        }

        useParentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRebateFailed(RebateInfo rebateInfo) {
        // A failed rebate request hides the marquee the same way as a rebate without an activity.
        showRechargeBackAct((RechargeBackActInfo) null);
    }

    @Override
    public void onRebateInfo(RebateInfo rebateInfo) {
        showRechargeBackAct(rebateInfo.getActivity());
    }

    /**
     * The parameter shadows the activity field, hence this.activity; the view changes are posted
     * to the UI thread with runOnUiThread.
     */
    private void showRechargeBackAct(final RechargeBackActInfo activity) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    activityMarqueeText.setVisibility(View.VISIBLE);
                    activityMarqueeText.setText(activity.getTitle());
                    activityMarqueeText.setEnabled(true);
                    activityMarqueeText.setSelected(true);
                } else {
                    activityMarqueeText.setEnabled(false);
                    activityMarqueeText.setSelected(false);
                    activityMarqueeText.setVisibility(View.GONE);
                }

            }
        });
    }

    private void applyVoucher(boolean checked) {

        // Set first: unchecking the coin box below re-enters onCheckedChanged and applyHaimaCoin,
        // which read useVoucher through calculatePayAmount.
        useVoucher = checked;

        if (checked) {
            // A voucher covering the whole price locks the balance out: price 6 with voucher 10
            // unchecks and disables the coin box, and money becomes -4.
            if (orderInfo.getGoodsPrice() <= voucherInfo.getAmount()) {
                useHaimaCoin = false;
                haimaCoinCheck.setChecked(false);
                haimaCoinCheck.setEnabled(false);
                haimaCoinLayout.setEnabled(false);
            }
        }

        money = calculatePayAmount();

        // Positive: the firm radios are enabled and the sure button waits for a firm. Zero or
        // less: 0 is shown, the radios are disabled and unchecked, and the sure button is enabled
        // for the free path.
        if (money > 0.00) {

            amountText.setText(money + "");
            // The coin box is re-enabled only with a positive balance, undoing the lock set by an
            // earlier full-cover voucher.
            if (UserUtils.getAccountBalance(activity) > 0.00) {
                haimaCoinCheck.setEnabled(true);
                haimaCoinLayout.setEnabled(true);
            }

            if (selectedFirm == null) {
                // 金额大于0，需要手动选择支付方式
                sureButton.setEnabled(false);
            }
            setOtherModesEnabled(true);

        } else {
            amountText.setText("0");
            setOtherModesEnabled(false);
            sureButton.setEnabled(true);
        }
        updateOriginalPrice();
    }

    /**
     * Mirrors applyVoucher for the balance: price 10 with balance 3 gives 7, while balance 12
     * gives -2, which shows as 0 and disables the radios.
     */
    private void applyHaimaCoin(boolean checked) {

        useHaimaCoin = checked;
        money = calculatePayAmount();

        if (money > 0.00) {

            amountText.setText(money + "");
            // The voucher box is re-enabled only when vouchers exist; refreshVoucherView disables
            // it otherwise.
            if (voucherCount > 0) {
                useVoucherCheck.setEnabled(true);
                useVoucherLayout.setEnabled(true);
            }
            if (selectedFirm == null) {
                //如果金额大于0，需要手动选择支付方式
                sureButton.setEnabled(false);
            }
            setOtherModesEnabled(true);
        } else {
            amountText.setText("0");
            setOtherModesEnabled(false);
            sureButton.setEnabled(true);
        }
        updateOriginalPrice();
    }

    /**
     * Row clicks toggle their checkbox only while it is enabled, and the toggle then runs
     * onCheckedChanged.
     */
    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.pay_sure_btn) {
            submitPay();
        } else if (id == R.id.pay_use_voucher_layout) {
            if (useVoucherCheck.isEnabled()) {
                useVoucherCheck.setChecked(!useVoucherCheck.isChecked());
            }
        } else if (id == R.id.pay_haima_coin_layout) {
            if (haimaCoinCheck.isEnabled()) {
                haimaCoinCheck.setChecked(!haimaCoinCheck.isChecked());
            }
        } else if (id == R.id.pay_voucher_other_choice_layout) {
            trackEvent("118");
            openVoucherList();
        } else if (id == R.id.pay_help) {

            trackEvent("115");
            openHelp();

        } else if (id == R.id.pay_goto_recharge || id == R.id.pay_activity_marquee_text) {
            if (id == R.id.pay_activity_marquee_text) {
                trackEvent("103");
            }
            if (id == R.id.pay_goto_recharge) {
                trackEvent("114");
            }

            openRecharge();
        }
    }

    private void openRecharge() {
        // Recharge opens only when the user's support value equals Y; its result comes back as
        // request 1002.
        if (userInfo.getIsSupportHaimaCoin() == Y) {
            startActivityForResult(new Intent(activity, RechargeActivity.class),
                    1002);
        }
    }

    private void openHelp() {
        Intent intent = new Intent(activity, WebViewActivity.class);
        try {
            // A malformed help URL is only printed, and no screen opens.
            intent.putExtra("click_url", PayUrls.getPayCenterHelperUrl().toString());
            intent.putExtra("title", "支付中心帮助");
            startActivity(intent);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void openVoucherList() {
        Intent intent = new Intent(activity, VoucherActivity.class);
        Bundle bundle = new Bundle();
        // Source 2 is passed to VoucherActivity; the pick returns through handleVoucherResult
        // under request 1003.
        bundle.putInt("source", 2);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1003);
    }

    private void handleLoginResult(int requestCode, int resultCode) {
        // After login returns 10001 the user is reloaded. If there is still no user the host
        // finishes; otherwise the float window is removed and balance and firms load as in
        // onCreateView.
        if (isLoginResult(requestCode, resultCode)) {
            AppLogger.logDebug("PayFragment", requestCode + "");
            userInfo = UserSession.getUserInfo();
            if (userInfo == null) {
                activity.finish();
            } else {
                FloatWindowManager.getInstance().removeFromWindow();
                refreshBalance();
                loadPayData();
            }
        } else if (requestCode == REQT_USR_MODULE && userInfo == null) {
            activity.finish();
        }
    }

    private boolean isLoginResult(int requestCode, int resultCode) {
        return requestCode == REQT_USR_MODULE && resultCode == 10001;
    }

    private void showPayFirms(final List firmList, HashMap payIconMapping) {
        // Kept for onSaveState before the radios are filled on the UI thread.
        this.payFirms = (ArrayList) firmList;
        activity.runOnUiThread(new PayFirmListUpdater(this, firmList, payIconMapping));
    }

    void bindPayFirmButton(PayFirm firm, RadioButton button, HashMap iconMap) {
        // The tag is what onCheckedChanged reads as the selected firm.
        button.setTag(firm);
        // Callers check isFirmUnavailable first, because a firm id missing from the icon map would
        // fail to unbox here.
        int iconRes = (Integer) iconMap.get(firm.getId());
        Drawable icon = getResources().getDrawable(iconRes);
        int iconSize = getResources().getDimensionPixelOffset(R.dimen.pay_mode_icon_wh);
        icon.setBounds(0, 0, iconSize, iconSize);
        button.setCompoundDrawables(icon, null, null, null);
        button.setText(firm.getName());
    }

    /**
     * Matches the stored frequent firm by id; false when none is stored.
     */
    boolean isSelectedFirm(PayFirm firm) {
        return defaultFirm != null && firm.getId() == defaultFirm.getId();
    }

    // A firm without an icon or with a display value above 1 is not offered
    boolean isFirmUnavailable(PayFirm firm, HashMap iconMap) {
        return iconMap.get(firm.getId()) == null || firm.getDisplay() > 1;
    }

    /**
     * Firms for the other radios are those with an icon and a display value of at most 1, except
     * the frequent firm and firm 4.
     */
    boolean isFirmSelectable(PayFirm firm, HashMap iconMap) {
        return !isFirmUnavailable(firm, iconMap) && !isSelectedFirm(firm) && firm.getId() != 4;
    }

    /**
     * With a positive balance, checking the coin box here fires onCheckedChanged, so the shown
     * amount is reduced by the balance from the start.
     */
    @Override
    protected void onFirstLoad() {
        requestPayFirms();
        showGoodsPrice();
        if (UserUtils.getAccountBalance(activity) > 0.00) {
            haimaCoinParentLayout.setVisibility(View.VISIBLE);
            haimaCoinCheck.setChecked(true);
        }
    }

    private void setFrequentModeEnabled(boolean enabled) {
        frequentModeRadio.setEnabled(enabled);
    }

    /**
     * Computes price minus balance (if used) minus voucher amount (if used) through DecimalMath on
     * BigDecimal values, for example 6.0 − (2.5 + 1.2) = 2.3. The result goes negative when
     * discounts exceed the price.
     */
    private double calculatePayAmount() {

        double discount = 0.00;

        if (useHaimaCoin) {
            discount = UserUtils.getAccountBalance(activity);
        }

        if (useVoucher) {
            discount = DecimalMath.add(BigDecimal.valueOf(discount),
                    BigDecimal.valueOf(voucherInfo.getAmount()));
        }
        BigDecimal amount = BigDecimal.valueOf(orderInfo.getGoodsPrice());
        return DecimalMath.subtract(amount, BigDecimal.valueOf(discount));
    }

    private void updateOriginalPrice() {

        // Any discount shows the goods price struck through between the prefix and currency
        // strings; no discount hides it.
        if (money < orderInfo.getGoodsPrice()) {
            originalAmountText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            String originalMoney = (String) getResources().getText(R.string.pay_original_amount) + orderInfo.getGoodsPrice() + getResources().getString(R.string.yuan);
            originalAmountText.setText(originalMoney);
            originalAmountText.setVisibility(View.VISIBLE);
        } else {
            originalAmountText.setVisibility(View.GONE);
        }

    }

    /**
     * Disabling also unchecks the other radios, while the frequent radio is only disabled.
     */
    private void setOtherModesEnabled(boolean enabled) {
        for (RadioButton rBtn : (ArrayList<RadioButton>) otherModeRadios) {
            rBtn.setEnabled(enabled);
            if (!enabled) {
                rBtn.setChecked(false);
            }
        }
        setFrequentModeEnabled(enabled);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen rereads the user and the balance text, which is how a
        // recharge reaches the coin label.
        if (UserUtils.isPayEnabled()) {
            userInfo = UserSession.getUserInfo();
            haimaCoinText.setText(UserUtils.getAccountBalance(activity) + "");
            haimaCoinParentLayout.setVisibility(View.VISIBLE);

        } else {
            haimaCoinParentLayout.setVisibility(View.GONE);
        }
    }

    void parseVoucherCount(JSONObject resultJson) throws JSONException {
        // A response without voucher_count keeps the previous count.
        if (resultJson.has("voucher_count")) {
            voucherCount = resultJson.getInt("voucher_count");
        }
    }

    void parseVoucherList(JSONObject resultJson) throws JSONException {

        // Only the first voucher becomes current; a missing or empty list keeps the previous
        // voucher.
        JSONArray voucherArray = resultJson.optJSONArray("voucher_list");
        if (voucherArray != null) {
            if (voucherArray.length() > 0) {
                JSONObject curVoucher = voucherArray.getJSONObject(0);
                voucherInfo = VoucherInfo.fromJson(curVoucher);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        userInfo = null;
        // The voucher, rebate and pay-type requests still pending are cancelled by their tags.
        VolleyManager.getInstance(activity).cancelByTag("get_vouchers");
        VolleyManager.getInstance(activity).cancelByTag(RebateInfoRequest.getActionName());
        VolleyManager.getInstance(activity).cancelByTag(PayTypeListRequest.getActionName());
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * All events from this screen go under category "3".
     */
    private void trackEvent(String eventId) {
        EventReporter.report(context, "3", eventId);
    }

    @Override
    protected void onRestoreState(Bundle arguments) {
        // Keys must match those written in onSaveState. A missing voucher count keeps the current
        // value.
        payFirms = arguments.getParcelableArrayList("_payFirms");
        useHaimaCoin = arguments.getBoolean("_isSelHaimaCoin");
        useVoucher = arguments.getBoolean("_isSelVoucher");
        sureEnabled = arguments.getBoolean("_isSureBtnEnable");
        selectedFirm = (PayFirm) arguments.getParcelable("_selPayFirm");
        money = arguments.getDouble("_money");
        voucherInfo = arguments.getParcelable("_voucher");
        voucherCount = arguments.getInt("_voucherCount", voucherCount);
        restoreSelection();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Views are rebuilt first, then the saved checkbox flags are re-applied, which fires
     * applyVoucher and applyHaimaCoin. The saved sure button state is set last so it wins over
     * what those calls set.
     */
    private void restoreSelection() {
        updatePayFirmViews();
        refreshBalance();
        refreshVoucherView();
        if (useVoucher) {
            useVoucherCheck.setChecked(true);
        }
        if (useHaimaCoin) {
            haimaCoinCheck.setChecked(true);
        }
        sureButton.setEnabled(sureEnabled);
    }

    private void updatePayFirmViews() {

        if (payFirms != null) {


            // Restored firms are tagged in list order: the frequent firm onto its radio, the rest
            // onto the other radios, skipping firm 4 and hidden firms.
            int index = 0;
            for (int i = 0; i < payFirms.size(); i++) {
                PayFirm firm = (PayFirm) payFirms.get(i);
                if (isSelectedFirm(firm)) {
                    frequentModeRadio.setTag(firm);
                } else if (firm.getId() != 4 && firm.getDisplay() <= 1 && index < otherModeRadios.size()) {
                    RadioButton radioButton = (RadioButton) otherModeRadios.get(index++);
                    radioButton.setTag(firm);
                }

            }

        } else {
            // With no saved list the pay types are requested again, and onPayFirmsLoaded fills the
            // radios.
            if (payModeLoader == null) {
                payModeLoader = new PayTypeListRequest(activity);
            }
            payModeLoader.requestPayTypes(requestContext, this);
        }

    }

    /**
     * Key names must match onRestoreState; the sure button state is read from the view, not from
     * sureEnabled.
     */
    @Override
    protected void onSaveState(Bundle stateMap) {
        stateMap.putBoolean("_isSelHaimaCoin", useHaimaCoin);
        stateMap.putBoolean("_isSelVoucher", useVoucher);
        stateMap.putParcelable("_selPayFirm", selectedFirm);
        stateMap.putParcelableArrayList("_payFirms", payFirms);
        stateMap.putBoolean("_isSureBtnEnable", sureButton.isEnabled());
        stateMap.putDouble("_money", money);
        stateMap.putParcelable("_voucher", voucherInfo);
        stateMap.putInt("_voucherCount", voucherCount);
    }

}
