/*
 * Base parameter object whose device fields are filled by field initializers. Every subclass
 * instance therefore captures them at construction, before the subclass's own fields are assigned.
 */
package com.garsarix.paysdk.g.request;

import com.garsarix.paysdk.util.SystemPropertyReader;

import java.io.Serializable;

/**
 * Base of every request parameter bean. The device and app data are captured once at
 * construction; RequestBase.buildParams turns them into device_info, other_info and did.
 */
public class RequestParams implements Serializable {

	/**
	 * AndroidIds and DeviceInfo receive this instance while it is still being constructed;
	 * superclass initializers run first, so subclass fields are still unset at that point.
	 */
	private AndroidIds androidIds = new AndroidIds(this);
	private HardwareInfo hardwareInfo = new HardwareInfo();
	private DeviceInfo otherInfo = new DeviceInfo(this);
	/**
	 * Read once per params object from a system property through SystemPropertyReader.
	 */
	private String did = SystemPropertyReader.getSystemProperty("ro.droid4x.did");

	AndroidIds getAndroidIds() {
		return androidIds;
	}

	HardwareInfo getHardwareInfo() {
		return hardwareInfo;
	}

	DeviceInfo getOtherInfo() {
		return otherInfo;
	}

	String getDid() {
		return did;
	}
}
