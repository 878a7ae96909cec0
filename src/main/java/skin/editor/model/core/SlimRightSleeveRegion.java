package skin.editor.model.core;

import app.skin.dialogs.BodyPart;
import app.skin.dialogs.FaceRegion;

/**
 * Front face of the slim right sleeve in the skin texture.
 */
public final class SlimRightSleeveRegion {
    public static final FaceRegion FRONT = BodyPart.ALEX_RIGHT_SLEEVE.faces[0];
}
