package app.ui.actions;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import dev.valvira.mobskins.activity.ConsentScreen;

/**
 * Agree button handler. It stores the agreement, then leaves the consent screen.
 */
public class AgreeConsentListener implements View.OnClickListener {
    public final ConsentScreen consentScreen;

    public AgreeConsentListener(ConsentScreen consentScreen) {
        this.consentScreen = consentScreen;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences sharedPref = consentScreen.getSharedPreferences(
                consentScreen.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Records agreement as 2. The write is queued before the back navigation, so it is not lost
        // when the screen closes.
        editor.putInt("consent_status_key", 2);
        editor.apply();
        consentScreen.onBackPressed();
    }
}
