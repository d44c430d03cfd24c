/*
 * Statistics bean in which each int field starts at -1 and each string at null, so a reader can
 * tell an unset value from a real zero. account, scene and action have setters and are read back
 * unchanged.
 */
package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * User action statistics parameters (client_action_log). -1 or null means not set.
 */
public class DataStatisticsParams extends RequestParams {

    private String account;
    private String scene;
    private String action;
    /**
     * -1 is the unset marker for every int field below; it is distinct from 0, which may be a real
     * value.
     */
    private int screenDirection = -1;
    private int isForceUp = -1;
    private int isAutoLogin = -1;
    private int messageId = -1;
    private int messageType = -1;
    /**
     * String fields use null as their unset marker.
     */
    private String floatingBoxDisplayType;
    private int goToSafeCenterOrUpdatePwd = -1;
    private int bannerMsgIdClick = -1;
    /**
     * Held as a single string, not as a list.
     */
    private String bannerMsgIdsShow;
    private int activityType = -1;
    /**
     * A double whose unset marker is -1.0, so a real amount of 0.0 stays distinguishable.
     */
    private double orderMoney = -1;
    private int payType = -1;
    private int isFixRechargeMoney = -1;
    private int isCommonPayType = -1;
    private int quickPayType = -1;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getScreenDirection() {
        return screenDirection;
    }

    public int getIsForceUp() {
        return isForceUp;
    }

    public int getIsAutoLogin() {
        return isAutoLogin;
    }

    public int getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getFloatingBoxDisplayType() {
        return floatingBoxDisplayType;
    }

    public int getGoToSafeCenterOrUpdatePwd() {
        return goToSafeCenterOrUpdatePwd;
    }

    public int getBannerMsgIdClick() {
        return bannerMsgIdClick;
    }

    public String getBannerMsgIdsShow() {
        return bannerMsgIdsShow;
    }

    public int getActivityType() {
        return activityType;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public int getPayType() {
        return payType;
    }

    public int getIsFixRechargeMoney() {
        return isFixRechargeMoney;
    }

    public int getIsCommonPayType() {
        return isCommonPayType;
    }

    public int getQuickPayType() {
        return quickPayType;
    }
}
