/*
 * Message list bean: setCategory writes messageStatus and setPage writes pageNo, each read back by
 * its matching getter.
 */
package com.garsarix.paysdk.network.params.account;

/**
 * Message list parameters (get_message_list)
 */
public class MessageListRequest extends AccountParams {

    private int messageStatus;
    private int pageNo;

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setCategory(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPage(int pageNo) {
        this.pageNo = pageNo;
    }
}
