package skin.editor.model.core;

import app.skin.dialogs.BodyPart;
import app.skin.dialogs.FaceRegion;

/**
 * Front face of the body in the skin texture.
 */
public final class RightArmRegion {
    public static final FaceRegion FRONT = BodyPart.BODY.faces[0];
}
