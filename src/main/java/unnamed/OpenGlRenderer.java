/*
 * Wires a surface view to this renderer. It installs its own EGL context, window-surface and
 * config factories, redraws only when marked dirty, and keeps the EGL context across pauses.
 */
package unnamed;

import android.content.Context;
import android.view.Surface;

public final class OpenGlRenderer extends GlRendererBase {
    public final Runnable onReady;

    public OpenGlRenderer(Context context, GlSurfaceView glSurfaceView, String name, Runnable onReady) {
        super(context, glSurfaceView, name);
        this.onReady = onReady;
        glSurfaceView.setEGLContextFactory(new EglContextFactory());
        glSurfaceView.setEGLWindowSurfaceFactory(new EglWindowSurfaceFactory());
        glSurfaceView.setEGLConfigChooser(new EglConfigChooser(false));
        // The factories and config chooser are set before setRenderer; GLSurfaceView rejects them
        // once a renderer is attached.
        glSurfaceView.setRenderer(this);
        glSurfaceView.setRenderingRefreshMode(UpdateMode.WHEN_DIRTY);
        glSurfaceView.setPreserveEGLContextOnPause(true);
    }

    @Override // unnamed.GlRendererBase
    public final void onSurfaceCreated(Surface surface) {
        // The ready callback runs before the base class handles the new surface.
        this.onReady.run();
        super.onSurfaceCreated(surface);
    }
}
