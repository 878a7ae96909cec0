package app.skin.dialogs;

/**
 * One rectangle of the 64x64 skin texture: a face of a body part, named by its layer and label.
 * x and y are the top-left pixel.
 */
public class FaceRegion {

    public String layer;
    public String label;
    public int x;
    public int y;
    public int width;
    public int height;

    public FaceRegion(String layer, String label, int x, int y, int width, int height) {
        this.layer = layer;
        this.label = label;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

}
