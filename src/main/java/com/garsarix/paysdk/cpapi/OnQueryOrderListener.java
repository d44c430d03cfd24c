package com.garsarix.paysdk.cpapi;

/**
 * 订单查询回调接口
 * <br>
 * 应用中的{@link Activity}可实现此接口监听订单查询回调事件。
 * <br>对应的请实现{@link #onQueryOrderSuccessed(String, int)}方法处理查询成功后操作
 * <br>对应实现{@link #onQueryOrderFailed(String, ErrorInfoBean)}来处理订单查询失败事件。
 * <br>成功查询的订单ID通过该方法传递，
 */
public interface OnQueryOrderListener {

    /**
     * 查询订单失败
     *
     * @param orderId       查询的订单ID
     * @param errorInfoBean 错误信息
     */
    void onQueryOrderFailed(String orderId, ErrorInfoBean errorInfoBean);

    /**
     * 查询订单结果
     *
     * @param orderId     查询的订单ID
     * @param paymentCode 订单支付状态码
     */
    void onQueryOrderSuccessed(String orderId, int paymentCode);
}
