/*
 * Contract that a channel adapter implements so PlatformInterface can hand it setup, login,
 * payment, analytics and message calls, as well as the activity lifecycle events it forwards.
 * PlatformInterface keeps one implementation. During init it calls initWithInstance and then
 * initThirdSdk, and it checks for a missing adapter before every forwarded call.
 */
package com.galrodex.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface IThirdPlatform {
    void initThirdSdk();

    void attachBaseContext(Context base);

    void initWithInstance(Activity act, Bundle savedInstanceState);

    /**
     * PlatformInterface.doSdkLogin calls login only when quickLogin returns false, and reports 1
     * itself after a successful quick login.
     */
    boolean quickLogin();

    int login();

    //--- android life cycle
    void onStart();
    void onStop();
    void onDestroy();
    void onResume();
    void onPause();
    void onConfigurationChanged(Configuration config);
    void onSaveInstanceState(Bundle bundle);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onBackPressed();
    void onNewIntent(Intent intent);
    void onRestart();
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results);
    //--- android life cycle end ---

    //--- DodBaseApi
    int exitGame();
    boolean supportSwitchAccount();
    void GameToPlatformLogout();
    int IsAdult();
    void preventIndulge();
    //--- api end---

    //--- DodUnitySdkApi
    void doSdkPay(String ProductId, String ProductName, String ProductDesc, int ProductCount, float ProductPrice, String Extras);
    void AnalyzeAction(String action, String value);
    void DealMessage(int msgType, String value);

    String getChannelName();
    String getUpdateUrl();
    String getIMEI();
    //--- DodUnitySdkApi ---
}
