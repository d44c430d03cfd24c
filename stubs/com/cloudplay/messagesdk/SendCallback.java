// Stand-in for the cloud message SDK (relay to the cloud-gaming host), which can't be had here:
// the answer to MessageSDK.sendMessage.
package com.cloudplay.messagesdk;

public interface SendCallback {
    /**
     * The message was handed over; mid is the id it was sent under.
     */
    void onSent(String mid);
}
