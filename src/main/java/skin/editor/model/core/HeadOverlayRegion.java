package skin.editor.model.core;

import app.skin.dialogs.BodyPart;
import app.skin.dialogs.FaceRegion;

/**
 * Front face of the slim right arm in the skin texture.
 */
public final class HeadOverlayRegion {
    public static final FaceRegion FRONT = BodyPart.ALEX_RIGHT_ARM.faces[0];
}
