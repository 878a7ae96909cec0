package app.ui.actions;

import com.google.android.gms.ads.AdListener;

import dev.valvira.mobskins.activity.LauncherActivity;

/**
 * The splash interstitial's listener. Closing the ad moves on to the next screen.
 */
public class LauncherAdListener extends AdListener {
    public final LauncherActivity launcher;

    public LauncherAdListener(LauncherActivity launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onAdClosed() {
        LauncherActivity.navigateAfterAd(launcher);
    }
}
