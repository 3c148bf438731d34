/*
 * Keeps one Google Analytics tracker per TrackerName for the whole app, building each on its first
 * request and handing back the same instance afterwards.
 */
package com.jalrotix.sensordetect;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MyApp extends Application {
    // The following line should be changed to include the correct property id.
    private static final String PROPERTY_ID = "UA-00000000-0";

    public static int GENERAL_TRACKER = 0;



    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    /**
     * Cache filled by getTracker, one entry per TrackerName, so each tracker is configured once.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Synchronized so that two threads asking for an uncached name cannot both build a tracker and
     * overwrite each other's entry.
     */
    synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            if (trackerId == TrackerName.APP_TRACKER) {
                t = analytics.newTracker(PROPERTY_ID);
            } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
                t = analytics.newTracker(R.xml.global_tracker);
            } else {
                // Every name other than the first two, currently just ECOMMERCE_TRACKER, gets its
                // settings from the ecommerce XML resource.
                t = analytics.newTracker(R.xml.ecommerce_tracker);
            }
            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);

    }
}
