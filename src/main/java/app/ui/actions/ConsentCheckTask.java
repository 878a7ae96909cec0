/*
 * Decides whether the launcher needs a consent screen, then continues the launch. It reads the
 * consent status that the consent buttons store under consent_status_key (1 for refusal, 2 for
 * agreement). Only a stored nonzero status leads to the country check; with none stored, the flag
 * is set false. Either way, showAdOrNavigate runs last, after setNeedsConsent has been called.
 */
package app.ui.actions;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import dev.valvira.mobskins.activity.LauncherActivity;

import java.util.Arrays;

public class ConsentCheckTask implements Runnable {
    public final LauncherActivity launcher;

    public ConsentCheckTask(LauncherActivity launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        int consent = launcher.getSharedPreferences(launcher.getPackageName(), Context.MODE_PRIVATE)
                .getInt("consent_status_key", 0);

        // Stays true when there is no TelephonyManager, so a missing service counts as affected.
        boolean countryAffected = true;

        if (consent != 0) {
            TelephonyManager tm = (TelephonyManager) launcher.getSystemService(Context.TELEPHONY_SERVICE);

            if (tm != null) {
                // Network country codes for which consent is required
                String[] affectedCountries = new String[] {
                        "at","be","bg","hr","cz","cy","dk","ee",
                        "fi","fr","de","gr","hu","is","ie",
                        "it","lv","li","lt","lu","mt","nl",
                        "no","pl","pt","ro","sk","si","es","se","gb"
                };

                String countryCode = tm.getNetworkCountryIso();

                // An empty network country code, such as "", counts as affected. A code like "fr"
                // is looked up in the list, so "fr" gives true and "us" gives false.
                if (countryCode != null && TextUtils.isEmpty(countryCode)) {
                    countryAffected = true;
                } else {
                    countryAffected = Arrays.asList(affectedCountries).contains(countryCode);
                }
            }

            if (countryAffected) {
                LauncherActivity.setNeedsConsent(launcher, true);
            } else {
                LauncherActivity.setNeedsConsent(launcher, false);
            }
        } else {
            LauncherActivity.setNeedsConsent(launcher, false);
        }

        LauncherActivity.showAdOrNavigate(launcher);
    }
}
