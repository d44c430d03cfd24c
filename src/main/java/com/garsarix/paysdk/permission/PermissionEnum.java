/*
 * Ties three enum constants to Android permission names. toString returns that name, and
 * PermissionManager collects those names into the array it passes to requestPermissions.
 */
package com.garsarix.paysdk.permission;

import android.Manifest;

public enum PermissionEnum {
    ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
    READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE);

    private final String permission;

    PermissionEnum(String permission) {
        this.permission = permission;
    }

    @Override
    public String toString() {
        return permission;
    }
}
