// Stand-in for Google's analytics tracker (no analytics service here): takes its switches and
// sends nothing.
package com.google.android.gms.analytics;

public class Tracker {

    /**
     * The real Tracker reports uncaught exceptions once this is set true.
     */
    public void enableExceptionReporting(boolean enabled) {
    }

    public void enableAutoActivityTracking(boolean enabled) {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }
}
