package com.galrodex.platform;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Caches the application's manifest meta-data so later lookups need no Activity.
 */
public class PlatformConfig {
    /**
     * Stays null until Init succeeds. It is also null when the manifest declares no meta-data.
     */
    private static Bundle mMetaData = null;

    public static Bundle GetMetaData() {
        return mMetaData;
    }

    public static void Init(Activity activity) {

        try {
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            mMetaData = appInfo.metaData;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null bundle or a missing key gives "". So does a value that is neither a String nor an
     * Integer. An Integer 42 comes back as "42".
     */
    public static String readMetaString(Bundle bundle, String cfgName) {
        if (bundle == null || !bundle.containsKey(cfgName)) {
            return "";
        }
        Object obj = bundle.get(cfgName);
        if (obj instanceof String) {
            return (String) obj;
        } if (obj instanceof Integer) {
            return String.valueOf(obj);
        }
        return "";
    }

    /**
     * Reads the Bundle cached by Init. Before Init, or with no meta-data, every name gives "".
     */
    public static String GetMetaDataValue(String cfgName) {
        return readMetaString(mMetaData, cfgName);
    }
}
