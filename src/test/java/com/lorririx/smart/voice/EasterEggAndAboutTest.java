/*
 * Drives the voice screen through the special phrase that opens the flying-picture screen, then
 * checks that screen on its own and follows the About screen's links and back button. Each test
 * starts from reset singletons, a running server and a Wi-Fi connection, and the server is stopped
 * afterwards.
 */
package com.lorririx.smart.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorririx.smart.voice.activities.AboutActivity;
import com.lorririx.smart.voice.activities.FlyingCatActivity;
import com.lorririx.smart.voice.view.Board;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Job 7, the easter egg's flying picture; job 8, the About screen. */
@RunWith(RobolectricTestRunner.class)
public class EasterEggAndAboutTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        VoiceScreen.resetSingletons();
        server = StandInServer.start();
        VoiceScreen.network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits for the condition while the screen's clock runs on. */
    private static boolean running(BooleanSupplier condition) {
        // Each check first moves the main looper on by 10 ms, so delayed posts progress between
        // polls.
        return VoiceScreen.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void theSpecialPhraseStartsTheAnimationScreenOnce() {
        VoiceScreen screen = VoiceScreen.open();
        // The phrase adds a reply row. Binding that row twenty times while its picture is still
        // loading must still start the flying screen with the bitmap as the loadedImage extra.
        screen.tap("飞猫");
        assertTrue(running(() -> screen.rowCount() > 2));
        for (int i = 0; i < 20; i++) {
            screen.row(2); // bound again before its picture has loaded
        }
        assertTrue(running(() -> shadowOf(screen.activity).peekNextStartedActivity() != null));
        Intent fly = screen.nextStarted();
        assertEquals(FlyingCatActivity.class.getName(), fly.getComponent().getClassName());
        assertNotNull(fly.getParcelableExtra("loadedImage"));

        // Binding the row again after the start and letting everything settle starts nothing more,
        // so the screen opens once.
        screen.row(2);
        screen.settle();
        assertNull(screen.nextStarted());
    }

    @Test
    public void theBoardFliesThePictureAndTheScreenThenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlyingCatActivity.class)
                .putExtra("loadedImage", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        long start = SystemClock.uptimeMillis();
        // Unpaused frames: the flight runs to its end while the screen is set up, the clock with it.
        ActivityController<FlyingCatActivity> c = Robolectric.buildActivity(FlyingCatActivity.class, intent).setup();
        ViewGroup content = c.get().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Board);
        assertTrue(c.get().isFinishing());
        // The elapsed uptime shows the whole flight ran rather than being skipped.
        assertTrue(SystemClock.uptimeMillis() - start >= Board.FLY_TIME);

        // Without a loadedImage extra the screen finishes at once.
        FlyingCatActivity none = Robolectric.buildActivity(FlyingCatActivity.class).setup().get();
        assertTrue(none.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionItsLinksOpenTheBrowserAndBackCloses() {
        VoiceScreen screen = VoiceScreen.open();
        // Tapping the about entry starts AboutActivity, and that intent is then used to build the
        // screen itself.
        screen.activity.findViewById(R.id.about_textview).performClick();
        Intent open = screen.nextStarted();
        assertEquals(AboutActivity.class.getName(), open.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, open).setup().get();
        assertEquals(about.getString(R.string.versionName),
                ((TextView) about.findViewById(R.id.about_show_versionName_id)).getText().toString());
        // Each link click starts a view intent with a fixed URL, and the back view finishes the
        // activity.
        about.findViewById(R.id.about_guanwang).performClick();
        assertEquals("http://mobile.vendor.example/", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.about_feedback).performClick();
        Intent forum = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, forum.getAction());
        assertEquals("http://bbs.mobile.vendor.example/forum.php?mod=forumdisplay&fid=2", forum.getDataString());
        about.findViewById(R.id.about_back).performClick();
        assertTrue(about.isFinishing());
    }
}
