/*
 * Button handler that cancels its dialog and then finishes the editor activity, the same two steps
 * that DiscardSkinListener takes.
 */
package app.skin.dialogs;

import android.content.DialogInterface;

import dev.valvira.mobskins.renderer.EditSkinActivity;

public class SkinNameCancelListener implements DialogInterface.OnClickListener {

    public final EditSkinActivity activity;

    public SkinNameCancelListener(EditSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }

}
