/*
 * Collects a phone prepaid card and pays an order with it. The card type comes from the grid and
 * the value from a dropdown popup. submitCard writes both, with the typed number and password, as
 * JSON into the order parameters received from the pay screen, and sends them with
 * PrepaidCardOrderCallback. startCardPay then builds a pay query for the created order and posts
 * verifyRunnable, which sends it with PrepaidCardVerifyCallback, and onPayVerified ends the screen
 * as paid. The result code set on leaving depends on whether orderId is set.
 */
package com.garsarix.paysdk.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.g.request.RequestParams;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.network.params.account.CMOrderRequest;
import com.garsarix.paysdk.network.params.account.CreateOrderRequest;
import com.garsarix.paysdk.network.params.account.RechargeRequest;
import com.garsarix.paysdk.ui.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Phone prepaid card payment: pick the card type and value, enter the card number and password,
 * then the order is created and its pay result queried.
 * Result codes: 4011 paid, 4012 payment not confirmed, 4013 cancelled by the user.
 */
public class PrepaidCardActivity extends BaseActivity implements View.OnClickListener {

    Context context;
    String[] cardTypes = {"移动充值卡", "联通充值卡", "电信充值卡"};
    int selectedCardTypeIndex;
    CardTypeAdapter cardTypeAdapter;
    /**
     * Sent as card_type in the card JSON.
     */
    String selectedCardType;
    TextView noticeText;
    /**
     * The label itself, unit included, is sent as card_money, so index 3, for example, sends "50元"
     * rather than a number.
     */
    String[] popupItems = {"10元", "20元", "30元", "50元", "100元", "200元", "300元", "500元"};
    /**
     * Starts at 0, so the first value is shown and sent until the user picks another.
     */
    int popupSelectedIndex;
    TextView popupSelectorText;
    PopupWindow popupWindow;
    /**
     * Created with the constructing thread's looper, which is the main thread for an activity, so
     * verifyRunnable runs there.
     */
    Handler verifyHandler = new Handler();
    /**
     * Reads verifyRequest at the moment it runs, so startCardPay must assign the request before
     * posting.
     */
    Runnable verifyRunnable = new Runnable() {
        @Override
        public void run() {
            PayRequestSender.getInstance().sendPayRequest(context, verifyRequest, responseHandler, verifyCallback);
        }
    };
    String orderId;
    /**
     * 支付界面传来的订单参数：CMOrderRequest（游戏支付）或 RechargeRequest（充值）
     */
    RequestParams payParams;
    private CreateOrderRequest verifyRequest;
    /**
     * One instance serves every query that verifyRunnable sends.
     */
    private TextCallback verifyCallback = new PrepaidCardVerifyCallback(this);
    private EditText cardNumberEdit;
    private EditText cardPasswordEdit;

    final void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    final void setArrowIcon(int drawableRes) {
        popupSelectorText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
    }

    final void onPayVerified() {
        setResult(4011);
        finish();
    }

    /**
     * 订单已创建，查询订单的支付结果
     */
    final void startCardPay(Context context, RequestParams params, UserInfo userInfo, String orderId) {
        // A fresh request each time, so a second call replaces the one that verifyRunnable reads.
        verifyRequest = new CreateOrderRequest();
        verifyRequest.setToken(userInfo.getToken());
        verifyRequest.setCpidOrId(userInfo.getCpidOrId());
        // payType 4 and requestType 1 are fixed; only the token, cpidOrId and the given orderId
        // vary.
        verifyRequest.setPayType(4);
        verifyRequest.setOrderId(orderId);
        verifyRequest.setRequestType(1);
        // Posted rather than sent directly, so the query goes out on the handler's next loop turn
        // and can still be cancelled in onDestroy.
        verifyHandler.post(verifyRunnable);
    }

    private void submitCard() {
        // Both fields are trimmed, so input made only of spaces counts as empty.
        String cardNumber = cardNumberEdit.getText().toString().trim();
        String cardPassword = cardPasswordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(cardNumber) || TextUtils.isEmpty(cardPassword)) {
            showMessage("请输入充值卡卡号和密码");
            return;
        }
        String cardInfo;
        try {
            cardInfo = new JSONObject().put("card_type", selectedCardType).put("card_money", popupItems[popupSelectedIndex])
                    .put("card_no", cardNumber).put("card_password", cardPassword).toString();
        } catch (JSONException e) {
            showMessage("创建订单失败");
            return;
        }
        TextCallback orderCallback = new PrepaidCardOrderCallback(this);
        // Anything that is not a CMOrderRequest is handled as a RechargeRequest. setOther changes
        // the shared payParams, so a second submit overwrites the card info of the first.
        if (payParams instanceof CMOrderRequest) {
            ((CMOrderRequest) payParams).setOther(cardInfo);
            PayRequestSender.getInstance().sendPayRequest(this, (CMOrderRequest) payParams, responseHandler, orderCallback);
        } else {
            ((RechargeRequest) payParams).setOther(cardInfo);
            PayRequestSender.getInstance().sendPayRequest(this, (RechargeRequest) payParams, responseHandler, orderCallback);
        }
    }

    private void showPopup() {
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, popupItems));
        listView.setOnItemClickListener(new PopupItemClickListener(this));
        // The popup is as wide as the selector text. Focusable true lets it take focus, so back
        // closes it instead of the screen.
        popupWindow = new PopupWindow(listView, popupSelectorText.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is needed for outside touches to dismiss the popup on older Android
        // versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.showAsDropDown(popupSelectorText);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.prepaid_card_money_selector) {
            showPopup();
        } else if (v.getId() == R.id.prepaid_card_submit) {
            submitCard();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid_card);
        context = this;
        // Expected to hold a CMOrderRequest or a RechargeRequest, because submitCard casts it to
        // one of the two.
        payParams = (RequestParams) getIntent().getSerializableExtra("createOrderBean");
        noticeText = (TextView) findViewById(R.id.prepaid_card_notice);
        popupSelectorText = (TextView) findViewById(R.id.prepaid_card_money_selector);
        cardNumberEdit = (EditText) findViewById(R.id.prepaid_card_number);
        cardPasswordEdit = (EditText) findViewById(R.id.prepaid_card_password);
        GridView cardTypeGrid = (GridView) findViewById(R.id.prepaid_card_type_grid);
        cardTypeAdapter = new CardTypeAdapter(this);
        cardTypeGrid.setAdapter(cardTypeAdapter);
        CardTypeItemClickListener cardTypeListener = new CardTypeItemClickListener(this);
        cardTypeGrid.setOnItemClickListener(cardTypeListener);
        // Runs the grid listener by hand for position 0 with a null view, so a card type is
        // selected before any tap. The listener has to tolerate that null view.
        cardTypeListener.onItemClick(cardTypeGrid, null, 0, 0);
        popupSelectorText.setText(popupItems[popupSelectedIndex]);
        setArrowIcon(R.drawable.ic_arrow_down);
        popupSelectorText.setOnClickListener(this);
        findViewById(R.id.prepaid_card_submit).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // 未创建订单视为用户取消；已创建但未确认支付则只通知隐藏等待
        setResult(orderId == null ? 4013 : 4012);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending verify post, so no query is sent for a destroyed screen.
        verifyHandler.removeCallbacks(verifyRunnable);
    }
}
