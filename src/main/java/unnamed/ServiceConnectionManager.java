/*
 * Shares one service connection holder per config among many callers. bindService holds a lock on
 * the map for its whole run. For a new config, it creates a ConnectionHolder, adds the caller and
 * binds. For a known config, it removes handler messages of what 0 for that config and adds the
 * caller to the existing holder. It then reports SUCCESS only if the holder is bound. The handler
 * is created with a HandlerCallback tied to this manager.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ServiceConnectionManager extends BaseConnectionManager {
    public final HashMap bindingsByConfig = new HashMap<>();
    public final Context appContext;
    public volatile com.google.android.gms.internal.common.zzg handler;
    public final ServiceBinder binder;
    public final long bindTimeoutMs;
    public final long unbindDelayMs;

    public ServiceConnectionManager(Context context, Looper looper) {
        HandlerCallback callback = new HandlerCallback(this, 3);
        this.appContext = context.getApplicationContext();
        this.handler = new com.google.android.gms.internal.common.zzg(looper, callback);
        this.binder = ServiceBinder.getInstance();
        // In milliseconds: 5 seconds for binding and 5 minutes for the unbind delay.
        this.bindTimeoutMs = 5000L;
        this.unbindDelayMs = 300000L;
    }

    @Override
    public final BindResult bindService(TokenKey config, BoundConnection connection, String tag, Executor executor) {
        HashMap bindings = this.bindingsByConfig;
        BindResult boundResult;
        // Every read and write of the map happens under this lock, so concurrent binds for the
        // same config share one holder.
        synchronized (bindings) {
            ConnectionHolder holder = (ConnectionHolder) bindings.get(config);
            if (executor == null) {
                executor = null;
            }

            BindResult result;
            if (holder == null) {
                holder = new ConnectionHolder(this, config);
                holder.connections.put(connection, connection);
                result = holder.bind(tag, executor);
                bindings.put(config, holder);
            } else {
                this.handler.removeMessages(0, config);
                // A connection may join a holder only once; a repeat raises IllegalStateException
                // naming the config.
                if (holder.connections.containsKey(connection)) {
                    String configText = config.toString();
                    // 81 is the exact length of the fixed message prefix, so the builder is sized
                    // for prefix plus config text.
                    int capacity = configText.length() + 81;
                    String message = new StringBuilder(capacity)
                            .append("Trying to bind a GmsServiceConnection that was already connected before.  config=")
                            .append(configText).toString();
                    throw new IllegalStateException(message);
                }

                holder.connections.put(connection, connection);
                int state = holder.state;
                // In state 1 the new connection is told at once with the holder's stored component
                // name and binder. State 2 starts a fresh bind. Any other state leaves result
                // null.
                if (state != 1) {
                    if (state == 2) {
                        result = holder.bind(tag, executor);
                    } else {
                        result = null;
                    }
                } else {
                    connection.onServiceConnected(holder.componentName, holder.binder);
                    result = null;
                }
            }

            // An unbound holder returns the bind result, or a result with code -1 when no result
            // was produced. A bound holder returns SUCCESS whatever bind returned.
            if (!holder.bound) {
                if (result == null) {
                    result = new BindResult(-1, null, null);
                }
                return result;
            }
            boundResult = BindResult.SUCCESS;
        }
        return boundResult;
    }
}
