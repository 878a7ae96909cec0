/*
 * Dialog button handler that sends a local show_rewarded_filter broadcast through the
 * application's LocalBroadcastManager and then dismisses the dialog. The receiver of that action
 * decides what to show.
 */
package app.ui.actions;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dev.valvira.mobskins.activity.PreviewScreen;

public class FilterDialogListener implements DialogInterface.OnClickListener {
    public final PreviewScreen previewScreen;

    public FilterDialogListener(PreviewScreen previewScreen) {
        this.previewScreen = previewScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LocalBroadcastManager.getInstance(this.previewScreen).sendBroadcast(
                new Intent("show_rewarded_filter")
        );
        dialog.dismiss();
    }
}
