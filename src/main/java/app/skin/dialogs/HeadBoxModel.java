/*
 * Builds the head cube on BoxModel with texture coordinates for the head area. They are laid out
 * like HatBoxModel's, but 0.5 further left in u.
 */
package app.skin.dialogs;

/**
 * Six-sided box model for the head part.
 */
public class HeadBoxModel extends BoxModel {

    /**
     * Six groups of four (u, v) corners, one group per face; multiplied by 64, the first group
     * spans columns 8–16 and rows 8–16, which is 32 pixels left of the hat's front tile.
     */
    public float[] uvCoords = {
            0.125f, 0.25f,
            0.125f, 0.125f,
            0.25f, 0.125f,
            0.25f, 0.25f,

            0.125f, 0.125f,
            0.125f, 0.0f,
            0.25f, 0.0f,
            0.25f, 0.125f,

            0.25f, 0.125f,
            0.25f, 0.0f,
            0.375f, 0.0f,
            0.375f, 0.125f,

            0.25f, 0.25f,
            0.25f, 0.125f,
            0.375f, 0.125f,
            0.375f, 0.25f,

            0.0f, 0.25f,
            0.0f, 0.125f,
            0.125f, 0.125f,
            0.125f, 0.25f,

            0.375f, 0.25f,
            0.375f, 0.125f,
            0.5f, 0.125f,
            0.5f, 0.25f,
    };

    public HeadBoxModel() {
        // The first three values are 8 where HatBoxModel passes 9; the remaining arguments are the
        // same.
        super(8.0f,
                8.0f,
                8.0f,
                0.0f,
                12.0f,
                0.0f, 0.25f, 0.0f, 1.0f, 0.0f, 5, -5);
        // uvCoords is assigned only after super returns, so the coordinates are installed here and
        // not inside the BoxModel constructor.
        this.setTextureCoords(this.uvCoords);
    }

}
