// Stand-in for the ad network SDK: no ad is fetched, and a loaded ad plays at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private RewardAdInteractionListener mListener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String name, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * The stand-in's ads install no apps, so this listener is never called.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {}

    /**
     * Plays the whole video at once.
     */
    public void showRewardVideoAd(Activity activity) {
        if (mListener != null) {
            mListener.onAdShow();
            mListener.onVideoComplete();
            mListener.onAdClose();
        }
    }
}
