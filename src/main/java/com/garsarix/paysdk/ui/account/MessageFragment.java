/*
 * Message-center screen that shows one category of messages in a pull-to-refresh list and turns
 * item clicks into server requests. newInstance supplies the user and category as arguments,
 * onCreate reads them and builds a main-looper handler, and onCreateView builds the list.
 * onMessageClick records the clicked view and chooses a request by item type. The package-visible
 * helpers postMessage, showToastOnUiThread and updateVoucherItem let other classes in the package
 * post handler messages, show toasts and mark a voucher row. setRequestCallback must run before
 * onCreateView, since the same FilterChain is given to the adapter and to every request.
 */
package com.garsarix.paysdk.ui.account;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.adapter.MessageActionListener;
import com.garsarix.paysdk.adapter.MessageAdapter;
import com.garsarix.paysdk.databean.ImageTextMessageContent;
import com.garsarix.paysdk.databean.PropMessage;
import com.garsarix.paysdk.databean.ResponseBean;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.databean.VoucherMessage;
import com.garsarix.paysdk.dialog.DialogListener;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.params.account.VoucherListRequest;
import com.garsarix.paysdk.network.params.account.VoucherRequest;
import com.garsarix.paysdk.network.params.account.MessageContentRequest;
import com.garsarix.paysdk.network.params.account.MessageListRequest;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.library.PullToRefreshListView;
import com.garsarix.paysdk.library.RefreshMode;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.ui.activity.RechargeActivity;
import com.garsarix.paysdk.ui.activity.RechargeReCardAct;
import com.garsarix.paysdk.ui.activity.VoucherActivity;
import com.garsarix.paysdk.ui.activity.WebViewActivity;
import com.garsarix.paysdk.ui.dialog.ConsumeVoucherDialog;
import com.garsarix.paysdk.ui.dialog.ExchangeSuccessDialog;
import com.garsarix.paysdk.ui.dialog.GiftBagDialog;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.EventReporter;
import com.garsarix.paysdk.util.PrefsUtils;

/**
 * 消息中心Fragment.
 */
public class MessageFragment extends Fragment implements MessageActionListener, DialogListener {

    /**
     * Cached from getActivity() in onCreate and used as the context for requests, intents, dialogs
     * and toasts.
     */
    FragmentActivity activity;

    /**
     * When non-null, onResume sets this fragment as its listener again.
     */
    ConsumeVoucherDialog getVoucherDialog;
    ExchangeSuccessDialog exchangeVoucherDialog;

    PullToRefreshListView listView;

    MessageAdapter messageAdapter;

    /**
     * loadMessages sends this field as the requested page; its own argument only goes to
     * MessageListCallback.
     */
    int pageIndex;

    /**
     * Read from the arguments in onCreate. The values 0 and 1 pick the unread and read empty-list
     * texts, and the value is also the adapter's display mode.
     */
    private int messageCategory;


    /**
     * Amount of the last exchangeable (type 3) voucher clicked, stored before its exchange request
     * is sent.
     */
    double voucherAmount;

    boolean refreshEnabled = true;
    boolean loadMoreEnabled = true;

    TextView noDataHint;

    private UserInfo userInfo;

    /**
     * Bound to the main looper in onCreate; postMessage, sendHandlerMessage and onStart all rely
     * on onCreate having run first.
     */
    private Handler handler;

    private GiftBagDialog giftBagDialog;

    /**
     * 处理消息和礼券人口的请求.
     */
    private FilterChain requestCallback;

    private FragmentInteractionListener fragmentListener;

    /**
     * Set by each onMessageClick, so a later click replaces the view that updateVoucherItem will
     * change.
     */
    private View clickedView;

    /**
     * Packs the user and category under the keys onCreate reads; without these arguments, userInfo
     * stays null and the category stays 0.
     */
    public static MessageFragment newInstance(UserInfo userInfo, int messageCategory) {

        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putParcelable("user_info", userInfo);
        args.putInt("message_category", messageCategory);
        fragment.setArguments(args);
        return fragment;
    }

    final void startRecharge() {
        Intent intent = new Intent(activity, RechargeReCardAct.class);

        Bundle bundle = new Bundle();
        bundle.putInt("source", 1);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Builds the page request from userInfo's name and token, so the fragment needs the user_info
     * argument.
     */
    void loadMessages(int pageIndex) {

        MessageListRequest messageListRequest = new MessageListRequest();
        messageListRequest.setLoginName(userInfo.getLoginName());
        // The field, not the parameter, sets the page, so the field must already hold the wanted
        // page when this is called.
        messageListRequest.setPage(this.pageIndex);
        messageListRequest.setToken(userInfo.getToken());
        messageListRequest.setCategory(messageCategory);

        ServerRequestSender.getInstance().sendRequest(activity, messageListRequest,
                new MessageListCallback(this, pageIndex), requestCallback);
    }

    private void initViews(View root) {

        listView = (PullToRefreshListView) root.findViewById(R.id.message_list);

        noDataHint = (TextView) root.findViewById(R.id.message_no_data_hint_tv);

        // Any category other than 0 or 1 keeps the layout's default empty-list text.
        if (messageCategory == 0) {
            noDataHint.setText(activity.getText(R.string.unread_message_no_data));
        }
        if (messageCategory == 1) {
            noDataHint.setText(activity.getText(R.string.read_message_no_data));
        }

        messageAdapter = new MessageAdapter(activity);
        messageAdapter.setListDispalyWay(messageCategory);
        // The adapter shares the FilterChain given to setRequestCallback, which must therefore be
        // called before onCreateView; this fragment is registered as the adapter's
        // MessageActionListener.
        messageAdapter.setListener(requestCallback);
        messageAdapter.setMessageClickCallBack(this);

        listView.setAdapter(messageAdapter);

        listView.setMode(RefreshMode.BOTH);

        listView.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * Action 1 opens the click URL in a web view only when one is set, 2 opens recharge, and 3
     * shows the gift bag titled with the message. Other actions and null content do nothing.
     */
    void handleMessageClick(ImageTextMessageContent messageContent) {

        if (messageContent != null) {
            switch (messageContent.getActionType()) {
                //打开网页
                case 1:
                    if (messageContent.getClickUrl() != null) {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("click_url", messageContent.getClickUrl());
                        intent.putExtra("title", messageContent.getTitle());
                        activity.startActivity(intent);
                    }
                    break;
                //充值
                case 2:
                    activity.startActivity(new Intent(activity, RechargeActivity.class));
                    break;
                //打开礼包
                case 3:
                    // The dialog is built once and reused; each show replaces its arguments with
                    // the current title.
                    if (giftBagDialog == null) {
                        giftBagDialog = new GiftBagDialog();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("gift_message_title", messageContent.getTitle());
                    giftBagDialog.setArguments(bundle);

                    giftBagDialog.show(activity.getSupportFragmentManager(), "gift_bag_dialog");
                    break;
            }
        }
    }

    private void setupEmptyView() {
    }

    /**
     * Same as sendHandlerMessage with arg1 set to 0.
     */
    void postMessage(Object object, int what) {
        sendHandlerMessage(object, 0, what);
    }

    /**
     * Send message via handler.
     */
    void sendHandlerMessage(Object object, int arg1, int what) {

        // obtainMessage takes a pooled Message already targeted at this handler, so delivery
        // happens on the main looper.
        Message message = handler.obtainMessage();
        message.what = what;
        message.obj = object;
        message.arg1 = arg1;
        handler.sendMessage(message);
    }

    void showToastOnUiThread(final String message) {

        // runOnUiThread runs at once when already on the UI thread and posts otherwise, so callers
        // on any thread may use this.
        activity.runOnUiThread(new ToastRunnable(this, message));
    }

    /**
     * clickedView must be the Button from the last onMessageClick, tagged with its list position
     * under its own id. That item's state is set to "1", the button is disabled and its text turns
     * white.
     */
    final void updateVoucherItem() {

        // Closes the loading dialog that onMessageClick opened before the row is changed.
        DialogUtil.dismissLoading();

        clickedView.setEnabled(false);

        int position = (int) clickedView.getTag(clickedView.getId());
        messageAdapter.updateMessageAdapterButtonState(position, "1");

        ((Button) clickedView).setTextColor(Color.WHITE);
    }

    /**
     * Uses the signed-in user from UserSession, not the fragment's userInfo. PayRequestSender
     * takes the FilterChain before the callback, the reverse of ServerRequestSender's order.
     */
    private void requestVoucherDetails(int id) {
        VoucherRequest voucherRequest = new VoucherRequest();
        voucherRequest.setLoginName(UserSession.getUserInfo().getLoginName());
        voucherRequest.setToken(UserSession.getUserInfo().getToken());
        voucherRequest.setVoucherId(id);

        PayRequestSender.getInstance().sendPayRequest(activity, voucherRequest, requestCallback, new ConsumeVoucherCallback(this));
    }

    private void requestMessageContent(Object object, int type) {

        MessageContentRequest contentRequest = new MessageContentRequest();
        contentRequest.setLoginName(UserSession.getUserInfo().getLoginName());
        contentRequest.setToken(UserSession.getUserInfo().getToken());
        // Type 4 must come with a PropMessage and every other type with an
        // ImageTextMessageContent; a mismatch throws ClassCastException here.
        contentRequest.setMessageId((type == 4) ? ((PropMessage) object).getId() : ((ImageTextMessageContent) object).getId());
        contentRequest.setType(type);
        ServerRequestSender.getInstance().sendRequest(activity, contentRequest, new MessageStateCallback(this, type, object), requestCallback);
    }

    private void requestVoucherPage(int voucherId) {
        VoucherListRequest voucherListRequest = new VoucherListRequest();

        voucherListRequest.setLoginName(UserSession.getUserInfo().getLoginName());
        voucherListRequest.setToken(UserSession.getUserInfo().getToken());
        voucherListRequest.setVoucherId(voucherId);

        PayRequestSender.getInstance().sendPayRequest(activity, voucherListRequest, requestCallback, new ExchangeVoucherCallback(this));
    }

    final void setRedPointInfo() {

        // Any exception while saving the flag is printed and, when debug is on, logged, so it
        // never reaches the caller.
        try {
            PrefsUtils.saveUserBoolean(activity, "show_voucher_red_point", true);
        } catch (Exception e) {

            e.printStackTrace();
            if (DebugConfig.isEnabled()) {
                AppLogger.logDebug("MessageFragment", " setRedPointInfo() " + e);
            }
        }
    }

    @Override
    public void onConfirm(DialogInterface dialog, int which, String tag) {

        // Only the get_voucher_dialog confirmation acts, opening VoucherActivity; tag must be
        // non-null because equals is called on it.
        if (tag.equals("get_voucher_dialog")) {

            Intent intent = new Intent();
            intent.setClass(activity, VoucherActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onConfirmMessage(DialogInterface dialog, String tag) {

    }

    @Override
    public void onCancelMessage(DialogInterface dialog, String tag) {

    }

    @Override
    public void onCancel(DialogInterface dialog, int which, String tag) {

        if (tag.equals("get_voucher_dialog")) {

        } else if (tag.equals("exchange_voucher_dialog")) {

        }
    }

    @Override
    public void onMessageClick(View clickView, Object object, int type) {

        // Loading is shown before any request; updateVoucherItem and onPause are places that
        // dismiss it.
        DialogUtil.showLoading(activity);

        // Stored before the request goes out, so the button can be found again when the reply
        // comes back.
        this.clickedView = clickView;

        // Types 0 and 1 both fetch message content, with type 1 also reporting an event. Type 2
        // requests voucher details, 3 requests the exchange page and 4 fetches prop content.
        switch (type) {

            case 0:
                //图文消息
                ImageTextMessageContent messageContent = (ImageTextMessageContent) object;

                requestMessageContent(messageContent, type);

                break;

            case 1:
                EventReporter.report(activity, "9", "101");

                ImageTextMessageContent imageTextMessageContent = (ImageTextMessageContent) object;
                this.requestMessageContent(imageTextMessageContent, type);

                break;

            case 2:
                //消费礼券
                VoucherMessage voucherMessage = (VoucherMessage) object;

                requestVoucherDetails(voucherMessage.getId());
                break;

            case 3:
                //可兑换礼券

                VoucherMessage exchangeVoucher = (VoucherMessage) object;
                voucherAmount = exchangeVoucher.getAmount();

                requestVoucherPage(exchangeVoucher.getId());

                break;

            case 4:

                PropMessage propMessage = (PropMessage) object;
                requestMessageContent(propMessage, type);

                break;
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentInteractionListener or attaching throws; onDetach clears
        // the reference again.
        if (context instanceof FragmentInteractionListener) {
            fragmentListener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * 提供处理结果的回掉接口
     */
    public void setRequestCallback(FilterChain requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        activity = getActivity();

        Bundle args = getArguments();
        if (args != null) {
            userInfo = args.getParcelable("user_info");
            messageCategory = args.getInt("message_category");
        }

        // A voucher dialog restored by tag after recreation does not keep its listener, so it is
        // pointed back at this fragment; the tagged fragment must be a ConsumeVoucherDialog.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("get_voucher_dialog");

        if (fragment != null) {
            ((ConsumeVoucherDialog) fragment).setListener(this);
        }

        handler = new MessageFragmentHandler(this, activity.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        View root = inflater.inflate(R.layout.fragment_message, container, false);

        initViews(root);

        setupEmptyView();

        // The title goes to the host as a ResponseBean whose code holds the message string
        // resource id.
        ResponseBean responseBean = new ResponseBean();
        responseBean.setCode(R.string.message);
        fragmentListener.onTitleChanged(responseBean);

        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentListener = null;
    }

    @Override
    public void onPause() {

        // Hides any loading dialog before the fragment stops being active.
        DialogUtil.dismissLoading();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (DebugConfig.isEnabled()) {
            AppLogger.logDebug("MessageFragment", "onResume()  mGetVoucher = " + getVoucherDialog);
        }

        if (getVoucherDialog != null) {
            getVoucherDialog.setListener(this);
        }
    }

    @Override
    public void onStart() {

        super.onStart();

        // Shows loading, then posts message 6037 to MessageFragmentHandler after 1000 ms.
        DialogUtil.showLoading(activity);

        // Runs on every onStart, so each return to the fragment repeats the loading and the
        // delayed message.
        handler.sendEmptyMessageDelayed(6037, 1000);
    }
}
