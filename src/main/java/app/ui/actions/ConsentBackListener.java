/*
 * Close button handler for the consent screen: it leaves the screen through its back handling and
 * writes no consent status.
 */
package app.ui.actions;

import android.view.View;

import dev.valvira.mobskins.activity.ConsentScreen;

public class ConsentBackListener implements View.OnClickListener {
    public final ConsentScreen consentScreen;

    public ConsentBackListener(ConsentScreen consentScreen) {
        this.consentScreen = consentScreen;
    }

    @Override
    public void onClick(View v) {
        consentScreen.onBackPressed();
    }
}
