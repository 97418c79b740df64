/*
 * Ad backend contract: setup, rewarded-video display by code id, lifecycle hooks.
 */
package com.galrodex.ad;

import android.app.Activity;

public interface IDodAD {
    void Init(Activity act, String callbackGoName);

    //playad
    void ShowVideoAD(String codeId);

    void onResume();

    void onPause();

    void onDestroy();
}
