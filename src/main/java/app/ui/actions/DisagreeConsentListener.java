package app.ui.actions;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import dev.valvira.mobskins.R;
import dev.valvira.mobskins.activity.ConsentScreen;

/**
 * Disagree button handler. It swaps the start layout for the end layout and stores the refusal,
 * while the screen stays open.
 */
public class DisagreeConsentListener implements View.OnClickListener {
    public final ConsentScreen consentScreen;

    public DisagreeConsentListener(ConsentScreen consentScreen) {
        this.consentScreen = consentScreen;
    }

    @Override
    public void onClick(View v) {
        consentScreen.findViewById(R.id.layoutStart).setVisibility(View.GONE);
        consentScreen.findViewById(R.id.layoutEnd).setVisibility(View.VISIBLE);
        SharedPreferences sharedPref = consentScreen.getSharedPreferences(
                consentScreen.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Records the refusal as 1. The flag lives in the package-named private preferences file,
        // the same one AgreeConsentListener writes.
        editor.putInt("consent_status_key", 1);
        editor.apply();
    }
}
