/*
 * Exercises the shared models and helpers: site fallback and definition regrouping in WebItem, and
 * FileListItem parceling, sorting and private paths. It also covers the JSON piece parser in
 * BshBrowserUtils, per-site browser settings in PlayerPreferences, StringUtils, and
 * ChangeOrientationHandler fed with hand-built messages. The PlayerPreferences singleton is
 * cleared before each test, so stored values are read back through a new instance rather than from
 * memory.
 */
package com.lorririx.smart.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Message;
import android.os.Parcel;
import android.util.Base64;

import com.lorririx.smart.common.prefs.PlayerPreferences;
import com.lorririx.smart.common.utils.BshBrowserUtils;
import com.lorririx.smart.domain.FileListItem;
import com.lorririx.smart.domain.SubItem;
import com.lorririx.smart.domain.WebItem;
import com.lorririx.smart.domain.WebUrlItem;
import com.lorririx.smart.utils.ChangeOrientationHandler;
import com.lorririx.smart.utils.StringUtils;
import com.lorririx.smart.voice.activities.AboutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** Job 14: the models, the browser settings, StringUtils and ChangeOrientationHandler. */
@RunWith(RobolectricTestRunner.class)
public class CommonModelsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Statics.set(PlayerPreferences.class, "instance", null);
    }

    /**
     * Puts the items in one list and gives every item that same list as its sites, the shape
     * getSiteWebItem and clone work on.
     */
    private static ArrayList<WebItem> sites(WebItem... items) {
        ArrayList<WebItem> list = new ArrayList<WebItem>(Arrays.asList(items));
        for (WebItem w : items) {
            w.setSiteWebItems(list);
        }
        return list;
    }

    @Test
    public void webItemSwitchesSiteAndRegroupsByDefinition() {
        WebItem qq = new WebItem("a1", "大话西游", "QQ", 1);
        WebItem p2p = new WebItem("a1", "大话西游", "bf-720", 1);
        WebItem youku = new WebItem("a1", "大话西游", "youku", 1);
        WebItem trailer = new WebItem("a1", "大话西游", "sohu", 1);
        trailer.setTrailerFlag(1);
        sites(qq, p2p, youku, trailer);
        // Lookup by site is an exact, case-sensitive match.
        assertSame(youku, qq.getSiteWebItem("youku"));
        assertNull(qq.getSiteWebItem("YOUKU"));
        // A null site asks for a fallback. The third item comes first, then p2p once the third is
        // played, then the trailer, and null once all three are played. qq is never returned to
        // itself here, while an empty site asked of p2p gives qq.
        assertSame(youku, qq.getSiteWebItem(null));
        assertSame(qq, p2p.getSiteWebItem(""));
        youku.setIsItemPlayed(true);
        assertSame(p2p, qq.getSiteWebItem(null));
        p2p.setIsItemPlayed(true);
        assertSame(trailer, qq.getSiteWebItem(null));
        trailer.setIsItemPlayed(true);
        assertNull(qq.getSiteWebItem(null));

        WebUrlItem mp4H = new WebUrlItem(), mp4M = new WebUrlItem(), m3uH = new WebUrlItem(), m3uL = new WebUrlItem();
        HashMap<String, HashMap<String, WebUrlItem>> byType = new HashMap<String, HashMap<String, WebUrlItem>>();
        byType.put("mp4", new HashMap<String, WebUrlItem>(Map.of("h", mp4H, "m", mp4M)));
        byType.put("m3u", new HashMap<String, WebUrlItem>(Map.of("h", m3uH, "l", m3uL)));
        // The map goes from media type to definition to URL item. getDefinitionMap turns it around
        // to definition then media type, so h collects both the mp4 and m3u entries. Setting a new
        // map replaces the old grouping entirely, as the lone flv entry shows.
        qq.setMediaTypeMap(byType);
        assertEquals(Map.of("h", Map.of("mp4", mp4H, "m3u", m3uH), "m", Map.of("mp4", mp4M), "l", Map.of("m3u", m3uL)),
                qq.getDefinitionMap());
        qq.setMediaTypeMap(new HashMap<String, HashMap<String, WebUrlItem>>(Map.of("flv", new HashMap<String, WebUrlItem>(Map.of("l", m3uL)))));
        assertEquals(Map.of("l", Map.of("flv", m3uL)), qq.getDefinitionMap());
    }

    @Test
    public void cloneHasItsOwnSiteList() {
        WebItem qq = new WebItem("a1", "大话西游", "qq", 1);
        ArrayList<WebItem> list = sites(qq, new WebItem("a1", "大话西游", "youku", 1));
        // The copy gets its own site list holding the same items, so removing one from it leaves
        // the original's two sites in place.
        WebItem copy = qq.clone();
        assertNotSame(list, copy.getSiteWebItems());
        assertEquals(list, copy.getSiteWebItems());
        ((List<WebItem>) copy.getSiteWebItems()).remove(1);
        assertEquals(2, qq.getSiteWebItems().size());
    }

    @Test
    public void fileListItemParcelsSortsNaturallyAndHasAPrivatePath() {
        FileListItem item = new FileListItem();
        item.setName("第2集");
        item.setArtist("?");
        item.setPath(Environment.getExternalStorageDirectory() + "/movies/a.mp4");
        item.setNewName("x9");
        item.setOnline(true);
        item.setFinish(true);
        // 2^33 does not fit in an int, so the round trip shows the file size travels as a long.
        item.setFileSize(1L << 33);
        item.setKuwoRid(77);
        item.setSongId("s1");
        Parcel p = Parcel.obtain();
        item.writeToParcel(p, 0);
        p.setDataPosition(0);
        FileListItem back = FileListItem.CREATOR.createFromParcel(p);
        p.recycle();
        // The parceled copy matches on toString and on equals/hashCode (the HashSet finds it). A
        // '?' artist is read back as the fallback text.
        assertEquals(item.toString(), back.toString());
        assertTrue(back.isFinish());
        assertTrue(back.isOnline());
        assertEquals(77, back.getKuwoRid());
        assertEquals("s1", back.getSongId());
        assertEquals("未知", back.getArtist(app));
        assertTrue(new HashSet<FileListItem>(Arrays.asList(item)).contains(back));

        List<String> names = new ArrayList<String>();
        List<FileListItem> items = new ArrayList<FileListItem>();
        for (String n : new String[] {"第10集", "第2集", "s1e12", "s12e10", "第1集", "s1e3", "s12e2", "b", "a"}) {
            FileListItem f = new FileListItem();
            f.setName(n);
            items.add(f);
        }
        // Plain names sort first, then the s/e names with numbers compared by value (s1e3 before
        // s1e12, s12e2 before s12e10), then the episode names the same way (第2集 before 第10集).
        Collections.sort(items);
        for (FileListItem f : items) {
            names.add(f.getName());
        }
        assertEquals(Arrays.asList("a", "b", "s1e3", "s1e12", "s12e2", "s12e10", "第1集", "第2集", "第10集"), names);

        // Outside private mode the path is the stored one. In private mode it is rebuilt under
        // external storage as .private/<new name>.pmv, here x9.pmv, and a stored path outside
        // external storage gives null.
        assertEquals(item.getOldPath(), item.getPath(app));
        item.setPrivateMode(true);
        assertEquals(Environment.getExternalStorageDirectory() + "/.private/x9.pmv", item.getPath(app));
        item.setPath("/elsewhere/a.mp4");
        assertNull(item.getPath(app));
    }

    @Test
    public void crackMapsEachMp4PieceByIndex() {
        // Each entry of the mp4 array becomes a SubItem keyed by its index from 0, carrying src,
        // size and the media type. An entry without a size makes the whole result null, and so
        // does text that is not JSON.
        HashMap<Integer, SubItem> map = new BshBrowserUtils().crack(
                "{\"mp4\":[{\"src\":\"http://v.example/1.mp4\",\"size\":120},{\"src\":\"http://v.example/2.mp4\",\"size\":80}]}");
        assertEquals(2, map.size());
        assertEquals("http://v.example/2.mp4", map.get(1).getUrl());
        assertEquals(80, map.get(1).getSize());
        assertEquals("mp4", map.get(1).getMediaType());
        assertNull(new BshBrowserUtils().crack("{\"mp4\":[{\"src\":\"http://v.example/1.mp4\"}]}"));
        assertNull(new BshBrowserUtils().crack("<html>"));
    }

    @Test
    public void browserInfoPerSite() {
        PlayerPreferences prefs = PlayerPreferences.getInstance(app);
        // Nothing is stored yet, so the lookup is null. After saving, the singleton is cleared so
        // the values come back from storage.
        assertNull(prefs.getBrowserInfo("qq"));
        prefs.setBrowserInfo("{\"qq\":{\"url\":\"http://qq.example/p\",\"params\":\"vid\",\"ua\":\"UA1\",\"switch\":\"1\"},"
                + "\"sohu\":{\"url\":\"http://sohu.example/p\"}}");
        Statics.set(PlayerPreferences.class, "instance", null);
        PlayerPreferences.BrowserInfo info = PlayerPreferences.getInstance(app).getBrowserInfo("qq");
        assertEquals("http://qq.example/p", info.url);
        assertEquals("vid", info.params);
        assertEquals("UA1", info.ua);
        assertEquals("1", info.switchs);
        // The second entry has only a url and comes back null, as does an empty site key.
        assertNull(PlayerPreferences.getInstance(app).getBrowserInfo("sohu"));
        assertNull(PlayerPreferences.getInstance(app).getBrowserInfo(""));

        // Keys are stored as a JSON array inside a string, each encoded as URL-safe Base64 without
        // wrapping. getBrowser2 returns them decoded, here k-1.
        String key = Base64.encodeToString("k-1".getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        prefs.setBrowser2Info("{\"qq\":{\"key\":\"[\\\"" + key + "\\\"]\",\"js_url\":\"[\\\"http://js.example/1.js\\\"]\",\"ua\":\"UA2\",\"switch\":\"0\"}}");
        PlayerPreferences.NeoJSInfo neo = prefs.getBrowser2("qq");
        assertArrayEquals(new String[] {"k-1"}, neo.keys);
        assertArrayEquals(new String[] {"http://js.example/1.js"}, neo.jsUrls);
        assertEquals("UA2", neo.ua);
        assertNull(prefs.getBrowser2("sohu"));
        // Unparsable JSON replaces the earlier value, and lookups then return null.
        prefs.setBrowser2Info("not json");
        assertNull(prefs.getBrowser2("qq"));
    }

    @Test
    public void stringUtils() {
        assertTrue(StringUtils.isEmpty("  "));
        assertEquals("甲、乙", StringUtils.getSubActors("甲、乙、丙"));
        assertEquals("00:00", StringUtils.getStringTime(-5));
        // Times are in milliseconds: 3725000 ms is 1 h 2 min 5 s, shown as 01:02:05. A negative
        // time shows as 00:00.
        assertEquals("01:02:05", StringUtils.getStringTime(3725000));
        assertEquals("节能灯亮1天", StringUtils.getBatteryString(7));
        assertEquals("风扇开2整夜节能手电亮近2小时", StringUtils.getBatteryString(21));
        assertEquals("刚刚踏上暴风省电之旅", StringUtils.getBatteryString(-3));
        assertTrue(StringUtils.isChinese('中'));
        assertFalse(StringUtils.isChinese('，'));
        assertEquals(0, StringUtils.stringToInt("x"));
        // Full-width letters, digits and the ideographic space become their half-width forms.
        assertEquals("AB 1", StringUtils.toDBC("ＡＢ　１"));
        assertEquals(Arrays.asList("a", "b"), StringUtils.jsonArrayString2ArrayList("[\"a\",\"b\"]"));
        assertNull(StringUtils.jsonArrayString2ArrayList(""));
        // Twelve characters cut to eight keep the first six and the last two around the three
        // dots.
        assertEquals("abcdef...kl", StringUtils.ellipsisMiddle("abcdefghijkl", 8));
        assertTrue(StringUtils.isRecommandAdType("wx_dybanner2"));
        assertFalse(StringUtils.isRecommandAdType("wx_dybanner3"));
        assertEquals("a/b", StringUtils.arrayList2Strirng(new ArrayList<String>(Arrays.asList("a", "b"))));
    }

    @Test
    public void orientationFollowsTheSensorOnceTurnedFarEnough() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ChangeOrientationHandler h = new ChangeOrientationHandler(activity);
        int before = activity.getRequestedOrientation();
        h.setRotation(true);
        // arg1 carries the angle. Neither 300 nor 280 changes the requested orientation, while 10
        // gives portrait, 270 landscape and 90 reverse landscape.
        h.handleMessage(Message.obtain(h, 888, 300, 0));
        h.handleMessage(Message.obtain(h, 888, 280, 0));
        assertEquals(before, activity.getRequestedOrientation());
        h.handleMessage(Message.obtain(h, 888, 10, 0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        h.handleMessage(Message.obtain(h, 888, 270, 0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        h.handleMessage(Message.obtain(h, 888, 90, 0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());

        // With rotation setting 2, an angle of 10 yields landscape. With the screen lock on and
        // the setting back at 0, an angle of 180 leaves landscape in place.
        h.setVideoRotationSet(2);
        h.handleMessage(Message.obtain(h, 888, 10, 0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        h.setVideoScreenLock(true);
        h.setVideoRotationSet(0);
        h.handleMessage(Message.obtain(h, 888, 180, 0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }
}
