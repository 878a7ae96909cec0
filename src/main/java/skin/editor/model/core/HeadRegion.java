package skin.editor.model.core;

import app.skin.dialogs.BodyPart;
import app.skin.dialogs.FaceRegion;

/**
 * Front face of the head in the skin texture.
 */
public final class HeadRegion {
    public static final FaceRegion FRONT = BodyPart.HEAD.faces[0];
}
