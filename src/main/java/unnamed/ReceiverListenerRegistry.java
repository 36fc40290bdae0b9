/*
 * Keeps a set of listeners and ties one broadcast receiver's lifetime to it. registerListener adds
 * a listener and calls updateReceiver, which registers a receiver for the intent filter once the
 * set is non-empty and unregisters it when the set is empty. The application context is stored
 * when one exists, so the registration is not tied to a shorter-lived component.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashSet;

public abstract class ReceiverListenerRegistry {
    public final HashSet listeners = new HashSet<>();
    public ListenerReceiver receiver = null;
    public final onTrimMemory logger;
    public final IntentFilter intentFilter;
    public final Context context;

    public ReceiverListenerRegistry(onTrimMemory onTrimMemory2, IntentFilter intentFilter, Context context) {
        this.logger = onTrimMemory2;
        this.intentFilter = intentFilter;
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
    }

    public final synchronized void registerListener(ResultCallback8 resultCallback8) {
        onTrimMemory onTrimMemory2 = this.logger;
        onTrimMemory2.info("registerListener");
        if (resultCallback8 != null) {
            this.listeners.add(resultCallback8);
            updateReceiver();
        } else {
            // A null listener is rejected with NullPointerException before the set or the receiver
            // changes.
            throw new NullPointerException("Registered Play Core listener should not be null.");
        }
    }

    // Registers the receiver while listeners exist and unregisters it once none are left.
    public final void updateReceiver() {
        if (!this.listeners.isEmpty() && this.receiver == null) {
            ListenerReceiver listenerReceiver = new ListenerReceiver(this, 10);
            this.receiver = listenerReceiver;
            // From API level 33, registration uses the overload with a flags argument and passes
            // flag value 2.
            if (Build.VERSION.SDK_INT >= 33) {
                this.context.registerReceiver(listenerReceiver, this.intentFilter, 2);
            } else {
                this.context.registerReceiver(listenerReceiver, this.intentFilter);
            }
        }
        if (this.listeners.isEmpty()) {
            ListenerReceiver listenerReceiver2 = this.receiver;
            if (listenerReceiver2 != null) {
                this.context.unregisterReceiver(listenerReceiver2);
                this.receiver = null;
            }
        }
    }
}
