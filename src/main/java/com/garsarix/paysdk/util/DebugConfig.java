/*
 * Reads the two build switches from system properties on every call; the other methods are aliases
 * of these two.
 */
package com.garsarix.paysdk.util;

/**
 * Build switches, read from Java system properties and off by default:
 * "paysdk.debug" turns on debug logging, "paysdk.devServer" makes the SDK
 * use its dev hosts over plain http.
 */
public class DebugConfig {

    public static boolean isDebug() {
        // Boolean.getBoolean is true only when the property equals "true", ignoring case, and an
        // unset property gives false.
        return Boolean.getBoolean("paysdk.debug");
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    public static boolean isEnabled() {
        return isDebug();
    }

    public static boolean isDevMode() {
        return Boolean.getBoolean("paysdk.devServer");
    }

    public static boolean isDevServerEnabled() {
        return isDevMode();
    }
}
