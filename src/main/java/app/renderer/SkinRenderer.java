package app.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.skin.dialogs.RenderState;

/**
 * Draws the 3D player model of a RenderState, textured with the current skin bitmap.
 */
public class SkinRenderer implements GLSurfaceView.Renderer {

    /**
     * Options of the preview.
     */
    public static class Settings {

        /**
         * While set, the model is animated: every frame turns it about the Y axis, as long as
         * renderState.autoRotate is also set.
         */
        public boolean enabled = false;
    }

    /**
     * Built with classic arms unless the skin is an Alex (slim) skin.
     */
    public RenderState renderState;
    public Settings settings = new Settings();

    /**
     * The last skin handed to setSkin, and whether it still has to be uploaded. setSkin may run on
     * the UI thread while frames are drawn on the GL thread; it writes the bitmap before the flag,
     * and onDrawFrame clears the flag before reading the bitmap, so no update is lost.
     */
    public volatile Bitmap skin;
    public volatile boolean skinChanged = false;

    /**
     * Texture name, generated on the first upload in each GL context.
     */
    public int[] textureId;

    /**
     * The raw resource is a skin PNG that is shown until setSkin is called.
     */
    public SkinRenderer(Context context, int rawSkinId, boolean alex) {
        this(context, alex);
        setSkin(BitmapFactory.decodeResource(context.getResources(), rawSkinId));
    }

    public SkinRenderer(Context context, boolean alex) {
        renderState = new RenderState(!alex);
    }

    /**
     * Keeps the bitmap; it becomes the texture on the next frame.
     */
    public void setSkin(Bitmap bitmap) {
        skin = bitmap;
        skinChanged = true;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new GL context has no texture yet, so the kept skin is uploaded again.
        textureId = null;
        skinChanged = true;

        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        // Transparent overlay pixels let the base part under them show through.
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glClearColor(0, 0, 0, 0);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // At the distance used in onDrawFrame, a 45 degree view is about 41 units high, enough
        // for the 32-unit figure turned any way.
        GLU.gluPerspective(gl, 45, (float) width / height, 1, 100);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

        if (skinChanged) {
            skinChanged = false;
            Bitmap bitmap = skin;
            if (bitmap != null) {
                // The copy is in ARGB_8888, whose pixels come out as RGBA bytes.
                Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                ByteBuffer pixels = ByteBuffer.allocateDirect(copy.getByteCount())
                        .order(ByteOrder.nativeOrder());
                copy.copyPixelsToBuffer(pixels);
                pixels.position(0);

                if (textureId == null) {
                    textureId = new int[1];
                    gl.glGenTextures(1, textureId, 0);
                }
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId[0]);
                gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                        GL10.GL_NEAREST);
                gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                        GL10.GL_NEAREST);
                gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, copy.getWidth(),
                        copy.getHeight(), 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
            }
        }

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        gl.glTranslatef(0, 0, -50);
        if (settings.enabled && renderState.autoRotate) {
            // One degree per frame.
            renderState.rotation[1] += 1;
        }
        renderState.draw(gl);
    }

}
