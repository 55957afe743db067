/*
 * Robolectric tests of pre-roll ads: AdXmlRequest.getAdXml consults the ad host for a video and
 * fills an AdInfo, AdXmlUtil turns that info and any cached files into the play path while
 * recording expiries in the adcache table, and removeExpireAds drops what has expired. Each test
 * resets the library statics and starts a StandInServer; failures come from setFailing or from
 * pointing http.proxyPort at a socket. The DPL config fetch and its storage in DPLPreferences are
 * checked last.
 */
package com.lorririx.dpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorririx.dpl.db.AdCacheDao;
import com.lorririx.dpl.db.DPLPreferences;
import com.lorririx.dpl.domain.AdInfo;
import com.lorririx.dpl.domain.AdNode;
import com.lorririx.dpl.domain.DPLConfig;
import com.lorririx.dpl.utils.AdXmlRequest;
import com.lorririx.dpl.utils.AdXmlUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Map;

import standin.StandInServer;

/** Job 11: pre-roll consult, play path with cache, expired-ad removal, DPL config. */
@RunWith(RobolectricTestRunner.class)
public class PreRollAdTest {
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        AdLibrary.reset();
        server = StandInServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes size zero bytes to the path, replacing any file there, and returns it; the parent
     * folder must already exist or the stream throws.
     */
    private static File file(String path, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[size]);
        }
        return new File(path);
    }

    @Test
    public void consultFillsTheAdsForTheVideo() {
        AdInfo info = new AdInfo();

        // The last argument -1 is no play code, so no cod parameter is sent, as the final
        // assertion checks.
        assertEquals(AdXmlRequest.GET_ADXML_SUCCEED, AdXmlRequest.getAdXml(context, 1001, info, -1));
        assertEquals("voice-mg", info.getMg());
        assertEquals(2, info.getAdCount());
        assertEquals(2, info.getAdNodes().get(1).getAspid());
        // Without a play code the pv times become absolute: relative 5 s after the 15 s first ad.
        assertEquals(20, info.getAdNodes().get(1).getPvNodes().get(0).getTime());
        Map<String, String> asked = server.received("xs.adhost.example/Consultation/index.php").get(0);
        assertEquals("1001/voice/1", asked.get("cid") + "/" + asked.get("cnid") + "/" + asked.get("adtype"));
        assertFalse(asked.containsKey("cod"));
    }

    @Test
    public void failureTimeoutAndParseFailureHaveTheirCodes() throws Exception {
        // One ad for 1003 has expired: the answer does not parse as valid.
        assertEquals(AdXmlRequest.PARSE_ADXML_FAILED, AdXmlRequest.getAdXml(context, 1003, new AdInfo(), 1));
        // With play code 1 the request carries cod=1.
        assertEquals("1", server.received("xs.adhost.example/Consultation/index.php").get(0).get("cod"));

        server.setFailing("xs.adhost.example", true);
        assertEquals(AdXmlRequest.GET_ADXML_FAILED, AdXmlRequest.getAdXml(context, 1001, new AdInfo(), 1));

        // A proxy that takes the connection and never answers: the 8 s read timeout.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            assertEquals(AdXmlRequest.GET_ADXML_TIMEOUT, AdXmlRequest.getAdXml(context, 1001, new AdInfo(), 1));
        }
    }

    @Test
    public void playPathUsesTheCachedFileAndRecordsExpiries() throws Exception {
        AdInfo info = new AdInfo();
        AdXmlRequest.getAdXml(context, 1001, info, 1);
        // Only the second ad's file exists, 4096 bytes, so the first ad plays from its media URL
        // and the second from the local file.
        String cached = file(AdXmlUtil.getAdCachePath(context, info.getAdNodes().get(1)), 4096).getPath();
        String dir = new File(cached).getParent();

        // ADSAVEURL gives the uncached first ad a path named by its mid 1101 in the cache folder,
        // and the cached one its own path.
        assertEquals("\"ADURL\":\"[{15000:http://wx.adhost.example/media/1101.mp4},{30000:" + cached + "}]\","
                + "\"ADSAVEURL\":\"[{AD:" + dir + "/1101},{AD:" + cached + "}]\"", AdXmlUtil.getAdPlayPath(context, info));
        // Building the play path records an expiry row for each ad's mid.
        assertEquals(Arrays.asList("1101", "1201"), AdLibrary.rows("SELECT mid FROM adcache ORDER BY mid"));
        assertEquals("", AdXmlUtil.getAdPlayPath(context, new AdInfo()));
    }

    @Test
    public void removeExpireAdsDropsExpiredFilesAndRowsOnly() throws Exception {
        AdNode soon = new AdNode();
        soon.setMid(7);
        AdNode later = new AdNode();
        later.setMid(8);
        // mid 7 expires 50 ms from now and mid 8 a day later; the 60 ms sleep makes 7 expired when
        // removeExpireAds runs.
        AdCacheDao.getInstance(context).addADExpireInfo(7, System.currentTimeMillis() + 50);
        AdCacheDao.getInstance(context).addADExpireInfo(8, System.currentTimeMillis() + 86400000L);
        File expired = file(AdXmlUtil.getAdCachePath(context, soon), 10);
        File kept = file(AdXmlUtil.getAdCachePath(context, later), 10);
        Thread.sleep(60);

        AdXmlUtil.removeExpireAds(context);

        assertFalse(expired.exists());
        assertTrue(kept.exists());
        assertEquals(Arrays.asList("8"), AdLibrary.rows("SELECT mid FROM adcache"));
    }

    @Test
    public void aLongUtf8ReplyIsReadWhole() throws Exception {
        // Past 8 KB of three-byte characters after one ASCII byte, reads end inside a character.
        String body = "{" + "影".repeat(4000);
        server.register("json.example", ex -> StandInServer.replyText(ex, "application/json", body));

        assertEquals(body, AdXmlRequest.getJsonStringFrUrl(context, "http://json.example/"));
    }

    @Test
    public void dplConfigIsFetchedStoredAndReadBack() {
        // Fetches the config from the ad host and saves it; the joined fields check switch, codec,
        // circulate, time and delay in one assertion.
        AdXmlRequest.getDPLConfig(context);
        DPLConfig conf = DPLPreferences.getInstance(context).getDPLConfig();
        assertEquals("true/h264/10/0-24/3", conf.isDplSwitch() + "/" + conf.getDplCodec() + "/" + conf.getDplCirculate()
                + "/" + conf.getDplTime() + "/" + conf.getDplDelay());

        // A failed fetch leaves no config.
        server.setFailing("xs.adhost.example", true);
        AdXmlRequest.getDPLConfig(context);
        // The config saved by the first fetch is gone, not merely left as it was.
        assertNull(DPLPreferences.getInstance(context).getDPLConfig());
    }
}
