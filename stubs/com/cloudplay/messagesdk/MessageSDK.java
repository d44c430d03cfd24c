// Stand-in for the cloud message SDK (relay to the cloud-gaming host), which can't be had here:
// there is no host, so sent messages are only kept (getLastMessage) and answered as sent; the
// host's answers come only from a test handing a MessageInfo to getMessageHandler().
package com.cloudplay.messagesdk;

public class MessageSDK {
    private static MessageSDK instance;

    private String userId;
    private MessageHandler messageHandler;
    private String lastMessage;
    private int sentCount;

    private MessageSDK(String userId) {
        this.userId = userId;
    }

    public static synchronized MessageSDK init(String packageName, String userId, String appId) {
        if (instance == null) {
            instance = new MessageSDK(userId);
        }
        return instance;
    }

    public static MessageSDK getInstance(String packageName, String userId, String appId) {
        return init(packageName, userId, appId);
    }

    public void setDebug(boolean debug) {
    }

    public void setMessageHandler(MessageHandler handler) {
        this.messageHandler = handler;
    }

    public MessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setUserID(String userId) {
        this.userId = userId;
    }

    public synchronized void sendMessage(String message, SendCallback callback) {
        lastMessage = message;
        String mid = userId + "-" + (++sentCount);
        if (callback != null) {
            callback.onSent(mid);
        }
    }

    /**
     * For tests: the body of the last message sent.
     */
    public synchronized String getLastMessage() {
        return lastMessage;
    }
}
