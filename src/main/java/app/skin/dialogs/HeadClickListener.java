package app.skin.dialogs;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler in the overlay dialog that selects the hat, whatever the skin type.
 */
public class HeadClickListener implements View.OnClickListener {

    public final OverlayChoiceListener owner;
    public final Dialog dialog;

    public HeadClickListener(OverlayChoiceListener choiceListener, Dialog dialog) {
        this.owner = choiceListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.activity.selectPart(BodyPart.HAT);
        dialog.dismiss();
    }

}
