/*
 * Turns window layout updates into DisplayFeatureLayout values, caches the latest one and passes
 * each to the registered listeners. Registering and updating hold the same ReentrantLock, so a new
 * listener first gets the cached layout and then every later one, with none skipped or repeated in
 * between.
 */
package unnamed;

import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutInfo;
import androidx.window.reflection.Consumer2;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.locks.ReentrantLock;

public
final class WindowLayoutTracker implements ValueConsumer2, Consumer2 {
    public final Context context;
    public final ReentrantLock lock;
    public DisplayFeatureLayout lastLayout;
    public final LinkedHashSet listeners;

    public WindowLayoutTracker(final Context context) {
        this.context = context;
        this.lock = new ReentrantLock();
        this.listeners = new LinkedHashSet();
    }

    public void addListener(final Consumer4 listener) {
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            final DisplayFeatureLayout lastLayout = this.lastLayout;
            // Before the first update there is nothing to replay, so the listener waits for the
            // next accept call.
            if (lastLayout != null) {
                listener.accept(lastLayout);
            }
            this.listeners.add(listener);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void accept(final Object value) {
        final WindowLayoutInfo windowLayoutInfo = (WindowLayoutInfo) value;
        final ReentrantLock lock = this.lock;
        lock.lock();
        try {
            final DisplayFeatureLayout computeDisplayFeatures = FoldingFeatureMapper.computeDisplayFeatures(this.context, windowLayoutInfo);
            this.lastLayout = computeDisplayFeatures;
            final Iterator iterator = this.listeners.iterator();
            // Listeners run while the lock is held, in the order they were added to the
            // LinkedHashSet.
            while (iterator.hasNext()) {
                ((ValueConsumer2) iterator.next()).accept(computeDisplayFeatures);
            }
        } finally {
            lock.unlock();
        }
    }
}
