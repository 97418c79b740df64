/*
 * Static bridge between the Unity game and the single channel adapter that ThirdPlatformFactory
 * picks. init wires in the Unity player and activity, caches manifest meta-data, loads the
 * SdkCfg.bytes asset as JSON, creates the adapter, and starts crash reporting when a Bugly app ID
 * is configured. Later calls either forward to the adapter or fall back to default values when
 * there is none. Results go back to Unity as named messages sent to the game object registered
 * with SetListener. Role and account values reported through DealMessage are kept in a shared
 * statistics object, which platform logout clears.
 */
package com.galrodex.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.galrodex.thirdPlatform.ThirdPlatformFactory;
import com.galrodex.utilities.DodBaseContext;
import com.galrodex.utilities.IUnityPlayer;
import com.galrodex.utils.CommonUtil;
import com.galrodex.utils.DeviceUuidFactory;
import com.galrodex.utils.DodLog;
import com.galrodex.utils.DodSdkEngine;
import com.galrodex.utils.ScreenAdapterUtil;
import com.galrodex.utils.XXPermissionHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformInterface {
    /**
     * Assigned in init. It is null when the factory returns no adapter, and then the forwarders do
     * nothing and the queries return their fallback values.
     */
    static IThirdPlatform sPlatform;
    private static Activity mActivity;
    private static String mListenerName;
    private static boolean m_haveInitCfg = false;
    private static boolean mHaveAdTracking = false;
    /**
     * Parsed SdkCfg.bytes. It stays null if the asset is missing or is not valid JSON, and then
     * every GetDodSdkCfg lookup returns an empty string.
     */
    private static JSONObject mSdkCfgJson;

    private static PlatformStatisticsData sStatisticsData = new PlatformStatisticsData();

    /**
     * Set by the PDTEnterGame message and reset by ClearData, which runs in init and on platform
     * logout.
     */
    private static boolean mEnteredGame = false;
    /**
     * Created the first time checkDeviceID needs it and reused after that.
     */
    private static DeviceUuidFactory deviceFact = null;

    /**
     * Codes passed as msgType to DealMessage. DealMessage stores the text for the setter codes in
     * its switch and sets the entered flag for PDTEnterGame. Every code, including PDTCustomData
     * at 1000 and codes the switch does not handle, is still passed on to the adapter.
     */
    public class PlatformDealType {
        public static final int PDTCustomData = 1000;
        public static final int PDTSetAreaID = 1;
        public static final int PDTSetAreaName = 2;
        public static final int PDTSetRoleID = 3;
        public static final int PDTSetRoleName = 4;
        public static final int PDTSetRoleLevel = 5;
        public static final int PDTSetRoleJob = 6;
        public static final int PDTSetGold = 7;
        public static final int PDTSetYuan = 8;
        public static final int PDTSetCorpName = 9;
        public static final int PDTSetFightVal = 10;
        public static final int PDTCreateRole = 11;
        public static final int PDTEnterGame = 12;
        public static final int PDTUserCenter = 13;
        public static final int PDTSetVipLevel = 14;
        public static final int PDTSetRoleCreateTime = 15;
        public static final int PDTExitGame = 16;
        public static final int PDTSetPayUrl = 17;
        public static final int PDTChargeSuccess = 18;
        public static final int PDTSetGender = 19;
        public static final int PDTAuthInfo = 20;
        public static final int PDTSelectRole = 21;
        public static final int PDTUpgrade = 22;
        public static final int PDTAuthFailed = 23;
        public static final int PDTTurorialCompletion = 24;
        public static final int PDTAchievementUnlocked = 25;
        public static final int PDTSubscribeMonthCard = 26;
        public static final int PDTFirstPay = 27;
        public static final int PDTDailycheck = 28;
        public static final int PDTShowCustomerService = 29;
        public static final int PDTShowFullBanner = 30;
        public static final int PDTFinishLoading = 31;
        public static final int PDTNaver = 32;
        public static final int PDTUpgradeSuc = 33;
        public static final int PDTLoadDir = 34;
        public static final int PDTLoadDirSuc = 35;
        public static final int PDTLevelStage = 36;
        public static final int PDTEventLog = 37;
        public static final int PDTClickStore = 38;
        public static final int PDTClickCurrencyAdd = 39;
        public static final int PDTClickVnWebCharge = 40;
    }

    /**
     * Same lookup as PlatformConfig.readMetaString. A null bundle, a missing key, or a value other
     * than String or Integer, gives "".
     */
    public static String readMetaString(Bundle bundle, String cfgName) {
        if (bundle == null || !bundle.containsKey(cfgName)) {
            return "";
        }
        Object obj = bundle.get(cfgName);
        if (obj instanceof String) {
            return (String) obj;
        } if (obj instanceof Integer) {
            return String.valueOf(obj);
        }
        return "";
    }

    //--- 初始化 ---
    public static void init(IUnityPlayer unityPlayer, String gameId, Bundle savedInstanceState) {
        Log.d("unity", "init arm:" + Build.CPU_ABI);
        DodBaseContext.SetUnityPlayer(unityPlayer);
        mActivity = unityPlayer.GetGameActivity();
        DodLog.enableLog(false);
        DodSdkEngine.getInstance().start();

        // Meta-data must be cached before initThirdSdk, which reads SubChannel from it to build
        // the crash-report channel tag.
        PlatformConfig.Init(mActivity);
        // Resets the statistics and the entered-game flag so a new init starts with no role data.
        ClearData();
        // Must run before initThirdSdk, because the BuglyAppID lookup reads the JSON loaded here.
        InitSdkCfg(mActivity);
        // May return null. All later forwarding then does nothing and login returns 0.
        sPlatform = ThirdPlatformFactory.create();
        if (sPlatform != null) {
            sPlatform.initWithInstance(mActivity, savedInstanceState);
        }
        initThirdSdk();
    }

    public static Activity getCurActivity(){
        return mActivity;
    }

    private static void InitSdkCfg(Context activity) {
        if (m_haveInitCfg) {
            return;
        }
        // The flag is set before reading, so a missing or malformed asset is not retried within
        // the process and mSdkCfgJson stays null.
        m_haveInitCfg = true;
        try {
            AssetManager am = activity.getResources().getAssets();
            InputStream in = am.open("SdkCfg.bytes");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Copies the asset one byte at a time until read returns -1 at the end of the stream.
            while (true) {
                int ch = in.read();
                if (ch == -1)
                    break;
                baos.write(ch);
            }
            in.close();
            // The bytes are decoded with the platform default charset before parsing. A parse
            // error ends up in the catch below.
            mSdkCfgJson = new JSONObject(baos.toString());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    //--- 初始化Sdk ---
    public static void initThirdSdk() {
        // Empty when SdkCfg has no BuglyAppID or was never loaded, and then crash reporting is
        // skipped entirely. DealMessage applies the same test before it sets the Bugly user ID.
        String buglyAppId = GetDodSdkCfg("BuglyAppID");
        if (!buglyAppId.isEmpty()) {
            Log.d("unity", "CrashReport.initCrashReport");
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mActivity);
            // The channel tag is the channel name followed by SubChannel. For example, "cn" and an
            // Integer SubChannel of 2 give "cn2". With no adapter the tag is left unset.
            if (sPlatform != null) {
                strategy.setAppChannel(PlatformInterface.sPlatform.getChannelName() + PlatformConfig.GetMetaDataValue("SubChannel"));
            }
            CrashReport.initCrashReport(mActivity, buglyAppId, true, strategy);
        }
        // The adapter's own SDK setup runs after crash reporting has been initialised.
        if (sPlatform != null) {
            sPlatform.initThirdSdk();
        }
    }

    public static void SetListener(String gameObjName) {
        // sendU3dMessage uses this game object name for every message. Before the first call it is
        // null.
        mListenerName = gameObjName;
    }

    /**
     * Sends the JSON text as the message argument, or an empty string when jsonObject is null, so
     * the Unity side always receives a string.
     */
    public static void sendU3dMessage(String methodName, JSONObject jsonObject){
        if (jsonObject != null) {
            DodBaseContext.UnitySendMessage(mListenerName, methodName, jsonObject.toString());
        } else {
            DodBaseContext.UnitySendMessage(mListenerName, methodName, "");
        }
    }

    //--- 登录Sdk ---
    public static int doSdkLogin(){
        DodLog.Log("on call sdk login");

        // Returns 1 when the adapter finishes a quick login, otherwise whatever the adapter's
        // login returns. Returns 0 when there is no adapter.
        if (sPlatform != null) {
            if (sPlatform.quickLogin()) {
                return 1;
            }
            return sPlatform.login();
        } else {
            Log.e("Unity", "splatform is null");
        }
        return 0;
    }

    /**
     * Called from init and PlatformToGameLogout. What counts as cleared statistics is decided by
     * PlatformStatisticsData.ClearData.
     */
    private static void ClearData(){
        DodLog.Log("on clear data");
        sStatisticsData.ClearData();
        mEnteredGame = false;
    }

    //--- 登录Sdk回调 ---
    public static void onLoginSuccess(JSONObject jsonObject) {
        sendU3dMessage("LoginSuccess", jsonObject);
    }

    //--- 取消登录Sdk回调 ---
    public static void onLoginCancel(JSONObject jsonObject) {
        sendU3dMessage("LoginCancel", jsonObject);
    }

    //--- 支付成功回调 ---
    public static void onPaySuccess(JSONObject jsonObject){
        sendU3dMessage("onPaySuccess", jsonObject);
    }

    //--- 取消支付回调 ---
    public static void onPayCancel(int cancelType) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Unity receives, for example, {"type":2} for a cancel type of 2. A JSON error is only
            // printed.
            jsonObject.put("type", cancelType);
            sendU3dMessage("onPayCancel", jsonObject);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void OnPlatformExit(boolean showGameExit) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Encoded as 1 or 0 rather than as a JSON boolean, so true gives {"showGameExit":1}.
            jsonObject.put("showGameExit", showGameExit? 1: 0);
            sendU3dMessage("OnPlatformExit", jsonObject);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    //--- 通知平台Sdk登出 ---
    public static void GameToPlatformLogout() {
        DodLog.i(DodLog.TAG, "GameToPlatformLogout");
        if (sPlatform != null) {
            sPlatform.GameToPlatformLogout();
        }
    }

    //--- 通知游戏登出 ---
    public static void PlatformToGameLogout() {
        DodLog.i(DodLog.TAG, "PlatformToGameLogout");
        if(mHaveAdTracking) {
            try {
                int id = Integer.parseInt(getAccountID());
                long roleid = Long.parseLong(getRoleID());
                int areaid = Integer.parseInt(getAreaID());
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        // The statistics are cleared before Unity is notified, so any getter called after the
        // notification sees the cleared values.
        ClearData();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("test", "test");
            sendU3dMessage("PlatformToGameLogout", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //--- 请求权限 ---
    public static void RequestPermission(String permission) {
        DodLog.Log("sdk RequestPermission");

        XXPermissionHelper.RequestPermission(mActivity, permission);
    }

    //--- 请求权限列表 ---
    public static void RequestPermissionList(String param) {
        DodLog.Log("sdk RequestPermission array");

        try {
            // param must be JSON array text. For example,
            // ["android.permission.CAMERA","android.permission.RECORD_AUDIO"] produces a
            // two-element array. Malformed text is printed and no permission is requested.
            JSONArray jsonarr = new JSONArray(param);
            List<String> perlist = new ArrayList<String>();
            for (int i=0; i<jsonarr.length(); i++) {
                perlist.add(jsonarr.getString(i));
            }
            String[] pers = perlist.toArray(new String[perlist.size()]);
            XXPermissionHelper.RequestPermission(mActivity, pers);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getAccountID(){
        // Like the getters below, returns whatever DealMessage last stored for this field, as raw
        // text.
        return sStatisticsData.m_accountID;
    }

    public static String getGender(){
        return sStatisticsData.m_gender;
    }

    public static String getRoleID(){
        return sStatisticsData.m_roleID;
    }

    public static String getAreaID(){
        return sStatisticsData.m_areaID;
    }

    public static String getAreaName(){
        return sStatisticsData.m_areaName;
    }

    public static String getRoleName(){
        return sStatisticsData.m_roleName;
    }

    public static String getLevel(){
        return sStatisticsData.m_roleLevel;
    }

    public static String getRoleJob(){
        return sStatisticsData.m_roleJob;
    }

    public static String getGameGoldBalance(){
        return sStatisticsData.m_gameGoldBalance;
    }

    public static String getFightVal(){
        return sStatisticsData.m_fightVal;
    }

    public static String getRMBVal(){
        return sStatisticsData.m_rmbVal;
    }

    public static String getGameUnionName(){
        return sStatisticsData.m_gameUnionName;
    }

    public static String getVipLv(){
        return sStatisticsData.m_vipLv;
    }

    public static String getRoleCreateTime(){
        return sStatisticsData.m_roleCreateTime;
    }

    public static String getAppName(){
        if(mActivity != null) {
            // Looks up the string resource named app_name in the activity's own package. Returns
            // an empty string before init has set mActivity.
            return mActivity.getResources().getString(mActivity.getResources().getIdentifier("app_name", "string", mActivity.getPackageName()));
        } else {
            return "";
        }
    }

    public static String getChannelName(){
        if (sPlatform != null) {
            return sPlatform.getChannelName();
        }
        // Without an adapter the channel is reported as "none".
        return "none";
    }

    public static String getUpdateUrl() {
        if (sPlatform != null) {
            return sPlatform.getUpdateUrl();
        }
        // Without an adapter a fixed default address is returned.
        return "http://cdn.example/ygame/test/";
    }

    public static String getModel(){
        return Build.MODEL;
    }

    @SuppressWarnings("unused")
    //--- 使用 imei_android_mac 组合作为设备id ---
    private static String getPhoneIMEI() {
        // Joins the IMEI, Android ID and MAC address with underscores, so values a, b and c give
        // "a_b_c". mActivity must already be set.
        Context c = mActivity.getApplicationContext();
        return CommonUtil.getImei(c) + "_"
                + CommonUtil.getAndroid(c) + "_"
                + CommonUtil.getLocalMacAddressForAndroid6(c);
    }

    private static String checkDeviceID(String deviceId) {
        // Only the Build.UNKNOWN value is replaced. It becomes a UUID from a DeviceUuidFactory
        // built once from the application context, and any other id is returned unchanged.
        if(deviceId.equals(Build.UNKNOWN)) {
            if(deviceFact == null) {
                Context c = mActivity.getApplicationContext();
                deviceFact = new DeviceUuidFactory(c);
            }
            deviceId = deviceFact.getDeviceUuid().toString();
            Log.e("Unity", "DeviceID:" + deviceId);
        }
        return deviceId;
    }

    public static boolean IsAdapterScreen() {
        Log.d("unity", Build.MODEL);
        // Notch detection is left to ScreenAdapterUtil. The model and the result are only logged.
        boolean ret = ScreenAdapterUtil.hasNotchScreen(mActivity);
        Log.d("unity", "notch" + String.valueOf(ret));
        return ret;
    }

    public static void AnalyzeAction(String action, String value) {
        if (sPlatform != null) { sPlatform.AnalyzeAction(action, value); }
    }

    public static int ExitGame() {
        if (sPlatform != null) {
            // Returns the adapter's code, or 0 when there is no adapter.
            return sPlatform.exitGame();
        }
        return 0;
    }

    public static void doSdkPay(String ProductId, String ProductName, String ProductDesc, int ProductCount, float ProductPrice, String Extras) {
        if (sPlatform != null) {
            sPlatform.doSdkPay(ProductId, ProductName, ProductDesc, ProductCount, ProductPrice, Extras);
        }
    }

    public static boolean quickLogin() {
        if (sPlatform != null) {
            return sPlatform.quickLogin();
        }
        return false;
    }

    /**
     * This and the lifecycle methods below forward only when an adapter exists. Before init, or
     * when the factory returned null, they do nothing.
     */
    public static void onStart() {
        if (sPlatform != null) {
            sPlatform.onStart();
        }
    }

    public static void onStop() {
        if (sPlatform != null) {
            sPlatform.onStop();
        }
    }

    public static void onDestroy() {
        if (sPlatform != null) {
            sPlatform.onDestroy();
        }
    }

    public static void onResume() {
        if (sPlatform != null) {
            sPlatform.onResume();
        }
    }

    public static void onPause() {
        if (sPlatform != null) {
            sPlatform.onPause();
        }
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        if (sPlatform != null) {
            sPlatform.onConfigurationChanged(newConfig);
        }
    }

    public static void attachBaseContext(Context base) {
        // If this runs before init has assigned sPlatform, nothing is forwarded.
        if (sPlatform != null) {
            sPlatform.attachBaseContext(base);
        }
    }

    public static void onSaveInstanceState(Bundle bundle) {
        if (sPlatform != null) {
            sPlatform.onSaveInstanceState(bundle);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (sPlatform != null) {
            sPlatform.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onBackPressed() {
        if (sPlatform != null) {
            sPlatform.onBackPressed();
        }
    }

    public static void onNewIntent(Intent intent) {
        if (sPlatform != null) {
            sPlatform.onNewIntent(intent);
        }
    }

    public static void onRestart() {
        if (sPlatform != null) {
            sPlatform.onRestart();
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        if (sPlatform != null) {
            sPlatform.onRequestPermissionsResult(requestCode, permissions, results);
        }
    }

    public static void DealMessage(int msgType, String msgData){
        // Values are stored as the raw strings Unity sends, with no parsing. Codes outside this
        // switch change nothing here.
        switch(msgType){
            case PlatformDealType.PDTSetAreaID:
                sStatisticsData.m_areaID = msgData;
                break;
            case PlatformDealType.PDTSetAreaName:
                sStatisticsData.m_areaName = msgData;
                break;
            case PlatformDealType.PDTSetRoleID:
                sStatisticsData.m_roleID = msgData;
                // The role ID also becomes the Bugly user ID, but only when crash reporting was
                // configured.
                if (!GetDodSdkCfg("BuglyAppID").isEmpty()) {
                    CrashReport.setUserId(msgData);
                }
                break;
            case PlatformDealType.PDTSetRoleName:
                sStatisticsData.m_roleName = msgData;
                break;
            case PlatformDealType.PDTSetRoleLevel:
                sStatisticsData.m_roleLevel = msgData;
                break;
            case PlatformDealType.PDTSetRoleJob:
                sStatisticsData.m_roleJob = msgData;
                break;
            case PlatformDealType.PDTSetGold:
                sStatisticsData.m_gameGoldBalance = msgData;
                break;
            case PlatformDealType.PDTSetYuan:
                sStatisticsData.m_rmbVal = msgData;
                break;
            case PlatformDealType.PDTSetCorpName:
                sStatisticsData.m_gameUnionName = msgData;
                break;
            case PlatformDealType.PDTSetFightVal:
                sStatisticsData.m_fightVal = msgData;
                break;
            case PlatformDealType.PDTEnterGame:
                // The message text is ignored for this code and only the flag changes.
                mEnteredGame = true;
                break;
            case PlatformDealType.PDTSetGender:
                sStatisticsData.m_gender = msgData;
                break;
            case PlatformDealType.PDTSetVipLevel:
                sStatisticsData.m_vipLv = msgData;
                break;
            case PlatformDealType.PDTSetRoleCreateTime:
                sStatisticsData.m_roleCreateTime = msgData;
                break;
        }
        // Every code, handled above or not, is forwarded afterwards, so the adapter sees the
        // stored fields already updated.
        if (sPlatform != null) {
            sPlatform.DealMessage(msgType, msgData);
        }
    }

    public static void PreventIndulge() {
        if (sPlatform != null) {
            sPlatform.preventIndulge();
        }
    }

    public static boolean supportSwitchAccount() {
        if (sPlatform != null) {
            return sPlatform.supportSwitchAccount();
        }
        return false;
    }

    public static int IsAdult() {
        if (sPlatform != null) {
            // Returns 0 when there is no adapter.
            return sPlatform.IsAdult();
        }
        return 0;
    }

    public static String GetDodSdkCfg(String cfgName) {
        // JSONObject.getString converts non-string values to text, so {"BuglyAppID":123} gives
        // "123". A missing key or a missing config gives "".
        if (mSdkCfgJson != null && mSdkCfgJson.has(cfgName)) {
            try {
                return mSdkCfgJson.getString(cfgName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    static void checkInit() {
        // Throws when DodSdkEngine has no API handler. The message tells the caller to call init
        // first.
        if(DodSdkEngine.getDodApiHandler() == null ){
            throw new IllegalStateException("please invoke PlatformInterface.init() first");
        }
    }

    public static JSONObject GetDodSdkCfgJson() {
        return mSdkCfgJson;
    }

    public static IThirdPlatform GetPlatformObj() {
        return sPlatform;
    }

    public static String GetLocalLanguage() {
        Locale loc;
        // From API level N the first entry of the locale list is used; older versions read the
        // single configuration locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            loc = mActivity.getResources().getConfiguration().getLocales().get(0);
        } else {
            loc = mActivity.getResources().getConfiguration().locale;
        }
        String lan = loc.getLanguage();
        // Maps legacy ISO language codes to their current forms, so a locale of in_ID returns
        // "id-ID".
        if (lan.equals("in")) { lan = "id"; }
        if (lan.equals("iw")) { lan = "he"; }
        if (lan.equals("ji")) { lan = "yi"; }
        String country = loc.getCountry();
        // The country is always appended after a dash, so a locale without a country gives, for
        // example, "en-".
        lan += "-" + country;
        return lan;
    }

    public static void SendNotification(String title, String content, int time, Boolean isRepeated) {
        DodLog.d("unity", "SendNotification");
    }
}
