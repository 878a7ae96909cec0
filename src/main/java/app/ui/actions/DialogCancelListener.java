/*
 * Dialog button handler that cancels the dialog it was clicked in; the PreviewScreen passed in is
 * not kept.
 */
package app.ui.actions;

import android.content.DialogInterface;

import dev.valvira.mobskins.activity.PreviewScreen;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    public DialogCancelListener(PreviewScreen previewScreen) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
