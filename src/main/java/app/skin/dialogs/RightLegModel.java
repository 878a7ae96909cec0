package app.skin.dialogs;

/**
 * Six-sided box model for the right leg part.
 */
public class RightLegModel extends BoxModel {

    /**
     * Four U,V corners per face, six faces, as fractions of a 64x64 texture. The 4x12x4 region
     * starts at (0, 16), so the front tile is at (4, 20). The groups run front, top, bottom,
     * left, right, back, as for the head.
     */
    public float[] uvCoords = {
            0.0625f, 0.5f,
            0.0625f, 0.3125f,
            0.125f, 0.3125f,
            0.125f, 0.5f,

            0.0625f, 0.3125f,
            0.0625f, 0.25f,
            0.125f, 0.25f,
            0.125f, 0.3125f,

            0.125f, 0.3125f,
            0.125f, 0.25f,
            0.1875f, 0.25f,
            0.1875f, 0.3125f,

            0.125f, 0.5f,
            0.125f, 0.3125f,
            0.1875f, 0.3125f,
            0.1875f, 0.5f,

            0.0f, 0.5f,
            0.0f, 0.3125f,
            0.0625f, 0.3125f,
            0.0625f, 0.5f,

            0.1875f, 0.5f,
            0.1875f, 0.3125f,
            0.25f, 0.3125f,
            0.25f, 0.5f,
    };

    /**
     * A 4x12x4 box centred at (-2, -10, 0);
     * it swings about the X axis, opposite to LeftLegModel.
     */
    public RightLegModel() {
        super(4.0f,
                12.0f,
                4.0f,
                -2.0f,
                -10.0f,
                0.0f, -0.25f, 1.0f, 0.0f, 0.0f, 5, -5);
        // Field initialisers run only after super() returns, so uvCoords is set here and not
        // passed to super.
        this.setTextureCoords(this.uvCoords);
    }

}
