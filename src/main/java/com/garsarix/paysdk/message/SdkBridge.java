/*
 * Static entry points the rest of the SDK calls for message-based login, payment, account
 * switching and the pay-problem page. Each builds the matching message and hands it to the
 * MessageDispatcher singleton, printing send errors rather than passing them on; login instead
 * goes through SavedLoginLoader. pay also keeps the last order and listener for readers in this
 * package.
 */
package com.garsarix.paysdk.message;

import android.content.Context;

import com.cloudplay.messagesdk.MessageSDK;
import com.garsarix.paysdk.cpapi.CPOrderInfo;
import com.garsarix.paysdk.cpapi.OnPayListener;
import com.garsarix.paysdk.enter.FrameworkInfo;
import com.garsarix.paysdk.order.PayUrls;
import com.garsarix.paysdk.util.DeviceUtils;

public class SdkBridge
{

    /**
     * Last listener and order passed to pay. Each call overwrites both.
     */
    private static OnPayListener payListener;

    private static CPOrderInfo payOrder;

    public static void initMessageSdk()
    {
        // The flag is true only on a cloud device, and only then is the message SDK initialised,
        // with an empty user id and debug output on.
        debugEnabled = DeviceUtils.isCloudDevice();
        if (debugEnabled)
        {
            MessageSDK.init(FrameworkInfo.getPackageName(), "", FrameworkInfo.getAppId()).setDebug(true);
        }
    }

    public static void login(Context mContext)
    {
        SavedLoginLoader loginManager = new SavedLoginLoader(mContext);
        loginManager.loadSavedLogin();
    }

    public static void pay(CPOrderInfo orderInfo, Context mContext, OnPayListener onPayListener)
    {
        payListener = onPayListener;
        payOrder = orderInfo;
        // Creating the PayMessage shows the waiting dialog before the request is sent, so the
        // dialog stays up even if sending fails.
        PayMessage payMessage = new PayMessage(orderInfo, mContext, onPayListener);
        try
        {
            MessageDispatcher.getInstance().sendRequest(payMessage);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static boolean debugEnabled = false;

    public static void setUserId(String account)
    {
        // Called after a successful login to replace the user id the dispatcher started with.
        MessageDispatcher.getInstance().getMessageSdk().setUserID(account);
    }

    public static void switchAccount()
    {
        SwitchAccountMessage message = new SwitchAccountMessage();
        try
        {
            MessageDispatcher.getInstance().sendRequest(message);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void openWebView()
    {
        try
        {
            // Failures while building the URL land in the same catch as send errors.
            OpenWebViewMessage openWebViewMessage = new OpenWebViewMessage(PayUrls.getPayProblemUrl().toExternalForm());
            MessageDispatcher.getInstance().sendRequest(openWebViewMessage);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    static OnPayListener getPayListener()
    {
        return payListener;
    }

    static CPOrderInfo getPayOrder()
    {
        return payOrder;
    }

    public static boolean isDebugEnabled()
    {
        return debugEnabled;
    }

    /**
     * Id of the last message received by the dispatcher or recorded on it.
     */
    public static String getMessageId()
    {
        return MessageDispatcher.getInstance().getMessageId();
    }
}
