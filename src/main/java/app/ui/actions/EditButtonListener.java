/*
 * Edit button handler: when PreviewScreen.getSaving reports true it opens the editor with a new
 * RefreshEvent, and otherwise it asks PreviewScreen to prompt a preview.
 */
package app.ui.actions;

import android.view.View;

import dev.valvira.mobskins.activity.PreviewScreen;

public class EditButtonListener implements View.OnClickListener {
    public final PreviewScreen previewScreen;

    public EditButtonListener(PreviewScreen previewScreen) {
        this.previewScreen = previewScreen;
    }

    @Override
    public void onClick(View v) {
        if (PreviewScreen.getSaving(previewScreen)) {
            previewScreen.openEditor(new RefreshEvent());
        } else {
            PreviewScreen.promptPreview(this.previewScreen);
        }
    }
}
