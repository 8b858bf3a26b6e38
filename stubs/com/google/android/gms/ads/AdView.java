// Stand-in for the ad library's banner view (a host service that is not rebuilt): an empty container
// that wraps its content, so it has no height, and never loads an ad, since there is no ad server.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Banner slot of the theory and exercise screens; it stays empty. */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no ad server: nothing is loaded. */
    public void loadAd(AdRequest request) {
    }
}
