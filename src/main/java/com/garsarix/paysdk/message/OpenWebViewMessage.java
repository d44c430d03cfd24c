/*
 * Request asking the peer to open a web page at the given URL, sent together with the logged-in
 * account and token. SdkBridge.openWebView builds it with the pay-problem page URL.
 */
package com.garsarix.paysdk.message;

import com.cloudplay.messagesdk.entity.MessageInfo;
import com.garsarix.paysdk.enter.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenWebViewMessage extends BaseMessage
{

    private String url;

    OpenWebViewMessage(String url)
    {
        this.url = url;
    }

    @Override
    String getMethod()
    {
        return "openWebView";
    }

    String buildBody() throws JSONException
    {
        JSONObject json = buildBaseJson(1, getMethod());
        // Requires a logged-in session, because UserSession.getUserInfo() is dereferenced without
        // a null check.
        json.put("account", UserSession.getUserInfo().getAccount());
        json.put("token", UserSession.getUserInfo().getToken());
        json.put("url", url);
        return json.toString();
    }

    /**
     * Replies are ignored here, so the dispatcher's message id update is the only effect.
     */
    @Override
    public void onReceiveMessage(MessageInfo messageInfo)
    {
    }

}
