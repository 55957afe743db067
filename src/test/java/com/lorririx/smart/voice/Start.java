/*
 * Runs the voice search screen under Robolectric against a local StandInServer and prints the
 * title, the hints, each query's toast and started intents, the final list rows, any open dialog
 * and a screenshot. Queries come from the words system property split on "|", and the typed
 * property chooses typing or speaking for all of them. Once the activity is paused, stopped and
 * destroyed, it polls the count logger for a message containing "leave", then prints the analytics
 * log and the logger requests and stops the server.
 */
package com.lorririx.smart.voice;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * The start command: opens the voice search screen with the stand-in server, speaks (or, with
 * -Dtyped=true, types) each query of -Dwords (queries split by "|"), and prints what the screen
 * shows. Not a test: run it by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start();
        // Wi-Fi is set before the screen opens, so it starts with a network.
        VoiceScreen.network(ConnectivityManager.TYPE_WIFI);
        VoiceScreen screen = VoiceScreen.open();
        System.out.println("title: " + screen.text(R.id.header_title));
        System.out.println("hints: " + screen.text(R.id.activity_speeching_help_text1) + " / "
                + screen.text(R.id.activity_speeching_help_text2) + " / " + screen.text(R.id.activity_speeching_help_text3));
        String words = System.getProperty("words", "");
        // The toast count is taken before the loop, so only a toast raised by a query is printed,
        // and only the latest one per query.
        int toasts = ShadowToast.shownToastCount();
        // An empty words property gives no queries, because "".split would yield one empty query.
        for (String query : words.isEmpty() ? new String[0] : words.split("\\|")) {
            System.out.println((Boolean.getBoolean("typed") ? "typed: " : "spoken: ") + query);
            if (Boolean.getBoolean("typed")) {
                screen.type(query);
            } else {
                screen.speak(query);
            }
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Drains every intent the query started, printing the data URI or else the component's
            // short class name, followed by the sorted extra keys.
            for (Intent i; (i = screen.nextStarted()) != null; ) {
                System.out.println("started: " + i.getAction() + " " + (i.getData() != null ? i.getData()
                        : i.getComponent() != null ? i.getComponent().getShortClassName() : "")
                        + (i.getExtras() != null ? " " + new java.util.TreeSet<String>(i.getExtras().keySet()) : ""));
            }
        }
        for (int i = 0; i < screen.rowCount(); i++) {
            System.out.println("row " + i + ": " + screen.rowText(i));
        }
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            List<String> texts = new ArrayList<String>();
            VoiceScreen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
            System.out.println("dialog: " + texts);
        }
        // The path is relative to the working directory; screenshot creates the folder if it is
        // missing.
        File png = new File("target/voice-screen.png");
        VoiceScreen.screenshot(screen.activity, png);
        System.out.println("screenshot: " + png.getAbsolutePath());
        screen.controller.pause().stop().destroy();
        // Leaving sends the stay time through the count queue: wait for it to reach the count logger.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && server.received(
                "androidlog.shouji.vendor.example/logger.php").stream().noneMatch(p -> p.get("msg").contains("\"leave\"")); ) {
            Thread.sleep(100);
        }
        System.out.println("analytics: " + MobclickAgent.EVENTS);
        for (String r : server.requests) {
            if (r.contains("logger.php")) {
                System.out.println("count logger: " + r);
            }
        }
        server.stop();
    }
}
