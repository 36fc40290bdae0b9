/*
 * Base for a touch-driven scene surface built on TouchSurfaceBase. It forwards raw touch events to
 * a primary listener and move events to a secondary listener. While touchActive is set, each move
 * marks touchMoved and dispatches the current state. Subclasses supply applyState.
 * releaseResources tears down in order: first the listener and callback of the lazily held state,
 * then the worker thread and handler, then the attached scene and renderer.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MotionEvent;

public abstract class ArSceneHostBase extends TouchSurfaceBase implements TouchEventHandler, GestureListener {
    public final Context context;
    public final LazyValue lazyHolder;
    public Source2 pendingState;
    public Source2 state;
    public float threshold;
    public boolean touchActive;
    public EventDispatcher dispatcher;
    public SceneTouchListener primaryListener;
    public SceneTouchListener secondaryListener;
    public HandlerThread workerThread;
    public boolean flag;
    public boolean touchMoved;
    public Handler workerHandler;

    public ArSceneHostBase(Context context) {
        this.context = context;
        this.lazyHolder = new LazyValue(new LazyArProvider(this, 3));
        this.state = new Source2();
        this.threshold = 16.0f;
        this.mRenderingEnabled = true;
    }

    public abstract void applyState(Source2 state, boolean isAnimating, float timeSinceStart);

    @Override
    public final void onTouchEvent(TouchHit touchEvent, MotionEvent motionEvent) {
        SceneTouchListener touchListener = this.primaryListener;
        if (touchListener != null) {
            touchListener.onTouchEvent(touchEvent, motionEvent);
        }
    }

    @Override
    public final void onTouchMove(TouchHit touchEvent, MotionEvent motionEvent) {
        // The secondary listener gets every move, but only moves during an active touch count as
        // movement and dispatch the state with id -1.
        if (this.touchActive) {
            this.touchMoved = true;
            EventDispatcher eventDispatcher = this.dispatcher;
            if (eventDispatcher != null) {
                eventDispatcher.dispatch(-1, this, this.state);
            }
        }
        SceneTouchListener touchListener = this.secondaryListener;
        if (touchListener != null) {
            touchListener.onTouchMove(touchEvent, motionEvent);
        }
    }

    @Override
    public final void releaseResources() {
        LazyValue lazyValue = this.lazyHolder;
        ((LazyState) lazyValue.getValue()).setListener(null);
        ((LazyState) lazyValue.getValue()).callback = null;
        try {
            HandlerThread handlerThread = this.workerThread;
            if (handlerThread != null) {
                // quitSafely lets messages already due run before the looper stops, and join waits
                // for the thread to end; if join is interrupted, the thread and handler references
                // are kept and teardown goes on.
                handlerThread.quitSafely();
            }
            HandlerThread handlerThread2 = this.workerThread;
            if (handlerThread2 != null) {
                handlerThread2.join();
            }
            this.workerThread = null;
            this.workerHandler = null;
        } catch (InterruptedException unused) {
        }
        // The scene callback is cleared only when a scene is attached; both references are then
        // dropped in every case.
        if (this.attachedScene != null) {
            this.sceneCallback = null;
        }
        this.attachedScene = null;
        this.attachedRenderer = null;
    }
}
