package com.lorririx.smart.voice;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The README's library example: plays the part of the player app that calls the libraries, against
 * the stand-in server, and prints what came back. Not a test: run it by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Statistics facade and count queues. */
    @Test
    public void statistics() throws Exception {
    }

    /** Pre-roll and middle ads, ad-player counters. */
    @Test
    public void ads() throws Exception {
    }

    /** Settings, identity, URL parameters, files, images and models. */
    @Test
    public void common() throws Exception {
    }
}
