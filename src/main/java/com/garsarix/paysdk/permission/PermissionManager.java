/*
 * Built by a chain of calls: with(activity), then key, permission and callback, then ask. The
 * callback must be set first, because ask and handleResult call it without a null check.
 */
package com.garsarix.paysdk.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/**
 * Asks for runtime permissions. Answers at once when all are granted; otherwise the answer comes
 * through handleResult, which the activity's onRequestPermissionsResult forwards.
 */
public class PermissionManager {
    /**
     * Only one request waits at a time, so a second ask before the first result replaces this and
     * the first callback is never called.
     */
    private static PermissionManager pending;
    private final Activity activity;
    private int key;
    private PermissionEnum[] permissions;
    private PermissionListener callback;

    private PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public static PermissionManager with(Activity activity) {
        return new PermissionManager(activity);
    }

    public PermissionManager key(int key) {
        this.key = key;
        return this;
    }

    public PermissionManager permission(PermissionEnum... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionManager callback(PermissionListener callback) {
        this.callback = callback;
        return this;
    }

    public void ask() {
        // When everything is already granted, the callback runs at once and nothing is stored in
        // pending.
        if (PermissionUtils.isGranted(activity, permissions)) {
            callback.onResult(true);
            return;
        }
        String[] names = new String[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            names[i] = permissions[i].toString();
        }
        pending = this;
        ActivityCompat.requestPermissions(activity, names, key);
    }

    public static void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager manager = pending;
        // A result whose code differs from the pending key is ignored and leaves the pending
        // request in place.
        if (manager == null || manager.key != requestCode) {
            return;
        }
        pending = null;
        // Granted needs at least one result and every result equal to 0. For example, {0, -1}
        // gives false, and an empty array also gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == 0;
        }
        manager.callback.onResult(granted);
    }
}
