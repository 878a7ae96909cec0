package app.skin.dialogs;

/**
 * Six-sided box model for the right arm part.
 */
public class RightArmModel extends BoxModel {

    /**
     * Four U,V corners per face, six faces, as fractions of a 64x64 texture. The 4x12x4 region
     * starts at (40, 16), so the front tile is at (44, 20). The groups run front, top, bottom,
     * left, right, back, as for the head.
     */
    public float[] uvCoords = {
            0.6875f, 0.5f,
            0.6875f, 0.3125f,
            0.75f, 0.3125f,
            0.75f, 0.5f,

            0.6875f, 0.3125f,
            0.6875f, 0.25f,
            0.75f, 0.25f,
            0.75f, 0.3125f,

            0.75f, 0.3125f,
            0.75f, 0.25f,
            0.8125f, 0.25f,
            0.8125f, 0.3125f,

            0.75f, 0.5f,
            0.75f, 0.3125f,
            0.8125f, 0.3125f,
            0.8125f, 0.5f,

            0.625f, 0.5f,
            0.625f, 0.3125f,
            0.6875f, 0.3125f,
            0.6875f, 0.5f,

            0.8125f, 0.5f,
            0.8125f, 0.3125f,
            0.875f, 0.3125f,
            0.875f, 0.5f,
    };

    /**
     * A 4x12x4 box centred at (-6, 2, 0);
     * it swings about the X axis, opposite to LeftArmModel.
     */
    public RightArmModel() {
        super(4.0f,
                12.0f,
                4.0f,
                -6.0f,
                2.0f,
                0.0f, 0.25f, 1.0f, 0.0f, 0.0f, 5, -5);
        // Field initialisers run only after super() returns, so uvCoords is set here and not
        // passed to super.
        this.setTextureCoords(this.uvCoords);
    }

}
