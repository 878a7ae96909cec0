/*
 * Builds the hat cube on BoxModel with its own texture coordinates. The six UV groups select the
 * same tiles that CubeFace lists for the hat.
 */
package app.skin.dialogs;

/**
 * Six-sided box model for the hat part.
 */
public class HatBoxModel extends BoxModel {

    /**
     * Four (u, v) corners per face as texture fractions; multiplied by 64 they give CubeFace's
     * pixel offsets, so the first group spans columns 40–48 and rows 8–16 (FRONT), and later
     * groups give TOP, BOTTOM, LEFT, RIGHT and BACK.
     */
    public float[] uvCoords = {
            0.625f, 0.25f,
            0.625f, 0.125f,
            0.75f, 0.125f,
            0.75f, 0.25f,

            0.625f, 0.125f,
            0.625f, 0.0f,
            0.75f, 0.0f,
            0.75f, 0.125f,

            0.75f, 0.125f,
            0.75f, 0.0f,
            0.875f, 0.0f,
            0.875f, 0.125f,

            0.75f, 0.25f,
            0.75f, 0.125f,
            0.875f, 0.125f,
            0.875f, 0.25f,

            0.5f, 0.25f,
            0.5f, 0.125f,
            0.625f, 0.125f,
            0.625f, 0.25f,

            0.875f, 0.25f,
            0.875f, 0.125f,
            1f, 0.125f,
            1f, 0.25f,
    };

    public HatBoxModel() {
        // Same arguments as HeadBoxModel except the first three, which are 9 here instead of 8.
        super(9.0f,
                9.0f,
                9.0f,
                0.0f,
                12.0f,
                0.0f, 0.25f, 0.0f, 1.0f, 0.0f, 5, -5);
        // Field initializers run only after the super call returns, so uvCoords is first usable
        // from this line.
        this.setTextureCoords(this.uvCoords);
    }

}
