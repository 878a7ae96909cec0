/*
 * Click handler in the overlay part dialog that selects the right leg overlay for editing through
 * the owning OverlayChoiceListener's activity, then closes the dialog.
 */
package app.skin.dialogs;

import android.app.Dialog;
import android.view.View;

public class RightLegOverlayClickListener implements View.OnClickListener {

    public final OverlayChoiceListener owner;
    public final Dialog dialog;

    public RightLegOverlayClickListener(OverlayChoiceListener choiceListener,
                                        Dialog dialog) {
        this.owner = choiceListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.activity.selectPart(BodyPart.RIGHT_LEG_OVERLAY);
        dialog.dismiss();
    }

}
