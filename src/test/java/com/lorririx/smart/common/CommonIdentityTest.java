/*
 * Robolectric tests of device identity and URL parameters: CommonUtils makes guid and ogid and
 * keeps them both in CommonPreferences and in an ini file on external storage, so either copy can
 * rebuild the other, and reads MAC, IP, SIM operator and screen buckets from the shadowed system
 * services. UserInfoUtils fetches the user's type_dim from the StandInServer and appends it as td,
 * and VersionUtils appends ver by per-URL rules. setUp clears the preference singletons and cached
 * statics that would carry results between tests, and reports a Wi-Fi network.
 */
package com.lorririx.smart.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.lorririx.smart.common.prefs.CommonPreferences;
import com.lorririx.smart.common.utils.CommonUtils;
import com.lorririx.smart.common.utils.IniUtil;
import com.lorririx.smart.common.utils.UserInfoUtils;
import com.lorririx.smart.common.utils.VersionUtils;
import com.lorririx.smart.play.prefs.DBPreferences;
import com.lorririx.smart.voice.VoiceScreen;
import com.lorririx.statistics.util.BfCountUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.util.Calendar;
import java.util.Map;

import standin.StandInServer;

/** Job 14: guid/ogid, MAC, IP, operator and screen buckets; the td and ver URL parameters. */
@RunWith(RobolectricTestRunner.class)
public class CommonIdentityTest {
    /**
     * Key of the user-info requests in the server's log.
     */
    private static final String USER_INFO = "personal.mobile.example/personal/userinfo.php";
    private Application app;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The preference singletons, UserInfoUtils' failure flag and BfCountUtils' IMEI are
        // statics that survive between tests, so each is reset.
        Statics.set(CommonPreferences.class, "m_stInstance", null);
        Statics.set(DBPreferences.class, "m_stInstance", null);
        Statics.set(UserInfoUtils.class, "getTypeDimFailed", false);
        Statics.set(BfCountUtils.class, "IMEI", null);
        server = StandInServer.start();
        VoiceScreen.network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads a key from the ids section of the ini file the identity code writes on external
     * storage.
     */
    private String ini(String key) throws Exception {
        return IniUtil.getIniVaule(Environment.getExternalStorageDirectory() + "/baofeng/ini", "ids", key);
    }

    /**
     * Wipes the shared preferences file, so identity must come back from the ini file.
     */
    private void losePreferences() {
        app.getSharedPreferences("CommonSharePrefrence", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void guidAndOgidAreMadeOnceAndRebuiltFromTheIniFile() throws Exception {
        String guid = CommonUtils.getGuid(app);
        // An uppercase 8-4-4-4-12 hex guid.
        assertTrue(guid, guid.matches("[0-9A-F]{8}(-[0-9A-F]{4}){3}-[0-9A-F]{12}"));
        assertEquals("VOICE", CommonUtils.getOgid(app));
        assertEquals(guid, ini("guid"));
        assertEquals("VOICE", ini("ogid"));
        // A second call returns the same guid rather than a new one.
        assertEquals(guid, CommonUtils.getGuid(app));

        // With preferences cleared, guid and the edited ogid come back from the ini file and are
        // written to CommonPreferences again.
        IniUtil.setIniVaule(Environment.getExternalStorageDirectory() + "/baofeng/ini", "ids", "ogid", "MARKET2");
        losePreferences();
        assertEquals(guid, CommonUtils.getGuid(app));
        assertEquals("MARKET2", CommonUtils.getOgid(app));
        assertEquals(guid, CommonPreferences.getInstance(app).getGuid());
        assertEquals("MARKET2", CommonPreferences.getInstance(app).getOgid());

        // With both the ini file and preferences gone, a new guid is made and written to a new ini
        // file.
        new File(Environment.getExternalStorageDirectory(), "baofeng/ini").delete();
        losePreferences();
        assertNotEquals(guid, CommonUtils.getGuid(app));
        assertEquals(CommonUtils.getGuid(app), ini("guid"));
    }

    @Test
    public void macIpOperatorAndScreenBuckets() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("aa:bb:cc:dd:ee:0f");
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.20"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Uppercase with colons from getMACAddr, lowercase without them from getMacInfo; an empty
        // MAC gives all zeros.
        assertEquals("AA:BB:CC:DD:EE:0F", CommonUtils.getMACAddr(app));
        assertEquals("aabbccddee0f", CommonUtils.getMacInfo(app));
        assertEquals("192.168.1.20", CommonUtils.getLocalIpAddress(app));
        shadowOf(info).setMacAddress("");
        assertEquals("00:00:00:00:00:00", CommonUtils.getMACAddr(app));

        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Ids starting 46000 and 46002 give 2, 46001 gives 1, 46003 gives 3; any other or a null
        // id gives -1.
        String[][] operators = {{"460001234", "2"}, {"460021234", "2"}, {"460011234", "1"}, {"460031234", "3"},
                {"310260123", "-1"}, {null, "-1"}};
        for (String[] o : operators) {
            shadowOf(tm).setSubscriberId(o[0]);
            assertEquals(o[0], o[1], "" + CommonUtils.getSimOperatorName(app));
        }

        // Mdpi makes dp equal pixels; w800-h480 gives 480_800, so the smaller side comes first,
        // and the two methods differ only at 800 by 1200, where the middle-ad one allows
        // 1080_1920.
        String[][] screens = {{"w300dp-h500dp", "320_480", "320_480"}, {"w800dp-h480dp", "480_800", "480_800"},
                {"w700dp-h900dp", "720_1280", "720_1280"}, {"w800dp-h1200dp", "720_1280", "1080_1920"}};
        for (String[] s : screens) {
            RuntimeEnvironment.setQualifiers(s[0] + "-mdpi");
            assertEquals(s[0], s[1], CommonUtils.getClosetScreenWH(app));
            assertEquals(s[0], s[2], CommonUtils.getClosetScreenWH4MiddleAd(app));
        }
    }

    @Test
    public void otherAppsOpenByTheirLauncherActivityAndMissingOnesOpenNothing() throws Exception {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.app";
        pm.installPackage(other);
        // One package is unknown and the other has no launcher activity, so neither call starts
        // anything for either.
        for (String name : new String[] {"com.missing.app", "com.other.app"}) {
            CommonUtils.openInstalledApp(app, name);
            CommonUtils.startOtherApk(app, name);
        }
        assertNull(shadowOf(app).getNextStartedActivity());

        ComponentName main = new ComponentName("com.other.app", "com.other.app.Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        // Once the package has an activity with a MAIN and LAUNCHER filter, both calls start that
        // activity.
        CommonUtils.openInstalledApp(app, "com.other.app");
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
        CommonUtils.startOtherApk(app, "com.other.app");
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
    }

    /**
     * Day of year from the default calendar, the unit of the last-request day kept in
     * CommonPreferences.
     */
    private static int today() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    @Test
    public void typeDimIsFetchedForTheUserSavedAndAppended() throws Exception {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        // A last fetch three days back lets the next td request fetch the user info, with the
        // device id sent as uid.
        CommonPreferences.getInstance(app).setLastRequestUserInfoDay(today() - 3);
        // The fetched type_dim 2 is appended as td, after an existing query with &.
        assertEquals("http://list.example/a.php?x=1&td=2", UserInfoUtils.addParamTypeDimToRequestUrl(app, "http://list.example/a.php?x=1"));
        Map<String, String> asked = server.received(USER_INFO).get(0);
        assertEquals("860000000000001", asked.get("uid"));
        assertEquals("voice", asked.get("market"));
        assertEquals(2, CommonPreferences.getInstance(app).getTypeDim());
        assertEquals(today(), CommonPreferences.getInstance(app).getLastRequestUserInfoDay());
        // The raw reply is kept too and read back through readUserInfo.
        assertTrue(UserInfoUtils.readUserInfo(), UserInfoUtils.readUserInfo().contains("\"type_dim\":2"));

        // Asked again only after three days.
        assertEquals("http://list.example/b.php?td=2", UserInfoUtils.addParamTypeDimToRequestUrl(app, "http://list.example/b.php"));
        // The stored type_dim is reused: still one user-info request.
        assertEquals(1, server.received(USER_INFO).size());
    }

    @Test
    public void typeDimIsNotFetchedForStatusUrlsNorAfterAFailure() throws Exception {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000009");
        // Even with the last request day one ahead of today, the list URL below fetches, while the
        // notification URL does not.
        CommonPreferences.getInstance(app).setLastRequestUserInfoDay(today() + 1);
        assertEquals("http://n.example/notification.php?td=0", UserInfoUtils.addParamTypeDimToRequestUrl(app, "http://n.example/notification.php"));
        assertEquals(0, server.received(USER_INFO).size());

        // An unknown user (status 0) fails the fetch, and it is not tried again.
        assertEquals("http://list.example/a.php?td=0", UserInfoUtils.addParamTypeDimToRequestUrl(app, "http://list.example/a.php"));
        assertTrue(UserInfoUtils.readUserInfo().contains("\"status\":0"));
        // After the failed fetch, the older-user flag alone gives td 99, stored as type_dim
        // without a second request.
        DBPreferences.getInstance(app).setIsOlderUser(true);
        assertEquals("http://list.example/a.php?td=99", UserInfoUtils.addParamTypeDimToRequestUrl(app, "http://list.example/a.php"));
        assertEquals(1, server.received(USER_INFO).size());
        assertEquals(99, CommonPreferences.getInstance(app).getTypeDim());
    }

    @Test
    public void verIsAppendedByItsRules() {
        // ver=6.0.07 is joined with ? or & by whether a query exists; the local player config URL
        // gets ver=1.0, and the other two URLs get no ver.
        assertEquals("http://a.example/x.php?ver=6.0.07", VersionUtils.addParamMergedVersionToRequestUrl(app, "http://a.example/x.php"));
        assertEquals("http://a.example/x.php?k=1&ver=6.0.07", VersionUtils.addParamMergedVersionToRequestUrl(app, "http://a.example/x.php?k=1"));
        assertEquals("http://search.mobile.example/localplayer_config.php?id=3&ver=1.0",
                VersionUtils.addParamMergedVersionToRequestUrl(app, "http://search.mobile.example/localplayer_config.php?id=3"));
        assertEquals("http://voice-search.example/yellow_chicken.php?w=1",
                VersionUtils.addParamMergedVersionToRequestUrl(app, "http://voice-search.example/yellow_chicken.php?w=1"));
        assertEquals("http://catan.example/a", VersionUtils.addParamMergedVersionToRequestUrl(app, "http://catan.example/a"));

        // Ranges are semicolon-separated low-high pairs with both ends included; a version inside
        // one maps to its low end, so 6.0.3 gives 6.0.0 and 5.0.9 gives 5.0.1, and one outside
        // every range gives null.
        String range = "5.0.1-5.0.9;6.0.0-6.0.5";
        assertEquals("6.0.0", VersionUtils.getMergedVersionFrCurVersion("6.0.3", range));
        assertEquals("6.0.0", VersionUtils.getMergedVersionFrCurVersion("6.0.0", range));
        assertEquals("5.0.1", VersionUtils.getMergedVersionFrCurVersion("5.0.9", range));
        assertEquals(null, VersionUtils.getMergedVersionFrCurVersion("4.0.0", range));
    }
}
