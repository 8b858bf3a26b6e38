// Stand-in for the ad library's full-screen ad (a host service that is not rebuilt): there is no
// ad server, so no ad ever loads and isLoaded() answers false.
package com.google.android.gms.ads;

import android.content.Context;

/** Full-screen ad shown before leaving a result screen, when one has loaded. */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /** There is no ad server to ask, so the unit id is never read and need not be kept. */
    public void setAdUnitId(String adUnitId) {
    }

    /** There is no ad server: nothing is loaded. */
    public void loadAd(AdRequest request) {
    }

    /** No ad is ever shown, so the listener is never called and need not be kept. */
    public void setAdListener(AdListener adListener) {
    }

    /**
     * Unlike the library, never true, even after loadAd.
     */
    public boolean isLoaded() {
        return false;
    }

    /** Nothing has loaded, so there is nothing to show. */
    public void show() {
    }
}
