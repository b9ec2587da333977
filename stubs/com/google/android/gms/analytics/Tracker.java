// Stand-in for Google's analytics tracker (no analytics service here): takes its switches and
// sends nothing.
package com.google.android.gms.analytics;

public class Tracker {

    /** Exception reporting. */
    public void a(boolean enabled) {
    }

    /** Auto activity tracking. */
    public void b(boolean enabled) {
    }

    /** Advertising id collection. */
    public void c(boolean enabled) {
    }
}
