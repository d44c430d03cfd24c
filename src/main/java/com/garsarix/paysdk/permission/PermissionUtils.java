/*
 * Static helpers that check runtime permissions and build or start an intent to this app's system
 * details settings screen. The varargs check calls the single-permission check once per
 * permission, and the starting overload gets its intent from the string overload.
 */
package com.garsarix.paysdk.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    public static boolean isGranted(Context context, PermissionEnum permission) {
        // Below API 23 permissions are granted at install time, so this returns true without
        // asking; otherwise a result of 0 (PERMISSION_GRANTED) means granted. The permission
        // string is the enum's toString.
        return Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(context, permission.toString()) == 0;
    }

    public static boolean isGranted(Context context, PermissionEnum... permissions) {
        // Stops at the first missing permission; an empty argument list yields true.
        for (PermissionEnum permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static Intent openApplicationSettings(String packageName) {
        if (Build.VERSION.SDK_INT >= 9) {
            Intent intentSettings = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package: URI decides which app's settings page opens.
            intentSettings.setData(Uri.parse("package:" + packageName));
            return intentSettings;
        }
        Intent intentSettings = new Intent();
        return intentSettings;
    }

    public static void openApplicationSettings(Context context, String packageName) {
        if (Build.VERSION.SDK_INT >= 9) {
            Intent intent = openApplicationSettings(packageName);
            context.startActivity(intent);
        }
    }
}
