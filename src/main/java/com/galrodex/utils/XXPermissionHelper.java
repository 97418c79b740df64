package com.galrodex.utils;

import android.app.Activity;
import android.os.Build;

/**
 * Asks the activity for permissions. The answer comes back through the activity's
 * onRequestPermissionsResult, which the host forwards to PlatformInterface.
 */
public class XXPermissionHelper {
    public static final int REQUEST_CODE = 1024;

    public static void RequestPermission(Activity activity, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, REQUEST_CODE);
        }
    }
}
