package skin.editor.model.core;

import app.skin.dialogs.BodyPart;
import app.skin.dialogs.FaceRegion;

/**
 * Front face of the jacket in the skin texture.
 */
public final class RightLegOverlayRegion {
    public static final FaceRegion FRONT = BodyPart.JACKET.faces[0];
}
