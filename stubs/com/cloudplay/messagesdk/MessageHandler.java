// Stand-in for the cloud message SDK (relay to the cloud-gaming host), which can't be had here:
// the receiver of the host's messages.
package com.cloudplay.messagesdk;

import com.cloudplay.messagesdk.entity.MessageInfo;

public interface MessageHandler {
    void onReceiveMessage(MessageInfo messageInfo);
}
