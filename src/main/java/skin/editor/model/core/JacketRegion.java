package skin.editor.model.core;

import app.skin.dialogs.BodyPart;
import app.skin.dialogs.FaceRegion;

/**
 * Front face of the left sleeve in the skin texture.
 */
public final class JacketRegion {
    public static final FaceRegion FRONT = BodyPart.LEFT_SLEEVE.faces[0];
}
