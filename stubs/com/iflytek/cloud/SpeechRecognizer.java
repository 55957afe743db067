/*
 * Stand-in for the iFlytek speech SDK's recognizer (a device and cloud service that cannot run
 * here): only the members this app calls, and getParameter to read back what it set. It "hears"
 * the words in the system property voice.heard, read when listening starts; blanks in them are
 * noise, heard as no words. All callbacks are posted to the main looper, in order.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private static final String TAG = "SpeechRecognizer";

    /** System property holding the words the recognizer pretends to hear. */
    public static final String HEARD_PROPERTY = "voice.heard";

    /** iFlytek's error code for "no speech detected". */
    public static final int ERROR_NO_SPEECH = 10118;

    /** "You did not seem to speak", in Chinese. */
    private static final String NO_SPEECH_DESCRIPTION = "\u60a8\u597d\u50cf\u6ca1\u6709\u8bf4\u8bdd";

    private final Map<String, String> params = new HashMap<String, String>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile boolean listening;
    /** Bumped by each start and by cancel; a run whose number is stale reports nothing more. */
    private volatile int session;

    private SpeechRecognizer() {
    }

    /** Returns a new recognizer and reports onInit(0) to the listener directly. */
    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            listener.onInit(0);
        }
        return recognizer;
    }

    /** Kept, as the recognizer keeps them, and not used: the stand-in has no engine to tune. */
    public boolean setParameter(String key, String value) {
        synchronized (params) {
            params.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        synchronized (params) {
            return params.get(key);
        }
    }

    public int startListening(final RecognizerListener listener) {
        final int mySession;
        synchronized (this) {
            session++;
            mySession = session;
            listening = true;
        }
        final String heard = System.getProperty(HEARD_PROPERTY, "");
        Log.d(TAG, "startListening heard=" + heard);
        new Thread(new Runnable() {
            @Override
            public void run() {
                report(listener, mySession, heard);
            }
        }, "SpeechRecognizer-stand-in").start();
        return 0;
    }

    public boolean isListening() {
        return listening;
    }

    /** Stops recording; words already heard are still delivered. */
    public void stopListening() {
        listening = false;
    }

    /** Drops any pending report of the current run. */
    public void cancel() {
        synchronized (this) {
            session++;
            listening = false;
        }
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private void report(final RecognizerListener listener, final int mySession, String heard) {
        post(mySession, new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
            }
        });
        if (heard == null || heard.isEmpty()) {
            post(mySession, new Runnable() {
                @Override
                public void run() {
                    listening = false;
                    listener.onError(new SpeechError(ERROR_NO_SPEECH, NO_SPEECH_DESCRIPTION));
                }
            });
            return;
        }
        // Blanks are noise: heard, but no words come of them.
        heard = heard.replace(" ", "");
        int half = heard.length() / 2;
        final String first = heard.substring(0, half);
        final String last = heard.substring(half);
        if (!first.isEmpty()) {
            final RecognizerResult firstResult = new RecognizerResult(toJson(first, 1, false));
            post(mySession, new Runnable() {
                @Override
                public void run() {
                    listener.onResult(firstResult, false);
                }
            });
        }
        final RecognizerResult lastResult = new RecognizerResult(toJson(last, 2, true));
        post(mySession, new Runnable() {
            @Override
            public void run() {
                listening = false;
                listener.onResult(lastResult, true);
            }
        });
        post(mySession, new Runnable() {
            @Override
            public void run() {
                listener.onEndOfSpeech();
            }
        });
    }

    /** Posts to the main looper; the callback is dropped if the run was cancelled or replaced. */
    private void post(final int mySession, final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (session == mySession) {
                    callback.run();
                }
            }
        });
    }

    /** The recognizer's result format: one "ws" entry per character. */
    private static String toJson(String words, int sn, boolean isLast) {
        try {
            JSONObject json = new JSONObject();
            json.put("sn", sn);
            json.put("ls", isLast);
            json.put("bg", 0);
            json.put("ed", 0);
            JSONArray ws = new JSONArray();
            int i = 0;
            while (i < words.length()) {
                int end = words.offsetByCodePoints(i, 1);
                JSONObject cw = new JSONObject();
                cw.put("sc", 0.0);
                cw.put("w", words.substring(i, end));
                JSONObject word = new JSONObject();
                word.put("bg", 0);
                word.put("cw", new JSONArray().put(cw));
                ws.put(word);
                i = end;
            }
            json.put("ws", ws);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
