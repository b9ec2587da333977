// Stand-in for Google's interstitial ad (no ad service here): takes its unit id and request, and
// no ad ever loads, so isLoaded() answers false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * The real InterstitialAd answers true once loadAd has brought an ad.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
