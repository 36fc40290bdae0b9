/*
 * One-shot broadcast receiver. It forwards the broadcast to every registered TrackerSource, then
 * unregisters itself from the context it was built with.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class ShutdownReceiver extends BroadcastReceiver {
    public static final AtomicReference lastResult = new AtomicReference();
    public final Context context;

    public ShutdownReceiver(Context context) {
        this.context = context;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // The instances are iterated while holding TrackerSource.LOCK, so any code that also takes
        // that lock cannot change the set during the loop.
        synchronized (TrackerSource.LOCK) {
            Iterator it = ((ArraySetView) TrackerSource.INSTANCES.values()).iterator();
            while (it.hasNext()) {
                ((TrackerSource) it.next()).handleBroadcast();
            }
        }
        this.context.unregisterReceiver(this);
    }
}
