/*
 * Holds the device id and serial read from FrameworkInfo once at construction. The getters return
 * that snapshot, so later changes in FrameworkInfo are not seen.
 */
package com.garsarix.paysdk.g.request;

import com.garsarix.paysdk.enter.FrameworkInfo;

import java.io.Serializable;

class AndroidIds implements Serializable {

	final RequestParams params;
    private String androidId;
    private String serialNumber;

    AndroidIds(RequestParams params) {
        this.params = params;
        androidId = FrameworkInfo.getDeviceId();
        serialNumber = FrameworkInfo.getDeviceSerial();
    }

    public String getAndroidId() {
        return androidId;
    }


    public String getSerialNumber() {
        return serialNumber;
    }

}
