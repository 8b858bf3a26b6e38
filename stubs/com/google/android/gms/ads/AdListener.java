// Stand-in for the ad library's AdListener (a host service that is not rebuilt): the full-screen
// ad calls it back; with no ad server no ad loads, so onAdClosed is never called here.
package com.google.android.gms.ads;

/** Callbacks of a full-screen ad; a screen overrides the ones it needs. */
public abstract class AdListener {

    /** Called when the user closes the ad. */
    public void onAdClosed() {
    }
}
