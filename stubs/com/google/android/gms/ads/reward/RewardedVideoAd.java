// Stand-in for the Google Mobile Ads SDK, which is not served here: only the members the app calls.
// No ad network is reached: an ad that was asked to load is loaded at once, and showing it plays
// through at once and grants the reward.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private AdRequest request;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        this.request = request;
        loaded = true;
        if (listener != null) listener.onRewardedVideoAdLoaded();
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
        if (listener == null) return;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem() {});
        listener.onRewardedVideoAdClosed();
    }

    public void pause(Context context) {}

    public void resume(Context context) {}

    public void destroy(Context context) {
        listener = null;
    }
}
