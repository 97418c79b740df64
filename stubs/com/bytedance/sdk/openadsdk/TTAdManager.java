// Stand-in for the ad network SDK: no ad is fetched, and a loaded ad plays at once.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public void requestPermissionIfNecessary(Context context) {}

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
