/*
 * Root of the request hierarchy. It holds the Volley listeners bound to this request and builds
 * the parameter JSON of device_info, other_info and did. Subclasses supply the method name, URL,
 * tag and sign, and implement the outcome handlers.
 */
package com.garsarix.paysdk.g.request;

import com.garsarix.paysdk.enter.FrameworkInfo;
import com.garsarix.paysdk.message.SdkBridge;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

abstract class RequestBase {

	protected JSONObject jsonParams;
	/**
	 * Created in field initialisers, so both listeners exist before any subclass constructor body
	 * runs.
	 */
	protected Listener responseListener = new RequestSuccessListener(this);
	protected ErrorListener errorListener = new RequestErrorListener(this);

	protected JSONObject buildParams(RequestParams params) throws JSONException{

		// The JSON is built once and cached. A later call returns the first object even when given
		// different params.
		if (jsonParams == null) {

			JSONObject androidIdJson = new JSONObject();
			androidIdJson.put("android_id", params.getAndroidIds().getAndroidId());
			androidIdJson.put("android_serial_number", params.getAndroidIds().getSerialNumber());

			JSONObject deviceInfoJson = new JSONObject();
			deviceInfoJson.put("mac", params.getHardwareInfo().getMac());
			deviceInfoJson.put("imei", params.getHardwareInfo().getImei());
			deviceInfoJson.put("imsi", params.getHardwareInfo().getImsi());
			deviceInfoJson.put("net_type", params.getHardwareInfo().getNetType());
			deviceInfoJson.put("os", params.getHardwareInfo().getOs());
			deviceInfoJson.put("os_version", params.getHardwareInfo().getOsVersion());
			deviceInfoJson.put("brand", params.getHardwareInfo().getBrand());
			deviceInfoJson.put("model", params.getHardwareInfo().getModel());
			deviceInfoJson.put("base_band", params.getHardwareInfo().getBaseBand());
			deviceInfoJson.put("kernel", params.getHardwareInfo().getKernel());
			deviceInfoJson.put("lac", params.getHardwareInfo().getLac());
			deviceInfoJson.put("cell_id", params.getHardwareInfo().getCellId());
			// android_info is nested inside device_info rather than sitting at the top level.
			deviceInfoJson.put("android_info", androidIdJson);

			JSONObject otherInfoJson = new JSONObject();
			// other_info reads the getOtherInfo getters under different keys, for example app_id
			// from getImei and package_name from getImsi.
			otherInfoJson.put("app_id", params.getOtherInfo().getImei());
			otherInfoJson.put("package_name", params.getOtherInfo().getImsi());
			otherInfoJson.put("sdk_version", params.getOtherInfo().getMac());
			otherInfoJson.put("channel", params.getOtherInfo().getNetType());
			otherInfoJson.put("app_version", params.getOtherInfo().getBaseBand());
			otherInfoJson.put("client_time", params.getOtherInfo().getTimestamp());
			// When SdkBridge.isDebugEnabled() is true, is_cloud_instance is 1 and cloud_message_id
			// carries SdkBridge.getMessageId(). Otherwise they are 0 and an empty string.
			otherInfoJson.put("is_cloud_instance", SdkBridge.isDebugEnabled() ? 1 : 0);
			otherInfoJson.put("cloud_message_id", SdkBridge.isDebugEnabled() ? SdkBridge.getMessageId() : "");
			otherInfoJson.put("init_channel", params.getOtherInfo().getOs());

			jsonParams = new JSONObject();
			jsonParams.put("device_info", deviceInfoJson);
			jsonParams.put("other_info", otherInfoJson);
			jsonParams.put("did", params.getDid());
		}
		return jsonParams;
	}

	protected abstract void onErrorResponse(VolleyError error);

	protected abstract void onResponse(Object response);

	protected abstract int getMethod();

	/**
	 * Default version written into every body. Subclasses can override it.
	 */
	protected String getVersion() {
		return "1.0";
	}

	protected String getRequestSourceIndex() {
		return FrameworkInfo.getMetaRequestSource();
	}

	protected abstract String getMethodName();
	protected abstract String getUrl();
	protected abstract String getRequestTag();
	protected abstract String getRequestName();
	public abstract String getSign();
}
