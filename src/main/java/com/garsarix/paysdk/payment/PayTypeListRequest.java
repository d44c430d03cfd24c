/*
 * Fetches the list of payment firms from the server and passes it, with a map from pay type to
 * icon, to one PayFirmsCallback. requestPayTypes stores the callback and sends the request with
 * this object handling the reply. A good reply is parsed into PayFirm objects, while a failed
 * request or an unparsable reply falls back to PayFirmStore's default list. Parsing also records
 * in PayFirmStore whether firm 11 is present.
 */
package com.garsarix.paysdk.payment;

import android.app.Activity;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.PayFirm;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.params.account.GetPayListParams;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.PayFirmStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayTypeListRequest implements TextCallback {
	private Activity activity;
	private PayFirmsCallback listener;
	private HashMap icons;

	public static String getActionName() {
		return "get_pay_type_list";
	}

	public PayTypeListRequest(Activity activity) {
		this.activity = activity;
		initIcons();
	}

	private List parsePayFirms(JSONArray array) {
		List firms = new ArrayList();
		// Cleared before the loop and set only when a firm with id 11 appears, so the store
		// reflects this list alone.
		PayFirmStore.setDisabled(false);
		try {
			for (int i = 0; i < array.length(); i++) {
				PayFirm payFirm = PayFirm.fromJson(array.getJSONObject(i));
				firms.add(payFirm);
				if (payFirm.getId() == 11)
					PayFirmStore.setDisabled(true);
			}
		} catch (JSONException e) {
			// A bad entry stops the loop, and the firms read before it are still returned.
			e.printStackTrace();
		}
		return firms;
	}

	private List parsePayTypes(String response) throws JSONException {
		JSONObject result = parseResult(response);
		List firms;
		// A result without pay_types uses the default firms.
		if (result.has("pay_types")) {
			String str = result.getString("pay_types");
			firms = parsePayFirms(new JSONArray(str));
		} else {
			firms = parsePayFirms(PayFirmStore.getDefaultFirms());
		}
		return firms;
	}

	private boolean isQuickPayEnabled() {
		UserInfo userInfo = UserSession.getUserInfo();
		return userInfo.getAliPayNoPwdAuth().equals("1");
	}

	private JSONObject parseResult(String res) throws JSONException {
		JSONObject response = new JSONObject(res);
		String data = "";
		// Only return_code 1000 yields the result text. Any other code leaves the text empty,
		// which org.json fails to parse, so onSuccess falls back to the defaults.
		if (response.getInt("return_code") == 1000)
			data = response.optString("result");
		JSONObject result = new JSONObject(data);
		return result;
	}

	private void initIcons() {
		this.icons = new HashMap();
		// The keys are the pay types that BasePayManager.dispatchPay switches on.
		this.icons.put(Integer.valueOf(1), Integer.valueOf(R.drawable.pay_icon_zf));
		this.icons.put(Integer.valueOf(3), Integer.valueOf(R.drawable.pay_icon_yl));
		this.icons.put(Integer.valueOf(7), Integer.valueOf(R.drawable.pay_icon_pp));
		this.icons.put(Integer.valueOf(4), Integer.valueOf(R.drawable.pay_icon_sjc));
		if (isQuickPayEnabled())
			this.icons.put(Integer.valueOf(11), Integer.valueOf(R.drawable.pay_icon_zfm));
		// Assist apps show WeChat under type 5, which dispatchPay sends to WeixinPayProcessor.
		// Other apps use type 10, which checks for the WeChat app and then uses the Heepay
		// processor.
		if (DeviceUtils.isAssistApp(this.activity))
			this.icons.put(Integer.valueOf(5), Integer.valueOf(R.drawable.pay_icon_wx));
		else
			this.icons.put(Integer.valueOf(10), Integer.valueOf(R.drawable.pay_icon_wx));
	}

	@Override
	public void onFailure(int code, String message) {
		AppLogger.logDebug("GetPayTypesRequest", message);
		try {
			List array = parsePayFirms(PayFirmStore.getDefaultFirms());
			if (this.listener != null) {
				this.listener.onPayFirmsLoaded(array, this.icons);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void requestPayTypes(FilterChain chain, PayFirmsCallback callback) {
		this.listener = callback;
		GetPayListParams request = new GetPayListParams();
		PayRequestSender.getInstance().sendPayRequest(this.activity, request, chain, this);
	}

	@Override
	public void onSuccess(String response) {
		try {
			List firms = parsePayTypes(response);
			if (this.listener != null) {
				this.listener.onPayFirmsLoaded(firms, this.icons);
			}

		} catch (JSONException e) {
			// On a parse error the listener gets the default firms.
			e.printStackTrace();
			onFailure(-1, e.getMessage());
		}
	}
}
