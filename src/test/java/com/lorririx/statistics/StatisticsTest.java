/*
 * Robolectric tests drive the statistics facade, the voice screen and the count agents, then check
 * the analytics and tracker calls recorded in static lists and the requests that StandInServer
 * received per host and path. setUp clears the static counters, DAOs and worker threads so each
 * test builds them again against its own context. tearDown waits for the upload threads to end
 * before stopping the server. The await helper polls for a condition and interrupts any listed
 * thread that is paused, so the code's 5 or 10 second pauses do not stretch the test. The queued
 * helper returns a worker only while its event list holds something. sent and map read and build
 * the per-test data.
 */
package com.lorririx.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.admaster.sdk.api.AdmasterSdk;
import com.lorririx.dpl.db.AdCountDao;
import com.lorririx.dpl.db.DPLPreferences;
import com.lorririx.dpl.statistics.count.BfCountImple;
import com.lorririx.dpl.statistics.utils.BfStatisticUtil;
import com.lorririx.smart.common.Statics;
import com.lorririx.smart.voice.VoiceScreen;
import com.lorririx.statistics.admaster.AdMasterCountContext;
import com.lorririx.statistics.bf.BfCountAgent;
import com.lorririx.statistics.bf.BfCountMessage;
import com.lorririx.statistics.bf.P2PExperienceCount;
import com.lorririx.statistics.db.MyCountDao;
import com.lorririx.statistics.mycount.MyCountImple;
import com.lorririx.statistics.util.BfCountUtils;
import com.umeng.analytics.MobclickAgent;

import cn.com.iresearch.mapptracker.IRMonitor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import standin.StandInServer;

/** Jobs 9 and 10: the screen's and the libraries' counts through the facade, the queues and the loggers. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /**
     * Host and path under which the server files the count logger's requests; logged, sent and the
     * upload tests key on it.
     */
    private static final String LOGGER = "androidlog.shouji.vendor.example/logger.php";
    /**
     * Started anew in each setUp and stopped in tearDown, so received requests never carry over
     * between tests.
     */
    private StandInServer server;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        // The counters, queues and their threads are static and keep an earlier test's context.
        for (String f : new String[] {"bfCount", "bfADCount", "bfAdOtherCount", "p2pExpCount", "p2pProcessCount", "add2DbThread"}) {
            Statics.set(BfCountAgent.class, f, null);
        }
        Statics.set(MyCountImple.class, "uploadThread", null);
        Statics.set(MyCountImple.class, "adloadThread", null);
        // The field name is used as it stands; nulling it makes getInstance open a new DAO, the
        // same step the restart test takes by hand.
        Statics.set(MyCountDao.class, "instence", null);
        Statics.set(BfStatisticUtil.class, "bfADCount", null);
        Statics.set(BfStatisticUtil.class, "add2DbThread", null);
        Statics.set(BfCountImple.class, "uploadThread", null);
        Statics.set(AdCountDao.class, "instance", null);
        Statics.set(DPLPreferences.class, "instance", null);
        // With the flag false, the next AdMasterCountContext.init reaches the SDK again, which the
        // init counts rely on.
        Statics.set(AdMasterCountContext.class, "init", false);
        // These recorded-call lists are static and shared by all tests; clearing them lets
        // assertions compare exact lists such as the one checked after init.
        MobclickAgent.EVENTS.clear();
        IRMonitor.CALLS.clear();
        AdmasterSdk.CALLS.clear();
        VoiceScreen.resetSingletons();
        server = StandInServer.start();
        // The connection is reported as Wi-Fi before any count is made, so every count in these
        // tests sees the same network type.
        VoiceScreen.network(ConnectivityManager.TYPE_WIFI);
        ctx = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Upload threads end once their queue is empty; the next test drops the queues they read.
        for (Supplier<Thread> t : Arrays.<Supplier<Thread>>asList(() -> (Thread) Statics.get(MyCountImple.class, "uploadThread"),
                () -> (Thread) Statics.get(MyCountImple.class, "adloadThread"), () -> (Thread) Statics.get(BfCountImple.class, "uploadThread"))) {
            // Each supplier is read again on every check, so a thread that has ended or been
            // replaced is seen; a paused one is interrupted, and after 10 s the server is stopped
            // anyway.
            await(() -> t.get() == null || !t.get().isAlive(), t);
        }
        server.stop();
    }

    @Test
    public void leavingTheVoiceScreenSendsItsStayTimeToAnalyticsAndTheCountLogger() throws Exception {
        VoiceScreen s = VoiceScreen.open();
        s.controller.pause().stop().destroy();
        assertTrue(MobclickAgent.EVENTS.toString(), MobclickAgent.EVENTS.contains("StormVoiceChangeOneCount:0"));
        // The prefix "StormVoiceStayTime:" has 19 characters, so substring(19) leaves just the
        // number, e.g. "1234".
        String stay = MobclickAgent.EVENTS.stream().filter(e -> e.startsWith("StormVoiceStayTime:")).findFirst().get().substring(19);
        assertTrue(stay, Long.parseLong(stay) > 0);

        // The BfCountAgent worker is woken only while its list holds events; once the row is
        // uploaded it is left to pause.
        await(() -> logged(LOGGER).size() == 1, queued(BfCountAgent.class));
        Map<String, String> p = server.received(LOGGER).get(0);
        assertEquals("mvoice", p.get("ltype"));
        assertEquals("voice", p.get("gid"));
        JSONObject msg = new JSONObject(p.get("msg"));
        assertEquals("leave", msg.getString("action"));
        // The logger's msg parameter is the event as JSON; its staytime must be the same value
        // analytics got.
        assertEquals(stay, msg.getString("staytime"));
    }

    @Test
    public void initResumePauseAndEventsReachTheTrackersAnalyticsAndTheQueue() throws Exception {
        BaofengStatistics.init(ctx, 1, true);
        BaofengStatistics.onResume(ctx);
        BaofengStatistics.onPause(ctx);
        // The expected Init line shows the tracker receives the app key with a null name and debug
        // false.
        assertEquals(Arrays.asList("Init:YOUR_IRMONITOR_APP_KEY:null:false", "onResume", "onPause"), IRMonitor.CALLS);
        assertTrue(AdmasterSdk.CALLS.toString(), AdmasterSdk.CALLS.contains("init:http://dl.vendor.example/mobile/mmasdkadr/132sdkconfig.xml"));

        BaofengStatistics.loadHomeSuccess(ctx); // analytics only
        BaofengStatistics.onBaoFengEvent(ctx, "mvoice", map("action", "own")); // own queue only
        BaofengStatistics.active(ctx, map("from", "launcher")); // both
        assertEquals(Arrays.asList("LoadHomePageSuccess", "StormActive"), MobclickAgent.EVENTS);

        // Rows arrive in call order, so the own-queue event is first and the active event second.
        await(() -> logged(LOGGER).size() == 2, queued(BfCountAgent.class));
        List<Map<String, String>> got = server.received(LOGGER);
        assertEquals("mvoice", got.get(0).get("ltype"));
        assertEquals("own", new JSONObject(got.get(0).get("msg")).getString("action"));
        Map<String, String> p = got.get(1);
        assertEquals("mactive", p.get("ltype"));
        assertEquals("androidMobile", p.get("pid"));
        // ver is expected to be the versionName the package manager reports for this app.
        assertEquals(ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName, p.get("ver"));
        JSONObject msg = new JSONObject(p.get("msg"));
        assertEquals("launcher", msg.getString("from"));
        // itime must have the form yyyy-MM-dd HH:mm:ss, e.g. "2020-01-31 08:05:09".
        assertTrue(msg.getString("itime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void aFailedUploadIsKeptForTheLeftoverUploadAndDroppedAfterFiveFailures() throws Exception {
        // Read anew each time, because the leftover upload may start a fresh thread in the same
        // field.
        Supplier<Thread> uploader = () -> (Thread) Statics.get(MyCountImple.class, "uploadThread");
        // Failing is set per host, so every upload to the logger fails until it is switched off.
        server.setFailing("androidlog.shouji.vendor.example", true);
        BaofengStatistics.onBaoFengEvent(ctx, "mvoice", map("action", "kept"));
        // Three failures in a row end the upload thread; the row stays in the queue.
        await(() -> sent("kept") == 3 && !uploader.get().isAlive(), queued(BfCountAgent.class), uploader);
        assertEquals(1, MyCountDao.getInstance(ctx).getTotalCount());
        server.setFailing("androidlog.shouji.vendor.example", false);
        BaofengStatistics.uploadLeftoverCounts(ctx);
        await(() -> !uploader.get().isAlive(), uploader);
        // Four sends in all: the three failures plus the one success from the leftover upload.
        assertEquals(4, sent("kept"));
        assertEquals(0, MyCountDao.getInstance(ctx).getTotalCount());

        // A row that fails five times is dropped: the leftover upload then has nothing to send.
        server.setFailing("androidlog.shouji.vendor.example", true);
        BaofengStatistics.onBaoFengEvent(ctx, "mvoice", map("action", "dropped"));
        await(() -> sent("dropped") == 3 && !uploader.get().isAlive(), queued(BfCountAgent.class), uploader);
        BaofengStatistics.uploadLeftoverCounts(ctx);
        // The leftover upload tries twice more, sends four and five, and then the row is removed
        // without any send having succeeded.
        await(() -> sent("dropped") == 5 && !uploader.get().isAlive(), uploader);
        assertEquals(0, MyCountDao.getInstance(ctx).getTotalCount());
        server.setFailing("androidlog.shouji.vendor.example", false);
        BaofengStatistics.uploadLeftoverCounts(ctx);
        await(() -> !uploader.get().isAlive(), uploader);
        // Still five: after the fifth failure the leftover upload has no row left to send.
        assertEquals(5, sent("dropped"));
    }

    @Test
    public void aRowAddedAfterARestartIsDeletedAndMarkedByItsRealId() {
        MyCountDao dao = MyCountDao.getInstance(ctx);
        // Both messages start with id 0; each add is expected to give them the id the database
        // assigns.
        BfCountMessage row = new BfCountMessage(0, "http://a.example/1", 0), ad = new BfCountMessage(0, "http://a.example/2", 0);
        dao.addMessage(row);
        dao.deleteMessage(row);
        dao.addADMessage(ad);
        dao.deleteADMessage(ad);
        Statics.set(MyCountDao.class, "instence", null); // the app restarts
        dao = MyCountDao.getInstance(ctx);
        dao.addMessage(row);
        dao.deleteMessage(row);
        dao.addADMessage(ad);
        ad.setException(2);
        // The mark is written by the ad row's id after the new DAO added it, and the earlier
        // delete must have removed the main-table row.
        dao.setADException(ad);
        assertEquals(2, dao.getADMessage().getException());
        assertNull(dao.getMessage());
    }

    @Test
    public void adThirdPartyAndP2PCountsReachTheirUrlsInTheirForm() throws Exception {
        BaofengStatistics.clickFocusAd(ctx, map("adid", "12"));
        BaofengStatistics.adOtherEvent(ctx, map("other_url", "http://adpixel.example/px.gif", "aid", "7"));
        P2PStatisticUtils.onP2PPlayExperienceCount(ctx, map("vid", "3", "feel", "good"));
        P2PStatisticUtils.onP2PPlayProcessCount(ctx, map("vid", "3", "step", "play"));
        // Four endpoints, one request each; await returns even on timeout, so the assertions below
        // report what arrived.
        await(() -> logged("houyi.logger.vendor.example/logger.php").size() == 1 && logged("adpixel.example/px.gif").size() == 1
                && logged("nclog.pad.vendor.example/playfeel.php").size() == 1 && logged("nclog.pad.vendor.example/mplay.php").size() == 1);

        Map<String, String> ad = server.received("houyi.logger.vendor.example/logger.php").get(0);
        assertEquals("mad", ad.get("ltype"));
        assertEquals("12", new JSONObject(ad.get("msg")).getString("adid"));
        // The pixel URL is taken from other_url and only the remaining fields, here aid=7, are
        // sent as its parameters.
        assertEquals(map("aid", "7"), server.received("adpixel.example/px.gif").get(0));
        // P2P counts send their fields as plain parameters, not wrapped in a msg JSON as the
        // logger's are.
        assertEquals(map("vid", "3", "feel", "good"), server.received("nclog.pad.vendor.example/playfeel.php").get(0));
        assertEquals(map("vid", "3", "step", "play"), server.received("nclog.pad.vendor.example/mplay.php").get(0));
    }

    @Test
    public void aCountGivenItsOwnUriGoesThere() throws Exception {
        P2PExperienceCount count = new P2PExperienceCount(ctx);
        // The uri is given with its trailing question mark; the fields are expected under msg as
        // JSON.
        count.addCount(ctx, "http://nclog.pad.vendor.example/mplay.php?", map("vid", "4"));
        count.uploadCounts(ctx);
        await(() -> logged("nclog.pad.vendor.example/mplay.php").size() == 1);
        assertEquals("4", new JSONObject(logged("nclog.pad.vendor.example/mplay.php").get(0).get("msg")).getString("vid"));
    }

    @Test
    public void anAppWithoutMetaDataCountsWithAnEmptyChannel() {
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).applicationInfo.metaData = null;
        // gid is cached in a static, so it is cleared to make getGid read the now missing
        // meta-data.
        Statics.set(BfCountUtils.class, "gid", null);
        assertEquals("", BfCountUtils.getGid(ctx));
    }

    @Test
    public void adMasterStartsAgainAfterUnInit() {
        AdMasterCountContext.init(ctx);
        AdMasterCountContext.unInit();
        AdMasterCountContext.init(ctx);
        // Two init calls are expected: unInit must let a later init reach the SDK again.
        assertEquals(2, AdmasterSdk.CALLS.stream().filter(c -> c.startsWith("init:")).count());
    }

    @Test
    public void anEventQueuedAfterTheIdleTimeoutIsStillUploaded() throws Exception {
        // The facade's worker polls every 5 s, the ad-player counters' worker every 10 s; both end after 300 s idle.
        afterIdleTimeout(BfCountAgent.class, 5, LOGGER, () -> BaofengStatistics.onBaoFengEvent(ctx, "mvoice", map("action", "first")),
                w -> ((BfCountAgent.Add2DbThread) w).add2DB(ctx, "mvoice", map("action", "late")));
        afterIdleTimeout(BfStatisticUtil.class, 10, "adlog.media-stats.example/logger.php",
                () -> BfStatisticUtil.adConsultCount(ctx, map("adid", "1")),
                w -> ((BfStatisticUtil.Add2DbThread) w).add2DB(ctx, "androidadaction", map("adid", "2")));
    }

    /**
     * A worker handles a first event and idles until its timeout (the idle count is set near its end
     * and the sleeping worker woken, so it ends as after 300 s). The next worker is started as onEvent
     * starts it, and the event reaches it only after its first, empty poll: it must still be uploaded.
     */
    private void afterIdleTimeout(Class<?> agent, int poll, String logger, Runnable first,
            Consumer<Thread> queue) throws Exception {
        first.run();
        await(() -> logged(logger).size() == 1, queued(agent));
        Thread w1 = worker(agent).get();
        // The first worker is interrupted only once it is paused, so the interrupt ends a pause
        // and not an upload.
        await(() -> w1.getState() == Thread.State.TIMED_WAITING);
        // With a 5 s poll the idle count becomes 295, one poll short of 300; with a 10 s poll it
        // becomes 290.
        Statics.set(agent, "timer", 300 - poll);
        w1.interrupt();
        w1.join(2000);
        assertFalse(w1.isAlive());

        // The private starter is called by reflection to begin a new worker the way onEvent would.
        Method start = agent.getDeclaredMethod("initAdd2DBThread", Context.class);
        start.setAccessible(true);
        start.invoke(null, ctx);
        Thread w2 = worker(agent).get();
        // Whether w2 is paused after its first empty poll or has already ended, the event is
        // handed to it only after that point.
        await(() -> w2.getState() == Thread.State.TIMED_WAITING || !w2.isAlive());
        // The consumer casts to the agent's own worker class and queues the late event on it
        // directly.
        queue.accept(w2);
        await(() -> logged(logger).size() == 2, queued(agent));
        // Repeated because await gives up silently; this is what fails the test if the late event
        // is lost.
        assertEquals(2, logged(logger).size());
    }

    private Supplier<Thread> worker(Class<?> agent) {
        // Reads the agent's static worker field each time it is called, so a replaced thread is
        // picked up.
        return () -> (Thread) Statics.get(agent, "add2DbThread");
    }

    /** The worker while it has events queued (to be woken from its poll pause), else null. */
    private Supplier<Thread> queued(Class<?> agent) {
        return () -> {
            Thread w = worker(agent).get();
            try {
                // The worker's private list field is read by reflection; its class is the runtime
                // class of the thread.
                Field list = w.getClass().getDeclaredField("list");
                list.setAccessible(true);
                return ((List<?>) list.get(w)).isEmpty() ? null : w;
            } catch (ReflectiveOperationException | NullPointerException e) {
                // When there is no worker yet, w is null and getClass throws, which is turned into
                // null so await wakes nothing.
                return null;
            }
        };
    }

    /** Uploads of this test's own rows (other tests' count threads may still upload here). */
    private int sent(String action) {
        int n = 0;
        for (Map<String, String> p : logged(LOGGER)) {
            // Matches the JSON text "action":"kept" exactly, so rows from other tests'
            // still-running threads are not counted.
            n += p.get("msg").contains("\"action\":\"" + action + "\"") ? 1 : 0;
        }
        return n;
    }

    private List<Map<String, String>> logged(String hostAndPath) {
        return server.received(hostAndPath);
    }

    /**
     * Waits (up to 10 s) until done holds. The code's threads pause 5 or 10 s between polls and
     * after a failed upload; a paused thread is woken (the code goes on at once after an interrupt).
     */
    @SafeVarargs
    private static void await(BooleanSupplier done, Supplier<Thread>... sleepers) {
        // The deadline is ten seconds from the call; on timeout the method just returns and the
        // caller's assertions decide.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            for (Supplier<Thread> s : sleepers) {
                Thread t = s.get();
                // Only threads in a timed pause are interrupted; a thread that is running or
                // blocked is left alone.
                if (t != null && t.getState() == Thread.State.TIMED_WAITING) {
                    t.interrupt();
                }
            }
            try {
                // Checks every 20 ms, so a met condition is noticed almost at once.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt of the test thread ends the wait early, just like a timeout.
                return;
            }
        }
    }

    /**
     * Keys and values alternate, e.g. ("a","1","b","2") gives {a=1, b=2}; a repeated key keeps its
     * last value, and an odd count throws at kv[i + 1].
     */
    private static HashMap<String, String> map(String... kv) {
        HashMap<String, String> m = new HashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

}
