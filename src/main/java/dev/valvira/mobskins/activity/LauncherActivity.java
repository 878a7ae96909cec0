package dev.valvira.mobskins.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import b.b.a.n;

import c.b.b.b.a.e_2;
import c.b.b.b.a.i_2;
import c.b.b.c.u.j_2;

import com.google.ads.mediation.admob.AdMobAdapter;

import dev.valvira.mobskins.R;

import app.ui.actions.ConsentCheckTask;
import app.ui.actions.LauncherAdListener;

public class LauncherActivity extends n {

    public boolean needsConsent = false;
    public c.b.b.b.a.i_2 interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_launcher);
        interstitialAd = new i_2(this);
        interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.a(new LauncherAdListener(this));
        Bundle bundle = new Bundle();
        // When the stored consent status equals 1, the request carries "npa" = "1" through
        // AdMobAdapter extras, asking for non-personalized ads.
        if (j_2.a(this, "consent_status_key") == 1) {
            bundle.putString("npa", "1");
        }
        e_2.a_2 builder = new e_2.a_2();
        builder.a(AdMobAdapter.class, bundle);
        e_2 adRequest = builder.a();
        interstitialAd.a.a(adRequest.a);
        // ConsentCheckTask runs after 3.5 seconds. Until then the launcher layout stays shown.
        new Handler().postDelayed(new ConsentCheckTask(this), 3500L);
    }

    /**
     * The launcher finishes itself so back from the next screen cannot return to it. ConsentScreen
     * gets "loadMain" so it opens MainActivity when dismissed.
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
        // Returns the value it stored so callers can use it inside an expression.
        activity.needsConsent = needsConsent;
        return needsConsent;
    }

    public static void showAdOrNavigate(LauncherActivity activity) {
        // If interstitialAd.a() is false, navigation happens at once. Otherwise only a.c() runs
        // here, and navigation is left to a later call such as navigateAfterAd.
        if (activity.interstitialAd.a()) {
            activity.interstitialAd.a.c();
        } else {
            activity.navigateToNextScreen();
        }
    }

    public static void navigateAfterAd(LauncherActivity activity) {
        activity.navigateToNextScreen();
    }
}
