package com.valroto.dwyxxl.wq;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
