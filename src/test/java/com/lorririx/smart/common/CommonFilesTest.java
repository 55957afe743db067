/*
 * Robolectric tests of the common file helpers: FileUtil making the app folders and saving,
 * reading, renaming, measuring, clearing and deleting files under external storage; P2pUtils
 * choosing the P2P cache type from the free space ShadowStatFs reports; and ScreenShot writing the
 * visible part of an activity as a PNG. The tests share only external storage, rooted at ext.
 */
package com.lorririx.smart.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Environment;

import com.lorririx.smart.common.constants.Constants;
import com.lorririx.smart.common.utils.FileUtil;
import com.lorririx.smart.common.utils.P2pUtils;
import com.lorririx.smart.common.utils.SDCardUtil;
import com.lorririx.smart.domain.P2pInfo;
import com.lorririx.smart.utils.ScreenShot;
import com.lorririx.smart.voice.activities.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** Job 14: files (FileUtil), P2P storage info, the screen shot. */
@RunWith(RobolectricTestRunner.class)
public class CommonFilesTest {
    /**
     * External storage root; every path in these tests is built under it.
     */
    private final String ext = Environment.getExternalStorageDirectory().getAbsolutePath();

    @Test
    public void savesReadsAndMeasuresFiles() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileUtil.createBFDir();
        for (String d : new String[] {"video", "music", "download"}) {
            assertTrue(d, new File(ext + "/baofeng/" + d).isDirectory());
        }
        String clip = ext + "/baofeng/video/a/clip.mp4";
        new File(clip).getParentFile().mkdirs();
        // saveFile succeeds for a new file but returns false when the path already exists and when
        // there are no bytes.
        assertTrue(FileUtil.saveFile("12345".getBytes(), clip));
        assertFalse(FileUtil.saveFile("67".getBytes(), clip));
        assertFalse(FileUtil.saveFile(new byte[0], ext + "/baofeng/video/empty"));
        assertEquals(5, FileUtil.getFileSize(clip));
        assertTrue(FileUtil.isExist(clip));
        File ini = new File(ext + "/baofeng/music/set.ini");
        FileUtil.setIni(ini, "a=1\nb=2");
        // getIni drops the line breaks: a=1 and b=2 on two lines read back joined.
        assertEquals("a=1b=2", FileUtil.getIni(ini));
        // Sums every file under the folder, the 5-byte clip plus the 7-byte ini; for a plain file
        // the result is 0.
        assertEquals(5 + 7, FileUtil.getDownloadedFileSize(ext + "/baofeng"));
        assertEquals(0, FileUtil.getDownloadedFileSize(clip));

        assertTrue(FileUtil.renameFile(clip, ext + "/baofeng/video/a/clip2.mp4"));
        // The old path no longer exists after the first rename, so renaming it again fails.
        assertFalse(FileUtil.renameFile(clip, ext + "/baofeng/video/a/clip3.mp4"));
        new File(ext + "/baofeng/video/empty").createNewFile();
        // isExist is false for a zero-length file even though it is on disk.
        assertFalse(FileUtil.isExist(ext + "/baofeng/video/empty"));

        assertEquals(ext + "/baofeng/download/abc.apk", FileUtil.getDownlaodBindApkPath("abc"));
        assertEquals("mp4", FileUtil.getMediaType("Clip.MP4"));
        // getDefaultSeq reads the first array element, number or numeric string, and falls back to
        // 1 for an empty array, non-JSON text or a non-numeric string.
        assertEquals(3, FileUtil.getDefaultSeq("[3,4]"));
        assertEquals(1, FileUtil.getDefaultSeq("[]"));
        assertEquals(1, FileUtil.getDefaultSeq("not json"));
        assertEquals(4, FileUtil.getDefaultSeq("[\"4\"]"));
        assertEquals(1, FileUtil.getDefaultSeq("[\"x\"]"));
    }

    @Test
    public void clearingKeepsTheFoldersDeletingTakesTheTree() throws Exception {
        File deep = new File(ext + "/cache/x/y");
        deep.mkdirs();
        Files.write(new File(deep, "f").toPath(), "f".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(ext + "/cache/g").toPath(), "g".getBytes(StandardCharsets.UTF_8));
        // clearCache deletes files at every depth but keeps each folder, so x/y survives empty and
        // only x remains under cache.
        FileUtil.clearCache(ext + "/cache");
        assertTrue(deep.isDirectory());
        assertArrayEquals(new String[0], deep.list());
        assertEquals(Arrays.asList("x"), Arrays.asList(new File(ext + "/cache").list()));

        // deleteFile removes the whole tree and returns false once the path is already gone.
        assertTrue(FileUtil.deleteFile(ext + "/cache"));
        assertFalse(new File(ext + "/cache").exists());
        assertFalse(FileUtil.deleteFile(ext + "/cache"));
    }

    @Test
    public void p2pInfoCachesOnTheCardOnlyWhenTheFileFitsAboveTheReserve() {
        // ShadowStatFs counts blocks, so mb is the number of blocks in one MiB; the stats below
        // give 1000 MiB total and 200 MiB free.
        int mb = 1024 * 1024 / ShadowStatFs.BLOCK_SIZE;
        ShadowStatFs.registerStats("/sdcard", 1000 * mb, 200 * mb, 200 * mb);
        P2pInfo info = P2pUtils.getP2pInfo(RuntimeEnvironment.getApplication(), "qstp://a", 50 * 1024 * 1024);
        assertEquals("qstp://a", info.getQstpUrl());
        assertEquals(200 * 1024 * 1024, info.getAvailableSize(), 0);
        // Free space left after the file must stay above a reserve: 200 minus 50 leaves 150 MiB
        // and gets type 0, while 200 minus 150 leaves 50 and 90 minus 0 leaves 90, both type 1.
        assertEquals(0, info.getUsr_cache_type());
        assertEquals(1, P2pUtils.getP2pInfo(RuntimeEnvironment.getApplication(), "qstp://a", 150 * 1024 * 1024).getUsr_cache_type());
        ShadowStatFs.registerStats("/sdcard", 1000 * mb, 90 * mb, 90 * mb);
        assertEquals(1, P2pUtils.getP2pInfo(RuntimeEnvironment.getApplication(), "qstp://a", 0).getUsr_cache_type());

        // 720 gives 1, 480 gives 2, and 360 or an unknown name 3.
        assertEquals(1, P2pUtils.getP2PDefinition("bf-720"));
        assertEquals(2, P2pUtils.getP2PDefinition("bf-480"));
        assertEquals(3, P2pUtils.getP2PDefinition("bf-360"));
        assertEquals(3, P2pUtils.getP2PDefinition("qq"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shootSavesThePngOfTheScreen() {
        // Native graphics mode draws real pixels, so the saved PNG can be decoded below.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ScreenShot.shoot(about);
        File shot = new File(SDCardUtil.getScreenShotExternalStorageCacheDir(), "shoot");
        assertEquals(shot.getAbsolutePath(), Constants.SHOOT_FILE_PATH);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // inJustDecodeBounds fills only size and MIME type without loading the pixels.
        BitmapFactory.decodeFile(shot.getPath(), o);
        assertEquals("image/png", o.outMimeType);
        assertEquals(about.getWindow().getDecorView().getWidth(), o.outWidth);
        Rect frame = new Rect();
        about.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The height is the decor view's less the top of the visible frame, so the area above that
        // frame is cut off.
        assertEquals(about.getWindow().getDecorView().getHeight() - frame.top, o.outHeight);

        ScreenShot.setLeftShootPath(about);
        // setLeftShootPath removes the saved shot, and shooting a null bitmap writes none.
        assertFalse(shot.exists());
        ScreenShot.shoot(about, (Bitmap) null);
        assertFalse(shot.exists());
    }
}
