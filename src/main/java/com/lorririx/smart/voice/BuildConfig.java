package com.lorririx.smart.voice;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
