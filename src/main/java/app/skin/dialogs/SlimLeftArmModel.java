package app.skin.dialogs;

/**
 * Six-sided box model for the slim left arm part.
 */
public class SlimLeftArmModel extends BoxModel {

    /**
     * Four U,V corners per face, six faces, as fractions of a 64x64 texture. The 3x12x4 region
     * starts at (32, 48), so the front tile is at (36, 52). The groups run front, top, bottom,
     * left, right, back, as for the head.
     */
    public float[] uvCoords = {
            0.5625f, 1.0f,
            0.5625f, 0.8125f,
            0.609375f, 0.8125f,
            0.609375f, 1.0f,

            0.5625f, 0.8125f,
            0.5625f, 0.75f,
            0.609375f, 0.75f,
            0.609375f, 0.8125f,

            0.609375f, 0.8125f,
            0.609375f, 0.75f,
            0.65625f, 0.75f,
            0.65625f, 0.8125f,

            0.609375f, 1.0f,
            0.609375f, 0.8125f,
            0.671875f, 0.8125f,
            0.671875f, 1.0f,

            0.5f, 1.0f,
            0.5f, 0.8125f,
            0.5625f, 0.8125f,
            0.5625f, 1.0f,

            0.671875f, 1.0f,
            0.671875f, 0.8125f,
            0.71875f, 0.8125f,
            0.71875f, 1.0f,
    };

    /**
     * A 3x12x4 box centred at (5.5, 2, 0);
     * it swings about the X axis, opposite to SlimRightArmModel.
     */
    public SlimLeftArmModel() {
        super(3.0f,
                12.0f,
                4.0f,
                5.5f,
                2.0f,
                0.0f, -0.25f, 1.0f, 0.0f, 0.0f, 5, -5);
        // Field initialisers run only after super() returns, so uvCoords is set here and not
        // passed to super.
        this.setTextureCoords(this.uvCoords);
    }

}
