/*
 * Coordinates Qzone payments. It holds the authorization parameters captured at login, builds the
 * signed query for the pay page, and sends create-order, order-query and auth-info requests whose
 * replies come back through CMOrderCallback, VerifyOrderCallback and AuthInfoCallback. Order
 * verification loops through handleVerifyResult, which reschedules queryOrder on the main looper
 * with VerifyOrderRetryTask while the reply is 0. getInstance returns the single instance, and
 * params is static, so all callers share it.
 */
package com.garsarix.paysdk.qzone;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garsarix.paysdk.crypto.CodecUtils;
import com.garsarix.paysdk.cpapi.CPOrderInfo;
import com.garsarix.paysdk.enter.FrameworkInfo;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.params.account.CMOrderRequest;
import com.garsarix.paysdk.network.params.account.CreateOrderRequest;
import com.garsarix.paysdk.network.params.account.AuthInfoRequest;
import com.garsarix.paysdk.util.LogUtil2;

import java.math.BigDecimal;
import java.util.Map;

public class QzoneManager {

    /**
     * Counts consecutive 0 replies for the order being verified; reset on every final outcome.
     */
    int retryCount = 0;
    public static int sRequestCount = 0;
    /**
     * Last context passed to queryOrder or requestAuthInfo; VerifyOrderRetryTask reuses it for
     * retries.
     */
    Context context;

    /**
     * Set from the login redirect's query parameters; buildQuery reads openid and openkey from it.
     */
    private static Map params; //授权参数
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    QzoneManager() {
    }

    public static Map getParams() {
        return params;
    }

    void handleVerifyResult(final CPOrderInfo orderInfo, int verifyResult, final VerifyOrderListener listener) {
        // A result of 0 is retried up to three times, one second apart, so a query that keeps
        // returning 0 makes four requests in all before error 4001. A result of 1 is success and 2
        // gives error 4005; any other value calls no listener.
        if (verifyResult == 0) {
            if (retryCount < 3) {
                retryCount++;
                mainHandler.postDelayed(new VerifyOrderRetryTask(this, orderInfo, listener), 1000);
            } else {
                retryCount = 0;
                LogUtil2.errorWithCaller("查询订单 verifyOrderListener= " + retryCount);
                listener.onError(4001, "稍后查询!");
            }
        } else if (verifyResult == 1) {
            retryCount = 0;
            listener.onSuccess(orderInfo);
        } else if (verifyResult == 2) {
            retryCount = 0;
            listener.onError(4005, "订单不存在!");
        }
    }

    public static void clear() {
        sRequestCount = 0;
    }

    public static void setParams(Map params) {
        QzoneManager.params = params;
    }

    public static boolean hasParams() {
        // False both when the map is unset and when it is empty.
        return params != null && params.size() != 0;
    }

    public static QzoneManager getInstance() {
        return InstanceHolder.instance;
    }

    public String sign(String orderId) {
        // The signing input is the order id followed directly by the request source, with no
        // separator. The method returns null if signing throws.
        StringBuilder dataBuilder = new StringBuilder();
        dataBuilder.append(orderId).append(FrameworkInfo.getMetaRequestSource());
        String signStr = null;
        try {
            signStr = CodecUtils.signWithKey(dataBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signStr;
    }

    // 拼接授权参数及签名
    public String buildQuery(String str, String orderId) {
        // str must already hold the start of the query. setParams must have been called first,
        // because getParams() is read directly for openid and openkey.
        StringBuilder builder = new StringBuilder();
        builder.append(str);
        builder.append("&openid=").append((String) getParams().get("openid"));
        builder.append("&openkey=").append((String) getParams().get("openkey"));
        builder.append("&request_source_index=").append(FrameworkInfo.getMetaRequestSource());
        builder.append("&pay_sign=" + sign(orderId));
        builder.append("&order_id=").append(orderId);

        return builder.toString();
    }

    //创建订单
    public void createOrder(Activity activity, CPOrderInfo cpOrderInfo, final CreateOrderListener listener) {
        CMOrderRequest request = new CMOrderRequest();
        request.setToken(UserSession.getUserInfo().getToken());
        request.setUid(UserSession.getUserInfo().getCpidOrId());
        request.setOrderNo(cpOrderInfo.getOrderNo());
        request.setGoodsName(cpOrderInfo.getGoodsName());
        request.setGoodsDesc(cpOrderInfo.getGoodsDesc());
        // The price is rounded half-up to two decimals; for example, 3.14159 becomes 3.14.
        request.setGoodsPrice(new BigDecimal(cpOrderInfo.getGoodsPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        // Pay type 21 is sent on both the create and the query request, so the two values must
        // stay the same.
        request.setPayType(21);
        request.setUserParam(cpOrderInfo.getUserParam());
        request.setOrderStatus(0);
        request.setCouponId(-1);

        PayRequestSender.getInstance().sendPayRequest(activity, request, null, new CMOrderCallback(this, listener));
    }

    //验证订单
    public void queryOrder(Context context, final CPOrderInfo orderInfo, final VerifyOrderListener listener) {
        this.context = context;

        CreateOrderRequest request = new CreateOrderRequest();
        request.setQueryType(2);
        request.setToken(UserSession.getUserInfo().getToken());
        request.setUid(UserSession.getUserInfo().getCpidOrId());
        request.setOrderNo(orderInfo.getOrderNo());
        request.setPayType(21);

        PayRequestSender.getInstance().sendPayRequest(context, request, null, new VerifyOrderCallback(this, orderInfo, listener));
    }

    // 获取Qzone授权信息
    public void requestAuthInfo(Context context, final QzoneAuthListener listener) {
        this.context = context;
        AuthInfoRequest request = new AuthInfoRequest();
        request.setType(6);

        ServerRequestSender.getInstance().sendRequest(context, request, new AuthInfoCallback(this, listener), null);
    }
}
