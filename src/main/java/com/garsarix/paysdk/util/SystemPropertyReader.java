/*
 * Reads an Android system property by calling android.os.SystemProperties.get(String) through
 * reflection, and returns null if the class or the call is unavailable.
 */
package com.garsarix.paysdk.util;

import java.lang.reflect.Method;

public class SystemPropertyReader {
    private static Class systemPropertiesClass;

    static {
        try {
            // If the class is missing, the field stays null; getSystemProperty then fails inside
            // its try block and returns null.
            systemPropertiesClass = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
        }
    }

    public static String getSystemProperty(String key) {
        String str;
        try {
            // The method is looked up again on every call, not cached.
            Method getMethod = systemPropertiesClass.getMethod("get", new Class[]{String.class});
            str = (String) getMethod.invoke(null, new Object[]{key});
        } catch (Exception e) {
            str = null;
        }
        return str;
    }
}
