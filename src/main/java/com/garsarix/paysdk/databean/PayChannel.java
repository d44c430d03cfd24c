/*
 * Maps the two payment channels to integer codes and back.
 */
package com.garsarix.paysdk.databean;

/**
 * 支付通道如： 支付宝、微信
 */
public enum PayChannel {
    ALI(1), WECHAT(2);
    private int code;

    private PayChannel(int code) {
        this.code = code;
    }

    /**
     * Any code besides 1 or 2 yields null; fromCode(3) returns null.
     */
    public static PayChannel fromCode(int code) {
        return (PayChannel.ALI.code == code) ? PayChannel.ALI : (PayChannel.WECHAT.code == code) ? PayChannel.WECHAT : null;
    }

    public int getCode() {
        return code;
    }

}
