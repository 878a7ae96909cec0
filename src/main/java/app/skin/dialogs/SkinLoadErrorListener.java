/*
 * Button handler that only finishes the editor activity; unlike DiscardSkinListener, it does not
 * cancel the dialog before finishing.
 */
package app.skin.dialogs;

import android.content.DialogInterface;

import dev.valvira.mobskins.renderer.EditSkinActivity;

public class SkinLoadErrorListener implements DialogInterface.OnClickListener {

    public final EditSkinActivity activity;

    public SkinLoadErrorListener(EditSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }

}
