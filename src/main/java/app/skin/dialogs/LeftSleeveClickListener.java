/*
 * Click handler in the overlay part dialog that selects the left sleeve for editing and then
 * closes the dialog.
 */
package app.skin.dialogs;

import android.app.Dialog;
import android.view.View;

import dev.valvira.mobskins.renderer.EditSkinActivity;

public class LeftSleeveClickListener implements View.OnClickListener {

    public final OverlayChoiceListener owner;
    public final Dialog dialog;

    public LeftSleeveClickListener(OverlayChoiceListener choiceListener,
                                   Dialog dialog) {
        this.owner = choiceListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Slim (Alex) skins use a separate sleeve part, so the part chosen follows the editor's
        // current skin type.
        if (!EditSkinActivity.isAlexSkin(owner.activity)) {
            owner.activity.selectPart(BodyPart.LEFT_SLEEVE);
        } else {
            owner.activity.selectPart(BodyPart.ALEX_LEFT_SLEEVE);
        }
        dialog.dismiss();
    }

}
