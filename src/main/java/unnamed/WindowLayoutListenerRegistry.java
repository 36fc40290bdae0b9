/*
 * Multiplexes window-layout listeners so each Context has at most one WindowLayoutTracker
 * registered with the WindowLayoutComponent. emitInitialEvent adds a listener and creates and
 * registers a tracker when the context is new. onReset removes a listener and unregisters its
 * tracker once the tracker has no listeners left. Both maps are read and changed only while lock3
 * is held, and onReset takes a tracker's own lock inside it.
 */
package unnamed;

import android.content.Context;

import androidx.window.extensions.core.util.function.Consumer;
import androidx.window.extensions.layout.WindowLayoutComponent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class WindowLayoutListenerRegistry extends WindowLayoutAdapter {
    public final ReentrantLock lock3;
    /**
     * One tracker per context, plus a reverse map from each listener to the context it was added
     * for, which onReset uses to find the tracker.
     */
    public final LinkedHashMap stateByContext;
    public final LinkedHashMap contextByListener;

    public WindowLayoutListenerRegistry(WindowLayoutComponent component, CallbackAdapter loader) {
        super(component, loader);
        lock3 = new ReentrantLock();
        stateByContext = new LinkedHashMap();
        contextByListener = new LinkedHashMap();
    }

    public final void onReset(Consumer4 consumer) {
        LinkedHashMap stateByContext = this.stateByContext;
        LinkedHashMap contextByListener = this.contextByListener;
        ReentrantLock lock = lock3;
        lock.lock();

        Context context;
        try {
            context = (Context)contextByListener.get(consumer);
            if (context != null) {
                WindowLayoutTracker state = (WindowLayoutTracker)stateByContext.get(context);
                // A listener whose context has no tracker is left mapped; the return still
                // releases lock3 through the finally block.
                if (state == null) {
                    return;
                }

                // The tracker's own lock guards its listener set, and this class only ever takes
                // it while already holding lock3.
                ReentrantLock stateLock = state.lock;
                stateLock.lock();

                try {
                    state.listeners.remove(consumer);
                } finally {
                    stateLock.unlock();
                }

                contextByListener.remove(consumer);
                // Once the last listener is gone, the tracker is dropped and unregistered, so a
                // later add for that context creates and registers a new one.
                if (state.listeners.isEmpty()) {
                    stateByContext.remove(context);
                    WindowLayoutComponent component = super.component;
                    component.removeWindowLayoutInfoListener((Consumer)state);
                }
            }
        } finally {
            lock.unlock();
        }

    }

    public final void emitInitialEvent(Context windowContext, SuccessListener listener, Consumer4 value) {
        LinkedHashMap state = this.stateByContext;
        ReentrantLock lock = lock3;
        lock.lock();

        try {
            WindowLayoutTracker addedTracker = (WindowLayoutTracker)state.get(windowContext);
            Map contextByListener = this.contextByListener;
            // An existing tracker just gains the listener, and the component is not contacted
            // again.
            if (addedTracker != null) {
                addedTracker.addListener(value);
                contextByListener.put(value, windowContext);
            } else {
                // The new tracker is stored in both maps and given the listener before it is
                // registered with the component, all while lock3 is held.
                addedTracker = new WindowLayoutTracker(windowContext);
                state.put(windowContext, addedTracker);
                contextByListener.put(value, windowContext);
                addedTracker.addListener(value);
                WindowLayoutComponent component = super.component;
                component.addWindowLayoutInfoListener(windowContext, (Consumer)addedTracker);
            }
        } finally {
            lock.unlock();
        }
    }
}
