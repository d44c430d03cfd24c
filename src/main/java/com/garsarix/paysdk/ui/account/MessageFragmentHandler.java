/*
 * Turns the results of the message list and the vouchers into screen changes. 6021 fills,
 * refreshes or extends the list according to the load type, and 6037 reloads the list or redraws
 * it. Each voucher code refreshes the voucher item and then opens a dialog, shows a toast, jumps
 * or starts recharge. All state lives on the fragment and is read and written directly, so the
 * fragment's views and flags are shared with the code that posts these messages.
 */
package com.garsarix.paysdk.ui.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ImageTextMessageContent;
import com.garsarix.paysdk.databean.ObtainMessageData;
import com.garsarix.paysdk.databean.PropMessage;
import com.garsarix.paysdk.ui.dialog.ConsumeVoucherDialog;
import com.garsarix.paysdk.ui.dialog.ExchangeSuccessDialog;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.DialogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatches result codes on the looper passed in, so every branch may touch the fragment's views
 * and dialogs directly. The codes are the ones the callbacks in this package hand to the fragment,
 * e.g. 6021 from MessageListCallback and 6033 from ExchangeVoucherCallback.
 */
class MessageFragmentHandler extends Handler {

    /**
     * Tag for the debug logs, which are written only while DebugConfig.isDebug() is true.
     */
    private static final String TAG = "MessageFragment";

    /**
     * Held for the whole life of the handler, and every branch reads or writes the fragment's
     * views and flags.
     */
    final MessageFragment fragment;

    /**
     * The looper given decides the thread handleMessage runs on, and views are touched directly,
     * so it has to be the main looper.
     */
    MessageFragmentHandler(MessageFragment fragment, Looper mainLooper) {
        super(mainLooper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Unknown codes fall to default and are ignored.
        switch (msg.what) {
            // message list loaded; arg1 is the load type
            case 6021: {
                // Debug-only trace that marks that the list request has come back.
                if (DebugConfig.isDebug()) {
                    AppLogger.logDebug(TAG, "MessageFragment sendMessage() end");
                }
                // obj may be null, but any other type would throw a ClassCastException here.
                ObtainMessageData messageData = (ObtainMessageData) msg.obj;
                if (messageData == null) {
                    if (DebugConfig.isDebug()) {
                        AppLogger.logDebug(TAG,"MessageFragment : handleMessage() : nReadMessage == null");
                    }
                }
                // A null messageData becomes a null list, so it takes the same paths as an empty
                // page. For example, a first load with no data shows noDataHint and hides the
                // list.
                List nTempLists = messageData != null ? messageData.getMessages() : null;
                // Debug-only log of the page size.
                if (nTempLists != null) {
                    if (DebugConfig.isDebug()) {
                        AppLogger.logDebug(TAG,"MessageFragment : handleMessage() : nTempLists.size() "+nTempLists.size());
                    }
                }
                // Any arg1 other than 1, 2 or 3 falls to default and leaves the list as it is.
                switch (msg.arg1) {
                    // first load
                    case 1:
                        if(DebugConfig.isDebug()){
                            AppLogger.logDebug(TAG,"MessageFragment first load type");
                        }
                        // Only the first load closes the loading dialog; refresh and load more end
                        // their indicator through onRefreshComplete instead.
                        DialogUtil.dismissLoading();
                        // An empty first page shows the no-data hint and hides the list rather
                        // than showing an empty list.
                        if (nTempLists != null && nTempLists.size() != 0) {
                            // Made visible here because an earlier empty load may have set the
                            // list to GONE.
                            fragment.listView.setVisibility(View.VISIBLE);
                            // The first load and refresh both use updateAdapterData, while load
                            // more uses appMoreData.
                            fragment.messageAdapter.updateAdapterData(nTempLists);
                            fragment.messageAdapter.notifyDataSetChanged();
                            if (DebugConfig.isDebug()) {
                                AppLogger.logDebug(TAG, "MessageFragment show end");
                            }
                        } else {
                            fragment.noDataHint.setVisibility(View.VISIBLE);
                            fragment.listView.setVisibility(View.GONE);
                        }
                        break;

                    // refresh
                    case 2:
                        // An empty refresh shows the hint and hides the list, like an empty first
                        // load, and it also closes the pull indicator.
                        if (nTempLists == null || nTempLists.size() == 0) {
                            fragment.noDataHint.setVisibility(View.VISIBLE);
                            fragment.listView.onRefreshComplete();
                            fragment.listView.setVisibility(View.GONE);
                        } else {
                            // refreshEnabled is consumed here, so a refresh applies its page once;
                            // another refresh result before the fragment sets the flag again keeps
                            // the current rows. onRefreshComplete runs either way so the pull
                            // indicator always closes.
                            if (fragment.refreshEnabled) {
                                fragment.refreshEnabled = false;
                                fragment.messageAdapter.updateAdapterData(nTempLists);
                                fragment.messageAdapter.notifyDataSetChanged();
                            }
                            fragment.listView.onRefreshComplete();
                        }
                        break;

                    // load more
                    case 3:
                        if (nTempLists == null || nTempLists.size() == 0) {
                            // An empty page on load more means there is nothing further: nothing
                            // is appended and only a toast is shown.
                            Toast.makeText(fragment.activity, R.string.message_no_more_data, Toast.LENGTH_SHORT).show();
                        } else {
                            // loadMoreEnabled is a one-shot gate like refreshEnabled: the page is
                            // appended once, then later pages are ignored until the flag is set
                            // again.
                            if (fragment.loadMoreEnabled) {
                                fragment.loadMoreEnabled = false;
                                fragment.messageAdapter.appMoreData(nTempLists);
                                fragment.messageAdapter.notifyDataSetChanged();
                            }
                        }
                        // Runs on both paths so the footer indicator always stops.
                        fragment.listView.onRefreshComplete();
                        break;

                    // arg1 values outside 1 to 3 change nothing, not even the loading dialog or
                    // the indicators.
                    default:
                        break;
                }
                break;
            }
            case 6031: {
                // Each voucher-related code first calls updateVoucherItem, then shows its own
                // result.
                fragment.updateVoucherItem();
                // obj is cast to ImageTextMessageContent and passed unchanged to
                // handleMessageClick.
                ImageTextMessageContent content = (ImageTextMessageContent) msg.obj;
                fragment.handleMessageClick(content);
                break;
            }
            // 6032 opens the consume-voucher dialog and reads no data from msg.
            case 6032:
                fragment.updateVoucherItem();
                // The dialog is built once and reused; being non-cancelable, it closes only
                // through its listener, the fragment.
                if (fragment.getVoucherDialog == null) {
                    fragment.getVoucherDialog = new ConsumeVoucherDialog();
                    fragment.getVoucherDialog.setCancelable(false);
                    fragment.getVoucherDialog.setListener(fragment);
                }
                // Each 6032 shows the dialog again under the tag get_voucher_dialog, through the
                // activity's support FragmentManager.
                fragment.getVoucherDialog.show(fragment.activity.getSupportFragmentManager(), "get_voucher_dialog");
                break;

            case 6037:
                // When the adapter asks for a reload, this restarts from page 0 as a first load
                // (arg1 1). Otherwise it only closes the loading dialog and redraws the current
                // rows.
                if (fragment.messageAdapter.checkAdapterData()) {
                    // Reset before loadMessages is called with load type 1, so the reload starts
                    // from page 0 and not from the page already reached.
                    fragment.pageIndex = 0;
                    fragment.loadMessages(1);
                }else{
                    // No load is started on this path, so the loading dialog is closed here
                    // directly.
                    DialogUtil.dismissLoading();
                    fragment.messageAdapter.notifyDataSetChanged();
                }
                break;

            case 6033:
                fragment.updateVoucherItem();
                JSONObject obj = (JSONObject) msg.obj;
                // A null obj shows nothing; the object comes from the code 1000 response of
                // ExchangeVoucherCallback.
                if(obj != null){
                    // Built on the first successful exchange and reused afterwards. Like the
                    // voucher dialog, it is non-cancelable and has the fragment as its listener.
                    if(fragment.exchangeVoucherDialog == null){
                        fragment.exchangeVoucherDialog = new ExchangeSuccessDialog();
                        fragment.exchangeVoucherDialog.setCancelable(false);
                        fragment.exchangeVoucherDialog.setListener(fragment);
                    }
                    Bundle args = new Bundle();
                    // exchange_money is the amount held by the fragment, while money is the
                    // balance read from the response. If "money" is missing or not a number, the
                    // JSONException is swallowed and the dialog still opens without it.
                    args.putDouble("exchange_money",fragment.voucherAmount);
                    try {
                        if (DebugConfig.isDebug()) {
                            AppLogger.logDebug(TAG,"handleMessage() 当前余额："+obj.getDouble("money"));
                        }
                        args.putDouble("money",obj.getDouble("money"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A new Bundle is built for every 6033, so each show carries the values of
                    // that response.
                    fragment.exchangeVoucherDialog.setArguments(args);
                    // Shown under the tag exchange_voucher_dialog, through the activity's support
                    // FragmentManager.
                    fragment.exchangeVoucherDialog.show(fragment.activity.getSupportFragmentManager(),"exchange_voucher_dialog");
                }
                break;
            // 6039 and 6040 carry the server text for code 1004 from the consume and exchange
            // callbacks, and only show it.
            case 6039:
                fragment.updateVoucherItem();
                // obj is cast to String and shown unchanged in a short toast, and 6040 below does
                // the same.
                String message = (String) msg.obj;
                Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
                break;
            case 6040:
                fragment.updateVoucherItem();
                String message2 = (String) msg.obj;
                Toast.makeText(fragment.activity, message2, Toast.LENGTH_SHORT).show();
                break;
            case 6038:
                // Reached when MessageStateCallback handled a type 4 message; recharge is opened
                // through startRecharge.
                fragment.updateVoucherItem();
                PropMessage propMessage = (PropMessage) msg.obj;
                // startRecharge runs after updateVoucherItem and is called with no argument.
                fragment.startRecharge();
                break;
            default:
                break;
        }
    }
}
