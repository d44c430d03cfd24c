package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * Message list parameters (get_message_list)
 */
public class MessageListRequest extends RequestParams {

    private String account;
    private int messageStatus;
    private int pageNo;
    private String token;

    public String getAccount() {
        return account;
    }

    public void setLoginName(String account) {
        this.account = account;
    }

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
