package app.skin.dialogs;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Textured box of one body part, drawn with GL10 client arrays, with an idle sway.
 */
public class BoxModel {

    /**
     * Centre of the box in model coordinates.
     */
    public float x;
    public float y;
    public float z;

    /**
     * The sway angle in degrees changes by swingStep every frame and turns back at maxSwing and
     * minSwing. The rotation is about the axis (swingX, swingY, swingZ), through the centre.
     */
    public float swingAngle = 0;
    public float swingStep;
    public float swingX;
    public float swingY;
    public float swingZ;
    public float maxSwing;
    public float minSwing;

    /**
     * 24 vertices, four per face, in the order front, top, bottom, left, right, back. The four
     * corners of each face run bottom-left, top-left, top-right, bottom-right as seen from outside,
     * matching the order of the texture corners.
     */
    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;
    public ShortBuffer indexBuffer;

    public BoxModel(float width, float height, float depth, float x, float y, float z,
                    float swingStep, float swingX, float swingY, float swingZ,
                    float maxSwing, float minSwing) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.swingStep = swingStep;
        this.swingX = swingX;
        this.swingY = swingY;
        this.swingZ = swingZ;
        this.maxSwing = maxSwing;
        this.minSwing = minSwing;

        float w = width / 2;
        float h = height / 2;
        float d = depth / 2;
        // +X is the player's left, +Y is up and +Z faces the viewer.
        float[] vertices = {
                // front (+Z)
                -w, -h, d,
                -w, h, d,
                w, h, d,
                w, -h, d,
                // top (+Y), its lower texture edge along the front
                -w, h, d,
                -w, h, -d,
                w, h, -d,
                w, h, d,
                // bottom (-Y), its upper texture edge along the front
                -w, -h, -d,
                -w, -h, d,
                w, -h, d,
                w, -h, -d,
                // left (+X)
                w, -h, d,
                w, h, d,
                w, h, -d,
                w, -h, -d,
                // right (-X)
                -w, -h, -d,
                -w, h, -d,
                -w, h, d,
                -w, -h, d,
                // back (-Z)
                w, -h, -d,
                w, h, -d,
                -w, h, -d,
                -w, -h, -d,
        };
        vertexBuffer = toBuffer(vertices);

        short[] indices = new short[36];
        for (int face = 0; face < 6; face++) {
            short first = (short) (face * 4);
            indices[face * 6] = first;
            indices[face * 6 + 1] = (short) (first + 1);
            indices[face * 6 + 2] = (short) (first + 2);
            indices[face * 6 + 3] = first;
            indices[face * 6 + 4] = (short) (first + 2);
            indices[face * 6 + 5] = (short) (first + 3);
        }
        indexBuffer = ByteBuffer.allocateDirect(indices.length * 2)
                .order(ByteOrder.nativeOrder()).asShortBuffer();
        indexBuffer.put(indices);
        indexBuffer.position(0);
    }

    /**
     * Takes 48 values: four U,V corners per face, in the same face order as the vertices.
     */
    public void setTextureCoords(float[] coords) {
        textureBuffer = toBuffer(coords);
    }

    /**
     * Draws the box at its centre, turned by the current sway angle, then moves the sway on by one
     * step. slimArms is not used by a plain box.
     */
    public void draw(GL10 gl, boolean slimArms) {
        gl.glPushMatrix();
        gl.glTranslatef(x, y, z);
        gl.glRotatef(swingAngle, swingX, swingY, swingZ);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
        gl.glDrawElements(GL10.GL_TRIANGLES, 36, GL10.GL_UNSIGNED_SHORT, indexBuffer);
        gl.glPopMatrix();

        swingAngle += swingStep;
        if (swingAngle >= maxSwing || swingAngle <= minSwing) {
            swingStep = -swingStep;
        }
    }

    private static FloatBuffer toBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }

}
