/*
 * Checks the bridge's own work with the linked adapter. checkInit must fail until init starts the
 * engine's handler. The test also covers what init reads from manifest meta-data and the SDK
 * config, delivery of messages to the Unity player, and DealMessage caching role values and
 * tagging crash reports. It also covers permission requests reaching the activity, device facts
 * under an Indonesian locale, and which bundle values readMetaString returns.
 */
package com.galrodex.platform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.galrodex.platform.PlatformInterface.PlatformDealType;
import com.galrodex.utils.DodSdkEngine;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PlatformInterfaceTest {
    @Test
    public void initStartsTheBridgeFromManifestAndSdkCfg() throws Exception {
        // checkInit looks at DodSdkEngine's static handler, which may still be set by an earlier
        // test, so the handler is cleared by reflection to make the failure reachable.
        Field handler = DodSdkEngine.class.getDeclaredField("sApiHandler");
        handler.setAccessible(true);
        handler.set(null, null);
        assertThrows(IllegalStateException.class, PlatformInterface::checkInit);

        GameActivity activity = GameActivity.start();
        PlatformInterface.checkInit();
        assertSame(activity, PlatformInterface.getCurActivity());
        assertNotNull(PlatformInterface.GetPlatformObj());
        assertEquals("AndroidBase", PlatformInterface.GetDodSdkCfg("CSJAppName"));
        // An unknown key gives "" and not null.
        assertEquals("", PlatformInterface.GetDodSdkCfg("NoSuchKey"));
        // The crash reporter is started with BuglyAppID from the SDK config, so its app id must
        // match that entry.
        assertEquals(PlatformInterface.GetDodSdkCfgJson().getString("BuglyAppID"), CrashReport.getAppID());
        assertEquals("DodTTAdType", PlatformConfig.GetMetaDataValue("DodAdType"));

        // A missing adapter is tolerated while the crash reporter starts.
        PlatformInterface.sPlatform = null;
        PlatformInterface.initThirdSdk();
    }

    @Test
    public void messagesReachTheUnityPlayer() throws Exception {
        GameActivity activity = GameActivity.start();
        PlatformInterface.onLoginSuccess(new JSONObject().put("uid", "u1"));
        assertEquals("Game.LoginSuccess({\"uid\":\"u1\"})", activity.last());
        // A null message is sent as an empty argument, giving Empty().
        PlatformInterface.sendU3dMessage("Empty", null);
        assertEquals("Game.Empty()", activity.last());
    }

    @Test
    public void dealMessageCachesKnownTypesAndTagsCrashReports() {
        GameActivity.start();
        PlatformInterface.DealMessage(PlatformDealType.PDTSetRoleID, "42");
        PlatformInterface.DealMessage(PlatformDealType.PDTSetRoleLevel, "7");
        // An unhandled type such as PDTCustomData leaves the cached role id and level unchanged.
        PlatformInterface.DealMessage(PlatformDealType.PDTCustomData, "other");
        assertEquals("42", PlatformInterface.getRoleID());
        assertEquals("7", PlatformInterface.getLevel());
        // The role id also becomes the crash reporter's user id.
        assertEquals("42", CrashReport.getUserId());
    }

    @Test
    public void permissionsAreAskedOfTheActivity() {
        GameActivity activity = GameActivity.start();
        PlatformInterface.RequestPermission("android.permission.CAMERA");
        assertArrayEquals(new String[] {"android.permission.CAMERA"},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        PlatformInterface.RequestPermissionList("[\"a\",\"b\"]");
        // Text that is not a JSON array requests nothing, so the last request is still the one for
        // a and b.
        PlatformInterface.RequestPermissionList("not json");
        assertArrayEquals(new String[] {"a", "b"},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    @Config(qualifiers = "in-rID")
    public void deviceAndAppFacts() {
        GameActivity.start();
        assertEquals("id-ID", PlatformInterface.GetLocalLanguage());
        assertEquals("AndroidBase", PlatformInterface.getAppName());
        assertFalse(PlatformInterface.IsAdapterScreen());
    }

    @Test
    public void readMetaStringGivesStringsAndIntegersOnly() {
        Bundle bundle = new Bundle();
        bundle.putInt("SubChannel", 42);
        bundle.putBoolean("Flag", true);
        assertEquals("42", PlatformConfig.readMetaString(bundle, "SubChannel"));
        // Only strings and integers are read. A boolean gives "", and so do a missing key and a
        // null bundle, through either PlatformConfig or PlatformInterface.
        assertEquals("", PlatformConfig.readMetaString(bundle, "Flag"));
        assertEquals("", PlatformInterface.readMetaString(bundle, "Missing"));
        assertEquals("", PlatformConfig.readMetaString(null, "SubChannel"));
        assertEquals("", PlatformInterface.readMetaString(null, "DodAdType"));
    }
}
