/*
 * Forwards each image-available event from an ImageReader to a callback, run on the given
 * executor, as long as the target is not closed.
 */
package unnamed;

import android.media.ImageReader;

import java.util.concurrent.Executor;

public final class ImageAvailableDispatcher implements ImageReader.OnImageAvailableListener {

    public final FontInfo target;
    public final Executor executor;
    public final ImageCallback callback;

    public ImageAvailableDispatcher(FontInfo target, Executor executor, ImageCallback callback) {
        this.target = target;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void onImageAvailable(ImageReader reader) {
        FontInfo target = this.target;
        Executor executor = this.executor;
        ImageCallback callback = this.callback;
        // The closed check and the post both happen under the target's lock, so a close done under
        // the same lock is either seen here or happens only after the task has been queued.
        synchronized (target.lock) {
            if (!target.closed) {
                executor.execute(new DispatchRunnable3(3, target, callback));
            }
        }
    }
}
