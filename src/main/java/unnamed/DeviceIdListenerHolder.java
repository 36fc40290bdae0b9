/*
 * Registers a DeviceIdListener on a Context at construction, and unregister removes it later. The
 * listener is given this holder. Callbacks run on a DelegatingExecutor built from a MessagePool
 * that is acquired from the ReportContext's pools under its key. The Context is held only weakly.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class DeviceIdListenerHolder {

    public final DeviceIdListener deviceIdListener;
    public final ReportContext owner;
    public final WeakReference<Context> contextRef;

    public DeviceIdListenerHolder(ReportContext contextData, Context context) {
        this.owner = contextData;
        this.contextRef = new WeakReference<>(context);
        this.deviceIdListener = new DeviceIdListener(this);
        MessagePool m = contextData.messagePools.acquire(contextData.key, null);
        context.registerDeviceIdChangeListener(new DelegatingExecutor(m, 0), this.deviceIdListener);
    }

    public static void unregister(DeviceIdListenerHolder holder) {
        Context context = holder.contextRef.get();
        // Once the Context has been garbage-collected, unregister returns without doing anything.
        if (context == null) {
            return;
        }
        context.unregisterDeviceIdChangeListener(holder.deviceIdListener);
    }
}
