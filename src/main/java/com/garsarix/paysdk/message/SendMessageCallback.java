package com.garsarix.paysdk.message;

import com.cloudplay.messagesdk.SendCallback;
import com.garsarix.paysdk.util.AppLogger;

/**
 * Answer of MessageSDK.sendMessage: only logged.
 */
class SendMessageCallback implements SendCallback
{
    final MessageDispatcher dispatcher;

    SendMessageCallback(MessageDispatcher dispatcher)
    {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onSent(String mid)
    {
        AppLogger.logDebug("messageSDK", "消息已发送：" + mid);
    }
}
