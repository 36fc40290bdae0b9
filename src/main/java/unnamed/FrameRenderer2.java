/*
 * Resamples incoming frames toward a 30 fps output. uploadFrame draws each input into a held
 * buffer texture (bitmapBuffer) and records its time. renderLastFrame copies that buffer into a
 * pooled output texture and emits it. For each new input, renderFrame decides whether the held
 * frame should be emitted before it is replaced. onPrepare, onReset and flush release the buffer,
 * and reset and flush also restart the frame count and timing.
 */
package unnamed;

import android.content.Context;

public final class FrameRenderer2 extends FrameCacheProcessor {
    public final boolean highPrecision;
    public int frameCount;
    public final long frameIntervalUs;
    public long lastFrameTime;
    public long lastRenderTime;
    public TextureInfo bitmapBuffer;

    public FrameRenderer2(Context context, boolean highPrecision) throws FrameError {
        super(context, 1, highPrecision);
        this.highPrecision = highPrecision;
        // Integer division gives 33333 µs, the ideal gap between emitted frames.
        this.frameIntervalUs = 1000000L / 30;
        // Sentinel meaning "no time yet". The first frame's renderLastFrame sets lastRenderTime
        // before the third frame compares times.
        lastRenderTime = -9223372036854775807L;
        lastFrameTime = -9223372036854775807L;
    }

    @Override
    public final void onPrepare() throws FrameError {
        super.onPrepare();
         try {
            TextureInfo bitmapBuffer = this.bitmapBuffer;
            if (bitmapBuffer != null) bitmapBuffer.release();
        } catch (ProcessException ex) {
            // During prepare, a release failure is rethrown as FrameError; reset and flush instead
            // report it through errorExecutor and carry on.
            throw new FrameError(ex);
        }
    }

    @Override
    public final void onReset() {
        super.onReset();
        try {
            TextureInfo bitmapBuffer = this.bitmapBuffer;
            if (bitmapBuffer != null) bitmapBuffer.release();
        } catch (ProcessException ex) {
             errorExecutor.execute(new ErrorRunnable(this, ex, 1));
        }
        // Clearing the times and count makes the next input behave like a first frame again.
        lastRenderTime = -9223372036854775807L;
        lastFrameTime = -9223372036854775807L;
        frameCount = 0;
    }

    @Override
    public final void renderFrame(GlResourceProvider outputFrame, TextureInfo inputTexture, long timestamp) {
        frameCount = frameCount + 1;
        // The first frame after a start, reset or flush is emitted at once, and input is requested
        // without checking the texture pool.
        if (frameCount == 1) {
           uploadFrame(outputFrame, inputTexture, timestamp);
           renderLastFrame(outputFrame);
           inputListener.onInputFrameProcessed(inputTexture);
           inputListener.onReadyForInput();
           return;

        } else if (frameCount == 2) {
            uploadFrame(outputFrame, inputTexture, timestamp);

        } else if (Math.abs(lastFrameTime - lastRenderTime - frameIntervalUs) < Math.abs(timestamp - lastRenderTime - frameIntervalUs)) {
            renderLastFrame(outputFrame);
            uploadFrame(outputFrame, inputTexture, timestamp);

        } else {
            uploadFrame(outputFrame, inputTexture, timestamp);
        }

        inputListener.onInputFrameProcessed(inputTexture);
        // More input is requested only while the output pool has a free texture; otherwise the
        // request waits for one to be freed.
        if (texturePool.freeTextureCount() > 0) {
            inputListener.onReadyForInput();
        }
    }

    @Override
    public final void flush() {
        super.flush();
         try {
            TextureInfo bitmapBuffer = this.bitmapBuffer;
            if (bitmapBuffer != null) bitmapBuffer.release();
        } catch (ProcessException ex) {
            errorExecutor.execute(new ErrorRunnable(this, ex, 1));
        }
        lastRenderTime = -9223372036854775807L;
        lastFrameTime = -9223372036854775807L;
        frameCount = 0;
    }

    /**
     * Creates the buffer at the input's size on first use and recreates it when the size changes.
     * It then clears the buffer, draws the input texture into it and records the frame's
     * timestamp. Errors go to errorExecutor instead of being thrown.
     */
    public final void uploadFrame(GlResourceProvider outputFrame, TextureInfo inputTexture, long timestamp) {
        try {
            TextureInfo bitmapBuffer = this.bitmapBuffer;
            if (bitmapBuffer == null) {
                bitmapBuffer = this.bitmapBuffer = outputFrame.createTextureInfo(ColorUtils3.createTexture(inputTexture.width, inputTexture.height, this.highPrecision), inputTexture.width, inputTexture.height);

            } else if (bitmapBuffer.height != inputTexture.height || bitmapBuffer.width != inputTexture.width) {
                bitmapBuffer.release();
                bitmapBuffer = outputFrame.createTextureInfo(ColorUtils3.createTexture(inputTexture.width, inputTexture.height, this.highPrecision), inputTexture.width, inputTexture.height);
            }
            ColorUtils3.focusFramebuffer(bitmapBuffer.fboId, bitmapBuffer.width, bitmapBuffer.height);
            ColorUtils3.clearFocusedBuffers();
            drawFrame(inputTexture.texId, timestamp);
            lastFrameTime = timestamp;

            // Stores the buffer back, because the resize branch creates a new one only in the
            // local variable.
            this.bitmapBuffer = bitmapBuffer;
        } catch (FrameError | ProcessException ex) {
             errorExecutor.execute(new ErrorRunnable(this, ex, 1));
        }
    }

    /**
     * Sizes the pool to the held buffer, draws the buffer into a free pool texture and hands it to
     * the output listener with lastFrameTime. It then marks that time as the last one rendered.
     */
    public final void renderLastFrame(GlResourceProvider outputFrame) {
        TexturePool texturePool = this.texturePool;
        try {
            TextureInfo bitmapBuffer = this.bitmapBuffer;
            // Needs a frame uploaded first: with no buffer this throws NullPointerException, which
            // the catch below does not handle.
            bitmapBuffer.getClass();
            FrameSize size = new FrameSize(bitmapBuffer.width, bitmapBuffer.height);
            texturePool.ensureConfigured(outputFrame, size.width, size.height);
            TextureInfo h = texturePool.useTexture();
            ColorUtils3.focusFramebuffer(h.fboId, h.width, h.height);
            ColorUtils3.clearFocusedBuffers();
            drawFrame(bitmapBuffer.texId, lastFrameTime);
            outputListener.onOutputFrameAvailable(h, lastFrameTime);
            lastRenderTime = lastFrameTime;
        } catch (FrameError | ProcessException err) {
            errorExecutor.execute(new ErrorRunnable(this, err, 1));
        }
    }
}
