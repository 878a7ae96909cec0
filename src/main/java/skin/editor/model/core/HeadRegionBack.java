package skin.editor.model.core;

import app.skin.dialogs.BodyPart;
import app.skin.dialogs.FaceRegion;

/**
 * Front face of the slim left sleeve in the skin texture.
 */
public final class HeadRegionBack {
    public static final FaceRegion FRONT = BodyPart.ALEX_LEFT_SLEEVE.faces[0];
}
