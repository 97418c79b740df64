/*
 * Lazily creates one shared helper that picks an ad backend from the app's DodAdType metadata and
 * forwards setup, video display and activity lifecycle calls to it. Init must run first. Until
 * InitChannel assigns the backend, the other forwarding methods do nothing.
 */
package com.galrodex.ad;

import android.app.Activity;

import com.galrodex.platform.PlatformConfig;
import com.galrodex.platform.PlatformInterface;

public class DodADHelper {
    public interface IConstants{
        String DodTradplusAdType = "DodTradplusAdType";
        String DodTTAdType = "DodTTAdType";
    }

    private static DodADHelper _instance;

    private IDodAD mDodAd;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static DodADHelper getInstance() {
        if (_instance == null)
            _instance = new DodADHelper();
        return _instance;
    }


    /**
     * Calling Init again picks and initializes a fresh backend, which replaces any earlier one.
     */
    public void Init(Activity act, String callbackGoName){
        InitChannel();
        if (this.mDodAd != null){
            this.mDodAd.Init(act, callbackGoName);
        }
    }

    public void ShowVideoAD(String codeId){
        if (this.mDodAd != null){
            this.mDodAd.ShowVideoAD(codeId);
        }
    }

    public void onResume(){
        if (this.mDodAd != null){
            this.mDodAd.onResume();
        }
    }

    public void onPause (){
        if (this.mDodAd != null){
            this.mDodAd.onPause();
        }
    }

    public void onDestroy(){
        if (this.mDodAd != null){
            this.mDodAd.onDestroy();
        }
    }

    public void InitChannel(){
        final String adTypeName = PlatformInterface.readMetaString(PlatformConfig.GetMetaData(),"DodAdType");
        int i = -1;
        // A hash case sets i only after equals confirms the exact constant. A failed check falls
        // through to the next case, and a name that matches neither leaves i at -1.
        switch (adTypeName.hashCode()) {
            case -624764015:
                if (adTypeName.equals(IConstants.DodTradplusAdType)) {
                    i = 1;
                    break;
                }
            case 1230323894:
                if (adTypeName.equals(IConstants.DodTTAdType)) {
                    i = 0;
                    break;
                }
        }

        // Every branch, the default included, creates a TTAdImpl, so unknown names still get that
        // backend.
        switch (i) {
            case 0:
                this.mDodAd = new TTAdImpl();
                break;
            case 1:
                this.mDodAd = new TTAdImpl();
                break;
            default:
                this.mDodAd = new TTAdImpl();
                break;
        }
    }
}
