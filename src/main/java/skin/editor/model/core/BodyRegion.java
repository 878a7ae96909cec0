package skin.editor.model.core;

import app.skin.dialogs.BodyPart;
import app.skin.dialogs.FaceRegion;

/**
 * Front face of the right sleeve in the skin texture.
 */
public final class BodyRegion {
    public static final FaceRegion FRONT = BodyPart.RIGHT_SLEEVE.faces[0];
}
