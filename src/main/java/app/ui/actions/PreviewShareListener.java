package app.ui.actions;

import android.view.View;

import dev.valvira.mobskins.activity.PreviewScreen;

/**
 * Share button handler. It saves the current skin to the gallery.
 */
public class PreviewShareListener implements View.OnClickListener {
    public final PreviewScreen previewScreen;

    public PreviewShareListener(PreviewScreen previewScreen) {
        this.previewScreen = previewScreen;
    }

    @Override
    public void onClick(View v) {
        PreviewScreen.saveSkinToGallery(previewScreen);
    }
}
