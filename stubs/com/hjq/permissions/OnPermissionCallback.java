package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions' OnPermissionCallback (not served here).
 */
public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
