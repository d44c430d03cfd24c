/*
 * Holds a game's order details and turns them into JSON with snake_case keys. These are the goods
 * name and description, the game's own order id and parameters, a voucher id and a money flag.
 * Callers fill it through the setters and then call toJsonString or toJsonObject.
 */
package com.garsarix.paysdk.order;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单创建参数2
 */
public final class ConsumeOrderInfo {
    /**
     * Stays -1 unless setVoucherId is called; isContainUserMoney defaults to 0.
     */
    private int voucherId = -1;
    /**
     * Written as is_contain_user_money, and the class accepts any int without a check.
     */
    private int isContainUserMoney;
    private String goodsDesc;
    private String goodsName;
    private String userOrderId;
    private String userOrderParam;

    /**
     * Must write the same keys as toJsonObject: one returns text, the other the object. Null
     * string fields are omitted from the JSON, not written as null.
     */
    public String toJsonString() throws JSONException {
        // Example: with only setGoodsName("Gem") called, the text holds goods_name "Gem",
        // voucher_id -1 and is_contain_user_money 0, and the four unset strings add no keys.
        JSONObject json = new JSONObject();
        /**商品描述**/
        json.put("goods_desc", goodsDesc);
        /**商品名称**/
        json.put("goods_name", goodsName);
        /**游戏自己的订单id**/
        json.put("user_order_id", userOrderId);
        /**游戏自己的订单参数**/
        json.put("user_order_param", userOrderParam);
        /**代金券id**/
        json.put("voucher_id", voucherId);
        json.put("is_contain_user_money", isContainUserMoney);
        return json.toString();
    }

    public void setVoucherId(int voucherId) {
        this.voucherId = voucherId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Mirror of toJsonString; any new key has to be added to both.
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        /**商品描述**/
        json.put("goods_desc", goodsDesc);
        /**商品名称**/
        json.put("goods_name", goodsName);
        /**游戏自己的订单id**/
        json.put("user_order_id", userOrderId);
        /**游戏自己的订单参数**/
        json.put("user_order_param", userOrderParam);
        /**代金券id**/
        json.put("voucher_id", voucherId);
        json.put("is_contain_user_money", isContainUserMoney);
        // A new object is built on every call, so changes a caller makes to it never reach this
        // instance's fields.
        return json;
    }

    public void setIsContainUserMoney(int isContainUserMoney) {
        this.isContainUserMoney = isContainUserMoney;
    }

    public void setGoodsDesc(String goodsDesc){
        this.goodsDesc = goodsDesc;
    }

    public void setUserOrderId(String userOrderId) {
        this.userOrderId = userOrderId;
    }

    public void setUserOrderParam(String userOrderParam) {
        this.userOrderParam = userOrderParam;
    }
}
