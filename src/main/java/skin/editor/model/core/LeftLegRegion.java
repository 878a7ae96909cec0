package skin.editor.model.core;

import app.skin.dialogs.BodyPart;
import app.skin.dialogs.FaceRegion;

/**
 * Front face of the right leg overlay in the skin texture.
 */
public final class LeftLegRegion {
    public static final FaceRegion FRONT = BodyPart.RIGHT_LEG_OVERLAY.faces[0];
}
