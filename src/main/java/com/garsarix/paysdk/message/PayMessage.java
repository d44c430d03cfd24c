/*
 * Pay request together with the waiting dialog shown while the user pays. Constructing the object
 * shows the dialog at once. Its buttons and close control all end in HMPay.queryOrder with this
 * object as the listener, and the query result decides what happens next. Results are turned into
 * messages for a PayHandler running on the context's main looper: 1002 carries an ErrorInfoBean,
 * while 1005 and 1007 are empty. While the order is still pending, a delayed 1007 is scheduled up
 * to three times before error 4001 is sent.
 */
package com.garsarix.paysdk.message;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cloudplay.messagesdk.entity.MessageInfo;
import com.garsarix.paysdk.cpapi.CPOrderInfo;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.cpapi.OnPayListener;
import com.garsarix.paysdk.cpapi.OnQueryOrderListener;
import com.garsarix.paysdk.custom.PayDialog;
import com.garsarix.paysdk.custom.WaitingPayDialogBuilder;
import com.garsarix.paysdk.enter.HMPay;
import com.garsarix.paysdk.enter.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class PayMessage extends BaseMessage implements View.OnClickListener, OnQueryOrderListener
{

    /**
     * These fields are package-private so the dialog listeners in this package can reach the
     * order, context and dialog.
     */
    OnPayListener payListener;
    CPOrderInfo orderInfo;
    Context context;
    PayDialog dialog;
    /**
     * Count of pending-status retries done so far. It is reset to 0 once the limit is reached.
     */
    private int retryCount;
    private Handler handler;

    /**
     * The context must be an Activity, because every click path casts it to one for
     * HMPay.queryOrder.
     */
    PayMessage(CPOrderInfo orderInfo2, Context context2, OnPayListener onPayListener)
    {

        orderInfo = orderInfo2;
        context = context2;
        payListener = onPayListener;

        WaitingPayDialogBuilder builder = new WaitingPayDialogBuilder(context);
        builder.setTitle("系统提示").setMessage("等待您支付完成");
        builder.setLeftButton("支付完成", this);
        builder.setRightButton("遇到问题", new ProblemListener(this));
        builder.setCloseListener(new PaidConfirmListener(this));
        dialog = builder.create();
        dialog.show();
        initHandler(context);
    }

    private void initHandler(Context context)
    {
        // Bound to the main looper, so messages are handled on the main thread whatever thread the
        // query callback runs on.
        handler = new PayHandler(this, context.getMainLooper());
    }

    @Override
    String getMethod()
    {
        return "startPay";
    }

    String buildBody() throws JSONException
    {
        JSONObject json = buildBaseJson(1, getMethod());
        json.put("account", UserSession.getUserInfo().getAccount());
        json.put("token", UserSession.getUserInfo().getToken());
        json.put("money", orderInfo.getGoodsPrice());
        json.put("cp_order_id", orderInfo.getOrderNo());
        json.put("goods_name", orderInfo.getGoodsName());
        json.put("game_name", orderInfo.getGameName());
        json.put("user_param", orderInfo.getUserParam());
        json.put("is_support_haima_coin", UserSession.getUserInfo().getIsSupportHaimaCoin());
        return json.toString();
    }

    @Override
    public void onReceiveMessage(MessageInfo messageInfo)
    {
    }

    protected void sendErrorMessage(int errorState, String errorMsg)
    {

        // Wraps the state code and text into an ErrorInfoBean and posts it as message 1002, the
        // same code used for query failures.
        Message m = handler.obtainMessage();
        ErrorInfoBean errorInfo = new ErrorInfoBean();
        errorInfo.setErrorMessage(errorMsg);
        errorInfo.setStateCode(errorState);
        m.obj = errorInfo;
        m.what = 1002;
        handler.sendMessage(m);
    }

    @Override
    public void onClick(View v)
    {
        // Queries first and dismisses afterwards. The separate listener classes dismiss first and
        // then query.
        HMPay.queryOrder((Activity) context, orderInfo.getOrderNo(), this);
        dialog.dismiss();
    }

    @Override
    public void onQueryOrderFailed(String orderNum, ErrorInfoBean err)
    {
        Message m = handler.obtainMessage();
        m.obj = err;
        m.what = 1002;
        handler.sendMessage(m);
    }

    @Override
    public void onQueryOrderSuccessed(String orderNum, int payState)
    {
        // Example: three 50011 results schedule three delayed 1007 messages (retryCount goes 1, 2,
        // 3); a fourth sends error 4001 and resets the count. States not listed here do nothing.
        switch (payState)
        {
            // This state is posted as empty message 1005.
            case 50012:
                handler.sendEmptyMessage(1005);
                break;
            case 50011:
                if (retryCount < 3)
                {
                    retryCount++;
                    // 一秒后重新查询
                    handler.sendEmptyMessageDelayed(1007, 1000);
                } else
                {
                    retryCount = 0;
                    String msg = "稍后查询!";
                    sendErrorMessage(4001, msg);
                }
                break;
            // This state is reported as error 4005 with an order-not-found text.
            case 50005:
                String msg = "订单不存在!";
                sendErrorMessage(4005, msg);
                break;
            default:
                break;
        }
    }
}
