package skin.editor.model.core;

import app.skin.dialogs.BodyPart;
import app.skin.dialogs.FaceRegion;

/**
 * Front face of the right leg in the skin texture.
 */
public final class RightLegRegion {
    public static final FaceRegion FRONT = BodyPart.RIGHT_LEG.faces[0];
}
