/*
 * Logout request sent through MessageDispatcher, which can carry an error code and description
 * under "error". SavedLoginLoader uses it to report login failures.
 */
package com.garsarix.paysdk.message;

import com.cloudplay.messagesdk.entity.MessageInfo;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutMessage extends BaseMessage
{

    private ErrorInfoBean error;

    LogoutMessage(ErrorInfoBean errorInfoBean)
    {
        error = errorInfoBean;
    }

    @Override
    String getMethod()
    {
        return "logout";
    }

    String buildBody() throws JSONException
    {
        JSONObject json = buildBaseJson(1, getMethod());
        // With no error, the body is just the envelope with method "logout".
        if (error != null)
        {
            json.put("error", errorToJson(error));
        }
        return json.toString();
    }

    @Override
    public void onReceiveMessage(MessageInfo messageInfo)
    {
        // A reply only records its message id on the dispatcher.
        MessageDispatcher.getInstance().setMessageId(messageInfo.getMid());
    }
}
