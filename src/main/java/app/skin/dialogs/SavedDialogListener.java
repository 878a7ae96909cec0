/*
 * Button handler for the dialog shown after a save: it cancels that dialog and then finishes the
 * editor activity, which ends the editing session.
 */
package app.skin.dialogs;

import android.content.DialogInterface;

import dev.valvira.mobskins.renderer.EditSkinActivity;

public class SavedDialogListener implements DialogInterface.OnClickListener {

    public final EditSkinActivity activity;

    public SavedDialogListener(EditSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.activity.finish();
    }

}
