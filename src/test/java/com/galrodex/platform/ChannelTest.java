/*
 * Checks the bridge against the linked channel adapter and against Mockito mocks placed in
 * PlatformInterface.sPlatform. Login, pay, logout and exit must each report to the object named
 * Game. The bridge's defaults must answer when no adapter is set. A quick login must skip login.
 * Each query and lifecycle call must reach the adapter with the same arguments.
 */
package com.galrodex.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.galrodex.platform.PlatformInterface.PlatformDealType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    @Test
    public void loginSignsInWithTheDeviceId() {
        GameActivity activity = GameActivity.start();
        // Login returns 1 and reports the adapter's device id as uid, so the expected message is
        // built from getIMEI and not from a fixed value.
        assertEquals(1, PlatformInterface.doSdkLogin());
        String uid = PlatformInterface.GetPlatformObj().getIMEI();
        assertEquals("Game.LoginSuccess({\"uid\":\"" + uid + "\"})", activity.last());
    }

    @Test
    public void payIsAnsweredUnpaid() {
        GameActivity activity = GameActivity.start();
        PlatformInterface.doSdkPay("p1", "Gems", "100 gems", 1, 0.99f, "");
        // This channel has no billing, so pay ends in onPayCancel with type 1 and never in a
        // purchase message.
        assertEquals("Game.onPayCancel({\"type\":1})", activity.last());
    }

    @Test
    public void logoutClearsRoleDataAndTellsTheGame() {
        GameActivity activity = GameActivity.start();
        PlatformInterface.DealMessage(PlatformDealType.PDTSetRoleID, "42");
        PlatformInterface.GameToPlatformLogout();
        // Logout clears the role id set just before, and getRoleID then gives "" and not null.
        assertEquals("Game.PlatformToGameLogout({\"test\":\"test\"})", activity.last());
        assertEquals("", PlatformInterface.getRoleID());
    }

    @Test
    public void exitLetsTheGameShowItsDialog() {
        GameActivity activity = GameActivity.start();
        assertEquals(1, PlatformInterface.ExitGame());
        // showGameExit 1 tells the game to show its own exit dialog.
        assertEquals("Game.OnPlatformExit({\"showGameExit\":1})", activity.last());
    }

    @Test
    public void withoutAnAdapterTheDefaultsAnswer() {
        GameActivity.start();
        // Clearing the adapter after start makes each call below fall back to the bridge's own
        // answers: 0 for login, "none" for the channel, a fixed update URL, false, and 0.
        PlatformInterface.sPlatform = null;
        assertEquals(0, PlatformInterface.doSdkLogin());
        assertEquals("none", PlatformInterface.getChannelName());
        assertEquals("http://cdn.example/ygame/test/", PlatformInterface.getUpdateUrl());
        assertFalse(PlatformInterface.supportSwitchAccount());
        assertEquals(0, PlatformInterface.IsAdult());
    }

    @Test
    public void quickLoginSkipsLogin() {
        GameActivity.start();
        IThirdPlatform platform = mock(IThirdPlatform.class);
        // With quickLogin true, doSdkLogin returns 1 and login is never reached.
        when(platform.quickLogin()).thenReturn(true);
        PlatformInterface.sPlatform = platform;
        assertEquals(1, PlatformInterface.doSdkLogin());
        verify(platform, never()).login();
    }

    @Test
    public void queriesAndLifecycleReachTheAdapter() {
        GameActivity activity = GameActivity.start();
        IThirdPlatform platform = mock(IThirdPlatform.class);
        when(platform.supportSwitchAccount()).thenReturn(true);
        when(platform.IsAdult()).thenReturn(1);
        // The mock replaces the adapter after start, so the verify checks see only the calls made
        // below.
        PlatformInterface.sPlatform = platform;
        assertTrue(PlatformInterface.supportSwitchAccount());
        assertEquals(1, PlatformInterface.IsAdult());
        PlatformInterface.PreventIndulge();
        PlatformInterface.AnalyzeAction("open", "1");
        PlatformInterface.DealMessage(PlatformDealType.PDTCustomData, "x");
        // Each argument is kept in a variable so the verify calls below can match what the bridge
        // forwarded.
        Configuration config = new Configuration();
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        String[] permissions = {"a"};
        int[] results = {0};
        PlatformInterface.onStart();
        PlatformInterface.onStop();
        PlatformInterface.onDestroy();
        PlatformInterface.onResume();
        PlatformInterface.onPause();
        PlatformInterface.onConfigurationChanged(config);
        PlatformInterface.attachBaseContext(activity);
        PlatformInterface.onSaveInstanceState(bundle);
        PlatformInterface.onActivityResult(1, 2, intent);
        PlatformInterface.onBackPressed();
        PlatformInterface.onNewIntent(intent);
        PlatformInterface.onRestart();
        PlatformInterface.onRequestPermissionsResult(3, permissions, results);
        verify(platform).preventIndulge();
        verify(platform).AnalyzeAction("open", "1");
        verify(platform).DealMessage(PlatformDealType.PDTCustomData, "x");
        verify(platform).onStart();
        verify(platform).onStop();
        verify(platform).onDestroy();
        verify(platform).onResume();
        verify(platform).onPause();
        verify(platform).onConfigurationChanged(config);
        verify(platform).attachBaseContext(activity);
        verify(platform).onSaveInstanceState(bundle);
        verify(platform).onActivityResult(1, 2, intent);
        verify(platform).onBackPressed();
        verify(platform).onNewIntent(intent);
        verify(platform).onRestart();
        verify(platform).onRequestPermissionsResult(3, permissions, results);
    }
}
