package app.ui.actions;

import com.google.android.gms.ads.AdListener;

import dev.valvira.mobskins.activity.MainActivity;

/**
 * The main screen's interstitial listener. Closing the ad loads the next one.
 */
public class MainAdListener extends AdListener {
    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        MainActivity.reloadInterstitial(activity);
    }
}
