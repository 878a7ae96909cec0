// Stand-in for the Google Mobile Ads SDK, which is not served here: only the members the app calls.
// No ad network is reached: an ad that was asked to load is loaded at once, and showing it reports
// it opened and then closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private AdRequest request;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        loaded = true;
        if (adListener != null) adListener.onAdLoaded();
    }

    /** The request of the last load, as the ad network would receive it. */
    public AdRequest getRequest() {
        return request;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (adListener != null) {
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }
}
