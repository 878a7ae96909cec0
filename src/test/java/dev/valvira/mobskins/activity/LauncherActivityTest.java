/*
 * Checks the launcher splash. The stored consent answer and the network country decide whether
 * ConsentScreen or MainActivity follows, and consent 1 marks the interstitial request with npa
 * "1". Each launch runs the main looper to 1 ms before the 3.5 s mark, confirms nothing has
 * started, then steps across it.
 */
package dev.valvira.mobskins.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /** Starts the launcher with a stored consent status and a network country; returns what it opened after the splash. */
    private static Intent launch(int consent, String country) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putInt("consent_status_key", consent).commit();
        // The country comes from TelephonyManager's network country code, set here on its shadow.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso(country);
        // Start time is taken before setup, so the idle below ends 3499 ms after start however
        // long setup took.
        long start = SystemClock.uptimeMillis();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The npa extra is "1" for consent 1 and absent for any other value.
        assertEquals(consent == 1 ? "1" : null,
                launcher.interstitialAd.getRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 3499 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // One more millisecond reaches 3500 ms, the point at which the splash moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // The loaded interstitial was shown; its close navigated and ended the splash.
        assertFalse(launcher.interstitialAd.isLoaded());
        assertTrue(launcher.isFinishing());
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void consentIsAskedOnlyForAStoredAnswerInAnAffectedCountry() {
        // Consent 1 in "de" opens ConsentScreen with loadMain true, and consent 2 with an empty
        // country also opens it. Consent 1 in "us" and consent 0 in "de" go straight to
        // MainActivity. Consent 2 in at, si and hr opens ConsentScreen.
        Intent consent = launch(1, "de");
        assertEquals(ConsentScreen.class.getName(), consent.getComponent().getClassName());
        assertTrue(consent.getBooleanExtra("loadMain", false));
        assertEquals(ConsentScreen.class.getName(), launch(2, "").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), launch(1, "us").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), launch(0, "de").getComponent().getClassName());
        for (String country : new String[] {"at", "si", "hr"}) {
            assertEquals(ConsentScreen.class.getName(), launch(2, country).getComponent().getClassName());
        }
    }
}
