/*
 * Shows a full-screen splash, starts loading an interstitial ad and posts a ConsentCheckTask that
 * runs with this activity 3500 ms later. The needsConsent flag, written through setNeedsConsent,
 * decides in navigateToNextScreen whether ConsentScreen (with loadMain set) or MainActivity comes
 * next. The launcher finishes itself on either path. The static helpers let code outside the class
 * set the flag, try the ad and navigate.
 */
package dev.valvira.mobskins.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dev.valvira.mobskins.R;

import app.ui.actions.ConsentCheckTask;
import app.ui.actions.LauncherAdListener;

public class LauncherActivity extends AppCompatActivity {

    /**
     * Stays false unless setNeedsConsent changes it, so by default navigation goes straight to
     * MainActivity.
     */
    public boolean needsConsent = false;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires window features to be requested before setContentView, so this
        // order must be kept.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_launcher);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // The listener is attached before loadAd below, so it is in place for the events of that
        // first load.
        interstitialAd.setAdListener(new LauncherAdListener(this));
        Bundle bundle = new Bundle();
        // When the stored consent value is 1, the "npa" extra is set to "1"; a value of 0 or a
        // missing key sends an empty extras bundle.
        if (getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getInt("consent_status_key", 0) == 1) {
            bundle.putString("npa", "1");
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        AdRequest adRequest = builder.build();
        interstitialAd.loadAd(adRequest);
        // new Handler() binds to the main thread's looper here, so the task runs on the UI thread
        // after 3500 ms.
        new Handler().postDelayed(new ConsentCheckTask(this), 3500L);
    }

    /**
     * Finishing after startActivity removes the launcher from the back stack, so back from the
     * next screen does not return to the splash.
     */
    public final void navigateToNextScreen() {
        Intent intent;
        if (needsConsent) {
            intent = new Intent(this, ConsentScreen.class);
            intent.putExtra("loadMain", true);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    // Static accessors
    public static boolean setNeedsConsent(LauncherActivity activity, boolean needsConsent) {
        // Writes the flag that navigateToNextScreen reads and returns the same value it stored.
        activity.needsConsent = needsConsent;
        return needsConsent;
    }

    public static void showAdOrNavigate(LauncherActivity activity) {
        // If interstitialAd.isLoaded() is false, navigation happens at once. Otherwise only show()
        // runs here, and navigation is left to a later call such as navigateAfterAd.
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            activity.navigateToNextScreen();
        }
    }

    public static void navigateAfterAd(LauncherActivity activity) {
        // Navigates without checking the ad state, unlike showAdOrNavigate.
        activity.navigateToNextScreen();
    }
}
