package app.skin.dialogs;

/**
 * Six-sided box model for the left sleeve part.
 */
public class LeftSleeveModel extends BoxModel {

    /**
     * Four U,V corners per face, six faces, as fractions of a 64x64 texture. The 4x12x4 region
     * starts at (48, 48), so the front tile is at (52, 52). The groups run front, top, bottom,
     * left, right, back, as for the head.
     */
    public float[] uvCoords = {
            0.8125f, 1.0f,
            0.8125f, 0.8125f,
            0.875f, 0.8125f,
            0.875f, 1.0f,

            0.8125f, 0.8125f,
            0.8125f, 0.75f,
            0.875f, 0.75f,
            0.875f, 0.8125f,

            0.875f, 0.8125f,
            0.875f, 0.75f,
            0.9375f, 0.75f,
            0.9375f, 0.8125f,

            0.875f, 1.0f,
            0.875f, 0.8125f,
            0.9375f, 0.8125f,
            0.9375f, 1.0f,

            0.75f, 1.0f,
            0.75f, 0.8125f,
            0.8125f, 0.8125f,
            0.8125f, 1.0f,

            0.9375f, 1.0f,
            0.9375f, 0.8125f,
            1.0f, 0.8125f,
            1.0f, 1.0f,
    };

    /**
     * One larger in each dimension than LeftArmModel, with the same centre;
     * it swings about the X axis in step with it.
     */
    public LeftSleeveModel() {
        super(5.0f,
                13.0f,
                5.0f,
                6.0f,
                2.0f,
                0.0f, -0.25f, 1.0f, 0.0f, 0.0f, 5, -5);
        // Field initialisers run only after super() returns, so uvCoords is set here and not
        // passed to super.
        this.setTextureCoords(this.uvCoords);
    }

}
