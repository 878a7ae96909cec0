package app.ui.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dev.valvira.mobskins.activity.MainActivity;

/**
 * Whenever this receiver gets a broadcast, it calls showInterstitialOrNavigate. The intent's
 * contents are ignored.
 */
public class MainStatusReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public MainStatusReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MainActivity.showInterstitialOrNavigate(activity);
    }
}
