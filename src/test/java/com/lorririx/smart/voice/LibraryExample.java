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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import standin.StandInServer;

/**
 * The README's library example: plays the part of the player app that calls the libraries, against
 * the stand-in server, and prints what came back. Not a test: run it by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Statistics facade and count queues. */
    @Test
    public void statistics() throws Exception {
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
        waitForRequests(6);

        // A failed upload keeps its row; the upload thread gives up when the network goes, and the
        // leftover upload sends the row once it is back.
        server.setFailing("androidlog.shouji.vendor.example", true);
        BaofengStatistics.onBaoFengEvent(context, "mvoice", counts("action", "retried"));
        waitForRequests(7);
        VoiceScreen.network(-1);
        server.setFailing("androidlog.shouji.vendor.example", false);
        Thread.sleep(5500); // the upload thread's pause after a failure
        System.out.println("queued after the failed upload: " + MyCountDao.getInstance(context).getTotalCount());
        VoiceScreen.network(ConnectivityManager.TYPE_WIFI);
        BaofengStatistics.uploadLeftoverCounts(context);
        waitForRequests(8);
        System.out.println("queued after the leftover upload: " + MyCountDao.getInstance(context).getTotalCount());

        System.out.println("IRMonitor: " + IRMonitor.CALLS);
        System.out.println("AdmasterSdk: " + AdmasterSdk.CALLS);
        System.out.println("MobclickAgent: " + MobclickAgent.EVENTS);
        for (String r : server.requests) {
            System.out.println("logger: " + r);
        }
    }

    private static HashMap<String, String> counts(String... kv) {
        HashMap<String, String> m = new HashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    private void waitForRequests(int n) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; server.requests.size() < n && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
    }

    /** Pre-roll and middle ads, ad-player counters. */
    @Test
    public void ads() throws Exception {
        com.lorririx.dpl.AdLibrary.reset();
        AdXmlRequest.getDPLConfig(context);
        DPLConfig conf = DPLPreferences.getInstance(context).getDPLConfig();
        System.out.println("DPL config: switch=" + conf.isDplSwitch() + " cod=" + conf.getDplCodec() + " cir=" + conf.getDplCirculate());

        AdInfo preRoll = new AdInfo();
        int code = AdXmlRequest.getAdXml(context, 1001, preRoll, 1);
        System.out.println("pre-roll consult for video 1001: code " + code + ", " + preRoll.getAdCount() + " ads");
        for (AdNode ad : preRoll.getAdNodes()) {
            System.out.println("  ad " + ad.getAdid() + " mid " + ad.getMid() + " " + ad.getTitle() + " " + ad.getMurl().getUrl()
                    + " until " + new java.util.Date(ad.getExpiredate()));
        }
        System.out.println("play path: " + AdXmlUtil.getAdPlayPath(context, preRoll));
        System.out.println("pre-roll consult for video 1003: code " + AdXmlRequest.getAdXml(context, 1003, new AdInfo(), 1));
        DPlStatisticUtil.dplConsultOver(context, preRoll, 120, code, 1);
        DPlStatisticUtil.dplADDisplayTry(context, preRoll.getAdNodes().get(0), 1);
        BfStatisticUtil.adDisplayCountPV(context, 1000, preRoll.getAdNodes().get(0));

        AdInfo[] middle = new AdInfo[1];
        new MiddleAdAsyncTask(context, info -> middle[0] = info, "720_1280", "46000", "wifi").execute("1001", "1", "77");
        com.lorririx.dpl.AdLibrary.waitFor(20, () -> middle[0] != null && server.received("ad-logger.example/logger.php").size() > 0
                && server.received("adlog.media-stats.example/logger.php").size() >= 2);
        MiddleAdNode m = (MiddleAdNode) middle[0].getAdNodes().get(0);
        System.out.println("middle ad: " + m.getAdid() + " " + m.getImageUrl() + " " + m.getImageW() + "x" + m.getImageH()
                + ", saved " + new java.io.File(AdFileUtil.getFilePath(m.getImageUrl())).length() + " bytes");
        com.lorririx.dpl.AdLibrary.finish();
        System.out.println("the ad stand-ins received:");
        for (String r : server.requests) {
            System.out.println("  " + (r.length() > 230 ? r.substring(0, 230) + "…" : r));
        }
    }

    /** Settings, identity, URL parameters, files, images and models. */
    @Test
    public void common() throws Exception {
    }
}
