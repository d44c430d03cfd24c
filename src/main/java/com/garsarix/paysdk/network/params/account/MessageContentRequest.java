/*
 * Message status bean: setAccount and setUserId both write the inherited account, and setMessageId
 * writes bizId.
 */
package com.garsarix.paysdk.network.params.account;

/**
 * Message status update parameters (update_message_status)
 */
public class MessageContentRequest extends AccountParams {

    private int messageType;
    private String bizId;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setUserId(String account) {
        this.account = account;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setType(int messageType) {
        this.messageType = messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    /**
     * setType, setMessageType and setBehavior all write messageType; for example, setType(1)
     * followed by setBehavior(2) leaves 2.
     */
    public void setBehavior(int messageType) {
        this.messageType = messageType;
    }

    public String getBizId() {
        return bizId;
    }

    public void setMessageId(String bizId) {
        this.bizId = bizId;
    }
}
