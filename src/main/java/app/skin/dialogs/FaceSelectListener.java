/*
 * Copies an edited bitmap back into the skin texture at a face region's position. It then hands
 * the updated skin to the renderer.
 */
package app.skin.dialogs;

import android.graphics.Bitmap;

import app.skins.editor.tools.ImageChangeListener;
import dev.valvira.mobskins.renderer.EditSkinActivity;

public class FaceSelectListener implements ImageChangeListener {

    public final EditSkinActivity activity;
    public final FaceRegion face;

    public FaceSelectListener(EditSkinActivity activity, FaceRegion face) {
        this.activity = activity;
        this.face = face;
    }

    @Override
    public void onImageChanged(Bitmap selectedBitmap) {
        // Pixel (offsetX, offsetY) lands at (face.x + offsetX, face.y + offsetY); for a region at
        // 40, 8, an 8×8 bitmap fills columns 40–47 and rows 8–15.
        for (int offsetX = 0; offsetX < selectedBitmap.getWidth(); offsetX++) {
            for (int offsetY = 0; offsetY < selectedBitmap.getHeight(); offsetY++) {
                EditSkinActivity.getSkinBitmap(activity).setPixel(face.x + offsetX, face.y + offsetY, selectedBitmap.getPixel(offsetX, offsetY));
            }
        }
        // The renderer gets the skin once, after every pixel has been written.
        EditSkinActivity.getSkinRenderer(activity).setSkin(EditSkinActivity.getSkinBitmap(activity));
    }

}
