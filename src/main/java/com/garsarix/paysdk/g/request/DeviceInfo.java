/*
 * Snapshots app-level values from FrameworkInfo plus the creation time in seconds. Field names do
 * not match their sources: imei holds the app id, imsi the package name, mac the SDK version,
 * netType the channel, os the channel key and baseBand the app version.
 */
package com.garsarix.paysdk.g.request;

import com.garsarix.paysdk.enter.FrameworkInfo;

import java.io.Serializable;

class DeviceInfo implements Serializable {

	final RequestParams params;
    private String mac;
    private String imei;
    private String imsi;
    private String netType;
    private String os;
    private String baseBand;
    private long timestamp;

    DeviceInfo(RequestParams params) {
        this.params = params;
        imei = FrameworkInfo.getAppId();
        imsi = FrameworkInfo.getPackageName();
        mac = FrameworkInfo.getSdkVersion();
        netType = FrameworkInfo.getChannel();
        os = FrameworkInfo.getChannelKey();
		baseBand = FrameworkInfo.getAppVersion();
        // Seconds since the epoch, fixed when the object is built rather than when a request is
        // sent.
        timestamp = System.currentTimeMillis() / 1000;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getMac() {
        return mac;
    }

    public String getNetType() {
        return netType;
    }

    public String getBaseBand() {
        return baseBand;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getOs() {
		return os;
	}
}
