/*
 * Base for the request messages sent over the message SDK. Each subclass names a protocol method
 * and builds a JSON body string, usually starting from the shared envelope that buildBaseJson
 * assembles from FrameworkInfo values. The envelope is built once per instance and then reused, so
 * later calls return the same object that callers keep adding fields to. errorToJson turns an
 * ErrorInfoBean into the code/desc pair that error-carrying messages embed.
 */
package com.garsarix.paysdk.message;

import com.cloudplay.messagesdk.MessageHandler;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.enter.FrameworkInfo;
import com.garsarix.paysdk.util.SystemPropertyReader;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMessage implements MessageHandler
{
    /**
     * Cached envelope. It stays null until the first buildBaseJson call on this instance.
     */
    protected JSONObject baseJson;

    abstract String getMethod();

    abstract String buildBody() throws JSONException;

    protected JSONObject buildBaseJson(int bizType, String method) throws JSONException
    {
        // Only the first call builds the envelope. The bizType and method passed on later calls
        // are ignored, so a subclass should always pass the same values.
        if (baseJson == null)
        {
            JSONObject androidInfo = new JSONObject();
            androidInfo.put("android_id", FrameworkInfo.getDeviceId());
            androidInfo.put("android_serial_number", FrameworkInfo.getDeviceSerial());
            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("mac", FrameworkInfo.getSubscriberId());
            deviceInfo.put("imei", FrameworkInfo.getAndroidId());
            deviceInfo.put("imsi", FrameworkInfo.getDisplayMetrics());
            deviceInfo.put("net_type", FrameworkInfo.getNetworkOperator());
            deviceInfo.put("os", FrameworkInfo.getOrientation());
            deviceInfo.put("os_version", FrameworkInfo.getOsVersion());
            deviceInfo.put("brand", FrameworkInfo.getDeviceBrand());
            deviceInfo.put("model", FrameworkInfo.getRomInfo());
            deviceInfo.put("base_band", FrameworkInfo.getMemoryInfo());
            deviceInfo.put("kernel", FrameworkInfo.getLocale());
            deviceInfo.put("lac", FrameworkInfo.getScreenWidth());
            deviceInfo.put("cell_id", FrameworkInfo.getScreenHeight());
            deviceInfo.put("android_info", androidInfo);
            JSONObject otherInfo = new JSONObject();
            otherInfo.put("app_id", FrameworkInfo.getAppId());
            otherInfo.put("package_name", FrameworkInfo.getPackageName());
            otherInfo.put("sdk_version", FrameworkInfo.getSdkVersion());
            otherInfo.put("channel", FrameworkInfo.getChannel());
            otherInfo.put("app_version", FrameworkInfo.getAppVersion());
            // Seconds since the epoch, taken when the envelope is first built rather than when the
            // message is sent.
            otherInfo.put("client_time", System.currentTimeMillis() / 1000);
            baseJson = new JSONObject();
            baseJson.put("biz_type", bizType);
            baseJson.put("method", method);
            baseJson.put("device_info", deviceInfo);
            baseJson.put("other_info", otherInfo);
            // Read from a system property, so the value depends on the device the SDK runs on.
            baseJson.put("did", SystemPropertyReader.getSystemProperty("ro.droid4x.did"));
        }
        return baseJson;
    }

    /**
     * Produces {"code": stateCode, "desc": errorMessage}. LogoutMessage only calls this when its
     * error is non-null.
     */
    protected JSONObject errorToJson(ErrorInfoBean error) throws JSONException
    {
        JSONObject errorJson = new JSONObject();
        errorJson.put("code", error.getStateCode());
        errorJson.put("desc", error.getErrorMessage());
        return errorJson;
    }
}
