// Stand-in for the ad library's AdRequest (a host service that is not rebuilt): it carries nothing.
package com.google.android.gms.ads;

/** An ad request; the stand-in has no targeting to carry. */
public class AdRequest {

    private AdRequest() {
    }

    /** Builds the request that loadAd takes. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
