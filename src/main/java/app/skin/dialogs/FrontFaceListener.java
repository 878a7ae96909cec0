/*
 * Click handler for a face-choice dialog that selects the front face of its body part in the
 * editor and then closes that dialog.
 */
package app.skin.dialogs;

import android.app.Dialog;
import android.view.View;

import dev.valvira.mobskins.renderer.EditSkinActivity;

public class FrontFaceListener implements View.OnClickListener {

    public final EditSkinActivity activity;
    public final BodyPart part;
    public final Dialog dialog;

    public FrontFaceListener(EditSkinActivity activity, BodyPart part, Dialog dialog) {
        this.activity = activity;
        this.part = part;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Index 0 matches the id CubeFace gives FRONT, and is used both as the array slot and as
        // the face number.
        activity.selectFace(part, part.faces[0], 0);
        dialog.dismiss();
    }

}
