/*
 * Holds three recharge settings assigned through separate setters and renders them as JSON, either
 * as text or as an object. Both forms use the same three keys.
 */
package com.garsarix.paysdk.order;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值参数
 */
public final class RechargeParams {
    /**
     * The int fields default to 0, so an unset value is sent as 0 rather than omitted. For
     * example, after only setActivityType(2) the output holds activity_type 2, recharge_card_id 0
     * and client_scene 0.
     */
    private int activityType;
    private int rechargeCardId;
    private int clientScene;

    public String toJsonString() throws JSONException {
        JSONObject jRechargeParam = new JSONObject();

        jRechargeParam.put("activity_type", activityType);

        jRechargeParam.put("recharge_card_id", rechargeCardId);
        jRechargeParam.put("client_scene", clientScene);

        return jRechargeParam.toString();
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setClientScene(int clientScene) {
        this.clientScene = clientScene;
    }

    /**
     * A fresh object is built on each call, so callers can change the returned object without
     * affecting later output.
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jRechargeParam = new JSONObject();

        jRechargeParam.put("activity_type", activityType);

        jRechargeParam.put("recharge_card_id", rechargeCardId);
        jRechargeParam.put("client_scene", clientScene);

        return jRechargeParam;
    }

    public void setRechargeCardId(int rechargeCardId) {
        this.rechargeCardId = rechargeCardId;
    }
}
