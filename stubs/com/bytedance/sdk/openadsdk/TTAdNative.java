// Stand-in for the ad network SDK: no ad is fetched, and a loaded ad plays at once.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    /**
     * The error code for a slot without a code id.
     */
    public static final int ERROR_NO_CODE_ID = 400;

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        String codeId = adSlot.getCodeId();
        if (codeId == null || codeId.isEmpty()) {
            listener.onError(ERROR_NO_CODE_ID, "code id is empty");
            return;
        }
        listener.onRewardVideoAdLoad(new TTRewardVideoAd());
    }
}
