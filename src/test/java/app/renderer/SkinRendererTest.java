/*
 * Drives SkinRenderer under Robolectric with a GL10 proxy, so the renderer runs with no real GL
 * context and every GL call lands in the proxy's handler. For each frame the handler records the
 * call names, adds the texture size to glTexImage2D calls, and keeps the texture buffer passed
 * with each part. The tests check which models draw, in what order, and how often the skin is
 * uploaded. They also check that hidden parts drop out and that rotation follows animation and
 * touch drags. A last test checks that each model's texture coordinates cover its body part's face
 * rectangles.
 */
package app.renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.skin.dialogs.BodyPart;
import app.skin.dialogs.BoxModel;
import app.skin.dialogs.FaceRegion;
import app.skin.dialogs.RenderState;

import dev.valvira.mobskins.R;
import dev.valvira.mobskins.renderer.Skin3DView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class SkinRendererTest {

    /** GL calls by name, and the texture coordinates of each part drawn. */
    final List<String> calls = new ArrayList<>();
    /**
     * Holds the fourth argument of glTexCoordPointer, the coordinate buffer, so tests can compare
     * it with each model's textureBuffer.
     */
    final List<Object> drawn = new ArrayList<>();
    /**
     * The handler answers each GL10 method by recording it and returning null.
     */
    final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (proxy, method, args) -> {
        // In glTexImage2D the fourth and fifth arguments are width and height, so a 64 by 64 skin
        // upload is recorded as "glTexImage2D 64x64".
        calls.add(method.getName() + (method.getName().equals("glTexImage2D") ? " " + args[3] + "x" + args[4] : ""));
        if (method.getName().equals("glTexCoordPointer")) drawn.add(args[3]);
        return null;
    });

    /**
     * Both lists are cleared first, so assertions see only this one onDrawFrame. The returned list
     * is the shared field, which the next frame also clears.
     */
    private List<Object> frame(SkinRenderer renderer) {
        calls.clear();
        drawn.clear();
        renderer.onDrawFrame(gl);
        return drawn;
    }

    /**
     * Lists the buffers in the order given, so the result can be compared with the order the frame
     * drew in.
     */
    private static List<Object> textures(BoxModel... models) {
        List<Object> textures = new ArrayList<>();
        for (BoxModel model : models) textures.add(model.textureBuffer);
        return textures;
    }

    @Test
    public void drawsEveryPartOfItsArmSetWithTheSkinUploadedOnce() {
        // The skin is the raw resource mhf_alex, and the surface is created and sized before any
        // frame is drawn.
        SkinRenderer renderer = new SkinRenderer(RuntimeEnvironment.getApplication(), R.raw.mhf_alex, false);
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, 320, 480);
        RenderState s = renderer.renderState;
        // The twelve parts must be drawn in exactly this order: body, head, legs, arms, hat,
        // sleeves, leg overlays, jacket.
        assertEquals(textures(s.bodyModel, s.headModel, s.leftLegModel, s.rightLegModel, s.leftArmModel, s.rightArmModel,
                s.hatModel, s.leftSleeveModel, s.rightSleeveModel, s.leftLegOverlayModel, s.rightLegOverlayModel, s.jacketModel), frame(renderer));
        assertTrue(calls.contains("glTexImage2D 64x64"));
        // Each of the twelve parts issues exactly one glDrawElements.
        assertEquals(12, calls.stream().filter("glDrawElements"::equals).count());
        // A new 64 by 32 skin is uploaded on the next frame at its own size. The frame after that
        // uploads nothing, so the texture is sent only when it changes.
        renderer.setSkin(Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888));
        frame(renderer);
        assertTrue(calls.contains("glTexImage2D 64x32"));
        frame(renderer);
        assertFalse(calls.stream().anyMatch(call -> call.startsWith("glTexImage2D")));

        // With head and left sleeve hidden, 12 - 2 = 10 buffers are drawn, and neither hidden
        // buffer is among them.
        s.hidePart(BodyPart.HEAD);
        s.hidePart(BodyPart.LEFT_SLEEVE);
        List<Object> shown = frame(renderer);
        assertEquals(10, shown.size());
        assertFalse(shown.contains(s.headModel.textureBuffer) || shown.contains(s.leftSleeveModel.textureBuffer));

        // This second renderer draws through RenderState.draw without frame(), so drawn still
        // holds the ten buffers from before and gains twelve more. That makes 22, with the slim
        // arm and sleeve buffers among them.
        RenderState slim = new SkinRenderer(RuntimeEnvironment.getApplication(), true).renderState;
        slim.draw(gl);
        assertTrue(drawn.containsAll(textures(slim.slimLeftArmModel, slim.slimRightArmModel, slim.slimLeftSleeveModel, slim.slimRightSleeveModel)));
        assertEquals(10 + 12, drawn.size());
    }

    @Test
    public void turnsOnlyWhenAnimatedAndDraggedByTheView() {
        SkinRenderer renderer = new SkinRenderer(RuntimeEnvironment.getApplication(), false);
        frame(renderer);
        // While settings.enabled is false, a frame leaves the turn angle at 0.
        assertEquals(0, renderer.renderState.rotation[1], 0);
        renderer.settings.enabled = true;
        frame(renderer);
        frame(renderer);
        // With enabled set, each frame adds 1 to rotation[1], so two frames give 2.
        assertEquals(2, renderer.renderState.rotation[1], 0);
        renderer.renderState.autoRotate = false;
        frame(renderer);
        // With autoRotate off, enabled alone no longer turns the model.
        assertEquals(2, renderer.renderState.rotation[1], 0);

        Skin3DView view = new Skin3DView(RuntimeEnvironment.getApplication());
        view.setSkinRenderer(renderer, 2);
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // A drag from (100, 100) to (140, 90) moves 40 right and 10 up. It takes rotation[1] from
        // 2 to 12 and sets rotation[0] to -10.
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 140, 90, 0));
        assertEquals(12, renderer.renderState.rotation[1], 0);
        assertEquals(-10, renderer.renderState.rotation[0], 0);
    }

    /** The model's corners of group g, in texture pixels: the face's rectangle. */
    private static void assertMaps(BoxModel model, int group, FaceRegion face) {
        // Coordinates are stored from 0 to 1; multiplying by 64 gives texture pixels. Each group
        // has four (u, v) corners, 8 floats, so group 2's second corner reads indices 18 and 19.
        FloatBuffer uv = model.textureBuffer;
        // Min starts at 64 and max at 0, so the first corner read replaces both.
        float minU = 64, minV = 64, maxU = 0, maxV = 0;
        for (int corner = 0; corner < 4; corner++) {
            float u = uv.get(group * 8 + corner * 2) * 64, v = uv.get(group * 8 + corner * 2 + 1) * 64;
            minU = Math.min(minU, u); maxU = Math.max(maxU, u); minV = Math.min(minV, v); maxV = Math.max(maxV, v);
        }
        // The rectangle is compared as one "x y width height" string, so a failure shows all four
        // values with the face's layer and label.
        assertEquals(face.layer + " " + face.label, face.x + " " + face.y + " " + face.width + " " + face.height,
                (int) minU + " " + (int) minV + " " + (int) (maxU - minU) + " " + (int) (maxV - minV));
    }

    @Test
    public void modelsAreTexturedWithTheirPartsFaces() {
        // Slim arm and sleeve models come from the state built with false; all other models come
        // from the one built with true.
        RenderState c = new RenderState(true), s = new RenderState(false);
        Object[][] pairs = {{c.headModel, BodyPart.HEAD}, {c.hatModel, BodyPart.HAT}, {c.bodyModel, BodyPart.BODY},
                {c.jacketModel, BodyPart.JACKET}, {c.rightArmModel, BodyPart.RIGHT_ARM}, {c.leftArmModel, BodyPart.LEFT_ARM},
                {c.rightSleeveModel, BodyPart.RIGHT_SLEEVE}, {c.leftSleeveModel, BodyPart.LEFT_SLEEVE},
                {s.slimRightArmModel, BodyPart.ALEX_RIGHT_ARM}, {s.slimLeftArmModel, BodyPart.ALEX_LEFT_ARM},
                {s.slimRightSleeveModel, BodyPart.ALEX_RIGHT_SLEEVE}, {s.slimLeftSleeveModel, BodyPart.ALEX_LEFT_SLEEVE},
                {c.rightLegModel, BodyPart.RIGHT_LEG}, {c.leftLegModel, BodyPart.LEFT_LEG},
                {c.rightLegOverlayModel, BodyPart.RIGHT_LEG_OVERLAY}, {c.leftLegOverlayModel, BodyPart.LEFT_LEG_OVERLAY}};
        // Model groups run front, top, bottom, left, right, back; faces run front, right, back, left, top, bottom.
        int[] faceOfGroup = {0, 4, 5, 3, 1, 2};
        // 16 pairs times 6 groups give 96 face checks. For example, group 1 (top) is checked
        // against faces[4].
        for (Object[] pair : pairs) {
            for (int group = 0; group < 6; group++) {
                assertMaps((BoxModel) pair[0], group, ((BodyPart) pair[1]).faces[faceOfGroup[group]]);
            }
        }
    }
}
