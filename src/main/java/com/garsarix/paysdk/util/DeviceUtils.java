package com.garsarix.paysdk.util;

public class DeviceUtils {

    /**
     * No Qzone login on a cloud instance; login goes through the cloud host there.
     */
    public static boolean isQzoneLoginDisabled() {
        return DeviceUtils2.isCloudDevice();
    }
}
