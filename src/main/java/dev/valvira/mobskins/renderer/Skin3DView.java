package dev.valvira.mobskins.renderer;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.renderer.SkinRenderer;

/**
 * GL surface that shows a SkinRenderer and turns its model when dragged.
 */
public class Skin3DView extends GLSurfaceView {

    public SkinRenderer renderer;
    public float density;

    /**
     * The touch point of the last down or move event.
     */
    public float lastX;
    public float lastY;

    public Skin3DView(Context context) {
        super(context);
    }

    public Skin3DView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Drags are divided by density before they reach the renderer's RenderState.
     */
    public void setSkinRenderer(SkinRenderer renderer, float density) {
        this.renderer = renderer;
        this.density = density;
        setRenderer(renderer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            renderer.renderState.rotateByDrag((event.getX() - lastX) / density,
                    (event.getY() - lastY) / density);
            lastX = event.getX();
            lastY = event.getY();
        }
        return true;
    }

}
