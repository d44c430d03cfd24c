/*
 * Singleton that sends request messages through the message SDK and routes the incoming replies.
 * sendRequest builds a request's body, encrypts it with CodecUtils and sends it, remembering that
 * request as the current one. Incoming payloads are decrypted and parsed. A message with biz_type
 * 1 is dispatched by its "method" to a registered handler; any other message goes to the current
 * request. Every incoming message updates the stored message id, which SdkBridge and the message
 * classes read back.
 */
package com.garsarix.paysdk.message;

import com.cloudplay.messagesdk.MessageHandler;
import com.cloudplay.messagesdk.MessageSDK;
import com.cloudplay.messagesdk.entity.MessageInfo;
import com.garsarix.paysdk.crypto.CodecUtils;
import com.garsarix.paysdk.enter.FrameworkInfo;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.util.AppLogger;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDispatcher implements MessageHandler
{
    private static MessageDispatcher instance;

    /**
     * Last request sent. Only one request is tracked, so a reply that arrives after a newer send
     * goes to the newer request.
     */
    private BaseMessage currentRequest;

    private MessageSDK messageSdk;

    /**
     * Maps protocol method names to MethodHandler instances. It is filled once, from the
     * constructor.
     */
    private Map handlers = new HashMap();

    String messageId;

    private MessageDispatcher()
    {
        // The user id is fixed at construction. It is an empty string if nobody is logged in yet,
        // and SdkBridge.setUserId later replaces it.
        messageSdk = MessageSDK.getInstance(FrameworkInfo.getPackageName(), UserSession.getUserInfo() == null ? "" : UserSession.getUserInfo().getAccount(), FrameworkInfo.getAppId());
        messageSdk.setMessageHandler(this);
        registerHandlers();
    }

    public static synchronized MessageDispatcher getInstance()
    {
        if (instance == null)
        {
            instance = new MessageDispatcher();
        }
        return instance;
    }

    /**
     * A message without a "method" key is silently dropped, and an unknown method is only logged.
     */
    private void dispatchMethod(JSONObject json) throws JSONException
    {
        if (json.has("method"))
        {
            String method = json.getString("method");
            MethodHandler handler = (MethodHandler) handlers.get(method);
            if (handler != null)
            {
                handler.handle(json);
            } else
            {
                AppLogger.logDebug("messageSDK", "没有此协议方法：" + method);
            }
        }
    }

    private void registerHandlers()
    {
        handlers.put("paySuccess", new PaySuccessHandler());
        handlers.put("payFail", new PayFailHandler());
    }

    public void sendRequest(BaseMessage request) throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
            JSONException
    {
        // Stored before the body is built, so reply routing points at this request even if
        // building or encryption throws.
        currentRequest = request;
        String body = request.buildBody();
        body = CodecUtils.encryptAesBase64(body);
        messageSdk.sendMessage(body, new SendMessageCallback(this));
    }

    public void setMessageId(String value)
    {
        messageId = value;
    }

    public String getMessageId()
    {
        return messageId;
    }

    public MessageSDK getMessageSdk()
    {
        return messageSdk;
    }

    @Override
    public void onReceiveMessage(MessageInfo messageInfo)
    {
        // Set before decryption, so the id is updated even when the payload then fails to parse.
        messageId = messageInfo.getMid();
        String payload = messageInfo.getPayload();
        try
        {
            payload = CodecUtils.decryptAes(payload);
            JSONObject json = new JSONObject(payload);
            // biz_type为1的消息按协议方法分发，其余交给当前请求处理
            if (json.has("biz_type") && json.optInt("biz_type") == 1)
            {
                dispatchMethod(json);
            } else
            {
                // Replies that are not biz_type 1 go to the request sent most recently.
                currentRequest.onReceiveMessage(messageInfo);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
