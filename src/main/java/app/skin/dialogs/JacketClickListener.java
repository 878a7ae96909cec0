/*
 * Click handler in the overlay part dialog that makes the jacket the part being edited and then
 * closes the dialog. It reaches the editor through the OverlayChoiceListener that built the
 * dialog.
 */
package app.skin.dialogs;

import android.app.Dialog;
import android.view.View;

public class JacketClickListener implements View.OnClickListener {

    public final OverlayChoiceListener owner;
    public final Dialog dialog;

    public JacketClickListener(OverlayChoiceListener choiceListener, Dialog dialog) {
        this.owner = choiceListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.activity.selectPart(BodyPart.JACKET);
        dialog.dismiss();
    }

}
