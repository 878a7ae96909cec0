package skin.editor.model.core;

import app.skin.dialogs.BodyPart;
import app.skin.dialogs.FaceRegion;

/**
 * Front face of the hat in the skin texture.
 */
public final class LeftArmOverlayRegion {
    public static final FaceRegion FRONT = BodyPart.HAT.faces[0];
}
