package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for XXPermissions (com.hjq.permissions, not served here). A request reports the
 * permissions' current state: onGranted for those held, onDenied for the others; the settings page
 * is opened only by startPermissionActivity.
 */
public final class XXPermissions {
    public static final int REQUEST_CODE = 1024 + 1;
    private static boolean debugMode;
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    /**
     * The flag is stored but read nowhere in this stub.
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    /**
     * XXPermissions shows the system request for the permissions not yet held; this stub asks the
     * user nothing, so a permission missing now is reported denied at once.
     */
    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (isGranted(context, permission) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        // never is always false here, whereas XXPermissions passes true for a permission the user
        // has denied for good.
        if (!denied.isEmpty()) callback.onDenied(denied, false);
    }

    /**
     * All-files access is held through the all-files app op on Android 11 and later, through the two storage permissions before it.
     */
    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            boolean held;
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(name)) {
                held = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? isExternalStorageManager(context)
                        : isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                held = context.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
            }
            if (!held) return false;
        }
        return true;
    }

    /**
     * What Environment.isExternalStorageManager() tells: the app op, or the permission while the op
     * is at its default.
     */
    private static boolean isExternalStorageManager(Context context) {
        int mode = context.getSystemService(AppOpsManager.class).unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_DEFAULT
                && context.checkSelfPermission(Manifest.permission.MANAGE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the settings page of the first permission; the activity gets REQUEST_CODE back.
     */
    public static void startPermissionActivity(Activity activity, String... names) {
        String action = names.length > 0 && Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(names[0])
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        Intent intent = new Intent(action, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
