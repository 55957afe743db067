package com.lorririx.smart.voice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.cloud.SpeechRecognizer;
import com.lorririx.dpl.AdLibrary;
import com.lorririx.smart.common.Statics;
import com.lorririx.smart.common.prefs.CommonPreferences;
import com.lorririx.smart.voice.activities.VoiceSearchActivity;
import com.lorririx.smart.voice.preference.VoicePreference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the voice search screen as a user does; shared by the tests and the start command. */
public class VoiceScreen {
    public final ActivityController<VoiceSearchActivity> controller;
    public final VoiceSearchActivity activity;

    private VoiceScreen(ActivityController<VoiceSearchActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** Sets the network: ConnectivityManager.TYPE_WIFI, TYPE_MOBILE, or -1 for none. */
    public static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type means no active network at all, not a disconnected one.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Drops the settings singletons, which keep the first test's context and values. */
    public static void resetSingletons() throws Exception {
        for (Class<?> c : new Class<?>[] {VoicePreference.class, CommonPreferences.class}) {
            // Both classes keep their singleton in a static field named m_stInstance.
            Statics.set(c, "m_stInstance", null);
        }
    }

    public static VoiceScreen open() {
        // Frames come with the clock (idleFor), not as fast as endless animations ask for them.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        VoiceScreen s = new VoiceScreen(Robolectric.buildActivity(VoiceSearchActivity.class).setup());
        s.settle();
        return s;
    }

    /** Runs what is due on the main looper until the condition holds (or 5 s pass). */
    public static boolean waitFor(BooleanSupplier condition) {
        try {
            // An interrupt counts as the condition not being met.
            return AdLibrary.waitFor(5, condition);
        } catch (InterruptedException e) {
            return false;
        }
    }

    /** Lets background work and short delays finish: about a second of screen time. */
    public void settle() {
        // Ten rounds of 30 ms real sleep plus 100 ms of looper time. That is about one second of
        // screen time and 300 ms of real time for background threads.
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the step; one still running after the seconds is stopped, so that a hang fails the test. */
    @SuppressWarnings("removal")
    public static void within(int seconds, Runnable step) {
        Thread self = Thread.currentThread();
        // The watcher is a daemon, so it never keeps the JVM alive. The interrupt in finally ends
        // it when the step returns in time.
        Thread watch = new Thread(() -> {
            try {
                Thread.sleep(seconds * 1000L);
                self.stop();
            } catch (InterruptedException e) {
                // the step ended in time
            }
        });
        watch.setDaemon(true);
        watch.start();
        try {
            step.run();
        } finally {
            watch.interrupt();
        }
    }

    /** Taps the microphone with the recognizer hearing the words ("" hears nothing, blanks are noise). */
    public void speak(String words) {
        tap(words);
        settle();
        searched();
    }

    /** Only taps the microphone; listening starts 300 ms later. */
    public void tap(String words) {
        // The recognizer reads the heard words from this property, so it must be set before the
        // touch.
        System.setProperty(SpeechRecognizer.HEARD_PROPERTY, words);
        View micro = activity.findViewById(R.id.activity_voice_search_micro_inside_circle);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, and that alone starts the microphone.
        micro.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    public SpeechRecognizer recognizer() {
        try {
            // Reads the private field by name. Renaming it in VoiceSearchActivity breaks this with
            // IllegalStateException.
            Field f = VoiceSearchActivity.class.getDeclaredField("speechRecognizer");
            f.setAccessible(true);
            return (SpeechRecognizer) f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the recognizer has stopped and no search is running (a slow machine may need it). */
    private void searched() {
        View searching = activity.findViewById(R.id.activity_voice_search_micro_searching);
        waitFor(() -> !recognizer().isListening() && searching.getVisibility() != View.VISIBLE);
    }

    /** Puts the words in the edit box and searches from the keyboard. */
    public void type(String words) {
        EditText edit = activity.findViewById(R.id.activity_voice_type_user_talk_content_edit);
        edit.setText(words);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        searched();
    }

    public ListView list() {
        return activity.findViewById(R.id.activity_voice_search_listview);
    }

    /** The row at a position, laid out as the list shows it. */
    public View row(int position) {
        ListView list = list();
        // A null convertView builds a new row view on every call. A row fetched earlier is a
        // separate view, and what it shows comes from the adapter item.
        return list.getAdapter().getView(position, null, list);
    }

    public int rowCount() {
        return list().getAdapter().getCount();
    }

    /** The visible texts of a row, joined by " | ". */
    public String rowText(int position) {
        List<String> texts = new ArrayList<String>();
        texts(row(position), texts);
        return String.join(" | ", texts);
    }

    public static void texts(View v, List<String> out) {
        // Views that are not VISIBLE are skipped with their whole subtree, and empty TextViews add
        // nothing.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    public String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next intent the screen started, or null. */
    public Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The root must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Needs a path with a parent. A bare file name has a null parent and throws
        // NullPointerException here.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
