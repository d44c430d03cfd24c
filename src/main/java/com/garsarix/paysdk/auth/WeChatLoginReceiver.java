/*
 * Receives the WeChat login result broadcast. When its statusCode extra is 1, it converts the
 * intent to JSON through the host and asks the host to authenticate, unregistering itself only on
 * that path.
 */
package com.garsarix.paysdk.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatLoginReceiver extends BroadcastReceiver{

	final WeixinLoginHelper host;
    public WeChatLoginReceiver(WeixinLoginHelper host){
        this.host = host;    
    }
	@Override
    public void onReceive(Context context, Intent intent) {
		int statusCode = intent.getIntExtra("statusCode", 0);
		// A missing statusCode defaults to 0 and counts as failure. In that case, and when JSON
		// conversion fails, the receiver stays registered.
		if(statusCode == 1){
			JSONObject json;
			try {
				json = host.intentToJson(intent);
			} catch (JSONException e) {
				ToastUtil.show(context, R.string.user_wechat_login_fail);
				return;
			}
			host.requestWeixinAuth(json, context);
			host.unregisterWeixinReceiver(context);
		}else{
			ToastUtil.show(context, R.string.user_wechat_login_fail);
		}
    } 
}
