package com.lorririx.smart.voice;

import android.content.Context;
import android.net.ConnectivityManager;

import com.admaster.sdk.api.AdmasterSdk;
import com.lorririx.statistics.BaofengStatistics;
import com.lorririx.statistics.P2PStatisticUtils;
import com.lorririx.statistics.db.MyCountDao;
import com.umeng.analytics.MobclickAgent;

import cn.com.iresearch.mapptracker.IRMonitor;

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
    }

    /** Settings, identity, URL parameters, files, images and models. */
    @Test
    public void common() throws Exception {
    }
}
