package app.skin.dialogs;

/**
 * Front face of the left leg overlay in the skin texture, as CubeFace.FRONT is for the hat.
 */
public enum LeftLegOverlayFace {

    FRONT(BodyPart.LEFT_LEG_OVERLAY.faces[0]);

    public int tileWidth;
    public int tileHeight;
    public int textureU;
    public int textureV;

    private LeftLegOverlayFace(FaceRegion face) {
        this.tileWidth = face.width;
        this.tileHeight = face.height;
        this.textureU = face.x;
        this.textureV = face.y;
    }

}
