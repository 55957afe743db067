package com.lorririx.dpl;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;

import com.lorririx.dpl.db.AdCacheDao;
import com.lorririx.dpl.db.AdCountDao;
import com.lorririx.dpl.db.DPLPreferences;
import com.lorririx.dpl.statistics.count.BfCountImple;
import com.lorririx.dpl.statistics.utils.BfStatisticUtil;
import com.lorririx.dpl.statistics.utils.MiddleAdStatistic;
import com.lorririx.dpl.utils.AdXmlRequest;
import com.lorririx.dpl.utils.AdXmlUtil;
import com.lorririx.smart.common.Statics;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers for the ad library's tests: fresh singletons per test, waiting, the tables' rows. */
public class AdLibrary {
    /** Robolectric keeps statics across tests: drop the ones that hold an old test's context. */
    public static void reset() throws Exception {
        Object[][] statics = {{DPLPreferences.class, "instance"}, {AdCacheDao.class, "instance"},
                {AdCountDao.class, "instance"}, {MiddleAdStatistic.class, "instance"}, {AdXmlUtil.class, "adCacheDir"},
                {BfStatisticUtil.class, "bfADCount"}, {BfStatisticUtil.class, "add2DbThread"},
                {BfCountImple.class, "uploadThread"}, {AdXmlRequest.class, "MIDDLE_AD_COMMON_PARAMS"}};
        for (Object[] s : statics) {
            Statics.set((Class<?>) s[0], (String) s[1], null);
        }
        // Mounted, so the library's paths on external storage can be created and written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // ad.db is new in each test: make its tables here, before two threads could both find them missing.
        rows("SELECT 1");
    }

    /** Lets the count upload thread end before the stand-in stops (its requests must not go out directly). */
    public static void finish() throws Exception {
        // This is null when the test started no upload.
        Thread upload = (Thread) Statics.get(BfCountImple.class, "uploadThread");
        if (upload != null) {
            // The wait is bounded: a thread that never ends holds teardown for 30 s at most.
            upload.join(30000);
        }
    }

    /** Runs the main looper until the condition holds; false after the given seconds. */
    public static boolean waitFor(int seconds, BooleanSupplier condition) throws InterruptedException {
        // The long multiply keeps this in milliseconds without int overflow, e.g. 20 s gives
        // 20000.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            // Idling runs callbacks posted to the main thread, such as task results, which the
            // condition may be waiting on.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The first column of each row the query gives, in ad.db, under the DAOs' shared lock as the library reads it. */
    public static List<String> rows(String sql) {
        List<String> rows = new ArrayList<String>();
        // String literals are interned, so this locks the same object as any "AdDao" literal in
        // the library.
        synchronized ("AdDao") {
            try (Cursor c = AdCacheDao.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null)) {
                while (c.moveToNext()) {
                    rows.add(c.getString(0));
                }
            }
        }
        return rows;
    }
}
