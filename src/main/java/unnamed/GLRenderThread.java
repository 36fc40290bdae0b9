/*
 * A single loop waits on the shared lock until there is an event, a state change or a frame to
 * draw. It then works outside the lock: it creates the EGL surface, calls the renderer's surface
 * and draw callbacks, and swaps buffers. The public flags that drive it, such as hasSurface,
 * renderingPaused, requestRender, sizeChanged and exitRequested, are read while holding the lock,
 * and state changes are followed by notifyAll so that waiters recheck. The loop ends on an exit
 * request, a failure to start EGL, or an interruption. In every case the finally block releases
 * the surface and context, and run reports completion to the lock.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * A GL thread. Takes care of setting up EGL and delegates the drawing to a renderer.
 * Renders continuously or on request.
 */
public final class GLRenderThread extends Thread {
    /**
     * Checked first on every wait pass, so queued events still pending at exit are not run.
     */
    public boolean exitRequested;
    /**
     * requestExitAndWait blocks on the lock until this becomes true.
     */
    public boolean exited;
    /**
     * Requested pause state; the loop copies it into paused and treats only a change as a pause
     * event.
     */
    public boolean renderingPaused;
    /**
     * The pause state the loop last acted on; readyToRender refuses to draw while it is true.
     */
    public boolean paused;
    public boolean hasSurface;
    /**
     * True after the loop has handled the loss of a surface, so the release and wake-up happen
     * once per loss.
     */
    public boolean waitingForSurface;
    public int width;
    public int height;
    public UpdateMode renderMode;
    /**
     * Cleared each time a frame is let through, so outside continuous mode one request yields one
     * frame.
     */
    public boolean requestRender;
    public boolean renderNotificationWanted;
    public boolean renderComplete;
    public ArrayList eventQueue;
    public boolean sizeChanged;
    /**
     * Moved under the lock into a local job, which runs after the next drawn frame, or in the wait
     * loop while not ready to render.
     */
    public Runnable pendingRunnable;
    public ReportSyncHelper lock;
    /**
     * Set when surface creation or a swap fails, and it blocks rendering. It is cleared only when
     * the surface goes away.
     */
    public boolean surfaceBad;
    public boolean eglContextCreated;
    public boolean surfaceCreated;
    public boolean surfaceCreationFinished;
    public EglHelper eglHelper;
    /**
     * Each get result is checked for null before use, because the referent can be cleared.
     */
    public WeakReference glViewRef;

    /**
     * Returns normally on an exit request or an EGL start failure. An InterruptedException from
     * lock.wait propagates to run.
     */
    public final void renderLoop() throws InterruptedException {
        EglHelper newHelper = new EglHelper();
        newHelper.viewRef = glViewRef;
        this.eglHelper = newHelper;
        eglContextCreated = false;
        surfaceCreated = false;
        renderNotificationWanted = false;

        // These locals are set inside the lock and acted on outside it, so EGL and renderer calls
        // never run while holding the lock.
        boolean lostEglContext = false;
        boolean doRenderNotification = false;
        boolean doSurfaceCreated = false;
        boolean createEglSurface = false;
        boolean createGlInterface = false;
        boolean doSurfaceChanged = false;
        boolean wantRenderNotification = false;
        int surfaceWidth = 0;
        int surfaceHeight = 0;
        Runnable pendingJob = null;

        try {
            while (true) {
                Runnable event = null;
                synchronized (lock) {
                    while (true) {
                        if (exitRequested) {
                            return;
                        }
                        if (!eventQueue.isEmpty()) {
                            // Only one event runs per pass, outside the lock, and the loop then
                            // restarts before any drawing.
                            event = (Runnable) eventQueue.remove(0);
                            break;
                        }

                        // Only a change of the paused state counts as pausing now
                        boolean pauseNow = renderingPaused;
                        // Example: renderingPaused true with paused false sets paused, wakes
                        // waiters and keeps pauseNow true. On the next pass both are true, so
                        // pauseNow resets to false and nothing is released again.
                        if (paused != pauseNow) {
                            paused = pauseNow;
                            lock.notifyAll();
                        } else {
                            pauseNow = false;
                        }

                        // Set after EGL_CONTEXT_LOST from a swap. Surface and context are both
                        // torn down so that readyToRender rebuilds them.
                        if (lostEglContext) {
                            releaseEglSurface();
                            destroyEglContext();
                            lostEglContext = false;
                        }

                        if (pauseNow && surfaceCreated) {
                            releaseEglSurface();
                        }

                        if (pauseNow && eglContextCreated) {
                            GlView glView = (GlView) glViewRef.get();
                            // The context survives a pause only when the view is reachable and its
                            // detached field is true.
                            if (glView == null || !glView.detached) {
                                destroyEglContext();
                            }
                        }

                        // When the surface is gone, the EGL surface is released once and
                        // surfaceBad is cleared so that a new surface can be tried.
                        if (!hasSurface && !waitingForSurface) {
                            if (surfaceCreated) {
                                releaseEglSurface();
                            }
                            waitingForSurface = true;
                            surfaceBad = false;
                            lock.notifyAll();
                        }

                        if (hasSurface && waitingForSurface) {
                            waitingForSurface = false;
                            lock.notifyAll();
                        }

                        // Set one pass after a frame that followed a size change, so
                        // renderComplete is reported only after that frame's swap.
                        if (doRenderNotification) {
                            renderNotificationWanted = false;
                            renderComplete = true;
                            lock.notifyAll();
                            doRenderNotification = false;
                        }

                        Runnable pending = pendingRunnable;
                        if (pending != null) {
                            pendingRunnable = null;
                            pendingJob = pending;
                        }

                        // The context is created before the surface. If eglHelper.start throws,
                        // waiters are woken and the loop returns.
                        if (readyToRender()) {
                            if (!eglContextCreated) {
                                try {
                                    eglHelper.start();
                                } catch (RuntimeException e) {
                                    lock.notifyAll();
                                    return;
                                }
                                eglContextCreated = true;
                                lock.notifyAll();
                                doSurfaceCreated = true;
                            }

                            // A new surface schedules surface creation, a GL interface lookup and
                            // an onSurfaceChanged call.
                            if (eglContextCreated && !surfaceCreated) {
                                surfaceCreated = true;
                                createEglSurface = true;
                                createGlInterface = true;
                                doSurfaceChanged = true;
                            }

                            if (surfaceCreated) {
                                // The size is copied under the lock, so the draw pass sees a
                                // consistent width and height, and the surface is recreated.
                                if (sizeChanged) {
                                    surfaceWidth = width;
                                    surfaceHeight = height;
                                    renderNotificationWanted = true;
                                    sizeChanged = false;
                                    createEglSurface = true;
                                    doSurfaceChanged = true;
                                }
                                requestRender = false;
                                lock.notifyAll();
                                if (renderNotificationWanted) {
                                    wantRenderNotification = true;
                                }
                                // Leaves the wait loop with event still null, so the drawing part
                                // follows.
                                break;
                            }
                        } else if (pendingJob != null) {
                            // While the thread is not ready to render, the pending job runs here,
                            // holding the lock.
                            pendingJob.run();
                            pendingJob = null;
                        }

                        // Sleeps until notifyAll on the lock, then repeats all the checks above.
                        lock.wait();
                    }
                }

                if (event != null) {
                    event.run();
                    continue;
                }

                if (createEglSurface) {
                    // On failure, surfaceBad blocks rendering and createEglSurface stays true.
                    // continue skips this frame.
                    if (!eglHelper.createSurface()) {
                        synchronized (lock) {
                            surfaceCreationFinished = true;
                            surfaceBad = true;
                            lock.notifyAll();
                        }
                        continue;
                    }
                    synchronized (lock) {
                        surfaceCreationFinished = true;
                        lock.notifyAll();
                        createEglSurface = false;
                    }
                }

                if (createGlInterface) {
                    GL10 gl = (GL10) ((EGLContext) eglHelper.eglContext).getGL();
                    createGlInterface = false;
                }

                // Runs once per new EGL context, before onSurfaceChanged and the first
                // onDrawFrame.
                if (doSurfaceCreated) {
                    GlRendererHolder holder = (GlRendererHolder) glViewRef.get();
                    if (holder != null) {
                        holder.renderer.onSurfaceCreated(null);
                    }
                    doSurfaceCreated = false;
                }

                if (doSurfaceChanged) {
                    GlRendererHolder holder = (GlRendererHolder) glViewRef.get();
                    if (holder != null) {
                        // The width and height are those copied at the last size change under the
                        // lock; both start at 0.
                        holder.renderer.onSurfaceChanged(surfaceWidth, surfaceHeight);
                    }
                    doSurfaceChanged = false;
                }

                GlRendererHolder holder = (GlRendererHolder) glViewRef.get();
                if (holder != null) {
                    holder.renderer.onDrawFrame();
                    // The pending job runs only after onDrawFrame on a reachable holder.
                    if (pendingJob != null) {
                        pendingJob.run();
                        pendingJob = null;
                    }
                }

                EglHelper helper = eglHelper;
                int swapError;
                if (!((EGL10) helper.egl).eglSwapBuffers((EGLDisplay) helper.eglDisplay, (EGLSurface) helper.eglSurface)) {
                    swapError = ((EGL10) helper.egl).eglGetError();
                } else {
                    // The success code is stored on this path too, so a single comparison below
                    // covers both outcomes.
                    swapError = 12288;
                }
                // 12288 is EGL_SUCCESS, 12302 is EGL_CONTEXT_LOST
                if (swapError != 12288) {
                    // Any error other than context loss marks the surface bad. Context loss
                    // instead leads to a full EGL teardown on the next pass.
                    if (swapError != 12302) {
                        if (swapError < 12288 || swapError > 12302) {
                            Integer.toHexString(swapError);
                        }
                        synchronized (lock) {
                            surfaceBad = true;
                            lock.notifyAll();
                        }
                    } else {
                        lostEglContext = true;
                    }
                }

                // Delayed by one pass so that renderComplete follows this frame's swap.
                if (wantRenderNotification) {
                    doRenderNotification = true;
                    wantRenderNotification = false;
                }
            }
        } finally {
            // The lock is held because destroyEglContext calls notifyAll, which needs the monitor.
            synchronized (lock) {
                releaseEglSurface();
                destroyEglContext();
            }
        }
    }

    /**
     * Example: a width of 0 or a bad surface blocks drawing, and in any mode other than CONTINUOUS
     * requestRender must also be set.
     */
    public final boolean readyToRender() {
        return !paused
                && hasSurface
                && width > 0
                && height > 0
                && (requestRender || renderMode == UpdateMode.CONTINUOUS)
                && !surfaceBad;
    }

    /**
     * An interrupt during the wait restores the interrupt flag, and waiting continues until exited
     * is true.
     */
    public final void requestExitAndWait() {
        synchronized (lock) {
            exitRequested = true;
            lock.notifyAll();
            while (!exited) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * The context factory destroys the context only when the view is still reachable. The display
     * is then terminated. All callers hold the lock, as notifyAll requires.
     */
    public final void destroyEglContext() {
        if (eglContextCreated) {
            EglHelper helper = this.eglHelper;
            if (helper.eglContext != null) {
                GlView glView = (GlView) ((WeakReference) helper.viewRef).get();
                if (glView != null) {
                    glView.contextFactory.destroyContext((EGL10) helper.egl, (EGLDisplay) helper.eglDisplay, (EGLContext) helper.eglContext);
                }
                helper.eglContext = null;
            }
            EGLDisplay display = (EGLDisplay) helper.eglDisplay;
            if (display != null) {
                ((EGL10) helper.egl).eglTerminate(display);
                helper.eglDisplay = null;
            }
            eglContextCreated = false;
            lock.notifyAll();
        }
    }

    /**
     * surfaceCreated is cleared before destroySurface, so a repeated call does nothing.
     */
    public final void releaseEglSurface() {
        if (surfaceCreated) {
            surfaceCreated = false;
            eglHelper.destroySurface();
        }
    }

    @Override
    public final void run() {
        ReportSyncHelper lock = this.lock;
        setName("RenderThread " + this.getId());
        try {
            renderLoop();
        } catch (InterruptedException e) {
            // Interruption ends the thread quietly; the finally block still reports completion to
            // the lock.
            return;
        } finally {
            lock.setFinished(this);
        }
    }
}
