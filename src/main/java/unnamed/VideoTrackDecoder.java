/*
 * Chooses an encoder output format for a video track and lazily creates the encoder that frames
 * are drawn into. The constructor settles the output MIME type and an HDR mode from the input
 * format and the encoding request. The first getOutputFrame call fixes orientation and size,
 * creates the encoder through the factory, tells the listener how the request changed, and caches
 * the frame description. Later calls return that cached frame, any call made once `released` is
 * set returns null, and signalEndOfInput acts only after the encoder exists.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class VideoTrackDecoder {
    /**
     * Holds the HDR mode chosen in the constructor; getOutputFrame compares it with the request's
     * hdrMode.
     */
    public final int colorFormat;
    public FrameResult cachedFrame;
    public final EncoderProvider factory;
    public final BidiCache listener;
    public final LogSessionId logSessionId;
    public final String mimeType;
    /**
     * Read without locking in getOutputFrame, both before and after the encoder is created.
     */
    public volatile boolean released;
    public final DrmSession inputFormat;
    public final EncodingRequest formatOverride;
    public final List outputFormats;
    public volatile VideoEncoderCodec decoderPipeline;
    /**
     * Starts at 0 and changes only inside getOutputFrame.
     */
    public volatile int rotation;
    public final ReadOnlyList supportedRotations;

    public VideoTrackDecoder(EncoderProvider factory, DrmSession inputFormat, ReadOnlyList supportedRotations, ReadOnlyList outputFormats, EncodingRequest request, BidiCache listener, LogSessionId logSessionId) {
        FrameConfig colorConfig = inputFormat.colorConfig;
        ColorUtils3.primaryLogger(colorConfig != null);
        this.factory = factory;
        this.inputFormat = inputFormat;
        this.supportedRotations = supportedRotations;
        this.outputFormats = outputFormats;
        this.formatOverride = request;
        this.listener = listener;
        this.logSessionId = logSessionId;
        String mimeType = inputFormat.sampleMimeType;
        // getClass makes a null sample MIME type fail immediately.
        mimeType.getClass();
        String requestedMimeType = request.videoMimeType;
        String selectedMimeType = "video/hevc";
        // A MIME type given in the request wins. Otherwise, an input type that
        // MimeUtils.needsFallback flags is replaced by video/hevc.
        if (requestedMimeType != null) {
            mimeType = requestedMimeType;
        } else if (MimeUtils.needsFallback(mimeType)) {
            mimeType = "video/hevc";
        }
        int hdrMode = request.hdrMode;
        // The fallback applies only when the requested hdrMode is 0 and no encoder handles the HDR
        // color config in the chosen type. If video/hevc has such an encoder, the output switches
        // to it with mode 0; otherwise the chosen type is kept and the mode becomes 2. Example:
        // video/avc with no HDR encoder, but one for video/hevc, gives video/hevc and 0.
        if (hdrMode == 0 && FrameConfig.isHdr(colorConfig) && EncoderLookup.findEncoders(mimeType, colorConfig).isEmpty()) {
            if (EncoderLookup.findEncoders("video/hevc", colorConfig).isEmpty()) {
                hdrMode = 2;
                selectedMimeType = mimeType;
            }
        } else {
            // In every other case, the chosen type is used unchanged and the requested mode is
            // kept.
            selectedMimeType = mimeType;
        }
        Pair pairCreate = Pair.create(selectedMimeType, hdrMode);
        this.mimeType = (String) pairCreate.first;
        this.colorFormat = ((Integer) pairCreate.second).intValue();
    }

    public final FrameResult getOutputFrame(int width, int height) throws VideoException {
        if (this.released) {
            return null;
        }
        FrameResult frameResult = this.cachedFrame;
        // The first result is reused on later calls, even when the width and height arguments
        // differ.
        if (frameResult != null) {
            return frameResult;
        }
        // Portrait sizes are turned landscape with rotation 90; for example, 1080x1920 becomes
        // 1920x1080 at 90.
        if (width < height) {
            this.rotation = 90;
            int swap = height;
            height = width;
            width = swap;
        }
        // When the input's own rotation has the same value mod 180, that rotation is used instead.
        // A portrait size with input 270 ends at 270, and a landscape size with input 180 ends at
        // 180.
        if (this.inputFormat.rotationDegrees % 180 == this.rotation % 180) {
            this.rotation = this.inputFormat.rotationDegrees;
        }
        // Use a supported rotation; otherwise take the first supported one and swap the dimensions.
        if (!this.supportedRotations.contains(Integer.valueOf(this.rotation))) {
            // Example: if 270 is not supported but 90 is, the result is 90 and no swap happens.
            int flippedRotation = (this.rotation + 180) % 360;
            if (this.supportedRotations.contains(Integer.valueOf(flippedRotation))) {
                this.rotation = flippedRotation;
            } else {
                this.rotation = ((Integer) this.supportedRotations.get(0)).intValue();
                int swap = height;
                height = width;
                width = swap;
            }
        }
        FormatBuilder formatBuilder = new FormatBuilder();
        // Width goes into pcmEncoding and height into maxInputSize. rotationDegrees stays 0
        // because the rotation is handed over separately in the frame result.
        formatBuilder.pcmEncoding = width;
        formatBuilder.maxInputSize = height;
        formatBuilder.rotationDegrees = 0;
        formatBuilder.frameRate = this.inputFormat.frameRate;
        formatBuilder.id = MimeUtils.normalizeMimeType(this.mimeType);
        DrmSession drmSession = this.inputFormat;
        // HDR input with a nonzero mode, and the LEGACY_SDR config, both get DEFAULT_SDR. Any
        // other input keeps its own color config, and getClass makes a null config fail.
        if (FrameConfig.isHdr(drmSession.colorConfig) && this.colorFormat != 0) {
            formatBuilder.metadataHolder = FrameConfig.DEFAULT_SDR;
        } else if (FrameConfig.LEGACY_SDR.equals(drmSession.colorConfig)) {
            formatBuilder.metadataHolder = FrameConfig.DEFAULT_SDR;
        } else {
            FrameConfig frameConfig = drmSession.colorConfig;
            frameConfig.getClass();
            formatBuilder.metadataHolder = frameConfig;
        }
        formatBuilder.language = this.inputFormat.language;
        DrmSession requestedFormat = new DrmSession(formatBuilder);
        FormatBuilder encoderFormatBuilder = requestedFormat.buildUpon();
        // The encoder is asked for the requested format with its MIME type replaced by the one
        // OutputMimeSelector picks from outputFormats.
        encoderFormatBuilder.id = MimeUtils.normalizeMimeType(OutputMimeSelector.findSupportedMimeType(requestedFormat, this.outputFormats));
        this.decoderPipeline = this.factory.createVideoEncoder(new DrmSession(encoderFormatBuilder), this.logSessionId);
        // The encoder's own outputFormat, not requestedFormat, supplies the values for the request
        // update and the frame result.
        DrmSession encoderFormat = this.decoderPipeline.outputFormat;
        BidiCache requestListener = this.listener;
        EncodingRequest request = this.formatOverride;
        boolean rotated = this.rotation != 0;
        int colorFormat = this.colorFormat;
        EncodingRequestBuilder requestBuilder = request.buildUpon();
        // The listener receives a copy of the request with the chosen HDR mode, and with the
        // encoder's MIME type when it differs from the requested one.
        if (request.hdrMode != colorFormat) {
            requestBuilder.hdrMode = colorFormat;
        }
        if (!Objects.equals(requestedFormat.sampleMimeType, encoderFormat.sampleMimeType)) {
            requestBuilder.setVideoMimeType(encoderFormat.sampleMimeType);
        }
        // With a rotation, the encoder's width is the value stored as outputHeight. Example:
        // rotated, requested width 1920 and encoder width 1904 give outputHeight 1904.
        if (rotated) {
            int requestedWidth = requestedFormat.width;
            int encoderWidth = encoderFormat.width;
            if (requestedWidth != encoderWidth) {
                requestBuilder.outputHeight = encoderWidth;
            }
        } else {
            int requestedHeight = requestedFormat.height;
            int encoderHeight = encoderFormat.height;
            if (requestedHeight != encoderHeight) {
                requestBuilder.outputHeight = encoderHeight;
            }
        }
        requestListener.onRequestUpdated(requestBuilder.build());
        // Objects.requireNonNull throws if the encoder has no input surface.
        this.cachedFrame = new FrameResult(Objects.requireNonNull(this.decoderPipeline.inputSurface), encoderFormat.width, encoderFormat.height, this.rotation, true);
        // `released` may have been set while the encoder was being created. In that case the
        // encoder is released here, although the frame is still returned.
        if (this.released) {
            this.decoderPipeline.release();
        }
        return this.cachedFrame;
    }

    public final void signalEndOfInput() throws VideoException {
        // Does nothing until getOutputFrame has created the encoder.
        if (this.decoderPipeline != null) {
            VideoEncoderCodec encoder = this.decoderPipeline;
            // If the encoder has not started, this waits 30 ms once and then continues either way.
            // An interrupt during the wait is restored on the thread rather than dropped.
            if (!encoder.started.get()) {
                try {
                    Thread.sleep(30L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            LinkedHashMap events = TraceRegistry.events;
            synchronized (TraceRegistry.class) {
                synchronized (TraceRegistry.class) {
                }
            }
            try {
                encoder.codec.signalEndOfInputStream();
            } catch (RuntimeException e) {
                MediaUtils3.logCodecError(e);
                throw encoder.createException(e);
            }
        }
    }
}
