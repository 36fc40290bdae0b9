/*
 * Plays two roles set by its constructor. The no-argument form backs a process-wide singleton that
 * binds and unbinds Android services, tracking each connection in a ConcurrentHashMap so it can be
 * unbound and forgotten later. The form that takes a CustomLinearLayoutManager implements
 * ViewParentHost by forwarding location and window-id queries to that manager's parentView.
 * Calling the methods of the other role fails with ClassCastException, because target is cast to
 * whatever that role expects.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.WindowId;

import com.zoho.creator.customviews.customrecyclerview.CustomLinearLayoutManager;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ServiceBinder implements ViewParentHost {
    public static final Object lock = new Object();
    /**
     * Volatile so that the unlocked null check in getInstance sees a fully built instance.
     */
    public static volatile ServiceBinder instance = null;
    public final Object target;

    public ServiceBinder() {
        this.target = new ConcurrentHashMap();
    }

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the check
     * is repeated inside it so at most one instance is ever created.
     */
    public static ServiceBinder getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ServiceBinder();
                }
            }
        }
        ServiceBinder binder = instance;
        mu9.r(binder);
        return binder;
    }

    public void unbind(Context context, ServiceConnection serviceConnection) {
        ConcurrentHashMap connections = (ConcurrentHashMap) this.target;
        // jri connections are never stored in the map, so they, like untracked connections, are
        // unbound directly below.
        if (!(serviceConnection instanceof jri) && connections.containsKey(serviceConnection)) {
            try {
                try {
                    context.unbindService((ServiceConnection) connections.get(serviceConnection));
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                }
            } finally {
                // The entry is removed in finally, so a connection is forgotten even if unbinding
                // throws.
                connections.remove(serviceConnection);
            }
            return;
        }
        // The three exception types are swallowed, so unbinding a connection that is not bound, or
        // unbinding it twice, is silent.
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
        }
    }

    public boolean bind(Context context, String name, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        ConcurrentHashMap connections = (ConcurrentHashMap) this.target;
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // the target package is in the stopped state
                if ((vih.a(context).a.getPackageManager().getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    return false;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        boolean bindService;
        // jri connections bypass the map entirely and are neither recorded nor cleaned up here.
        if (serviceConnection instanceof jri) {
            if (executor == null) {
                executor = null;
            }
            // The executor overload of bindService exists only from API 29, so older devices, or a
            // null executor, use the three-argument form.
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                bindService = context.bindService(intent, flags, executor, serviceConnection);
            } else {
                bindService = context.bindService(intent, serviceConnection, flags);
            }
            return bindService;
        }
        // The connection is recorded before binding, so a concurrent unbind can already find it.
        Object previous = connections.putIfAbsent(serviceConnection, serviceConnection);
        if (previous != null && serviceConnection != previous) {
            String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, name, intent.getAction());
        }
        if (executor == null) {
            executor = null;
        }
        try {
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                bindService = context.bindService(intent, flags, executor, serviceConnection);
            } else {
                bindService = context.bindService(intent, serviceConnection, flags);
            }
        } catch (Throwable th) {
            // Removes the entry only if it still maps to this connection, then rethrows, so a
            // failed bind leaves no entry behind.
            connections.remove(serviceConnection, serviceConnection);
            throw th;
        }
        if (bindService) {
            return true;
        }
        // A false result from bindService also removes the entry, so the map holds only
        // connections whose bind returned true.
        connections.remove(serviceConnection, serviceConnection);
        return false;
    }

    @Override
    public final void getLocationInSurface(int[] location) {
        // Forces a NullPointerException for a null array; when parentView is null, the array is
        // left unchanged.
        location.getClass();
        View view = ((CustomLinearLayoutManager) this.target).parentView;
        if (view != null) {
            view.getLocationInSurface(location);
        }
    }

    @Override
    public final void getLocationInWindow(int[] location) {
        location.getClass();
        View view = ((CustomLinearLayoutManager) this.target).parentView;
        if (view != null) {
            view.getLocationInWindow(location);
        }
    }

    @Override
    public final void getLocationOnScreen(int[] location) {
        location.getClass();
        View view = ((CustomLinearLayoutManager) this.target).parentView;
        if (view != null) {
            view.getLocationOnScreen(location);
        }
    }

    @Override
    public final WindowId getWindowId() {
        // Returns null while the layout manager has no parent view.
        View view = ((CustomLinearLayoutManager) this.target).parentView;
        if (view != null) {
            return view.getWindowId();
        }
        return null;
    }

    /**
     * Builds the ViewParentHost form, which must not be used to bind or unbind services.
     */
    public ServiceBinder(CustomLinearLayoutManager layoutManager) {
        this.target = layoutManager;
    }
}
