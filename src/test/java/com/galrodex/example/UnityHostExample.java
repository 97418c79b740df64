/*
 * Runs a Unity-like host activity through Robolectric's full lifecycle. Each lifecycle callback is
 * forwarded to PlatformInterface, and resume, pause and destroy also go to the ad helper. The test
 * then makes the bridge's public calls in the order a game would. It prints each return value next
 * to the messages the bridge sends back.
 */
package com.galrodex.example;

import android.app.Activity;
import android.os.Bundle;

import com.galrodex.ad.DodADHelper;
import com.galrodex.platform.PlatformInterface;
import com.galrodex.platform.PlatformInterface.PlatformDealType;
import com.galrodex.utilities.IUnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The example: what a game's Unity activity does with this library, with Robolectric as the
 * Android host. Run it with
 * mvn -B -q test -Dtest=UnityHostExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * The game's activity. Unity's part, delivering a message to a game object, is to print it.
     */
    public static class HostActivity extends Activity implements IUnityPlayer {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // init comes first because every later call needs the bridge started on this activity;
            // SetListener then names the Unity object that replies are addressed to.
            PlatformInterface.init(this, "1001", savedInstanceState);
            PlatformInterface.SetListener("PlatformListener");
            // The ad helper is given the object name separately, and its replies go to the name
            // passed here.
            DodADHelper.getInstance().Init(this, "PlatformListener");
        }

        @Override
        protected void onStart() {
            super.onStart();
            PlatformInterface.onStart();
        }

        @Override
        protected void onResume() {
            super.onResume();
            PlatformInterface.onResume();
            DodADHelper.getInstance().onResume();
        }

        @Override
        protected void onPause() {
            super.onPause();
            PlatformInterface.onPause();
            DodADHelper.getInstance().onPause();
        }

        @Override
        protected void onStop() {
            super.onStop();
            PlatformInterface.onStop();
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            PlatformInterface.onDestroy();
            DodADHelper.getInstance().onDestroy();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Forwarding lets the bridge see the answer to a permission request that
            // RequestPermission made through this activity.
            PlatformInterface.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        @Override
        public Activity GetGameActivity() {
            return this;
        }

        @Override
        public void UnitySendMessage(String gameObject, String methodName, String message) {
            System.out.println("    message " + gameObject + "." + methodName + "(" + message + ")");
        }
    }

    @Test
    public void run() {
        // setup() drives create, start and resume, so init and the lifecycle hooks have run before
        // the first bridge call below.
        ActivityController<HostActivity> host = Robolectric.buildActivity(HostActivity.class).setup();
        print("doSdkLogin", PlatformInterface.doSdkLogin());
        // Role details are reported before the queries, since getRoleID reads back what
        // PDTSetRoleID stored.
        PlatformInterface.DealMessage(PlatformDealType.PDTSetAreaID, "3");
        PlatformInterface.DealMessage(PlatformDealType.PDTSetRoleID, "10086");
        PlatformInterface.DealMessage(PlatformDealType.PDTSetRoleLevel, "12");
        print("getRoleID", PlatformInterface.getRoleID());
        // doSdkPay returns nothing; its outcome reaches the game only as a message to the listener
        // object.
        PlatformInterface.doSdkPay("gems_100", "100 Gems", "A pile of gems", 1, 0.99f, "order-1");
        print("doSdkPay", "(void)");
        DodADHelper.getInstance().ShowVideoAD("rewarded_1");
        print("ShowVideoAD", "(void)");
        PlatformInterface.RequestPermission("android.permission.CAMERA");
        print("RequestPermission", "(void)");
        print("getAppName", PlatformInterface.getAppName());
        print("getChannelName", PlatformInterface.getChannelName());
        PlatformInterface.GameToPlatformLogout();
        print("GameToPlatformLogout", "(void)");
        print("ExitGame", PlatformInterface.ExitGame());
        // Ending the lifecycle runs the onPause, onStop and onDestroy forwarding as well.
        host.pause().stop().destroy();
    }

    private static void print(String call, Object result) {
        System.out.println(call + "() -> " + result);
    }
}
