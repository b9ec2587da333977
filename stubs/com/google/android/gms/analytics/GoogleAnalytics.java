// Stand-in for Google's analytics (no analytics service here): one instance for the app, giving
// trackers that send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics a(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker for the tracking id. */
    public Tracker a(String trackingId) {
        return new Tracker();
    }
}
