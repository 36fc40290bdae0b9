/*
 * Drives frame-by-frame playback of an animated image through Glide: each step asks Glide to
 * decode the decoder's next frame into a BitmapFrameTarget carrying the frame index and a target
 * uptime, and onFrameReady publishes the delivered frame to the registered FrameDrawable callbacks
 * and then schedules the next one. The started, loading and paused flags gate this loop, and
 * pendingFrame holds a frame that arrived before playback started. Replaced frames and frames
 * arriving while paused are posted to a main-looper Handler as message 2, and the bitmap given at
 * construction goes back to the bitmap pool once a decoded frame replaces it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

public final class ImageFrameLoader {
    public final ArrayList callbacks;
    public BitmapFrameTarget currentFrame;
    public BitmapFrameTarget pendingFrame;
    public BitmapFrameTarget pendingTarget;
    public final BitmapPool bitmapPool;
    public int byteSize;
    public final FrameDecoder frameState;
    public int frameWidth;
    public int frameHeight;
    public boolean loading;
    public boolean paused;
    public final RequestManager requestManager;
    public RequestBuilder requestBuilder;
    public final Handler handler;
    public boolean started;
    public Bitmap frameBitmap;

    public ImageFrameLoader(Glide glide, FrameDecoder state, int targetWidth, int targetHeight, Bitmap bitmap) {
        BitmapPool bitmapPool = glide.getBitmapPool();
        RequestManager requestManager = Glide.with(glide.getContext());
        // The request is set up once with the animation pool, no memory cache and an override to
        // the target size.
        RequestBuilder<Bitmap> apply = Glide.with(glide.getContext()).asBitmap().apply(ImageRequestOptions.decodeFormat(DecodeFormats.DEFAULT).useAnimationPool(true).skipMemoryCache(true).override(targetWidth, targetHeight));
        this.callbacks = new ArrayList();
        this.requestManager = requestManager;
        Handler handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback(this, 0));
        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.requestBuilder = apply;
        this.frameState = state;
        // This runs after requestBuilder is assigned because setFrameBitmap layers its
        // transformation onto that builder.
        setFrameBitmap(NoTransformation.INSTANCE, bitmap);
    }

    public final void scheduleNextFrame() {
        BitmapFrameTarget target;
        // Nothing is scheduled before start or while a decode is in flight, so at most one frame
        // request is outstanding.
        if (!this.started || this.loading) {
            return;
        }
        // A frame buffered while not started is delivered first, instead of decoding a new one.
        BitmapFrameTarget queuedFrame = this.pendingFrame;
        if (queuedFrame != null) {
            this.pendingFrame = null;
            onFrameReady(queuedFrame);
            return;
        }
        this.loading = true;
        FrameDecoder state = this.frameState;
        FrameSet frameSet = state.frameSet;
        int count = frameSet.count;
        int index;
        // Delay of the current frame: 0 without frames, -1 when the index is past the last frame
        int delay;
        // The delay belongs to the frame currently shown, then the index advances; with 3 frames,
        // current index 2 and a 100 ms delay, the target is now + 100 and the next index is (2 +
        // 1) % 3 = 0, wrapping to the first frame.
        if (count > 0 && (index = state.currentIndex) >= 0) {
            delay = index < count ? ((FrameInfo) frameSet.frames.get(index)).delay : -1;
        } else {
            delay = 0;
        }
        long uptimeMillis = SystemClock.uptimeMillis() + delay;
        int nextIndex = (state.currentIndex + 1) % state.frameSet.count;
        state.currentIndex = nextIndex;
        this.pendingTarget = new BitmapFrameTarget(this.handler, nextIndex, uptimeMillis);
        RequestBuilder<Bitmap> requestBuilder = this.requestBuilder;
        target = this.pendingTarget;
        SignatureKey signatureKey = new SignatureKey(Math.random());
        // A fresh random signature on every request gives each load a distinct cache key, so Glide
        // does not hand back an earlier frame's result.
        requestBuilder.apply((ImageRequestOptions) new ImageRequestOptions().signature(signatureKey)).load(state).into(target);
    }

    public final void onFrameReady(BitmapFrameTarget bitmapFrameTarget) {
        this.loading = false;
        Handler handler = this.handler;
        // While paused the frame is not shown but posted as message 2, and no next frame is
        // scheduled, so playback halts here.
        if (this.paused) {
            handler.obtainMessage(2, bitmapFrameTarget).sendToTarget();
            return;
        }
        // Before start the frame is kept so scheduleNextFrame can show it on start without
        // decoding again.
        if (!this.started) {
            this.pendingFrame = bitmapFrameTarget;
            return;
        }
        // A frame without a bitmap is not published, but the next frame is still scheduled below.
        if (bitmapFrameTarget.bitmap != null) {
            Bitmap bitmap = this.frameBitmap;
            if (bitmap != null) {
                bitmapPool.put(bitmap);
                this.frameBitmap = null;
            }
            BitmapFrameTarget previousFrame = this.currentFrame;
            this.currentFrame = bitmapFrameTarget;
            ArrayList arrayList = this.callbacks;
            // Walks the drawables from last to first, following nested Drawable callbacks up to
            // the outermost callback that is not a Drawable.
            for (int size = arrayList.size() - 1; -1 < size; size--) {
                FrameDrawable frameDrawable = (FrameDrawable) arrayList.get(size);
                Drawable.Callback callback = frameDrawable.getCallback();
                while (callback instanceof Drawable) {
                    callback = ((Drawable) callback).getCallback();
                }
                // A drawable whose callback chain ends in null is stopped; otherwise it is
                // invalidated and its loop count advances when its loader shows the last frame
                // index, and it stops once loopsPlayed reaches maxLoops, -1 meaning no limit.
                if (callback == null) {
                    frameDrawable.stop();
                    frameDrawable.invalidateSelf();
                } else {
                    frameDrawable.invalidateSelf();
                    ImageFrameLoader imageFrameLoader = (ImageFrameLoader) frameDrawable.state.loader;
                    BitmapFrameTarget shownFrame = imageFrameLoader.currentFrame;
                    int shownIndex = shownFrame != null ? shownFrame.index : -1;
                    FrameDecoder decoder = imageFrameLoader.frameState;
                    if (shownIndex == decoder.frameSet.count - 1) {
                        frameDrawable.loopsPlayed++;
                    }
                    int maxLoops = frameDrawable.maxLoops;
                    if (maxLoops != -1 && frameDrawable.loopsPlayed >= maxLoops) {
                        frameDrawable.stop();
                    }
                }
            }
            // The frame just replaced is posted as message 2 rather than released here.
            if (previousFrame != null) {
                handler.obtainMessage(2, previousFrame).sendToTarget();
            }
        }
        scheduleNextFrame();
    }

    public final void setFrameBitmap(ResourceTransformation resourceTransformation, Bitmap bitmap) {
        Preconditions.requireNotNullWithMessage(resourceTransformation, "Argument must not be null");
        Preconditions.requireNotNullWithMessage(bitmap, "Argument must not be null");
        this.frameBitmap = bitmap;
        // Each call layers the transformation onto the current builder; byte size, width and
        // height are recorded from this bitmap.
        this.requestBuilder = this.requestBuilder.apply(new ImageRequestOptions().transform(resourceTransformation));
        this.byteSize = ComposeHelpers2.bitmapByteSize(bitmap);
        this.frameWidth = bitmap.getWidth();
        this.frameHeight = bitmap.getHeight();
    }
}
