/*
 * Fixed SDK constants: the version string, plus the manifest meta-data keys and the storage folder
 * name that the SDK reads.
 */
package com.garsarix.paysdk.util;

public class AppConfig {

    private static final String SDK_VERSION = "1.0.0";

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * Returns the same value as getSdkVersion.
     */
    public static String getVersionName() {
        return SDK_VERSION;
    }

    /** Manifest meta-data key of the game's app id. */
    public static String getAppIdMetaKey() {
        return "HMAppId";
    }

    /** Manifest meta-data key of the game's channel. */
    public static String getChannelMetaKey() {
        return "HMChannel";
    }

    /** Folder on external storage that keeps the user records. */
    public static String getDirName() {
        return "hmpay";
    }
}
