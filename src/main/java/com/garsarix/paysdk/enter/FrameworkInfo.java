/*
 * Holds process-wide static values about the app, device and channel that HMPay.initAppInfo,
 * ChannelQueryTask and HMPay.initSdk fill during startup and the rest of the SDK reads through
 * static getters. Nothing here is synchronized or validated; each field keeps its default of null,
 * false or zero until its writer runs. The channel key and its validity flag have no public setter
 * and are written by the resolveChannelKey methods in HMPay and ChannelQueryTask.
 */
package com.garsarix.paysdk.enter;

import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DeviceUtils;

import java.lang.reflect.Field;

/**
 * 储存框架信息
 * 
 */
public final class FrameworkInfo {

	/**
	 * 应用包名
	 */
	static String packageName;
	/**
	 * 应用版本
	 */
	static String appVersion;
	/**
	 * 渠道
	 */
	static String channel;

	/**
	 * 请求来源
	 */
	static String metaRequestSource;
	/**
	 * 渠道秘钥
	 */
	static String channelKey;
	/**
	 * 渠道秘钥是否可用
	 */
	static boolean channelKeyValid;
	/**
	 * 应用的APPID
	 */
	static String appId;
	/**
	 * 设备ID
	 */
	static String deviceId;
	/**
	 * 设备串号
	 */
	static String deviceSerial;
	/**
	 * 订阅者ID
	 */
	static String subscriberId;
	/**
	 * 安卓ID
	 */
	static String androidId;
	/**
	 * Sim卡串号
	 */
	static String displayMetrics;
	/**
	 * 网络类型
	 */
	static String networkOperator;
	/**
	 * 系统版本
	 */
	static String osVersion;
	/**
	 * 手机型号
	 */
	static String romInfo;
	/**
	 * 基带版本
	 */
	static String memoryInfo;
	/**
	 * Kernel版本
	 */
	static String locale;
	/**
	 * HMPay.initAppInfo stores String.valueOf(DeviceInfo.getCellLac) here and the getCellId result
	 * in screenHeight.
	 */
	static String screenWidth;
	static String screenHeight;
	/**
	 * HMPay.initAppInfo sets this to 1, independent of the orientation passed to HMPay.init, which
	 * HMPay keeps in its own field.
	 */
	static int orientation;
	/**
	 * 设备品牌
	 */
	static String deviceBrand;
	/**
	 * SDK版本
	 */
	static String sdkVersion;

	/**
	 * Zero until HMPay.initSdk sets it to the current time in milliseconds as its first step.
	 */
	static long initStamp = 0L;

	public static String getDeviceId() {
		return deviceId;
	}

	public static void setDeviceId(String deviceId) {
		FrameworkInfo.deviceId = deviceId;
	}

	public static String getDeviceSerial() {
		return deviceSerial;
	}

	public static void setSubscriberId(String subscriberId) {
		FrameworkInfo.subscriberId = subscriberId;
	}

	public static String getSubscriberId() {
		return subscriberId;
	}

	public static void setAndroidId(String androidId) {
		FrameworkInfo.androidId = androidId;
	}

	public static String getAndroidId() {
		return androidId;
	}

	/**
	 * HMPay.initAppInfo fills this from DeviceInfo.getSimSerialNumber.
	 */
	public static void setDisplayMetrics(String displayMetrics) {
		FrameworkInfo.displayMetrics = displayMetrics;
	}

	public static String getDisplayMetrics() {
		return displayMetrics;
	}

	public static void setOsVersion(String osVersion) {
		FrameworkInfo.osVersion = osVersion;
	}

	public static String getNetworkOperator() {
		return networkOperator;
	}

	public static void setRomInfo(String romInfo) {
		FrameworkInfo.romInfo = romInfo;
	}

	public static int getOrientation() {
		return orientation;
	}

	public static void setMemoryInfo(String memoryInfo) {
		FrameworkInfo.memoryInfo = memoryInfo;
	}

	public static String getOsVersion() {
		return osVersion;
	}

	/**
	 * Replaces the channel but leaves channelKey and channelKeyValid as they were.
	 */
	public static void setChannel(String channel) {
		FrameworkInfo.channel = channel;
	}

	public static String getDeviceBrand() {
		return deviceBrand;
	}

	public static String getRomInfo() {
		return romInfo;
	}

	public static String getMemoryInfo() {
		return memoryInfo;
	}

	public static String getLocale() {
		return locale;
	}

	public static String getScreenWidth() {
		return screenWidth;
	}

	public static String getScreenHeight() {
		return screenHeight;
	}

	public static String getAppId() {
		return appId;
	}

	public static String getPackageName() {
		return packageName;
	}

	public static String getChannel() {
		return channel;
	}

	public static String getAppVersion() {
		return appVersion;
	}

	public static String getSdkVersion() {
		return sdkVersion;
	}

	public static String getChannelKey() {
		return channelKey;
	}

	/**
	 * True when this run was the first run and the key was just saved; false when channelKey came
	 * from preferences.
	 */
	public static boolean isChannelKeyValid() {
		return channelKeyValid;
	}

	public static String getMetaRequestSource() {
		return metaRequestSource;
	}

	@Override
	public String toString() {
		// getFields lists the public fields of this class, and f.get(null) reads each as a static
		// value; null values print as "null".
		Field[] fields = FrameworkInfo.class.getFields();
		StringBuffer sb = new StringBuffer();
		// initStamp is written first, formatted by DeviceUtils.formatMillis.
		sb.append("\ninitStamp");
		sb.append(":");
		sb.append(DeviceUtils.formatMillis(initStamp, null) + "\n");
		try {
			for (Field f : fields) {
				sb.append(f.getName());
				sb.append(":");
				sb.append(String.valueOf(f.get(null)));
				sb.append("\n");
			}
		} catch (IllegalAccessException e) {
			// An unreadable field ends the loop, but the text built so far is still returned.
			e.printStackTrace();
			AppLogger.logDebugWithThrowable("FrameworkInfo", "toString()", e);
		}
		return sb.toString();
	}
}
