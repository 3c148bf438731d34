/*
 * Stand-in for Google Analytics (play-services-analytics), which no registry here serves.
 * It holds only the members that MyApp calls and sends nothing anywhere.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics sInstance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null)
            sInstance = new GoogleAnalytics();
        return sInstance;
    }

    /** A tracker for the given property id. */
    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }

    /** A tracker configured by the given XML resource. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
