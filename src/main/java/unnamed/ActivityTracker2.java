/*
 * Tracks which activities have window-info listeners and keeps a window host told about them.
 * addListener stores one entry per call and registers an activity with the host only for its first
 * entry; later entries for the same activity get the last value already held by an earlier entry.
 * removeListener drops every entry for a consumer and unregisters an activity once no entry for it
 * remains. Both methods run under one static lock, and a null host or a non-activity context gets
 * an empty WindowInfo instead of registration.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class ActivityTracker2 implements ActivityListener {
    /**
     * Static, so every tracker instance serializes addListener and removeListener through this one
     * lock.
     */
    public static final ReentrantLock lock = new ReentrantLock();
    public static volatile ActivityTracker2 instance;

    public final WindowCallbacks host;

    /**
     * One entry per addListener call. Several entries may share an activity, and only the first
     * entry for an activity triggers registration with the host.
     */
    public final CopyOnWriteArrayList entries;

    /**
     * With a null host nothing is registered with a host, and addListener answers every call with
     * an empty WindowInfo.
     */
    public ActivityTracker2(WindowManagerHost host) {
        this.host = host;
        this.entries = new CopyOnWriteArrayList();
        if (host != null) {
            // Installs an adapter holding this tracker as the host's callback.
            host.setCallback(new DelegatingAdapter2(this, 10));
        }
    }

    @Override
    public final void addListener(Context context, SuccessListener executor, Consumer4 callback) {
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        // Contexts that are not activities get an immediate empty WindowInfo and are not stored,
        // so removeListener has nothing to remove for them.
        if (activity == null) {
            callback.accept(new WindowInfo(EmptyList.INSTANCE));
            return;
        }
        ReentrantLock lock = ActivityTracker2.lock;
        lock.lock();
        try {
             WindowCallbacks host = this.host;
             if (host == null) {
                 callback.accept(new WindowInfo(EmptyList.INSTANCE));
                 return;
             }

             CopyOnWriteArrayList entries = this.entries;
             boolean found = false;
             // An empty list skips the scan and leaves found false, which marks this as the first
             // listener for the activity.
             if (entries == null || !entries.isEmpty()) {
                 Iterator iterator = entries.iterator();
                 while (true) {
                     if (!iterator.hasNext()) break;
                     if (((ActivityHost2) iterator.next()).activity.equals(activity)) {
                         found = true;
                         break;
                     }
                 }
             }

             ActivityHost2 entry =
                     new ActivityHost2(activity, executor, callback);

             // The new entry is appended before the found branch runs. Iteration follows insertion
             // order, so the later scan still meets the older entry for the activity first.
             entries.add(entry);

             if (found) {
                 ActivityHost2 existing = null;
                 CopyOnWriteArrayList entriesCopy = entries;
                 Iterator it = entriesCopy.iterator();
                 while (it.hasNext()) {
                     Object candidate = it.next();
                     if (activity.equals(((ActivityHost2) candidate).activity)) {
                         existing = (ActivityHost2) candidate;
                         break;
                     }
                 }

                 WindowInfo helper = existing != null
                         ? existing.helper
                         : null;

                 // Replays the value held by the earlier entry through the new entry's navigator,
                 // the same field removeListener matches on. When the earlier entry has no value
                 // yet, the new entry stays empty.
                 if (helper != null) {
                     entry.helper = helper;
                     entry.navigator.accept(helper);
                 }
             } else {
                 WindowManagerHost wm = (WindowManagerHost) host;
                 Activity act = activity;

                 // A null window or null attributes leave the token null. Without a token, a
                 // decor-view attach listener is given the host and activity; with one, the
                 // activity is registered with the host at once.
                 Window window = act.getWindow();
                 android.os.IBinder token = null;
                 if (window != null) {
                     android.view.WindowManager.LayoutParams wmParams =
                             window.getAttributes();
                     if (wmParams != null) {
                         token = wmParams.token;
                     }
                 }

                 if (token == null) {
                     DecorViewListener listener =
                             new DecorViewListener(wm, act);

                     act.getWindow()
                             .getDecorView()
                             .addOnAttachStateChangeListener(listener);
                 } else {
                     wm.registerActivity(token, act);
                 }
             }

         } finally {
            lock.unlock();
         }
    }
    @Override
    public final void removeListener(Consumer4 consumer) {
        // Holds the shared ReentrantLock, so it excludes addListener, which holds the same lock.
        ActivityTracker2.lock.lock();
        try {

            if (this.host != null) {

                ArrayList<ActivityHost2> toRemove = new ArrayList<>();

                // Entries match by reference equality on navigator, so a consumer added for
                // several activities is removed from all of them in one call.
                Iterator<ActivityHost2> iterator = this.entries.iterator();

                while (iterator.hasNext()) {
                    ActivityHost2 next = iterator.next();
                    if (next.navigator == consumer) {
                        toRemove.add(next);
                    }
                }

                // Removal happens before the per-activity check below, so that scan sees only the
                // entries that remain.
                this.entries.removeAll(toRemove);

                for (ActivityHost2 host : toRemove) {

                    Activity unregisteredActivity = host.activity;
                    WindowCallbacks windowBackend = this.host;

                    CopyOnWriteArrayList entries = this.entries;
                    boolean hasOther = false;

                    if (entries == null || !entries.isEmpty()) {
                        for (ActivityHost2 e : (CopyOnWriteArrayList<ActivityHost2>) entries) {
                            if (e.activity.equals(unregisteredActivity)) {
                                hasOther = true;
                                break;
                            }
                        }
                    }

                    // The host drops an activity only when no remaining entry refers to it. For
                    // example, with two consumers on one activity, removing one leaves the
                    // registration in place.
                    if (!hasOther && windowBackend != null) {
                        ((WindowManagerHost) windowBackend).unregisterActivity(unregisteredActivity);
                    }
                }
            }
        } finally {
            ActivityTracker2.lock.unlock();
        }
    }
}
