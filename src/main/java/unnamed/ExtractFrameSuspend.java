/*
 * Suspend block that fetches one video frame at timeUs from the frame source's
 * MediaMetadataRetriever, scaled to the source's width and height. create copies the captured
 * source and time into a new instance for each continuation, and invoke builds one and runs its
 * body with Unit.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;

public final class ExtractFrameSuspend extends ArityContinuation implements TwoArgFunction {
    public final FrameSource frameSource;
    public final long timeUs;

    public ExtractFrameSuspend(FrameSource frameSource, long j, Continuation continuation) {
        super(2, continuation);
        this.frameSource = frameSource;
        this.timeUs = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExtractFrameSuspend(frameSource, timeUs, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((ExtractFrameSuspend) create((CoroutineScope2) coroutineScope, (Continuation) obj)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwIfFailed(obj);
        // From API 27 the retriever scales the frame itself, using option 2 (closest sync frame).
        // Older releases fetch the full frame and scale it with createScaledBitmap without
        // filtering. A missing retriever or a missing frame yields null.
        if (Build.VERSION.SDK_INT >= 27) {
            MediaMetadataRetriever retriever = (MediaMetadataRetriever) this.frameSource.retriever;
            if (retriever != null) {
                return retriever.getScaledFrameAtTime(this.timeUs, 2, this.frameSource.width, this.frameSource.height);
            }
            return null;
        }
        MediaMetadataRetriever retriever2 = (MediaMetadataRetriever) this.frameSource.retriever;
        if (retriever2 != null) {
            Bitmap frame = retriever2.getFrameAtTime(this.timeUs);
            if (frame != null) {
                return Bitmap.createScaledBitmap(frame, this.frameSource.width, this.frameSource.height, false);
            }
            return null;
        }
        return null;
    }
}
