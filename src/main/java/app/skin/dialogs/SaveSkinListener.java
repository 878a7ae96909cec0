/*
 * Dialog button handler that starts saving by asking the editor to prompt for a skin name; this
 * dialog is neither cancelled nor dismissed here.
 */
package app.skin.dialogs;

import android.content.DialogInterface;

import dev.valvira.mobskins.renderer.EditSkinActivity;

public class SaveSkinListener implements DialogInterface.OnClickListener {

    public final EditSkinActivity activity;

    public SaveSkinListener(EditSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditSkinActivity.promptSkinName(activity);
    }

}
