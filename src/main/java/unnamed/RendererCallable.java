/*
 * Builds a frame processing engine when called, from configuration and collaborators captured at
 * construction. call() picks HDR or SDR config attributes from the input format and creates an EGL
 * context with an offscreen surface on the default display. It derives an intermediate texture
 * format for HDR input. It then wires a readback handler and a playback controller around that
 * context and surface and returns them inside a new FrameProcessorEngine.
 */
package unnamed;

import android.content.Context;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.Pair;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class RendererCallable implements Callable {
    public final ProcessorConfig config;
    public final Context context;
    public final ErrorLogger options;
    public final FrameConfig format;
    public final boolean useCompute;
    public final StateListener listener;
    public final Executor outputExecutor;
    public final ViewEventListener outputSignalListener;
    public final EglProvider eglApi;
    public final boolean useGles2;

    public RendererCallable(
        ProcessorConfig config,
        Context context,
        ErrorLogger options,
        FrameConfig format,
        boolean useCompute,
        StateListener listener,
        Executor outputExecutor,
        ViewEventListener outputSignalListener,
        EglProvider eglApi,
        boolean useGles2) {
        this.config = config;
        this.context = context;
        this.options = options;
        this.format = format;
        this.useCompute = useCompute;
        this.listener = listener;
        this.outputExecutor = outputExecutor;
        this.outputSignalListener = outputSignalListener;
        this.eglApi = eglApi;
        this.useGles2 = useGles2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws FrameError {
        EglProvider eglApi = this.eglApi;
        // frameSettings and contextClientVersion are passed on only to the playback controller.
        FrameSettings frameSettings = this.config.frameSettings;
        int contextClientVersion = this.config.contextClientVersion;
        // These three playback flags are passed on only to the readback handler.
        boolean continuousPlayback = this.config.continuousPlayback;
        boolean newFramesUnsubscribesWaitingInputFramesCheck = this.config.newFramesUnsubscribesWaitingInputFramesCheck;
        boolean relaxedHdrtoSdrConversion = this.config.relaxedHdrtoSdrConversion;
        Context context = this.context;
        int eglCapabilities = FrameProcessorEngine.eglCapabilities;
        EGLDisplay display = ColorUtils3.defaultDisplay();
        FrameConfig inputTextures = this.format;
        boolean isHdr = FrameConfig.isHdr(inputTextures);
        int[] configAttributes = isHdr ? ColorUtils3.hdrAttributes : ColorUtils3.sdrAttributes;
        Pair eGLContextAndOffscreenSurface;
        try {
            // The first attempt passes 3 to createContext; an EglSetupException from either the
            // context or the surface call retries both with 2, and a failure there propagates out
            // of call().
            EGLContext eglContext = eglApi.createContext(display, 3, configAttributes);
            eGLContextAndOffscreenSurface = Pair.create(eglContext, eglApi.createSurface(eglContext, display));
        } catch (EglSetupException e) {
            EGLContext eglContext = eglApi.createContext(display, 2, configAttributes);
            eGLContextAndOffscreenSurface = Pair.create(eglContext, eglApi.createSurface(eglContext, display));
        }
        FrameConfigBuilder frameConfig = inputTextures.buildUpon();
        // The intermediate format keeps the input's color space, range and bit depths, but sets
        // colorTransfer to 1 and drops the HDR static info.
        frameConfig.colorTransfer = 1;
        frameConfig.hdrStaticInfo = null;
        FrameConfig intermediateTextures = new FrameConfig(frameConfig.colorSpace, frameConfig.colorRange, frameConfig.colorTransfer, frameConfig.lumaBitdepth, frameConfig.chromaBitdepth, frameConfig.hdrStaticInfo);
        // HDR input makes the readback handler work on the intermediate format, while SDR input
        // uses the input format unchanged; the playback controller gets the input format in both
        // cases.
        FrameConfig hdrTextures = isHdr ? intermediateTextures : inputTextures;
        // outputSignalListener is wrapped here for the readback handler and is also passed
        // unwrapped to the engine and the playback controller.
        SignalForwarder frameConsumedListener = new SignalForwarder(this.outputSignalListener, 0);
        Context context2 = this.context;
        StateListener stateListener = this.listener;
        Executor outputExecutor = this.outputExecutor;
        ReadbackHandler readBackResourceHandler = new ReadbackHandler(context2, hdrTextures, eglApi, stateListener, outputExecutor, frameConsumedListener, continuousPlayback, newFramesUnsubscribesWaitingInputFramesCheck, relaxedHdrtoSdrConversion);
        EGLContext eglContext = (EGLContext) eGLContextAndOffscreenSurface.first;
        EGLSurface eglSurface = (EGLSurface) eGLContextAndOffscreenSurface.second;
        boolean useCompute = this.useCompute;
        ViewEventListener viewEventListener = this.outputSignalListener;
        // useGles2 and options go only to the engine, whose last argument is null; the engine
        // receives both the readback handler and the playback controller.
        return new FrameProcessorEngine(context, eglApi, this.useGles2, display, readBackResourceHandler, stateListener, viewEventListener, outputExecutor, new PlaybackController(context2, display, eglContext, eglSurface, inputTextures, stateListener, outputExecutor, viewEventListener, frameSettings, contextClientVersion, useCompute), useCompute, inputTextures, this.options, null);
    }
}
