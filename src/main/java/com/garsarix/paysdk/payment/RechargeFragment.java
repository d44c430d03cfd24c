/*
 * Recharge screen hosted in a RechargeActivity. It lists price cards in a grid, lets the user pick
 * one or type a custom amount, and sends the final amounts to a host Handler as message 2000. Card
 * lists come from rebate info requests, which load either the default list or a back card chosen
 * by prop id. A custom amount goes through a back-money request whose callback fills in the
 * rebate. Selection state lives in selectedIndex, selectedPrice and the custom field, and is
 * shared with the adapter, text watcher and item click listener in this package.
 */
package com.garsarix.paysdk.payment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.custom.NoScrollGridView;
import com.garsarix.paysdk.databean.ActPrice;
import com.garsarix.paysdk.databean.RebateInfo;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.network.params.account.BackMoneyRequest;
import com.garsarix.paysdk.order.PayUrls;
import com.garsarix.paysdk.ui.activity.RechargeActivity;
import com.garsarix.paysdk.ui.activity.RechargeReCardAct;
import com.garsarix.paysdk.ui.activity.WebViewActivity;
import com.garsarix.paysdk.ui.base.BaseFragment;
import com.garsarix.paysdk.util.EventReporter;
import com.garsarix.paysdk.util.InputUtil;
import com.garsarix.paysdk.util.LogUtil2;
import com.garsarix.paysdk.util.ToastUtil;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

public class RechargeFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    FragmentActivity activity;
    /**
     * Mode sent with requests and events: 2 for a back card (from a positive intent prop id or the
     * back card checkbox), 3 when the rebate activity checkbox is on, and set back to 0 by reset.
     */
    int actType;
    PriceListAdapter cardAdapter;
    /**
     * Backing list of ActPrice items shared with cardAdapter; it is cleared and refilled in place
     * so the adapter keeps the same reference.
     */
    List cardList;
    RadioButton rebateCheckbox;
    RelativeLayout backCardLayout;
    TextView backCardTitle;
    TextView backCardCount;
    TextView backCardContent;
    RadioButton backCardCheckbox;
    TextView backMoneyText;
    private Button calcButton;
    EditText customMoneyEdit;
    Button goButton;
    private NoScrollGridView grid;
    private Handler handler;
    private AlertDialog progressDialog;
    TextView obtainValueText;
    TextView payValueText;
    /**
     * Read by both checkbox handlers and by the prop id fallback in submitRecharge and
     * requestRecharge, so it must be non-null before any of them runs.
     */
    RebateInfo rebateInfo;
    /**
     * Filter chain obtained from the host activity's registerFinishReceiver and passed to every
     * rebate and back-money request.
     */
    private FilterChain rechargeManager;
    LinearLayout rebateTitle;
    RelativeLayout rebateLayout;
    TextView rebateTitleText;
    TextView rebateContentText;
    TextView rebateVipMsg;
    /**
     * Amounts that submitRecharge sends; null means nothing is selected and yields zero amounts
     * unless the custom field has text.
     */
    ActPrice selectedPrice;
    private TextView customMoneyText;
    /**
     * selectDefaultPrice reads this and backAmount to rebuild the custom selection when the field
     * still has text; this class never writes either of them.
     */
    double rechargeAmount;
    double backAmount;
    /**
     * Grid position of the selected card, or -1 when the custom amount is in use or no card is
     * picked.
     */
    int selectedIndex = -1;
    /**
     * Back card id; 0 means none chosen yet, and in back card mode the request paths then take the
     * card id from rebateInfo.
     */
    int propId = 0;

    @Override // com.garsarix.paysdk.ui.base.BaseFragment
    protected void saveState(Bundle savedInstanceState) {
    }

    /**
     * Must be called before the go button is pressed, since submitRecharge posts through this
     * handler without a null check.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override // com.garsarix.paysdk.ui.base.BaseFragment
    protected void initViews(View view) {
        this.activity = getActivity();
        findView(R.id.recharge_help).setOnClickListener(this);
        this.rebateTitle = (LinearLayout) findView(R.id.recharge_rebate_title);
        this.rebateLayout = (RelativeLayout) findView(R.id.recharge_rebate_activity_linear);
        this.rebateTitleText = (TextView) findView(R.id.recharge_rebate_activity_title_text);
        this.rebateContentText = (TextView) findView(R.id.recharge_rebate_activity_content_text);
        this.rebateVipMsg = (TextView) findView(R.id.recharge_rebate_activity_vip_msg);
        this.rebateCheckbox = (RadioButton) findView(R.id.recharge_rebate_activity_checkbox);
        this.rebateCheckbox.setOnCheckedChangeListener(this);
        findView(R.id.ll_back_card).setOnClickListener(this);
        this.backCardLayout = (RelativeLayout) findView(R.id.recharge_back_card_linear);
        this.backCardTitle = (TextView) findView(R.id.recharge_back_card_title_text);
        this.backCardCount = (TextView) findView(R.id.recharge_back_card_count_text);
        this.backCardContent = (TextView) findView(R.id.recharge_back_card_content_text);
        this.backCardCheckbox = (RadioButton) findView(R.id.recharge_back_card_checkbox);
        this.backCardCheckbox.setOnCheckedChangeListener(this);
        this.grid = (NoScrollGridView) findView(R.id.recharge_grid);
        // A transparent selector stops the grid drawing its own highlight, leaving the selected
        // card's look to the adapter's selected index.
        this.grid.setSelector(new ColorDrawable(0));
        this.customMoneyEdit = (EditText) findView(R.id.recharge_custom_money_edit);
        this.customMoneyText = (TextView) findView(R.id.recharge_custom_money_text);
        this.backMoneyText = (TextView) findView(R.id.recharge_back_money_text);
        this.customMoneyEdit.setOnClickListener(this);
        this.customMoneyText.setOnClickListener(this);
        this.customMoneyEdit.addTextChangedListener(new CustomMoneyWatcher(this));
        this.payValueText = (TextView) findView(R.id.recharge_pay_value_text);
        this.obtainValueText = (TextView) findView(R.id.recharge_obtain_value_text);
        this.calcButton = (Button) findView(R.id.btn_calculate_custom_recharge_back_money);
        this.calcButton.setOnClickListener(this);
        this.goButton = (Button) findView(R.id.go_to_recharge_button);
        this.goButton.setOnClickListener(this);
    }

    @Override // com.garsarix.paysdk.ui.base.BaseFragment
    protected int getLandscapeLayoutId() {
        return R.layout.recharge_frag_land;
    }

    @Override // com.garsarix.paysdk.ui.base.BaseFragment
    protected void initData() {
        // The cast requires the host to be a RechargeActivity; the returned chain is reused by
        // every request this fragment sends.
        this.rechargeManager = ((RechargeActivity) this.activity).registerFinishReceiver();
        this.activity = getActivity();
        this.cardList = new ArrayList();
        this.cardAdapter = new PriceListAdapter(this, getActivity(), this.cardList);
        this.grid.setAdapter(this.cardAdapter);
        // Starts with the custom field hidden and unfocusable, so selection begins in the grid.
        hideCustomInput();
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when prop_id is absent, which keeps the default list. A positive id
            // switches to back card mode (actType 2) and loads that card instead.
            this.propId = bundle.getInt("prop_id");
            if (this.propId > 0) {
                this.actType = 2;
            }
        }
        if (this.propId > 0) {
            loadBackCardById(this.propId);
        } else {
            loadDefaultCards();
        }
        this.grid.setOnItemClickListener(new RechargeItemClickListener(this));
    }

    /**
     * Returns to the default list: clears the back card id and mode, hides the custom field and
     * reloads rebate info.
     */
    public void reset() {
        this.propId = 0;
        this.actType = 0;
        hideCustomInput();
        loadDefaultCards();
    }

    public void showProgress() {
        // Only one dialog exists at a time, and a call while it exists does nothing. hideProgress
        // nulls the field, so the next call builds a new dialog.
        if (this.progressDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setView(LayoutInflater.from(this.activity).inflate(R.layout.progress_layout, null));
            this.progressDialog = builder.create();
            // A transparent window background leaves only the inflated progress layout visible.
            this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.show();
        }
    }

    public void hideProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
            this.progressDialog = null;
        }
    }

    private void loadDefaultCards() {
        showProgress();
        // The go button stays disabled while rebate info loads; showDefaultState is one place that
        // enables it again.
        this.goButton.setEnabled(false);
        new RebateInfoRequest(this.activity).requestRebateInfo(this.rechargeManager, new RebateUpdateCallbackAlt(this));
    }

    /**
     * Fallback view with no rebate or back card sections: the list is replaced by one card of
     * 100.0 with no rebate, which is then selected.
     */
    final void showDefaultState() {
        this.goButton.setEnabled(true);
        this.rebateTitle.setVisibility(View.GONE);
        this.rebateLayout.setVisibility(View.GONE);
        this.backCardLayout.setVisibility(View.GONE);
        if (this.cardList != null && !this.cardList.isEmpty()) {
            this.cardList.clear();
        }
        ActPrice defaultPrice = new ActPrice();
        defaultPrice.setBackMoney(0.0d);
        defaultPrice.setRechargeMoney(100.0d);
        this.cardList.add(defaultPrice);
        this.cardAdapter.notifyDataSetChanged();
        if (this.cardAdapter.getCount() > 0) {
            selectDefaultPrice();
        }
    }

    /**
     * With an empty custom field, card 0 becomes the selection, so the list must not be empty, as
     * showDefaultState ensures. With text present, the grid selection is cleared and a price is
     * rebuilt from rechargeAmount and backAmount, so a custom amount survives a list reload.
     */
    final void selectDefaultPrice() {
        if (TextUtils.isEmpty(getInputText(this.customMoneyEdit))) {
            this.selectedIndex = 0;
            this.selectedPrice = (ActPrice) this.cardList.get(this.selectedIndex);
            this.cardAdapter.setSelectedIndex(this.selectedIndex);
            showPrice(this.selectedPrice);
            return;
        }
        this.selectedIndex = -1;
        this.cardAdapter.setSelectedIndex(this.selectedIndex);
        this.selectedPrice = new ActPrice();
        this.selectedPrice.setRechargeMoney(this.rechargeAmount);
        this.selectedPrice.setBackMoney(this.backAmount);
        showPrice(this.selectedPrice);
    }

    /**
     * Both back card loaders send the same request and differ only in callback.
     * RebateUpdateCallback serves a prop id from the intent, and RebateInfoCallback serves a card
     * picked on the back card page.
     */
    private void loadBackCardById(int propId) {
        showProgress();
        new RebateInfoRequest(this.activity).requestRebateInfoForType(this.rechargeManager, propId, new RebateUpdateCallback(this));
    }

    private void loadBackCardInfo(int propId) {
        showProgress();
        new RebateInfoRequest(this.activity).requestRebateInfoForType(this.rechargeManager, propId, new RebateInfoCallback(this));
    }

    /**
     * Fills the rebate activity section and replaces the card list with the activity's prices
     * without touching the selection; onCheckedChanged calls updateSelection afterwards for that.
     */
    void showRebateInfo(RebateInfo rebateInfo) {
        this.rebateTitleText.setText(rebateInfo.getActivity().getTitle());
        this.rebateContentText.setText(rebateInfo.getActivity().getDescription());
        String vipMsg = rebateInfo.getActivity().getVipMessage();
        if (TextUtils.isEmpty(vipMsg)) {
            this.rebateVipMsg.setVisibility(View.GONE);
        } else {
            this.rebateVipMsg.setVisibility(View.VISIBLE);
            this.rebateVipMsg.setText(vipMsg);
        }
        if (this.cardList != null) {
            this.cardList.clear();
        }
        this.cardList.addAll(rebateInfo.getActivity().getActPriceList());
        this.cardAdapter.notifyDataSetChanged();
    }

    /**
     * Counterpart of showRebateInfo for the back card section, with the card's count formatted
     * into the recharge_back_card_count string.
     */
    private void showBackCardInfo(RebateInfo rebateInfo) {
        this.backCardTitle.setText(rebateInfo.getCard().getTitle());
        this.backCardContent.setText(rebateInfo.getCard().getDescription());
        this.backCardCount.setText(getString(R.string.recharge_back_card_count, new Object[]{"" + rebateInfo.getCard().getCount()}));
        if (this.cardList != null) {
            this.cardList.clear();
        }
        this.cardList.addAll(rebateInfo.getCard().getActPriceList());
        this.cardAdapter.notifyDataSetChanged();
    }

    /**
     * Turns a pipe-separated list of amounts into zero-rebate cards; for example "6|30|98" gives
     * cards of 6.0, 30.0 and 98.0. split takes a regex, hence the escaped pipe, and drops trailing
     * empty entries, so "6|30|" gives two cards. A non-numeric entry throws NumberFormatException.
     */
    public List parsePriceList(String str) {
        String[] priceArray;
        priceArray = str.split("\\|");
        List priceList = new ArrayList();
        for (int i = 0; i < priceArray.length; i++) {
            ActPrice price = new ActPrice();
            price.setRechargeMoney(Double.parseDouble(priceArray[i]));
            price.setBackMoney(0.0d);
            priceList.add(price);
        }
        return priceList;
    }

    /**
     * Writes the recharge and rebate amounts into the pay and obtain labels in Double's string
     * form, such as 100.0; null shows 0.0 in both.
     */
    void showPrice(ActPrice price) {
        if (price == null) {
            this.payValueText.setText("0.0");
            this.obtainValueText.setText("0.0");
            return;
        }
        this.payValueText.setText("" + price.getRechargeMoney());
        this.obtainValueText.setText("" + price.getBackMoney());
    }

    /**
     * Only emptiness and parse failures are rejected here; a zero or negative number still goes to
     * requestRecharge, and submitRecharge is where the positive-amount check happens.
     */
    void calculateCustom() {
        String input = getInputText(this.customMoneyEdit);
        // An empty or non-numeric custom amount clears the shown prices and selectedPrice.
        if (TextUtils.isEmpty(input)) {
            resetPriceInfo();
            ToastUtil.show(this.activity, "充值金额必须大于0");
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(input);
        } catch (NumberFormatException e) {
            resetPriceInfo();
            ToastUtil.show(this.activity, "充值金额必须大于0");
            return;
        }
        requestRecharge(amount);
    }

    /**
     * Clearing selectedPrice makes a following submitRecharge send zero amounts unless the custom
     * field has text.
     */
    private void resetPriceInfo() {
        this.backMoneyText.setText("返利：0.0");
        this.obtainValueText.setText("0.0");
        this.payValueText.setText("0.0");
        this.selectedPrice = null;
    }

    /**
     * Builds the final amounts and posts them to the host handler as message 2000 with a Bundle.
     * Text in the custom field overrides any card: its parsed value becomes the recharge amount, a
     * new zero-rebate selection is stored, and is_need_calculate_back_amount is set. In that case
     * backMoney keeps the value read from the earlier selection.
     */
    private void submitRecharge() {
        double rechargeMoney;
        double returnMoney;
        boolean calculatePrice = false;
        if (this.selectedPrice != null) {
            rechargeMoney = this.selectedPrice.getRechargeMoney();
            returnMoney = this.selectedPrice.getBackMoney();
        } else {
            returnMoney = 0.0d;
            rechargeMoney = 0.0d;
        }
        if (!TextUtils.isEmpty(getInputText(this.customMoneyEdit))) {
            this.selectedPrice = new ActPrice();
            try {
                rechargeMoney = Double.parseDouble(getInputText(this.customMoneyEdit));
            } catch (NumberFormatException e) {
                ToastUtil.show(this.activity, "充值金额必须大于0");
                return;
            }
            this.selectedPrice.setRechargeMoney(rechargeMoney);
            this.selectedPrice.setBackMoney(0.0d);
            calculatePrice = true;
        }
        // Event 4/108 carries actType, the amount and 1 when the custom field is not focused; for
        // example actType 3 and 100.0 give "3,100.0,1".
        EventReporter.report(this.activity, "4", "108", this.actType + "," + rechargeMoney + "," + (!this.customMoneyEdit.isFocused() ? 1 : 0));
        // The event is sent before this check, so zero or negative attempts are still recorded.
        if (rechargeMoney <= 0.0d) {
            ToastUtil.show(this.activity, "充值金额必须大于0");
            return;
        }
        // In back card mode with no prop id yet, the id comes from the card in the loaded rebate
        // info.
        if (this.actType == 2 && this.propId == 0) {
            this.propId = this.rebateInfo.getCard().getId();
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("rechargeMoney", rechargeMoney);
        bundle.putDouble("backMoney", returnMoney);
        bundle.putInt("actType", this.actType);
        bundle.putInt("propId", this.propId);
        bundle.putBoolean("is_need_calculate_back_amount", calculatePrice);
        // obtainMessage binds the message to this handler, so sendMessage delivers it to the host
        // handler's handleMessage.
        Message message = this.handler.obtainMessage();
        message.what = 2000;
        message.obj = bundle;
        this.handler.sendMessage(message);
    }

    /**
     * Switches to custom entry: clears the selection and grid highlight, shows the field and the
     * rebate label, focuses the field and opens the keyboard. Making the field focusable is how
     * CustomMoneyWatcher and onClick tell that custom entry is active.
     */
    private void showCustomInput() {
        this.selectedPrice = null;
        showPrice(this.selectedPrice);
        this.customMoneyEdit.setVisibility(View.VISIBLE);
        this.customMoneyText.setVisibility(View.GONE);
        this.backMoneyText.setVisibility(View.VISIBLE);
        this.customMoneyEdit.setFocusable(true);
        this.customMoneyEdit.setFocusableInTouchMode(true);
        this.customMoneyEdit.requestFocus();
        InputUtil.showKeyboard(this.customMoneyEdit, this.activity);
        this.selectedIndex = -1;
        this.cardAdapter.setSelectedIndex(this.selectedIndex);
    }

    /**
     * Focusability is turned off before the text is cleared, so CustomMoneyWatcher skips its reset
     * for this clear; this method sets the rebate label itself.
     */
    final void hideCustomInput() {
        this.customMoneyEdit.setFocusable(false);
        this.customMoneyEdit.clearFocus();
        this.customMoneyEdit.setText(null);
        this.customMoneyEdit.setVisibility(View.GONE);
        this.backMoneyText.setText("返利：0.0");
        this.backMoneyText.setVisibility(View.GONE);
        this.customMoneyText.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after a checkbox refills the card list. With an empty custom field and a non-empty
     * list, an earlier grid selection is reapplied to the new list and the custom field is hidden;
     * an empty list leaves everything unchanged. With text present, the field is made unfocusable
     * and calculateCustom requests the rebate for the typed amount.
     */
    private void updateSelection() {
        if (TextUtils.isEmpty(getInputText(this.customMoneyEdit))) {
            if (this.cardAdapter.getCount() > 0) {
                if (this.selectedIndex != -1) {
                    // An index beyond the new list falls back to the first card.
                    if (this.selectedIndex >= this.cardList.size()) {
                        this.selectedIndex = 0;
                    }
                    this.selectedPrice = (ActPrice) this.cardList.get(this.selectedIndex);
                    this.cardAdapter.setSelectedIndex(this.selectedIndex);
                    showPrice(this.selectedPrice);
                }
                hideCustomInput();
                return;
            }
            return;
        }
        this.customMoneyEdit.setFocusable(false);
        calculateCustom();
    }

    /**
     * If the help URL cannot be built, MalformedURLException is caught, nothing opens and only the
     * stack trace is printed.
     */
    private void openHelp() {
        Intent intent = new Intent(this.activity, WebViewActivity.class);
        try {
            intent.putExtra("click_url", PayUrls.getRechargeCenterHelperUrl().toString());
            intent.putExtra("title", "充值中心帮助");
            startActivity(intent);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the back card picker with source 2 under request code 1101, which onActivityResult
     * matches.
     */
    private void openBackCardPage() {
        Intent intent = new Intent();
        intent.setClass(this.activity, RechargeReCardAct.class);
        Bundle bundle = new Bundle();
        bundle.putInt("source", 2);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1101);
    }

    @Override // android.support.v4.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 1101 reply with result 10003 and extras counts as a picked card. Checking the box
        // fires onCheckedChanged if it was unchecked, which sets actType 2 and shows the back card
        // from the current rebateInfo before loadBackCardInfo replaces it.
        if (requestCode == 1101 && resultCode == 10003 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                this.propId = bundle.getInt("prop_id");
                this.backCardCheckbox.setChecked(true);
                LogUtil2.errorWithCaller("充返卡 id = " + this.propId);
                loadBackCardInfo(this.propId);
            }
        }
    }

    @Override // com.garsarix.paysdk.ui.base.BaseFragment
    protected int getLayoutId() {
        return R.layout.recharge_frag;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The two radio buttons are kept exclusive by hand: checking one unchecks the other, sets
        // actType, refills the grid from rebateInfo and reapplies the selection. The programmatic
        // uncheck fires this method again with isChecked false, and that call only hides the
        // keyboard.
        int id = buttonView.getId();
        if (id == R.id.recharge_rebate_activity_checkbox && isChecked) {
            this.backCardCheckbox.setChecked(false);
            this.actType = 3;
            showRebateInfo(this.rebateInfo);
            updateSelection();
        } else if (id == R.id.recharge_back_card_checkbox && isChecked) {
            this.rebateCheckbox.setChecked(false);
            this.actType = 2;
            showBackCardInfo(this.rebateInfo);
            updateSelection();
        }
        hideKeyboard(this.customMoneyEdit);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.recharge_help) {
            EventReporter.report(this.activity, "4", "119");
            openHelp();
        } else if (id == R.id.ll_back_card) {
            openBackCardPage();
        } else if (id == R.id.recharge_custom_money_text || id == R.id.recharge_custom_money_edit) {
            showCustomInput();
        } else if (id == R.id.btn_calculate_custom_recharge_back_money) {
            // When custom entry is active, an empty field also zeroes the labels and clears
            // selectedPrice before the toast; when it is inactive, the toast is shown without that
            // reset.
            if (this.customMoneyEdit.isFocusable()) {
                if (TextUtils.isEmpty(getInputText(this.customMoneyEdit))) {
                    resetPriceInfo();
                    ToastUtil.show(this.activity, getString(R.string.custom_amount_must_not_null));
                    return;
                }
            } else if (TextUtils.isEmpty(getInputText(this.customMoneyEdit))) {
                ToastUtil.show(this.activity, getString(R.string.custom_amount_must_not_null));
                return;
            }
            calculateCustom();
        } else if (id == R.id.go_to_recharge_button) {
            // Proceeds unless custom entry is active with an empty field. Any text first triggers
            // calculateCustom, and submitRecharge runs as soon as that returns without waiting for
            // its callback, so it sends the typed amount with is_need_calculate_back_amount set.
            if (!this.customMoneyEdit.isFocusable() || !TextUtils.isEmpty(getInputText(this.customMoneyEdit))) {
                if (!TextUtils.isEmpty(getInputText(this.customMoneyEdit))) {
                    calculateCustom();
                }
                InputUtil.hideKeyboard(this.customMoneyEdit, this.activity);
                submitRecharge();
                return;
            }
            ToastUtil.show(this.activity, getString(R.string.custom_amount_must_not_null));
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Closes the progress dialog so it does not outlive the fragment.
        hideProgress();
    }

    /**
     * Asks the server for the rebate on one custom amount, sending the user's login name, token
     * and the current actType. ChargeBackMoneyCallback receives the reply together with the
     * amount, while the progress dialog shows and the go button stays disabled.
     */
    void requestRecharge(double amount) {
        showProgress();
        this.goButton.setEnabled(false);
        BackMoneyRequest request = new BackMoneyRequest();
        request.setLoginName(UserSession.getUserInfo().getLoginName());
        request.setToken(UserSession.getUserInfo().getToken());
        request.setActType(this.actType);
        // Only back card mode sends a prop id. When none is set, the card id from rebateInfo is
        // used and also stored in propId for later submits.
        if (this.actType == 2) {
            if (this.propId == 0) {
                this.propId = this.rebateInfo.getCard().getId();
            }
            request.setPropId(this.propId);
        }
        // The request takes an array of amounts; this sends exactly one.
        request.setAmounts(new double[]{amount});
        PayRequestSender.getInstance().sendPayRequest(this.activity, request, this.rechargeManager, new ChargeBackMoneyCallback(this, amount));
    }

    /**
     * Stores a custom selection with the server's rebate; for example 50.0 and 5.0 show "50.0" and
     * "5.0" in the pay and obtain labels and append 5.0 to the rebate label's prefix.
     */
    final void setCustomPrice(double rechargeAmount, double backAmount) {
        this.selectedPrice = new ActPrice();
        this.selectedPrice.setRechargeMoney(rechargeAmount);
        this.selectedPrice.setBackMoney(backAmount);
        this.backMoneyText.setText("返利：" + backAmount);
        showPrice(this.selectedPrice);
    }
}
