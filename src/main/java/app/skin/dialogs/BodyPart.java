package app.skin.dialogs;

/**
 * The boxes of the player model and their six faces in the 64x64 skin texture. The ALEX_ parts are
 * the 3-pixel-wide arms and sleeves of slim skins.
 */
public enum BodyPart {

    // Each box: layer name, texture origin u, v, then width, height and depth.
    HEAD("Head", 0, 0, 8, 8, 8),
    HAT(CubeFace.FRONT.toLayer(), CubeFace.RIGHT.toLayer(), CubeFace.BACK.toLayer(),
            CubeFace.LEFT.toLayer(), CubeFace.TOP.toLayer(), CubeFace.BOTTOM.toLayer()),
    BODY("Body", 16, 16, 8, 12, 4),
    JACKET("Jacket", 16, 32, 8, 12, 4),
    RIGHT_ARM("Right Arm", 40, 16, 4, 12, 4),
    LEFT_ARM("Left Arm", 32, 48, 4, 12, 4),
    RIGHT_SLEEVE("Right Sleeve", 40, 32, 4, 12, 4),
    LEFT_SLEEVE("Left Sleeve", 48, 48, 4, 12, 4),
    ALEX_RIGHT_ARM("Alex Right Arm", 40, 16, 3, 12, 4),
    ALEX_LEFT_ARM("Alex Left Arm", 32, 48, 3, 12, 4),
    ALEX_RIGHT_SLEEVE("Alex Right Sleeve", 40, 32, 3, 12, 4),
    ALEX_LEFT_SLEEVE("Alex Left Sleeve", 48, 48, 3, 12, 4),
    RIGHT_LEG("Right Leg", 0, 16, 4, 12, 4),
    LEFT_LEG("Left Leg", 16, 48, 4, 12, 4),
    RIGHT_LEG_OVERLAY("Right Leg Overlay", 0, 32, 4, 12, 4),
    LEFT_LEG_OVERLAY("Left Leg Overlay", 0, 48, 4, 12, 4);

    /**
     * Front, right, back, left, top, bottom: the order of CubeFace and of the face listeners.
     */
    public FaceRegion[] faces;

    private BodyPart(FaceRegion... faces) {
        this.faces = faces;
    }

    /**
     * Lays the faces out as the skin format does: top and bottom side by side in the first d rows,
     * then right, front, left and back side by side below them.
     */
    private BodyPart(String layer, int u, int v, int w, int h, int d) {
        this(new FaceRegion(layer, "Front", u + d, v + d, w, h),
                new FaceRegion(layer, "Right", u, v + d, d, h),
                new FaceRegion(layer, "Back", u + 2 * d + w, v + d, w, h),
                new FaceRegion(layer, "Left", u + d + w, v + d, d, h),
                new FaceRegion(layer, "Top", u + d, v, w, d),
                new FaceRegion(layer, "Bottom", u + d + w, v, w, d));
    }

}
