/*
 * Snapshot of device values, taken once when the object is built, from FrameworkInfo's static
 * getters. After that the getters only return the stored fields, so later device changes are not
 * reflected. Being Serializable, it travels with the RequestParams that owns it.
 */
package com.garsarix.paysdk.g.request;

import com.garsarix.paysdk.enter.FrameworkInfo;

import java.io.Serializable;

/**
 * The device_info values, read once at construction with the same mapping as
 * message.BaseMessage.
 */
class HardwareInfo implements Serializable {

	private String mac;
	private String imei;
	private String imsi;
	private String netType;
	/**
	 * The only int field; it is filled from FrameworkInfo.getOrientation.
	 */
	private int os;
	private String osVersion;
	private String brand;
	private String model;
	private String baseBand;
	private String kernel;
	private String lac;
	private String cellId;

	/**
	 * Every field is assigned once here and never changed afterwards. Each value comes from the
	 * FrameworkInfo getter on its own line, so that getter, not the field name, decides what is
	 * reported under the field; changing a line changes the value sent under that name.
	 */
	HardwareInfo() {
		mac = FrameworkInfo.getSubscriberId();
		imei = FrameworkInfo.getAndroidId();
		imsi = FrameworkInfo.getDisplayMetrics();
		netType = FrameworkInfo.getNetworkOperator();
		os = FrameworkInfo.getOrientation();
		osVersion = FrameworkInfo.getOsVersion();
		brand = FrameworkInfo.getDeviceBrand();
		model = FrameworkInfo.getRomInfo();
		baseBand = FrameworkInfo.getMemoryInfo();
		kernel = FrameworkInfo.getLocale();
		lac = FrameworkInfo.getScreenWidth();
		cellId = FrameworkInfo.getScreenHeight();
	}

	public String getMac() {
		return mac;
	}

	public String getImei() {
		return imei;
	}

	public String getImsi() {
		return imsi;
	}

	public String getNetType() {
		return netType;
	}

	public int getOs() {
		return os;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getBrand() {
		return brand;
	}

	public String getModel() {
		return model;
	}

	public String getBaseBand() {
		return baseBand;
	}

	public String getKernel() {
		return kernel;
	}

	public String getLac() {
		return lac;
	}

	public String getCellId() {
		return cellId;
	}
}
