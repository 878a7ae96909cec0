package app.ui.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dev.valvira.mobskins.activity.MainActivity;

/**
 * Whenever this receiver gets a broadcast, it calls showOrLoadInterstitial. The intent's
 * contents are ignored.
 */
public class InterstitialRequestReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public InterstitialRequestReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MainActivity.showOrLoadInterstitial(activity);
    }
}
