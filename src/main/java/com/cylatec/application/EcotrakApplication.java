package com.cylatec.application;

import android.app.Application;
import android.content.Context;

import com.cylatec.manager.CustomLocationManager;
import com.google.android.gms.analytics.Tracker;

/**
 * The app's Application class (named in the manifest). It hands out the application context to
 * code without one, holds the location manager that the screens share, and the analytics tracker.
 */
public class EcotrakApplication extends Application {
    private static Context context;
    public static CustomLocationManager customLocationManager;
    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * One tracker for the whole app, made on first use.
     */
    public synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }
}
