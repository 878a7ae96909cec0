/*
 * Click handler in the overlay part dialog that selects the left leg overlay for editing through
 * the owning OverlayChoiceListener's activity, then closes the dialog.
 */
package app.skin.dialogs;

import android.app.Dialog;
import android.view.View;

public class LeftLegOverlayClickListener implements View.OnClickListener {

    public final OverlayChoiceListener owner;
    public final Dialog dialog;

    public LeftLegOverlayClickListener(OverlayChoiceListener choiceListener,
                                       Dialog dialog) {
        this.owner = choiceListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.activity.selectPart(BodyPart.LEFT_LEG_OVERLAY);
        dialog.dismiss();
    }

}
