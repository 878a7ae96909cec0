package app.ui.actions;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import dev.valvira.mobskins.R;
import dev.valvira.mobskins.activity.ConsentScreen;

/**
 * Accept button handler. It swaps the start layout for the end layout and stores acceptance, while
 * the screen stays open.
 */
public class AcceptConsentListener implements View.OnClickListener {
    public final ConsentScreen consentScreen;

    public AcceptConsentListener(ConsentScreen consentScreen) {
        this.consentScreen = consentScreen;
    }

    @Override
    public void onClick(View v) {
        consentScreen.findViewById(R.id.layoutStart).setVisibility(View.GONE);
        consentScreen.findViewById(R.id.layoutEnd).setVisibility(View.VISIBLE);
        SharedPreferences sharedPref = consentScreen.getSharedPreferences(
                consentScreen.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Records acceptance as 1. The flag lives in the package-named private preferences file,
        // the same one DeclineConsentListener writes.
        editor.putInt("consent_status_key", 1);
        editor.apply();
    }
}
