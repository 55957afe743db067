/*
 * Robolectric tests of ad counting: counters from the DPL and BF statistic helpers are queued as
 * rows in BF_AD_Count and sent to the logger and pixel hosts of the StandInServer. Each test
 * starts from AdLibrary.reset() and a fresh server, and tearDown waits for the upload thread
 * through AdLibrary.finish() before stopping the server, so no request outlives its test.
 * Assertions poll with AdLibrary.waitFor because sending runs on worker threads, and an empty
 * BF_AD_Count table shows that every queued row went out.
 */
package com.lorririx.dpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.admaster.sdk.api.AdmasterSdk;
import com.lorririx.dpl.db.AdCountDao;
import com.lorririx.dpl.domain.AdInfo;
import com.lorririx.dpl.domain.AdNode;
import com.lorririx.dpl.statistics.admaster.AdMasterCountContext;
import com.lorririx.dpl.statistics.count.Add2DbThread;
import com.lorririx.dpl.statistics.domain.CountMessage;
import com.lorririx.dpl.statistics.utils.BfStatisticUtil;
import com.lorririx.dpl.statistics.utils.DPlStatisticUtil;
import com.lorririx.dpl.utils.AdXmlRequest;
import com.lorririx.smart.common.Statics;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/** Job 10 (ad-player part): the counters queue in BF_AD_Count and reach the ad logger. */
@RunWith(RobolectricTestRunner.class)
public class AdCountTest {
    /**
     * Key under which the server groups the logger's requests: host and path, no scheme.
     */
    private static final String LOGGER = "adlog.media-stats.example/logger.php";
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        AdLibrary.reset();
        server = StandInServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        AdLibrary.finish();
        server.stop();
    }

    /** What the logger received, by ltype, each as its decoded msg. */
    private Map<String, JSONObject> logged() throws Exception {
        Map<String, JSONObject> byType = new HashMap<String, JSONObject>();
        for (Map<String, String> r : server.received(LOGGER)) {
            byType.put(r.get("ltype"), new JSONObject(r.get("msg")));
        }
        return byType;
    }

    @Test
    public void consultDisplayPvAndClickCountsReachTheLoggerAndThePixels() throws Exception {
        AdInfo info = new AdInfo();
        // Consults for video 1002 first, so the info and its first ad node carry the fields the
        // counters report.
        AdXmlRequest.getAdXml(context, 1002, info, 1);
        AdNode ad = info.getAdNodes().get(0);

        DPlStatisticUtil.dplConsultTry(context, info, 1);
        DPlStatisticUtil.dplADDisplayTry(context, ad, 1);
        BfStatisticUtil.adDisplayCountPV(context, 6500, ad);
        BfStatisticUtil.adClickCount(context, ad, "8", 6500, 1);

        // Three logger requests, one click pixel and an empty BF_AD_Count together mean every
        // queued counter went out and its row was deleted.
        assertTrue(AdLibrary.waitFor(20, () -> server.received(LOGGER).size() == 3
                && server.received("wx.adhost.example/click").size() == 1 && AdLibrary.rows("SELECT id FROM BF_AD_Count").isEmpty()));
        Map<String, JSONObject> logged = logged();
        assertEquals("1/1/voice-mg", logged.get("androidadaction").getString("TYPE") + "/"
                + logged.get("androidadaction").getString("cod") + "/" + logged.get("androidadaction").getString("mg"));
        assertEquals("1/11/1101", logged.get("androidadpv").getString("type") + "/" + logged.get("androidadpv").getString("adid")
                + "/" + logged.get("androidadpv").getString("mid"));
        // The 6500 passed as play time arrives as ptime 6, whole seconds with the rest dropped.
        assertEquals("8/6", logged.get("androidadclick").getString("area") + "/" + logged.get("androidadclick").getString("ptime"));
        Map<String, String> pv = server.received("wx.adhost.example/pv").get(0);
        assertEquals("11/1101", pv.get("adid") + "/" + pv.get("mid"));
        assertEquals("android", server.received(LOGGER).get(0).get("pid"));
    }

    @Test
    public void aQueuedItemIsTakenAndTheWorkerSleepsAgain() throws Exception {
        // The item is queued before start, so the worker's first pass finds one item; daemon so a
        // worker that never ends cannot keep the JVM alive.
        Add2DbThread worker = new Add2DbThread();
        worker.setDaemon(true);
        worker.add2DB(context, "androidadpv", new HashMap<String, String>(), true);
        worker.start();

        // It sleeps only once its list is empty.
        assertTrue(AdLibrary.waitFor(10, () -> worker.getState() == Thread.State.TIMED_WAITING));
    }

    @Test
    public void aRowAddedAfterARestartIsMarkedByItsRealId() {
        // The same message is added, deleted, then added again after the singleton is dropped;
        // reading back one row with exception 2 shows setADException found the new row by the id
        // it got on that insert.
        AdCountDao dao = AdCountDao.getInstance(context);
        CountMessage msg = new CountMessage(0, "http://a.example/1", 0);
        dao.addADMessage(msg);
        dao.deleteADMessage(msg);
        Statics.set(AdCountDao.class, "instance", null); // the app restarts
        dao = AdCountDao.getInstance(context);
        dao.addADMessage(msg);
        msg.setException(2);
        dao.setADException(msg);
        assertEquals(Arrays.asList("2"), AdLibrary.rows("SELECT exception FROM BF_AD_Count"));
    }

    @Test
    public void adMasterStartsAgainAfterUnInit() {
        AdMasterCountContext.init(context);
        AdMasterCountContext.unInit();
        // Cleared between the two inits, so only the second init's calls are checked.
        AdmasterSdk.CALLS.clear();
        AdMasterCountContext.init(context);
        assertTrue(AdmasterSdk.CALLS.stream().anyMatch(c -> c.startsWith("init:")));
    }

    @Test
    public void aFailedSendStaysQueuedAndGoesOutLater() throws Exception {
        server.setFailing("adlog.media-stats.example", true);
        DPlStatisticUtil.dplConsultOver(context, null, 120, 0, 1);

        // With the logger host failing, the consult-over counter stays queued with exception 1;
        // once the host answers, the row is resent and deleted.
        assertTrue(AdLibrary.waitFor(20, () -> AdLibrary.rows("SELECT exception FROM BF_AD_Count").equals(Arrays.asList("1"))));
        server.setFailing("adlog.media-stats.example", false);
        assertTrue(AdLibrary.waitFor(20, () -> AdLibrary.rows("SELECT id FROM BF_AD_Count").isEmpty()));
        List<Map<String, String>> sent = server.received(LOGGER);
        // The failed attempt is recorded too, so two requests; the second carries time 120 from
        // dplConsultOver.
        assertEquals(2, sent.size());
        assertEquals("120", new JSONObject(sent.get(1).get("msg")).getString("time"));
    }
}
