/*
 * Reports success for the order kept by SdkBridge; the pushed JSON itself is not read.
 */
package com.garsarix.paysdk.message;

import org.json.JSONObject;

/**
 * The cloud host reports the order paid: the game's pay listener is told.
 */
class PaySuccessHandler implements MethodHandler
{
    @Override
    public void handle(JSONObject json)
    {
        SdkBridge.getPayListener().onPaySuccess(SdkBridge.getPayOrder());
    }
}
