/*
 * Fixed table of the six hat faces, each holding the origin and size of an 8×8 tile in the skin
 * texture; toLayer wraps one tile as a FaceRegion on the hat layer.
 */
package app.skin.dialogs;

/**
 * Faces of the hat layer and their regions in the skin texture.
 */
public enum CubeFace {

    FRONT(0, "Front", 40, 8, 8, 8),
    RIGHT(1, "Right", 32, 8, 8, 8),
    BACK(2, "Back", 56, 8, 8, 8),
    LEFT(3, "Left", 48, 8, 8, 8),
    TOP(4, "Top", 40, 0, 8, 8),
    BOTTOM(5, "Bottom", 48, 0, 8, 8);

    public int tileWidth;
    public int tileHeight;
    public String label;
    public int textureU;
    public int textureV;

    private CubeFace(int id, String label, int textureU, int textureV, int tileWidth, int tileHeight) {
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.label = label;
        this.textureU = textureU;
        this.textureV = textureV;
    }

    /**
     * Builds a new FaceRegion on each call; for example, TOP gives a region starting at column 40,
     * row 0.
     */
    public FaceRegion toLayer() {
        return new FaceRegion("Hat", label, textureU, textureV, tileWidth, tileHeight);
    }

}
