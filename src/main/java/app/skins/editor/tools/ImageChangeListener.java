package app.skins.editor.tools;

import android.graphics.Bitmap;

/**
 * Told the whole edited image after each change made on the pixel grid.
 */
public interface ImageChangeListener {
    void onImageChanged(Bitmap image);
}
