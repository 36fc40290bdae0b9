/*
 * Exposes an ImageLoadResult interface over a renderer that is created lazily on the first queued
 * frame. The surface size is fixed from that frame, and the renderer targets the default EGL
 * display. Errors from initialization are posted as events on the callback executor. flush,
 * releaseFrame and setEventQueue pass their calls on to the current event queue.
 */
package unnamed;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.concurrent.Executor;

public final class EglSurfaceRenderer implements ImageLoadResult {
    public int surfaceWidth;
    public int surfaceHeight;
    public FrameEventQueue eventQueue;
    public TransferListener errorHandler;
    public ImageLoaderFactory renderer;
    public final Context context;
    public final ErrorLogger config;
    public final FrameConfig options;
    public ResultCallback6 completionListener;
    public EGLDisplay eglDisplay;
    public Executor callbackExecutor;
    
    public EglSurfaceRenderer(Context context, ErrorLogger vifConfig, FrameConfig eglOptions) {
        super();
        this.context = context;
        this.config = vifConfig;
        this.options = eglOptions;
        // -1 marks the size as unset; initRenderer fills it once from the first frame, and later
        // frames of another size do not change it.
        this.surfaceWidth = -1;
        this.surfaceHeight = -1;
        this.eventQueue = new PageFetchHelper(13);
        this.errorHandler = new ApiCalls(13);
        this.completionListener = new Logger6(5);
        // Error events from queueFrame run on this executor until setCompletionListener replaces
        // it.
        this.callbackExecutor = NoOpCallback.INSTANCE;
    }
    
    /**
     * Releases the renderer if one exists and then checks for an EGL error; a ProcessException is
     * wrapped in FrameError, and anything thrown is rethrown as is.
     */
    @Override
    public final void release() {
        try {
            ImageLoaderFactory mp4VideoRenderer = this.renderer;
            if(mp4VideoRenderer != null) {
                mp4VideoRenderer.release();
            }
            try {
                if(false) {
                    throw (ProcessException)null;
                }
                ColorUtils3.checkError();
                return;
            }
            catch(ProcessException error) {
                throw new FrameError(error);
            }
        }
        catch(Throwable error) {
            throw rethrow(error);
        }
    }
    
    @Override
    public final void signalEndOfStream() {
        this.errorHandler.onComplete();
    }
    
    /**
     * On FrameError or ProcessException during setup, an event carrying the timestamp and the
     * error is posted to callbackExecutor and the method returns normally.
     */
    @Override
    public final void queueFrame(@NonNull RenderTarget imageLoadRequest, @NonNull FrameInfo videoRendererInput, long timestamp) {
        try {
            if(false) {
                throw (FrameError)null;
            }
            if(false) {
                throw (ProcessException)null;
            }
            this.initRenderer(videoRendererInput.width, videoRendererInput.height);
            this.renderer.getClass();
        }
        catch(FrameError | ProcessException error) {
            this.callbackExecutor.execute(new VideoFrameRenderedEvent(3, timestamp, this, error));
            return;
        }
        throw null;
    }
    
    /**
     * Passes the frame to the queue and then calls onDestroy on it.
     */
    @Override
    public final void releaseFrame(FrameInfo frameInfo) {
        this.eventQueue.onStateChanged(frameInfo);
        this.eventQueue.onDestroy();
    }
    
    @Override
    public final void setErrorHandler(@NonNull ThemeWrapper unifiedPlayer) {
        this.errorHandler = unifiedPlayer;
    }
    
    /**
     * The renderer is flushed before the queue's onCreate and onDestroy run.
     */
    @Override
    public final void flush() {
        Renderer baseRenderer = this.renderer;
        if(baseRenderer != null) {
            baseRenderer.flush();
        }
        this.eventQueue.onCreate();
        this.eventQueue.onDestroy();
    }
    
    /**
     * The executor stored here is the one queueFrame uses to post error events.
     */
    @Override
    public final void setCompletionListener(@NonNull Executor executor, @NonNull SurfaceCallback surfaceCallback) {
        this.completionListener = surfaceCallback;
        this.callbackExecutor = executor;
    }
    
    /**
     * onDestroy is called on the new queue as soon as it is installed.
     */
    @Override
    public final void setEventQueue(@NonNull FrameEventQueue queue) {
        this.eventQueue = queue;
        queue.onDestroy();
    }
    
    /**
     * The display is fetched once and cached; the renderer is built only once, so later size
     * changes have no effect.
     */
    public final void initRenderer(int width, int height) {
        if(this.eglDisplay == null) {
            this.eglDisplay = ColorUtils3.getDefaultDisplay();
        }
        EGL14.eglGetCurrentContext();
        if(this.surfaceWidth == -1 || this.surfaceHeight == -1) {
            this.surfaceWidth = width;
            this.surfaceHeight = height;
        }
        this.config.getClass();
        if(this.renderer == null) {
            ArgumentChecks.requireNonNegative(4, "initialCapacity");
            // Builds a 4-slot array holding only the surface size and passes it with a count of 1
            // to x68.p to get the surface list.
            Object[] elements = new Object[4];
            SurfaceSize surfaceSize = SurfaceSize.of(this.surfaceWidth, this.surfaceHeight);
            int capacity = CapacityMath.expand(4, 1);
            if(capacity > 4) {
                elements = Arrays.copyOf(elements, capacity);
            }
            elements[0] = surfaceSize;
            y8d surfaces = x68.p(1, elements);
            y8d emptyList = y8d.e;
            FrameConfig eglOptions = this.options;
            // options.type 1 selects mode 2; every other type selects 0.
            int mode = eglOptions.type == 1 ? 2 : 0;
            this.renderer = ImageLoaderFactory.create(this.context, surfaces, emptyList, eglOptions, mode);
        }
    }
    
    /**
     * Lets a checked Throwable leave without being declared or wrapped, because the cast to T is
     * unchecked.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
