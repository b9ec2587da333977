// Stand-in for Google's interstitial ad (no ad service here): takes its unit id and request, and
// no ad ever loads, so a() answers false and b() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /** Takes the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Takes the request. */
    public void a(AdRequest request) {
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return false;
    }

    /** Shows the ad. */
    public void b() {
    }
}
