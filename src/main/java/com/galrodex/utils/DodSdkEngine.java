package com.galrodex.utils;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The SDK's background thread. Its handler exists once start() has run, which is how
 * PlatformInterface.checkInit tells that init ran.
 */
public class DodSdkEngine {
    private static DodSdkEngine sInstance;
    private static Handler sApiHandler;

    public static synchronized DodSdkEngine getInstance() {
        if (sInstance == null) {
            sInstance = new DodSdkEngine();
        }
        return sInstance;
    }

    /**
     * Starts the thread once; later calls keep it.
     */
    public synchronized void start() {
        if (sApiHandler != null) {
            return;
        }
        HandlerThread thread = new HandlerThread("DodSdkEngine");
        thread.start();
        sApiHandler = new Handler(thread.getLooper());
    }

    public static Handler getDodApiHandler() {
        return sApiHandler;
    }
}
