package app.skin.dialogs;

/**
 * Front face of the slim left sleeve in the skin texture, as CubeFace.FRONT is for the hat.
 */
public enum SlimLeftSleeveFace {

    FRONT(BodyPart.ALEX_LEFT_SLEEVE.faces[0]);

    public int tileWidth;
    public int tileHeight;
    public int textureU;
    public int textureV;

    private SlimLeftSleeveFace(FaceRegion face) {
        this.tileWidth = face.width;
        this.tileHeight = face.height;
        this.textureU = face.x;
        this.textureV = face.y;
    }

}
