/*
 * Drives rewarded-video ads through the ByteDance open ad SDK and reports results to the Unity
 * side through PlatformInterface.sendU3dMessage. Init records the activity and sets up the SDK on
 * the UI thread. ShowVideoAD then loads an ad, and the SDK calls back into this same object as
 * load, interaction and download listener. A loaded ad is shown at once, and failures go to the
 * game as PlayVideoError messages carrying a code and text.
 */
package com.galrodex.ad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.galrodex.platform.PlatformInterface;

import org.json.JSONObject;

public class TTAdImpl implements IDodAD,TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener, TTAppDownloadListener{
    private static final int BuildAdSlotInfoErr = -2;
    private static final int HaveLoadedAdError = -1;
    private static final int PlayVideoAdSuccess = 0;
    private static final int PlayVideoError = -3;
    private Activity mActivity;
    private String mCallbackGoName;
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;

    @Override
    public void Init(Activity act, String callbackGoName) {
        this.mActivity = act;
        this.mCallbackGoName = callbackGoName;
        // mTTAdNative is assigned only when this runnable runs on the UI thread, so loadAd depends
        // on it having run first.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TTAdSdk.init(act,buildConfig(act));
                TTAdSdk.getAdManager().requestPermissionIfNecessary(act);
                mTTAdNative = TTAdSdk.getAdManager().createAdNative(act.getApplicationContext());
            }
        });

    }

    /**
     * Builds the SDK config from values read through GetDodSdkCfg. Debug mode is on only when
     * CSJIsDeBug is exactly the string "true", and any other value gives false.
     */
    private static TTAdConfig buildConfig(Context context){
        String CSJAppID = PlatformInterface.GetDodSdkCfg("CSJAppID");
        String CSJAppName = PlatformInterface.GetDodSdkCfg("CSJAppName");
        boolean isDeBug = PlatformInterface.GetDodSdkCfg("CSJIsDeBug").equals("true");
        Log.d("unity","buildConfig:"+CSJAppID+" "+CSJAppName);
        return new TTAdConfig.Builder()
                .appId(CSJAppID)
                .useTextureView(true)
                .appName(CSJAppName)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(isDeBug)
                .directDownloadNetworkType(4,3)
                .supportMultiProcess(true)
                .needClearTaskReset()
                .build();
    }


    @Override
    public void ShowVideoAD(final String codeId) {
        this.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A stored ad makes this report code -1 instead of starting a second load.
                // onRewardVideoAdLoad clears the field right after showing the ad.
                if (TTAdImpl.this.mttRewardVideoAd != null) {
                    //已经加载好广告
                    TTAdImpl.this.NotifyGame(HaveLoadedAdError, "have loaded ad");
                    return;
                }
                TTAdImpl.this.loadAd(codeId);
            }
        });
    }

    /**
     * Starts an asynchronous portrait rewarded-video request for the code id, with this object as
     * listener, so the result arrives in onRewardVideoAdLoad or onError. Any exception while
     * building or sending the request, such as mTTAdNative still being null, is reported as code
     * -2.
     */
    private void loadAd(String codeId) {
        try {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setUserID("123")
                    .setOrientation(Configuration.ORIENTATION_PORTRAIT);
            Log.d("unity","loadAd:");
            AdSlot adSlot = builder.build();
            this.mTTAdNative.loadRewardVideoAd(adSlot,this);
            Log.d("unity","loadRewardVideoAd:");
        } catch (Exception e) {
            NotifyGame(BuildAdSlotInfoErr, "build adslot info failed");
        }

    }
    @Override
    public void onError(int code, String message) {
        NotifyGame(code,message);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd mttRewardVideoAd) {
        Log.d("unity","loadRewardVideoAd:");
        this.mttRewardVideoAd = mttRewardVideoAd;
        // The listeners are set before the ad is shown, so the close, complete, error and
        // download callbacks reach this instance.
        this.mttRewardVideoAd.setRewardAdInteractionListener(this);
        this.mttRewardVideoAd.setDownloadListener(this);
        this.mttRewardVideoAd.showRewardVideoAd(this.mActivity);
        this.mttRewardVideoAd = null;
    }

    @Override
    public void onRewardVideoCached() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdVideoBarClick() {

    }

    /**
     * Close and completion are sent with empty JSON payloads, so the game tells them apart by
     * message name alone.
     */
    @Override
    public void onAdClose() {
        PlatformInterface.sendU3dMessage("PlayVideoAdClose",new JSONObject());
    }

    @Override
    public void onVideoComplete() {
        PlatformInterface.sendU3dMessage("PlayVideoAdSuccess",new JSONObject());
    }

    @Override
    public void onVideoError() {
        PlatformInterface.sendU3dMessage("PlayVideoError",new JSONObject());
    }

    @Override
    public void onRewardVerify(boolean b, int i, String s, int i1, String s1){

    }

    /**
     * Sends every failure as PlayVideoError with ret stored as a string. For example, a failing
     * loadAd gives {"ret":"-2","msg":"build adslot info failed"}. A JSON error is only printed,
     * and the game then gets no message.
     */
    private void NotifyGame(int ret,String msg){
        try {
            Log.e("Unity", "on play ad failed ret:" + ret+" msg "+msg);
            JSONObject obj = new JSONObject();
            obj.put("ret", String.valueOf(ret));
            obj.put("msg", msg);
            PlatformInterface.sendU3dMessage("PlayVideoError", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSkippedVideo() {
        Log.d("unity","跳过广告");
    }

    @Override
    public void onDownloadActive(long l, long l1, String s, String s1) {
        Log.e("unity","ad onDownloadActive");
    }

    @Override
    public void onDownloadPaused(long l, long l1, String s, String s1) {
        Log.e("unity","ad onDownloadPaused");
    }

    @Override
    public void onDownloadFailed(long l, long l1, String s, String s1) {
        Log.e("unity","ad onDownloadFailed");
    }

    /**
     * Of the download callbacks, only a finished download is forwarded to the game, as
     * PlayVideoDownLoad.
     */
    @Override
    public void onDownloadFinished(long l, String s, String s1) {
        Log.e("unity","ad onDownloadFinished");
        PlatformInterface.sendU3dMessage("PlayVideoDownLoad",new JSONObject());
    }

    @Override
    public void onInstalled(String s, String s1) {
        Log.e("unity","ad onInstalled");
    }

    @Override
    public void onIdle() {

    }

    /**
     * These lifecycle hooks are empty, so forwarding from DodADHelper has no effect on this
     * backend.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }
}
