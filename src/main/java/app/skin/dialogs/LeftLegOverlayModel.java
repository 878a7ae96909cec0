package app.skin.dialogs;

/**
 * Six-sided box model for the left leg overlay part.
 */
public class LeftLegOverlayModel extends BoxModel {

    /**
     * Four U,V corners per face, six faces, as fractions of a 64x64 texture. The 4x12x4 region
     * starts at (0, 48), so the front tile is at (4, 52). The groups run front, top, bottom,
     * left, right, back, as for the head.
     */
    public float[] uvCoords = {
            0.0625f, 1.0f,
            0.0625f, 0.8125f,
            0.125f, 0.8125f,
            0.125f, 1.0f,

            0.0625f, 0.8125f,
            0.0625f, 0.75f,
            0.125f, 0.75f,
            0.125f, 0.8125f,

            0.125f, 0.8125f,
            0.125f, 0.75f,
            0.1875f, 0.75f,
            0.1875f, 0.8125f,

            0.125f, 1.0f,
            0.125f, 0.8125f,
            0.1875f, 0.8125f,
            0.1875f, 1.0f,

            0.0f, 1.0f,
            0.0f, 0.8125f,
            0.0625f, 0.8125f,
            0.0625f, 1.0f,

            0.1875f, 1.0f,
            0.1875f, 0.8125f,
            0.25f, 0.8125f,
            0.25f, 1.0f,
    };

    /**
     * One larger in each dimension than LeftLegModel, with the same centre;
     * it swings about the X axis in step with it.
     */
    public LeftLegOverlayModel() {
        super(5.0f,
                13.0f,
                5.0f,
                2.0f,
                -10.0f,
                0.0f, 0.25f, 1.0f, 0.0f, 0.0f, 5, -5);
        // Field initialisers run only after super() returns, so uvCoords is set here and not
        // passed to super.
        this.setTextureCoords(this.uvCoords);
    }

}
