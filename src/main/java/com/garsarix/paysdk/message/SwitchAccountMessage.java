/*
 * Switch-account request carrying the logged-in account and token. SdkBridge.switchAccount sends
 * it, and a reply only records its message id on the dispatcher.
 */
package com.garsarix.paysdk.message;

import com.cloudplay.messagesdk.entity.MessageInfo;
import com.garsarix.paysdk.enter.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchAccountMessage extends BaseMessage {

    @Override
    String getMethod()
    {
        return "switchAccount";
    }

    String buildBody() throws JSONException {
        JSONObject json = buildBaseJson(1, getMethod());
        // Requires a logged-in session, because getUserInfo() is used without a null check.
        json.put("account", UserSession.getUserInfo().getAccount());
        json.put("token", UserSession.getUserInfo().getToken());
        return json.toString();
    }

    @Override
    public void onReceiveMessage(MessageInfo messageInfo) {
        MessageDispatcher.getInstance().setMessageId(messageInfo.getMid());
    }
}
