package app.skin.dialogs;

/**
 * Six-sided box model for the body part.
 */
public class BodyModel extends BoxModel {

    /**
     * Four U,V corners per face, six faces, as fractions of a 64x64 texture. The 8x12x4 region
     * starts at (16, 16), so the front tile is at (20, 20). The groups run front, top, bottom,
     * left, right, back, as for the head.
     */
    public float[] uvCoords = {
            0.3125f, 0.5f,
            0.3125f, 0.3125f,
            0.4375f, 0.3125f,
            0.4375f, 0.5f,

            0.3125f, 0.3125f,
            0.3125f, 0.25f,
            0.4375f, 0.25f,
            0.4375f, 0.3125f,

            0.4375f, 0.3125f,
            0.4375f, 0.25f,
            0.5625f, 0.25f,
            0.5625f, 0.3125f,

            0.4375f, 0.5f,
            0.4375f, 0.3125f,
            0.5f, 0.3125f,
            0.5f, 0.5f,

            0.25f, 0.5f,
            0.25f, 0.3125f,
            0.3125f, 0.3125f,
            0.3125f, 0.5f,

            0.5f, 0.5f,
            0.5f, 0.3125f,
            0.625f, 0.3125f,
            0.625f, 0.5f,
    };

    /**
     * An 8x12x4 box centred at (0, 2, 0); a swing step of 0 keeps it still.
     */
    public BodyModel() {
        super(8.0f,
                12.0f,
                4.0f,
                0.0f,
                2.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 5, -5);
        // Field initialisers run only after super() returns, so uvCoords is set here and not
        // passed to super.
        this.setTextureCoords(this.uvCoords);
    }

}
