// Stand-in for the Google Mobile Ads SDK, which is not served here: only the members the app calls.
// The banner shows no ad; it keeps the request it was asked to load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /** The request of the last load, as the ad network would receive it. */
    public AdRequest getRequest() {
        return request;
    }
}
