/*
 * Checks that the preference stores keep values across a fresh instance, and that cached fields
 * need doSavePrefs while other setters persist anyway. It also covers the zone rules and the
 * bounded list of P2P caption names in CommonPreferences. Every store's singleton is nulled before
 * each test so getInstance rebuilds from storage, and tearDown restores the static channel flags.
 */
package com.lorririx.smart.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.lorririx.dpl.db.DPLPreferences;
import com.lorririx.smart.common.dialog.CustomDialog1;
import com.lorririx.smart.common.prefs.CommonPreferences;
import com.lorririx.smart.common.prefs.PlayerPreferences;
import com.lorririx.smart.play.prefs.DBPreferences;
import com.lorririx.smart.play.prefs.PlayerCorePreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 13: the settings stores keep what they are given; the zone rule; the P2P caption names. */
@RunWith(RobolectricTestRunner.class)
public class CommonSettingsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        newInstances();
    }

    /**
     * The zone test changes these static flags. Restoring true and false keeps the channel rule
     * the other tests rely on.
     */
    @After
    public void tearDown() {
        CommonPreferences.isBftestChannel = true;
        CommonPreferences.isLiyuanChannel = false;
    }

    /**
     * Nulls each store's singleton field by reflection, so the next getInstance cannot hand back
     * an object still holding values in memory.
     */
    private static void newInstances() {
        Statics.set(CommonPreferences.class, "m_stInstance", null);
        Statics.set(PlayerPreferences.class, "instance", null);
        Statics.set(PlayerCorePreferences.class, "instance", null);
        Statics.set(DBPreferences.class, "m_stInstance", null);
        Statics.set(DPLPreferences.class, "instance", null);
    }

    /**
     * A dialog with empty button handlers, used only for its checkbox and the checked state it
     * stores per key.
     */
    private CustomDialog1 dialog() {
        return new CustomDialog1(app) {
            @Override
            public void leftBtnClick() {
            }

            @Override
            public void rightBtnClick() {
            }
        };
    }

    @Test
    public void storesKeepWhatTheyAreGivenAcrossANewInstance() {
        CommonPreferences.getInstance(app).setCollectionIds("7,9");
        CommonPreferences.getInstance(app).addBootTime();
        CommonPreferences.getInstance(app).addBootTime();
        // The ad limit sticks only because doSavePrefs follows it. setDownloadMaxCount and
        // setCpuType come after that save and still persist.
        PlayerPreferences.getInstance(app).setAdLimitTime("5");
        PlayerPreferences.getInstance(app).doSavePrefs();
        PlayerPreferences.getInstance(app).setDownloadMaxCount(6);
        PlayerCorePreferences.getInstance(app).setLibPath("/data/libs/");
        // The device type written here is also what DPLPreferences reads back, as the string
        // middle.
        PlayerCorePreferences.getInstance(app).setDiviceType(PlayerCorePreferences.DeviceType.middle);
        PlayerCorePreferences.getInstance(app).doSavePrefs();
        PlayerCorePreferences.getInstance(app).setCpuType("arm64");
        DBPreferences.getInstance(app).setIsOlderUser(true);
        dialog().setDialogCheckBoxChecked(true, "net_tip");

        newInstances();
        assertEquals("7,9", CommonPreferences.getInstance(app).getCollectionIds());
        assertEquals(2, CommonPreferences.getInstance(app).getBootTime());
        assertEquals("5", PlayerPreferences.getInstance(app).getAdLimitTime());
        assertEquals(6, PlayerPreferences.getInstance(app).getDownloadMaxCount());
        assertEquals("/data/libs/", PlayerCorePreferences.getInstance(app).getLibPath());
        assertEquals("middle", PlayerCorePreferences.getInstance(app).getDiviceType());
        assertEquals("middle", DPLPreferences.getInstance(app).getDeviceType());
        assertEquals("arm64", PlayerCorePreferences.getInstance(app).getCpuType());
        assertTrue(DBPreferences.getInstance(app).isOlderUser());
        assertFalse(DBPreferences.getInstance(app).getIsUpdateUser());
        CustomDialog1 again = dialog();
        again.initDialogCheckBoxChecked("net_tip");
        assertTrue(again.getCheckbox().isChecked());
    }

    @Test
    public void unsavedCachedFieldsAndUnsetValuesFallBackToTheirDefaults() {
        // Without doSavePrefs the ad limit is lost and the new instance reports 8. An empty lib
        // path falls back to /data/data/<package>/libs/, and an unset device type reads as lowend.
        PlayerPreferences.getInstance(app).setAdLimitTime("5");
        PlayerCorePreferences.getInstance(app).setLibPath("");
        newInstances();
        assertEquals("8", PlayerPreferences.getInstance(app).getAdLimitTime());
        assertEquals("/data/data/" + app.getPackageName() + "/libs/", PlayerCorePreferences.getInstance(app).getLibPath());
        assertEquals("lowend", PlayerCorePreferences.getInstance(app).getDiviceType());
        CustomDialog1 d = dialog();
        // With the checkbox default set to true, a key that was never saved shows the box checked.
        d.setCheckBoxDefault(true);
        d.initDialogCheckBoxChecked("never_saved");
        assertTrue(d.getCheckbox().isChecked());
    }

    @Test
    public void zoneIsTheChannelsOrTheStoredOneForADay() {
        CommonPreferences prefs = CommonPreferences.getInstance(app);
        // While isBftestChannel is true the zone is 34 whatever was stored, and the Liyuan flag
        // gives 37. With both off, the stored 12 is returned, and an empty stored zone reads as 1.
        prefs.setGZone("12");
        assertEquals("34", prefs.getGZone());
        CommonPreferences.isBftestChannel = false;
        CommonPreferences.isLiyuanChannel = true;
        assertEquals("37", prefs.getGZone());
        CommonPreferences.isLiyuanChannel = false;
        assertEquals("12", prefs.getGZone());
        prefs.setGZone("");
        assertEquals("1", prefs.getGZone());

        // A zone saved 25 hours ago is past the one-day limit, so getGZone falls back to 1 while
        // getLastGZone still returns 12.
        app.getSharedPreferences("CommonSharePrefrence", Context.MODE_PRIVATE).edit()
                .putString("gzone", "12").putLong("gzoneTime", System.currentTimeMillis() - 25 * 3600 * 1000L).commit();
        newInstances();
        assertEquals("1", CommonPreferences.getInstance(app).getGZone());
        assertEquals("12", CommonPreferences.getInstance(app).getLastGZone());
    }

    @Test
    public void captionNamesAreKeptUpToFiftyOneThenStartAgain() {
        CommonPreferences prefs = CommonPreferences.getInstance(app);
        // Values containing = survive, and an unknown id gives an empty string rather than null.
        prefs.setP2PCaptionName("1", "中文");
        prefs.setP2PCaptionName("2", "a=b");
        assertEquals("中文", prefs.getP2PCaptionName("1"));
        assertEquals("a=b", prefs.getP2PCaptionName("2"));
        assertEquals("", prefs.getP2PCaptionName("3"));
        // Ids 1 to 51 all fit, so 1 is still there. The fifty-second entry drops it, while 52 is
        // kept.
        for (int i = 3; i <= 51; i++) {
            prefs.setP2PCaptionName("" + i, "c" + i);
        }
        assertEquals("中文", prefs.getP2PCaptionName("1"));
        prefs.setP2PCaptionName("52", "c52");
        assertEquals("", prefs.getP2PCaptionName("1"));
        assertEquals("c52", prefs.getP2PCaptionName("52"));

        // id=name pairs are separated by semicolons. The segment without = is skipped and the
        // trailing semicolon is ignored.
        prefs.setStringSwitch("captionIndex", "1=a;broken;2=b;");
        assertEquals("a", prefs.getP2PCaptionName("1"));
        assertEquals("b", prefs.getP2PCaptionName("2"));
    }
}
