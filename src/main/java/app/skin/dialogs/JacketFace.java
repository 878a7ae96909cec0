package app.skin.dialogs;

/**
 * Front face of the jacket in the skin texture, as CubeFace.FRONT is for the hat.
 */
public enum JacketFace {

    FRONT(BodyPart.JACKET.faces[0]);

    public int tileWidth;
    public int tileHeight;
    public int textureU;
    public int textureV;

    private JacketFace(FaceRegion face) {
        this.tileWidth = face.width;
        this.tileHeight = face.height;
        this.textureU = face.x;
        this.textureV = face.y;
    }

}
