package skin.editor.model.core;

import app.skin.dialogs.BodyPart;
import app.skin.dialogs.FaceRegion;

/**
 * Front face of the right arm in the skin texture.
 */
public final class TorsoRegion {
    public static final FaceRegion FRONT = BodyPart.RIGHT_ARM.faces[0];
}
