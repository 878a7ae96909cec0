/*
 * Bridges rewarded video ad callbacks to the default EventBus. Earning a reward posts a
 * ToggleEvent with true. Closing the ad asks MainActivity to reload the rewarded ad and then posts
 * a RefreshEvent.
 */
package app.ui.actions;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import dev.valvira.mobskins.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Only the reward and closed callbacks act. Errors and the other events are ignored.
 */
public class RewardedAdListener implements RewardedVideoAdListener {
    public final MainActivity activity;

    public RewardedAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        EventBus.getDefault().post(new ToggleEvent(true));
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {}

    @Override public void onRewardedVideoAdLeftApplication() {}
    @Override public void onRewardedVideoAdLoaded() {}
    @Override public void onRewardedVideoAdOpened() {}
    @Override public void onRewardedVideoCompleted() {}
    @Override public void onRewardedVideoStarted() {}

    @Override
    public void onRewardedVideoAdClosed() {
        // The reload request comes before the RefreshEvent is posted, so subscribers are told only
        // after the reload has been asked for.
        MainActivity.reloadRewarded(this.activity);
        EventBus.getDefault().post(new RefreshEvent());
    }
}
