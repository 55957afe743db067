/*
 * Calls the statistics, ad and common utility libraries under Robolectric against a local
 * StandInServer and prints what each call produced, asserting nothing. Each method gets its own
 * server from setUp, and tearDown stops it. statistics() fires events, then polls the server's
 * request log with waitForRequests until the expected number of uploads has arrived. ads() fetches
 * the ad config and ad XML, then waits on AdLibrary.waitFor for the middle ad and its loggers.
 * common() walks through preferences, identity, URL parameters, files, images and models in order,
 * and some of its steps read state that earlier steps set.
 */
package com.lorririx.smart.voice;

import android.content.Context;
import android.net.ConnectivityManager;

import com.admaster.sdk.api.AdmasterSdk;
import com.lorririx.statistics.BaofengStatistics;
import com.lorririx.statistics.P2PStatisticUtils;
import com.lorririx.statistics.db.MyCountDao;
import com.umeng.analytics.MobclickAgent;

import cn.com.iresearch.mapptracker.IRMonitor;

import com.lorririx.dpl.db.DPLPreferences;
import com.lorririx.dpl.domain.AdInfo;
import com.lorririx.dpl.domain.AdNode;
import com.lorririx.dpl.domain.DPLConfig;
import com.lorririx.dpl.middlead.MiddleAdAsyncTask;
import com.lorririx.dpl.middlead.MiddleAdNode;
import com.lorririx.dpl.statistics.utils.BfStatisticUtil;
import com.lorririx.dpl.statistics.utils.DPlStatisticUtil;
import com.lorririx.dpl.utils.AdFileUtil;
import com.lorririx.dpl.utils.AdXmlRequest;
import com.lorririx.dpl.utils.AdXmlUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Parcel;
import android.telephony.TelephonyManager;

import com.lorririx.smart.common.Statics;
import com.lorririx.smart.common.constants.Constants;
import com.lorririx.smart.common.prefs.CommonPreferences;
import com.lorririx.smart.common.prefs.PlayerPreferences;
import com.lorririx.smart.common.utils.BshBrowserUtils;
import com.lorririx.smart.common.utils.CommonUtils;
import com.lorririx.smart.common.utils.FileUtil;
import com.lorririx.smart.common.utils.ImageUtils;
import com.lorririx.smart.common.utils.P2pUtils;
import com.lorririx.smart.common.utils.UserInfoUtils;
import com.lorririx.smart.common.utils.VersionUtils;
import com.lorririx.smart.domain.FileListItem;
import com.lorririx.smart.domain.P2pInfo;
import com.lorririx.smart.domain.SubItem;
import com.lorririx.smart.domain.WebItem;
import com.lorririx.smart.play.prefs.PlayerCorePreferences;
import com.lorririx.smart.utils.ScreenShot;
import com.lorririx.smart.utils.StringUtils;
import com.lorririx.smart.utils.ThemeConst;
import com.lorririx.smart.voice.activities.AboutActivity;
import com.lorririx.statistics.util.BfCountUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;


import standin.StandInServer;

/**
 * The README's library example: plays the part of the player app that calls the libraries, against
 * the stand-in server, and prints what came back. Not a test: run it by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    /**
     * Started before each method and stopped after it; its requests list is what the waits count
     * and what the methods print at the end.
     */
    private StandInServer server;
    private Context context;

    /**
     * The server has to be running before any library call, because the calls below send their
     * requests to it as they run.
     */
    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // @After runs even when a method throws, so the server is always stopped before the next
        // method starts its own.
        server.stop();
    }

    /** Statistics facade and count queues. */
    @Test
    public void statistics() throws Exception {
        // Wi-Fi is set first so the calls below see a connected network; the second half of the
        // method switches it off and back on to show how a queued row waits for it.
        VoiceScreen.network(ConnectivityManager.TYPE_WIFI);
        BaofengStatistics.init(context, 1, true);
        BaofengStatistics.onResume(context);
        BaofengStatistics.loadHomeSuccess(context); // analytics only
        BaofengStatistics.onBaoFengEvent(context, "mvoice", counts("action", "example")); // own queue only
        BaofengStatistics.active(context, counts("from", "example")); // both
        BaofengStatistics.clickFocusAd(context, counts("adid", "12"));
        BaofengStatistics.adOtherEvent(context, counts("other_url", "http://adpixel.example/px.gif", "aid", "7"));
        P2PStatisticUtils.onP2PPlayExperienceCount(context, counts("vid", "3", "feel", "good"));
        P2PStatisticUtils.onP2PPlayProcessCount(context, counts("vid", "3", "step", "play"));
        BaofengStatistics.onPause(context);
        // Six requests are expected from the calls above. The loop gives up after 10 seconds
        // without failing, so a shortfall only shows in the printed log.
        waitForRequests(6);

        // A failed upload keeps its row; the upload thread gives up when the network goes, and the
        // leftover upload sends the row once it is back.
        server.setFailing("androidlog.shouji.vendor.example", true);
        // The server fails this event's upload, so its row stays in MyCountDao.
        BaofengStatistics.onBaoFengEvent(context, "mvoice", counts("action", "retried"));
        // The count rises to seven with the failed attempt, so the server logs requests even while
        // failing them.
        waitForRequests(7);
        // The network is taken away before the failure is cleared, so the upload thread gives up
        // rather than retrying against a server that now answers; the row is therefore still
        // queued when the count is printed.
        VoiceScreen.network(-1);
        server.setFailing("androidlog.shouji.vendor.example", false);
        Thread.sleep(5500); // the upload thread's pause after a failure
        System.out.println("queued after the failed upload: " + MyCountDao.getInstance(context).getTotalCount());
        // With Wi-Fi back, uploadLeftoverCounts sends the kept row as the eighth request, and the
        // next printed count shows whether the row left the queue.
        VoiceScreen.network(ConnectivityManager.TYPE_WIFI);
        BaofengStatistics.uploadLeftoverCounts(context);
        waitForRequests(8);
        System.out.println("queued after the leftover upload: " + MyCountDao.getInstance(context).getTotalCount());

        // These static logs record the calls that reached each analytics class, as opposed to the
        // count queue whose uploads are printed from server.requests below.
        System.out.println("IRMonitor: " + IRMonitor.CALLS);
        System.out.println("AdmasterSdk: " + AdmasterSdk.CALLS);
        System.out.println("MobclickAgent: " + MobclickAgent.EVENTS);
        for (String r : server.requests) {
            System.out.println("logger: " + r);
        }
    }

    /**
     * Arguments alternate key and value: counts("vid", "3", "feel", "good") gives {vid=3,
     * feel=good}. An odd number of arguments throws ArrayIndexOutOfBoundsException at the last
     * key, and a repeated key keeps its last value.
     */
    private static HashMap<String, String> counts(String... kv) {
        HashMap<String, String> m = new HashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * Polls every 50 ms until the server has logged at least n requests or 10 seconds pass. It
     * returns quietly on timeout, so the caller goes on with however many requests arrived.
     */
    private void waitForRequests(int n) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; server.requests.size() < n && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
    }

    /** Pre-roll and middle ads, ad-player counters. */
    @Test
    public void ads() throws Exception {
        // The reset comes before the config request, so the config and ads below come only from
        // this method's requests.
        com.lorririx.dpl.AdLibrary.reset();
        AdXmlRequest.getDPLConfig(context);
        // The config is read back from DPLPreferences rather than taken from getDPLConfig's
        // return, which shows that the request stored it.
        DPLConfig conf = DPLPreferences.getInstance(context).getDPLConfig();
        System.out.println("DPL config: switch=" + conf.isDplSwitch() + " cod=" + conf.getDplCodec() + " cir=" + conf.getDplCirculate());

        AdInfo preRoll = new AdInfo();
        // getAdXml fills the AdInfo passed in and returns a code; the same code is later handed to
        // dplConsultOver.
        int code = AdXmlRequest.getAdXml(context, 1001, preRoll, 1);
        System.out.println("pre-roll consult for video 1001: code " + code + ", " + preRoll.getAdCount() + " ads");
        for (AdNode ad : preRoll.getAdNodes()) {
            System.out.println("  ad " + ad.getAdid() + " mid " + ad.getMid() + " " + ad.getTitle() + " " + ad.getMurl().getUrl()
                    + " until " + new java.util.Date(ad.getExpiredate()));
        }
        System.out.println("play path: " + AdXmlUtil.getAdPlayPath(context, preRoll));
        // Video 1003 is asked with a throwaway AdInfo, only to print the code the server gives for
        // a second video.
        System.out.println("pre-roll consult for video 1003: code " + AdXmlRequest.getAdXml(context, 1003, new AdInfo(), 1));
        // The first ad node is used for the display-try and PV counts, so the pre-roll must hold
        // at least one ad here, or get(0) throws IndexOutOfBoundsException.
        DPlStatisticUtil.dplConsultOver(context, preRoll, 120, code, 1);
        DPlStatisticUtil.dplADDisplayTry(context, preRoll.getAdNodes().get(0), 1);
        BfStatisticUtil.adDisplayCountPV(context, 1000, preRoll.getAdNodes().get(0));

        // A one-slot array lets the callback lambda store its result, since a lambda can only
        // capture effectively final locals.
        AdInfo[] middle = new AdInfo[1];
        new MiddleAdAsyncTask(context, info -> middle[0] = info, "720_1280", "46000", "wifi").execute("1001", "1", "77");
        // Waits up to 20 seconds for the callback and for the two loggers to have received one and
        // two requests. The cast below assumes the first node is a MiddleAdNode.
        com.lorririx.dpl.AdLibrary.waitFor(20, () -> middle[0] != null && server.received("ad-logger.example/logger.php").size() > 0
                && server.received("adlog.media-stats.example/logger.php").size() >= 2);
        MiddleAdNode m = (MiddleAdNode) middle[0].getAdNodes().get(0);
        // The file length is read at the path AdFileUtil derives from the image URL, showing
        // whether the image was saved.
        System.out.println("middle ad: " + m.getAdid() + " " + m.getImageUrl() + " " + m.getImageW() + "x" + m.getImageH()
                + ", saved " + new java.io.File(AdFileUtil.getFilePath(m.getImageUrl())).length() + " bytes");
        // finish is called before the log is printed; each logged request is cut to 230 characters
        // plus an ellipsis.
        com.lorririx.dpl.AdLibrary.finish();
        System.out.println("the ad stand-ins received:");
        for (String r : server.requests) {
            System.out.println("  " + (r.length() > 230 ? r.substring(0, 230) + "…" : r));
        }
    }

    /** Settings, identity, URL parameters, files, images and models. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void common() throws Exception {
        // The settings singletons are dropped here because they would otherwise keep the context
        // and values of an earlier method.
        VoiceScreen.network(ConnectivityManager.TYPE_WIFI);
        VoiceScreen.resetSingletons();
        CommonPreferences prefs = CommonPreferences.getInstance(context);
        // Zone 12 is written, and the printed line then sets what getGZone reports beside what
        // getLastGZone stored.
        prefs.setGZone("12");
        prefs.setP2PCaptionName("1", "中文字幕");
        PlayerCorePreferences.getInstance(context).setCpuType("arm64");
        System.out.println("[common] zone " + prefs.getGZone() + " (test channel), stored " + prefs.getLastGZone()
                + "; caption 1 = " + prefs.getP2PCaptionName("1") + "; cpu " + PlayerCorePreferences.getInstance(context).getCpuType());

        // Java evaluates the concatenation left to right, so both ids are fetched before the ini
        // file under baofeng/ in external storage is read.
        System.out.println("[common] guid " + CommonUtils.getGuid(context) + ", ogid " + CommonUtils.getOgid(context) + "; ini file:\n"
                + new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "baofeng/ini").toPath()), StandardCharsets.UTF_8).trim());
        // A WifiInfo with a fixed MAC and IP, and a TelephonyManager with fixed subscriber and
        // device ids, give getMACAddr, getLocalIpAddress and getSimOperatorName known values to
        // report.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        Shadows.shadowOf(wifi).setMacAddress("0a:1b:2c:3d:4e:5f");
        Shadows.shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.20"));
        Shadows.shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Shadows.shadowOf(tm).setSubscriberId("460011234567890");
        Shadows.shadowOf(tm).setDeviceId("860000000000002");
        System.out.println("[common] mac " + CommonUtils.getMACAddr(context) + ", ip " + CommonUtils.getLocalIpAddress(context)
                + ", operator " + CommonUtils.getSimOperatorName(context) + ", screen " + CommonUtils.getClosetScreenWH(context)
                + " / middle ad " + CommonUtils.getClosetScreenWH4MiddleAd(context));

        // IMEI is cleared and the last user-info day is moved three days back, and the printed
        // list of received requests shows whether the user-info endpoint was asked. Early in
        // January the stored day goes negative; for example, day 2 stores -1.
        Statics.set(BfCountUtils.class, "IMEI", null);
        prefs.setLastRequestUserInfoDay(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 3);
        System.out.println("[common] " + UserInfoUtils.addParamTypeDimToRequestUrl(context, "http://search.mobile.example/list.php?page=1")
                + "  (user-info stand-in asked " + server.received("personal.mobile.example/personal/userinfo.php") + ")");
        // Two URLs, a plain list page and a config page that already has a query, show how the
        // merged version is added in each case.
        System.out.println("[common] " + VersionUtils.addParamMergedVersionToRequestUrl(context, "http://search.mobile.example/list.php")
                + "  " + VersionUtils.addParamMergedVersionToRequestUrl(context, "http://search.mobile.example/localplayer_config.php?id=1"));

        // Storage is marked mounted before createBFDir and saveFile write under external storage.
        String clip = Environment.getExternalStorageDirectory() + "/baofeng/video/clip.mp4";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileUtil.createBFDir();
        // A 2048-byte array of zeros is saved, so the file size and the folder size have a known
        // amount to report.
        System.out.println("[common] saved " + FileUtil.saveFile(new byte[2048], clip) + ", size " + FileUtil.getFileSize(clip)
                + ", folder " + FileUtil.getDownloadedFileSize(Environment.getExternalStorageDirectory() + "/baofeng")
                + ", type " + FileUtil.getMediaType(clip) + ", apk path " + FileUtil.getDownlaodBindApkPath("update"));
        // StatFs for /sdcard is registered with 100000 blocks, 60000 free and 50000 available
        // before getP2pInfo reads free space. The size asked is 20 × 1024 × 1024 = 20971520 bytes.
        ShadowStatFs.registerStats("/sdcard", 100000, 60000, 50000);
        P2pInfo p2p = P2pUtils.getP2pInfo(context, "qstp://v/1", 20 * 1024 * 1024);
        System.out.println("[common] p2p free " + (long) p2p.getAvailableSize() + " bytes, cache type " + p2p.getUsr_cache_type()
                + ", bf-720 definition " + P2pUtils.getP2PDefinition("bf-720"));
        // setup() takes the About screen through create, start and resume, so ScreenShot.shoot has
        // a laid-out view to draw.
        ScreenShot.shoot(Robolectric.buildActivity(AboutActivity.class).setup().get());
        System.out.println("[common] screen shot " + Constants.SHOOT_FILE_PATH + " (" + new File(Constants.SHOOT_FILE_PATH).length() + " bytes)");

        File png = new File(context.getCacheDir(), "cover.png");
        // A 400×300 solid red PNG gives the image helpers a known source; the method's native
        // graphics mode makes compress and getPixel work on real pixels.
        Bitmap cover = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        cover.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            cover.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap small = ImageUtils.getSmallBitmap(png.getPath(), true);
        // The crop is asked for 90×90, and the printed corner alpha shows whether the crop left
        // the corner transparent.
        Bitmap crop = ImageUtils.getSmallCropBitmap(context, png.getPath(), 90, 90);
        // changeTheme is a static, so it is switched on only around setCommonColor and
        // getCommonColor and switched back off for later code in the same process.
        ThemeConst.changeTheme = true;
        ThemeConst.setCommonColor("#ff336699");
        System.out.println("[common] small " + small.getWidth() + "x" + small.getHeight() + ", crop " + crop.getWidth() + "x"
                + crop.getHeight() + " corner alpha " + Color.alpha(crop.getPixel(0, 0)) + ", theme color "
                + Integer.toHexString(ThemeConst.getCommonColor(context)));
        ThemeConst.changeTheme = false;

        // The two items share id and title and differ by site. qq gets the list holding both, so
        // getSiteWebItem(null) can name a site, and the clone's list can be compared by identity.
        WebItem qq = new WebItem("a1", "大话西游", "QQ", 1);
        WebItem youku = new WebItem("a1", "大话西游", "youku", 1);
        ArrayList<WebItem> sites = new ArrayList<WebItem>(Arrays.asList(qq, youku));
        qq.setSiteWebItems(sites);
        WebItem copy = qq.clone();
        System.out.println("[common] qq switches to " + qq.getSiteWebItem(null).getSite() + "; clone has own site list "
                + (copy.getSiteWebItems() != sites));
        // crack is given JSON with one mp4 piece, and the result is read at key 0.
        HashMap<Integer, SubItem> pieces = new BshBrowserUtils().crack("{\"mp4\":[{\"src\":\"http://v.example/1.mp4\",\"size\":120}]}");
        System.out.println("[common] crack: piece 0 " + pieces.get(0).getUrl() + " " + pieces.get(0).getSize() + " " + pieces.get(0).getMediaType());
        // The names are added out of order, so the printed order is the one FileListItem's
        // compareTo gives. The first item is then written to a Parcel, rewound with
        // setDataPosition(0), and read back through CREATOR.
        ArrayList<FileListItem> files = new ArrayList<FileListItem>();
        for (String n : new String[] {"第10集", "第2集", "第1集"}) {
            FileListItem f = new FileListItem();
            f.setName(n);
            files.add(f);
        }
        Collections.sort(files);
        Parcel parcel = Parcel.obtain();
        files.get(0).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        System.out.println("[common] sorted " + files.get(0).getName() + "," + files.get(1).getName() + "," + files.get(2).getName()
                + "; parcel round trip " + FileListItem.CREATOR.createFromParcel(parcel).getName());
        // Browser info is stored as JSON keyed by site and read back for qq. getStringTime is
        // given 3725000 ms, which is 1 h 2 min 5 s.
        PlayerPreferences.getInstance(context).setBrowserInfo("{\"qq\":{\"url\":\"http://qq.example/p\",\"params\":\"vid\",\"ua\":\"UA1\",\"switch\":\"1\"}}");
        System.out.println("[common] browser info qq " + PlayerPreferences.getInstance(context).getBrowserInfo("qq").url
                + "; time " + StringUtils.getStringTime(3725000) + "; actors " + StringUtils.getSubActors("甲、乙、丙"));
    }
}
