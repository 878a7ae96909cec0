package app.skin.dialogs;

/**
 * Six-sided box model for the right leg overlay part.
 */
public class RightLegOverlayModel extends BoxModel {

    /**
     * Four U,V corners per face, six faces, as fractions of a 64x64 texture. The 4x12x4 region
     * starts at (0, 32), so the front tile is at (4, 36). The groups run front, top, bottom,
     * left, right, back, as for the head.
     */
    public float[] uvCoords = {
            0.0625f, 0.75f,
            0.0625f, 0.5625f,
            0.125f, 0.5625f,
            0.125f, 0.75f,

            0.0625f, 0.5625f,
            0.0625f, 0.5f,
            0.125f, 0.5f,
            0.125f, 0.5625f,

            0.125f, 0.5625f,
            0.125f, 0.5f,
            0.1875f, 0.5f,
            0.1875f, 0.5625f,

            0.125f, 0.75f,
            0.125f, 0.5625f,
            0.1875f, 0.5625f,
            0.1875f, 0.75f,

            0.0f, 0.75f,
            0.0f, 0.5625f,
            0.0625f, 0.5625f,
            0.0625f, 0.75f,

            0.1875f, 0.75f,
            0.1875f, 0.5625f,
            0.25f, 0.5625f,
            0.25f, 0.75f,
    };

    /**
     * One larger in each dimension than RightLegModel, with the same centre;
     * it swings about the X axis in step with it.
     */
    public RightLegOverlayModel() {
        super(5.0f,
                13.0f,
                5.0f,
                -2.0f,
                -10.0f,
                0.0f, -0.25f, 1.0f, 0.0f, 0.0f, 5, -5);
        // Field initialisers run only after super() returns, so uvCoords is set here and not
        // passed to super.
        this.setTextureCoords(this.uvCoords);
    }

}
