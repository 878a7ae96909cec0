package app.skin.dialogs;

/**
 * Six-sided box model for the jacket part.
 */
public class JacketModel extends BoxModel {

    /**
     * Four U,V corners per face, six faces, as fractions of a 64x64 texture. The 8x12x4 region
     * starts at (16, 32), so the front tile is at (20, 36). The groups run front, top, bottom,
     * left, right, back, as for the head.
     */
    public float[] uvCoords = {
            0.3125f, 0.75f,
            0.3125f, 0.5625f,
            0.4375f, 0.5625f,
            0.4375f, 0.75f,

            0.3125f, 0.5625f,
            0.3125f, 0.5f,
            0.4375f, 0.5f,
            0.4375f, 0.5625f,

            0.4375f, 0.5625f,
            0.4375f, 0.5f,
            0.5625f, 0.5f,
            0.5625f, 0.5625f,

            0.4375f, 0.75f,
            0.4375f, 0.5625f,
            0.5f, 0.5625f,
            0.5f, 0.75f,

            0.25f, 0.75f,
            0.25f, 0.5625f,
            0.3125f, 0.5625f,
            0.3125f, 0.75f,

            0.5f, 0.75f,
            0.5f, 0.5625f,
            0.625f, 0.5625f,
            0.625f, 0.75f,
    };

    /**
     * One larger in each dimension than BodyModel, with the same centre; a swing step of 0
     * keeps it still.
     */
    public JacketModel() {
        super(9.0f,
                13.0f,
                5.0f,
                0.0f,
                2.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 5, -5);
        // Field initialisers run only after super() returns, so uvCoords is set here and not
        // passed to super.
        this.setTextureCoords(this.uvCoords);
    }

}
