/*
 * Detects a notch by asking the decor view for its root insets; those insets are null until the
 * view is attached, so the answer is false then as well.
 */
package com.galrodex.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

public class ScreenAdapterUtil {
    /**
     * True when the activity's window reports a display cutout (API 28+).
     */
    public static boolean hasNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
