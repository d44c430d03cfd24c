package com.garsarix.paysdk.cpapi;

/**
 * <h2>SDK 支付状态回调接口</h2>
 * 游戏方可以通过实现此接口监听用户是否支付成功/失败
 * <br> 通过 CPOrderInfo 来区分各订单
 * <br> 错误信息通过#ErrorInfoBean来传递
 */
public interface OnPayListener {

    /**
     * orderInfo identifies which order failed, and errorInfoBean carries the failure code and
     * message.
     */
    void onPayFailed(CPOrderInfo orderInfo, ErrorInfoBean errorInfoBean);

    void onPaySuccess(CPOrderInfo orderInfo);

}
