// Stand-in for the ad network SDK: no ad is fetched, and a loaded ad plays at once.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager sAdManager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {}

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
