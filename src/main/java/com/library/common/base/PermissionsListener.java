/*
 * Receives a permission request's result: all granted, or the denied list.
 */
package com.library.common.base;

import java.util.List;

public interface PermissionsListener {
    void onPermissionsGranted();

    void onPermissionsDenied(List<String> deniedPermissions, boolean never);
}
