// Stand-in for the Sceneform fork's scene view (com.google.ar.sceneform, not served by any registry here), written
// from the tree's callers: a view that holds the scene, sizes its camera's viewport, runs the scene's frame
// updates on the display's frame clock while attached (one a display refresh: each frame asks for the next
// one a refresh interval later, so the main looper goes idle between frames), and passes touches to the
// scene. It draws nothing.
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.SurfaceView;

public class SceneView extends SurfaceView implements Choreographer.FrameCallback {
    private final Scene scene;
    private final FrameTime frameTime = new FrameTime();
    private boolean running;

    public SceneView(Context context) {
        this(context, null);
    }

    public SceneView(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    protected SceneView(Context context, AttributeSet attrs, boolean arCamera) {
        super(context, attrs);
        scene = new Scene(this, arCamera);
    }

    public Scene getScene() {
        return scene;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scene.getCamera().setViewport(w, h);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }

    public void resume() {
        if (!running) {
            running = true;
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    public void pause() {
        running = false;
        Choreographer.getInstance().removeFrameCallback(this);
    }

    public void destroy() {
        pause();
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!running) {
            return;
        }
        frameTime.update(frameTimeNanos);
        scene.dispatchUpdate(frameTime);
        Choreographer.getInstance().postFrameCallbackDelayed(this, frameIntervalMillis() - 1);
    }

    /** The display's refresh interval (60 Hz when the view is not on a display yet). */
    private long frameIntervalMillis() {
        float refreshRate = getDisplay() != null ? getDisplay().getRefreshRate() : 60f;
        return Math.max(2L, (long) (1000f / (refreshRate > 0 ? refreshRate : 60f)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return scene.dispatchTouchEvent(motionEvent) || super.onTouchEvent(motionEvent);
    }
}
