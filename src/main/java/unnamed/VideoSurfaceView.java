/*
 * OpenGL ES 2 surface view that draws video frames on demand: setOutputBuffer puts a frame into
 * the FrameRenderer's pending slot and requests a render only when that slot was empty.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * A GLSurfaceView extension that implements VideoBufferRenderer.
 */
public final class VideoSurfaceView extends GLSurfaceView implements VideoBufferRenderer {

  /**
   * 0 is GLSurfaceView.RENDERMODE_WHEN_DIRTY, so frames are drawn only after requestRender.
   */
  public static final int RENDER_MODE = 0;

  public final FrameRenderer renderer;

  public VideoSurfaceView(Context context) {
    super(context, null);
    renderer = new FrameRenderer(this);
    setPreserveEGLContextOnPause(true);
    // GLSurfaceView requires the client version before setRenderer and the render mode after it,
    // so this order must be kept.
    setEGLContextClientVersion(2);
    setRenderer(renderer);
    setRenderMode(RENDER_MODE);
  }

  @Deprecated
  public VideoBufferRenderer getVideoDecoderOutputBufferRenderer() {
    return this;
  }

  public void setOutputBuffer(OutputBuffer outputBuffer) {
    // If a frame was already pending, a render was already requested for it, so the older frame is
    // replaced without a second request and VideoBufferTracker is notified.
    if (renderer.pendingOutputBuffer.getAndSet(outputBuffer) == null) {
      renderer.surfaceView.requestRender();
    } else {
      VideoBufferTracker.onBufferReplaced();
    }
  }
}
