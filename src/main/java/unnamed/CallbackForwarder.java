/*
 * Handles an image-completion callback in one of two ways chosen by kind. Kind 0 reads an owner
 * through a weak reference and, if it is still alive, queues a task on its executor. Any other
 * kind decrements the owner's outstanding count under its lock, closes the owner once it is marked
 * closed and the count reaches zero, and then forwards the image to the owner's listener.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class CallbackForwarder implements ImageCloseListener {
    public final int kind;
    public final Object target;

    public CallbackForwarder(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override
    public final void onComplete(ForwardingImage forwardingImage) throws Exception {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                FrameProcessor processor = (FrameProcessor) ((WeakReference) ((WeakOwnerHolder) obj).ownerRef).get();
                if (processor != null) {
                    processor.executor.execute(new IndexedRunnable(processor, 4));
                }
                return;
            default:
                SuspendOwner owner = (SuspendOwner) obj;
                ImageCloseListener listener;
                synchronized (owner.lock) {
                    int i2 = owner.outstandingCount - 1;
                    owner.outstandingCount = i2;
                    if (owner.closed && i2 == 0) {
                        owner.close();
                    }
                    listener = (ImageCloseListener) owner.listener;
                }
                // The listener is invoked after the synchronized block ends, so it runs without
                // the owner's lock held.
                if (listener != null) {
                    listener.onComplete(forwardingImage);
                }
                return;
        }
    }
}
