// Stand-in for a channel SDK adapter: no real sign-in, billing or exit dialog happens here.
package com.galrodex.thirdPlatform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.galrodex.platform.IThirdPlatform;
import com.galrodex.platform.PlatformInterface;
import com.galrodex.utils.DeviceUuidFactory;
import com.galrodex.utils.DodLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPlatform implements IThirdPlatform {
    /**
     * The onPayCancel type this channel sends: it has no billing, so nothing is ever paid.
     */
    public static final int PAY_UNPAID = 1;
    private Activity mActivity;

    @Override
    public void initThirdSdk() {
        DodLog.Log("stand-in channel: initThirdSdk");
    }

    @Override
    public void attachBaseContext(Context base) {}

    @Override
    public void initWithInstance(Activity act, Bundle savedInstanceState) {
        mActivity = act;
    }

    @Override
    public boolean quickLogin() {
        return false;
    }

    /**
     * Signs the player in with the device id.
     */
    @Override
    public int login() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", getIMEI());
            PlatformInterface.onLoginSuccess(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 1;
    }

    @Override public void onStart() {}
    @Override public void onStop() {}
    @Override public void onDestroy() {}
    @Override public void onResume() {}
    @Override public void onPause() {}
    @Override public void onConfigurationChanged(Configuration config) {}
    @Override public void onSaveInstanceState(Bundle bundle) {}
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    @Override public void onBackPressed() {}
    @Override public void onNewIntent(Intent intent) {}
    @Override public void onRestart() {}
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {}

    /**
     * No exit dialog of its own: the game shows its own.
     */
    @Override
    public int exitGame() {
        PlatformInterface.OnPlatformExit(true);
        return 1;
    }

    @Override
    public boolean supportSwitchAccount() {
        return false;
    }

    @Override
    public void GameToPlatformLogout() {
        PlatformInterface.PlatformToGameLogout();
    }

    @Override
    public int IsAdult() {
        return 1;
    }

    @Override
    public void preventIndulge() {}

    @Override
    public void doSdkPay(String ProductId, String ProductName, String ProductDesc, int ProductCount, float ProductPrice, String Extras) {
        PlatformInterface.onPayCancel(PAY_UNPAID);
    }

    @Override
    public void AnalyzeAction(String action, String value) {
        DodLog.Log("stand-in channel: AnalyzeAction " + action);
    }

    @Override
    public void DealMessage(int msgType, String value) {}

    @Override
    public String getChannelName() {
        return "stub";
    }

    @Override
    public String getUpdateUrl() {
        return "";
    }

    @Override
    public String getIMEI() {
        return new DeviceUuidFactory(mActivity).getDeviceUuid().toString();
    }
}
