/*
 * Click handler for a face-choice dialog that selects the back face of its body part in the editor
 * and then closes that dialog.
 */
package app.skin.dialogs;

import android.app.Dialog;
import android.view.View;

import dev.valvira.mobskins.renderer.EditSkinActivity;

public class BackFaceListener implements View.OnClickListener {

    public final EditSkinActivity activity;
    public final BodyPart part;
    public final Dialog dialog;

    public BackFaceListener(EditSkinActivity activity, BodyPart part, Dialog dialog) {
        this.activity = activity;
        this.part = part;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Index 2 matches the id CubeFace gives BACK, and is passed both as the array slot and as
        // the face number.
        activity.selectFace(part, part.faces[2], 2);
        dialog.dismiss();
    }

}
