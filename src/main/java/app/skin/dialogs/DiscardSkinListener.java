/*
 * Dialog button handler that cancels the dialog and then finishes the editor activity; it writes
 * nothing, so unsaved edits are dropped.
 */
package app.skin.dialogs;

import android.content.DialogInterface;

import dev.valvira.mobskins.renderer.EditSkinActivity;

public class DiscardSkinListener implements DialogInterface.OnClickListener {

    public final EditSkinActivity activity;

    public DiscardSkinListener(EditSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.activity.finish();
    }

}
