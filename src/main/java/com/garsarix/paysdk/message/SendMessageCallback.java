/*
 * Send callback that writes the id of each sent message to the debug log under the tag messageSDK
 * and does nothing else.
 */
package com.garsarix.paysdk.message;

import com.cloudplay.messagesdk.SendCallback;
import com.garsarix.paysdk.util.AppLogger;

/**
 * Answer of MessageSDK.sendMessage: only logged.
 */
class SendMessageCallback implements SendCallback
{
    SendMessageCallback(MessageDispatcher dispatcher)
    {
    }

    @Override
    public void onSent(String mid)
    {
        AppLogger.logDebug("messageSDK", "消息已发送：" + mid);
    }
}
