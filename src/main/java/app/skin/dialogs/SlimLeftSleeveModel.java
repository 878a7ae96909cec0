package app.skin.dialogs;

/**
 * Six-sided box model for the slim left sleeve part.
 */
public class SlimLeftSleeveModel extends BoxModel {

    /**
     * Four U,V corners per face, six faces, as fractions of a 64x64 texture. The 3x12x4 region
     * starts at (48, 48), so the front tile is at (52, 52). The groups run front, top, bottom,
     * left, right, back, as for the head.
     */
    public float[] uvCoords = {
            0.8125f, 1.0f,
            0.8125f, 0.8125f,
            0.859375f, 0.8125f,
            0.859375f, 1.0f,

            0.8125f, 0.8125f,
            0.8125f, 0.75f,
            0.859375f, 0.75f,
            0.859375f, 0.8125f,

            0.859375f, 0.8125f,
            0.859375f, 0.75f,
            0.90625f, 0.75f,
            0.90625f, 0.8125f,

            0.859375f, 1.0f,
            0.859375f, 0.8125f,
            0.921875f, 0.8125f,
            0.921875f, 1.0f,

            0.75f, 1.0f,
            0.75f, 0.8125f,
            0.8125f, 0.8125f,
            0.8125f, 1.0f,

            0.921875f, 1.0f,
            0.921875f, 0.8125f,
            0.96875f, 0.8125f,
            0.96875f, 1.0f,
    };

    /**
     * One larger in each dimension than SlimLeftArmModel, with the same centre;
     * it swings about the X axis in step with it.
     */
    public SlimLeftSleeveModel() {
        super(4.0f,
                13.0f,
                5.0f,
                5.5f,
                2.0f,
                0.0f, -0.25f, 1.0f, 0.0f, 0.0f, 5, -5);
        // Field initialisers run only after super() returns, so uvCoords is set here and not
        // passed to super.
        this.setTextureCoords(this.uvCoords);
    }

}
