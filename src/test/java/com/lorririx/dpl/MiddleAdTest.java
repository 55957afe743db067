/*
 * Robolectric tests of the middle ad: MiddleAdAsyncTask consults the ad host, follows its
 * redirect, saves the ad image, hands the AdInfo to its listener and bills the outcome to the ad
 * logger, all against a StandInServer started fresh for each test. Further tests call AdXmlRequest
 * and AdFileUtil directly for a refused connection, an image URL without extension and an ad whose
 * click URL is blank.
 */
package com.lorririx.dpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorririx.dpl.db.DPLPreferences;
import com.lorririx.dpl.domain.AdInfo;
import com.lorririx.dpl.middlead.MiddleAdAsyncTask;
import com.lorririx.dpl.middlead.MiddleAdNode;
import com.lorririx.dpl.utils.AdFileUtil;
import com.lorririx.dpl.utils.AdXmlRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

/** Job 12: the middle ad (consult, redirect, image, listener, billing). */
@RunWith(RobolectricTestRunner.class)
public class MiddleAdTest {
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

    /**
     * Executes the task for one video id and waits up to 15 s until the listener has stored an
     * AdInfo and the logger has a billing request, then returns that AdInfo.
     */
    private AdInfo run(String vid) throws Exception {
        AtomicReference<AdInfo> got = new AtomicReference<AdInfo>();
        // The third argument, 77, comes back as the bill's aid.
        new MiddleAdAsyncTask(context, got::set, "720_1280", "46000", "wifi").execute(vid, "1", "77");
        assertTrue(AdLibrary.waitFor(15, () -> got.get() != null && !server.received("ad-logger.example/logger.php").isEmpty()));
        return got.get();
    }

    @Test
    public void consultFollowsTheRedirectSavesTheImageHandsTheAdOverAndBillsAHit() throws Exception {
        // This CPID must then appear exactly once in the first consult URL.
        DPLPreferences.getInstance(context).saveGeTuiCPID("&cpid=c9");
        AdInfo info = run("1001");

        MiddleAdNode ad = (MiddleAdNode) info.getAdNodes().get(0);
        assertEquals(21, ad.getAdid());
        assertEquals(1, ad.getPvNodes().size());
        // The hit is billed before the image is fetched.
        assertTrue(AdLibrary.waitFor(10, () -> new File(AdFileUtil.getFilePath(ad.getImageUrl())).length() > 0));
        List<String> asked = new ArrayList<String>();
        // Keeps only consult requests in order: the first to the mid host, the second to the
        // redirect target.
        for (String r : server.requests) {
            if (r.contains(".adhost.example/Consultation/")) {
                asked.add(r);
            }
        }
        assertTrue(asked.toString(), asked.get(0).startsWith("mid.adhost.example/Consultation/index.php?&cid=1001&xst=1&imei="));
        assertTrue(asked.get(1).startsWith("wx.adhost.example/Consultation/index.php?&cid=1001"));
        // The stored CPID rides once, inside the common parameters.
        assertEquals(asked.get(0), 1, asked.get(0).split("cpid=c9", -1).length - 1);
        Map<String, String> bill = server.received("ad-logger.example/logger.php").get(0);
        // Stage 0 and ecode 0 with adid 21 and mid 2101 record a hit for video 1001.
        assertEquals("mad/77/1001/0/0/21/2101", bill.get("ltype") + "/" + bill.get("aid") + "/" + bill.get("vid") + "/"
                + bill.get("stage") + "/" + bill.get("ecode") + "/" + bill.get("adid") + "/" + bill.get("mid"));
    }

    @Test
    public void noAdForTheVideoBillsAMiss() throws Exception {
        AdInfo info = run("1009");

        // Video 1009 has no ad: the AdInfo stays empty and the bill has ecode 3 with an empty
        // adid.
        assertEquals(0, info.getAdCount());
        Map<String, String> bill = server.received("ad-logger.example/logger.php").get(0);
        assertEquals("3", bill.get("ecode"));
        assertEquals("", bill.get("adid"));
    }

    @Test
    public void aRefusedConnectionIsAFailedReceiveNotAHit() throws Exception {
        // The port of a just-closed socket has no listener, so sending HTTP through it as a proxy
        // gets the connection refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));

        assertEquals(AdXmlRequest.MIDDLE_AD_CODE_RECEIVE_DATA_FAIL,
                AdXmlRequest.getMiddleAdXml(context, new AdInfo(), "http://mid.adhost.example/Consultation/index.php?&cid=1001"));
    }

    @Test
    public void anImageUrlWithoutExtensionIsCachedInTheCacheFolder() throws Exception {
        String url = "http://wx.adhost.example/img/2101";
        new File(AdFileUtil.getAdImgExternalStorageCacheDir()).mkdirs();
        // An empty file at the path getFilePath gives for a URL with no extension, inside the
        // cache folder, is enough for exists to find it.
        new FileOutputStream(AdFileUtil.getFilePath(url)).close();

        assertTrue(AdFileUtil.exists(url));
    }

    @Test
    public void anAdWithAnEmptyClickUrlIsJudgedInvalid() {
        // Valid in every other field, with an expiry far ahead, so the blank click URL alone makes
        // the parse return false.
        String xml = "<root><mg>m</mg><ag>a</ag><ad><adid>21</adid><expiredate>Sun, 1 Jan 2090 0:0:0 GMT</expiredate>"
                + "<mid>2101</mid><img w=\"300\" h=\"250\">http://wx.adhost.example/img/2101.png</img>"
                + "<click s=\"0\"> </click></ad></root>";

        assertFalse(AdXmlRequest.parseMiddleAdXml(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), new AdInfo()));
    }
}
