package skin.editor.model.core;

import app.skin.dialogs.BodyPart;
import app.skin.dialogs.FaceRegion;

/**
 * Front face of the slim left arm in the skin texture.
 */
public final class ArmRegionBack {
    public static final FaceRegion FRONT = BodyPart.ALEX_LEFT_ARM.faces[0];
}
