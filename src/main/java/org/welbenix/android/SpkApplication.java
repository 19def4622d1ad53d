package org.welbenix.android;

import android.app.Application;

import com.tvbus.engine.TVCore;

public class SpkApplication extends Application {
    /**
     * Set only in onCreate, so before that getInstance returns null and getTvcarOption throws
     * NullPointerException.
     */
    private static SpkApplication instance;

    public static SpkApplication getInstance() {
        return instance;
    }

    /** Hands the live engine's core to the player (null when the engine stops). */
    public static void setCore(TVCore core) {
        Spark.tvCore = core;
    }

    /** The VOD engine's working folder. */
    public static String getTvcarOption() {
        return instance.getCacheDir().getAbsolutePath();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
