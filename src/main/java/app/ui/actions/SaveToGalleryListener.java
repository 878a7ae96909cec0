package app.ui.actions;

import android.view.View;

import dev.valvira.mobskins.activity.PreviewScreen;

/**
 * Save button handler. It saves the current skin to the gallery.
 */
public class SaveToGalleryListener implements View.OnClickListener {
    public final PreviewScreen previewScreen;

    public SaveToGalleryListener(PreviewScreen previewScreen) {
        this.previewScreen = previewScreen;
    }

    @Override
    public void onClick(View v) {
        PreviewScreen.saveSkinToGallery(previewScreen);
    }
}
