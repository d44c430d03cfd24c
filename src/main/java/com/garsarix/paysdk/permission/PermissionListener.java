/*
 * A single callback, which PermissionManager calls at most once for each ask.
 */
package com.garsarix.paysdk.permission;

/**
 * Answer of a permission request; granted is true only when every asked permission was granted.
 */
public interface PermissionListener {
    void onResult(boolean granted);
}
