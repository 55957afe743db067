/*
 * Checks the ImageUtils bitmap helpers and the ThemeConst colors and pictures, using native
 * graphics so real pixels can be read back. Helpers build solid-color bitmaps and PNG files, which
 * the image test decodes, crops and overlays. The theme tests flip the static changeTheme switch
 * and the stored color, and the last test seeds the image loader's disk cache. Theme statics and
 * the loader singleton outlive a test, so tearDown resets them after each one.
 */
package com.lorririx.smart.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorririx.smart.common.utils.ImageUtils;
import com.lorririx.smart.utils.ThemeConst;
import com.lorririx.smart.voice.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Job 14: the ImageUtils bitmap helpers and the theme (ThemeConst). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonImagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Static fields and the ImageLoader singleton survive between tests in one run. Clearing the
     * theme switch, color and tag map, and destroying an initialised loader, stops one test's
     * state from leaking into the next and lets initImageLoader run again.
     */
    @After
    public void tearDown() {
        ThemeConst.changeTheme = false;
        Statics.set(ThemeConst.class, "COMMON_THEME_COLOR", 0);
        Statics.set(ThemeConst.class, "tags", null);
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    private static Bitmap filled(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * Writes a solid red PNG to the cache directory and returns its path. PNG is lossless, so
     * decoded pixels stay exactly red, and the size in the name keeps files of different sizes
     * apart.
     */
    private String png(int w, int h) throws Exception {
        File f = new File(app.getCacheDir(), "p" + w + "x" + h + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            filled(w, h, Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    @Test
    public void bitmapHelpersSampleCropRoundAndComposite() throws Exception {
        String path = png(400, 300);
        // With true, the 400x300 file comes back halved to 200x150. With false, and through the
        // one-argument overload, it keeps its full size.
        Bitmap small = ImageUtils.getSmallBitmap(path, true);
        assertEquals(200, small.getWidth());
        assertEquals(150, small.getHeight());
        assertEquals(400, ImageUtils.getSmallBitmap(path, false).getWidth());
        assertEquals(800, ImageUtils.getSmallBitmap(png(1600, 1200), true).getWidth());
        assertEquals(300, ImageUtils.getSmallBitmap(path).getHeight());

        Bitmap crop = ImageUtils.getSmallCropBitmap(app, path, 100, 100);
        assertEquals(100, crop.getWidth());
        assertEquals(100, crop.getHeight());
        // The corner pixel is fully transparent while the centre stays red, so the crop is not a
        // plain rectangle. A zero width returns the uncropped 400-pixel bitmap, and a missing file
        // gives null.
        assertEquals(0, Color.alpha(crop.getPixel(0, 0)));
        assertEquals(Color.RED, crop.getPixel(50, 50));
        assertEquals(400, ImageUtils.getSmallCropBitmap(app, path, 0, 100).getWidth());
        assertNull(ImageUtils.getSmallCropBitmap(app, path + ".missing", 100, 100));

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.outWidth = 3000;
        o.outHeight = 2000;
        // Only outWidth and outHeight are set, so nothing is decoded. For 3000x2000 into 400x400
        // the sample size is 8, and widening to 5000 raises it to 16.
        assertEquals(8, ImageUtils.computeSampleSize2(o, 400, 400));
        o.outWidth = 5000;
        assertEquals(16, ImageUtils.computeSampleSize2(o, 400, 400));

        // A drawable resource decodes to its bitmap (video_bg_ver is a 54x96 placeholder).
        assertEquals(54, ((BitmapDrawable) ImageUtils.getDrawable(app, R.drawable.video_bg_ver)).getBitmap().getWidth());

        // The result keeps the 200x200 base size. Its centre is red while (5,5) stays blue, so the
        // 100x100 overlay is not placed at the top-left corner.
        Bitmap both = ImageUtils.compositeBitmap(app, filled(200, 200, Color.BLUE), filled(100, 100, Color.RED));
        assertEquals(200, both.getWidth());
        assertEquals(Color.RED, both.getPixel(100, 100));
        assertEquals(Color.BLUE, both.getPixel(5, 5));
    }

    @Test
    public void themeColorAppliesOnlyWhileTheThemeIsOn() {
        int builtIn = app.getResources().getColor(R.color.common_theme_color);
        // While changeTheme is off, the stored color is ignored and the color resource is
        // returned. Once the switch is on the stored color wins, and an unparsable string leaves
        // the last good color in place.
        ThemeConst.setCommonColor("#ff336699");
        assertEquals(builtIn, ThemeConst.getCommonColor(app));
        ThemeConst.changeTheme = true;
        assertEquals(0xff336699, ThemeConst.getCommonColor(app));
        ThemeConst.setCommonColor("not a color");
        assertEquals(0xff336699, ThemeConst.getCommonColor(app));

        TextView view = new TextView(app);
        // With the theme on, the background becomes a plain ColorDrawable of the theme color, and
        // the pressed text state uses it too. With the theme off, the drawable resource is used
        // instead.
        ThemeConst.setBackgroundColor(view, R.drawable.round_border);
        assertEquals(0xff336699, ((ColorDrawable) view.getBackground()).getColor());
        ThemeConst.setStateListText(view);
        assertEquals(0xff336699, view.getTextColors().getColorForState(new int[] {android.R.attr.state_pressed}, 0));
        assertEquals(Color.parseColor("#5b5b5b"), view.getTextColors().getDefaultColor());
        ThemeConst.changeTheme = false;
        ThemeConst.setBackgroundColor(view, R.drawable.round_border);
        assertTrue(!(view.getBackground() instanceof ColorDrawable));
    }

    @Test
    public void groupPicturesShowOnlyWhenAllAreCached() throws Exception {
        ThemeConst.changeTheme = true;
        ThemeConst.putTags("home", "http://theme.example/home.png");
        ThemeConst.putTags("mine", "http://theme.example/mine.png");
        ImageView home = new ImageView(app);
        home.setTag("home");
        ImageView mine = new ImageView(app);
        mine.setTag("mine");
        ImageUtils.initImageLoader(app);
        // Only home's picture is cached, so changeGroupPic starts no load for home. The group
        // waits until every tagged URL is cached.
        ImageLoader.getInstance().getDiskCache().save("http://theme.example/home.png", filled(8, 8, Color.RED));
        ThemeConst.changeGroupPic(home, mine);
        assertNull(ImageLoader.getInstance().getLoadingUriForView(home));

        ImageLoader.getInstance().getDiskCache().save("http://theme.example/mine.png", filled(8, 8, Color.BLUE));
        ThemeConst.changeGroupPic(home, mine);
        // Both pictures are now cached. The check compares by prefix because the loading key may
        // carry more after the URI.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(home).startsWith("http://theme.example/home.png"));
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(mine).startsWith("http://theme.example/mine.png"));
    }
}
