package skin.editor.model.core;

import app.skin.dialogs.BodyPart;
import app.skin.dialogs.FaceRegion;

/**
 * Front face of the left arm in the skin texture.
 */
public final class ArmRegion {
    public static final FaceRegion FRONT = BodyPart.LEFT_ARM.faces[0];
}
