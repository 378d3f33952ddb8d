package com.obmevex.flyingbirds.lwp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
