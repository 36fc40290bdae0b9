/*
 * A broadcast receiver with two modes chosen by constructor. Mode 0 waits for connectivity changes
 * and, once its owner reports the device connected, queues the owner as a task with no delay. Mode
 * 1 reacts to a broadcast whose data names a given package: it clears the tracker's pending
 * result, messages its handler, and dismisses the dialog. Both modes unregister themselves after
 * acting, using the context stored at registration.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;

import com.google.firebase.messaging.FirebaseMessaging;

public final class ConnectivityReceiver extends BroadcastReceiver {

    public final int mode;

    public Context context;
    public Object owner;

    public ConnectivityReceiver(TaggedHolder owner) {
        mode = 1;
        this.owner = owner;
    }

    /**
     * owner must already be set to a ConnectivitySyncTask, and with no owner this returns without
     * registering. The context is kept so that onReceive can unregister later.
     */
    public void register() {
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        ConnectivitySyncTask owner = (ConnectivitySyncTask) this.owner;
        if (owner == null) {
            return;
        }
        Context context = owner.firebaseMessaging.context;
        this.context = context;
        context.registerReceiver(this, intentFilter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        switch (mode) {
            case 0:
                ConnectivitySyncTask owner = (ConnectivitySyncTask) this.owner;
                if (owner == null) {
                    return;
                }


                if (owner.isDeviceConnected()) {
                    ConnectivitySyncTask owner2 = (ConnectivitySyncTask) this.owner;
                    FirebaseMessaging.enqueueTaskWithDelaySeconds(owner2, 0L);
                    Context context2 = this.context;
                    if (context2 != null) {
                        context2.unregisterReceiver(this);
                    }
                    // Clearing owner makes any broadcast delivered after this return early.
                    this.owner = null;
                }
                return;
            default:

                Uri data = intent.getData();
                String schemeSpecificPart = data != null ? data.getSchemeSpecificPart() : null;


                // Broadcasts without data, or for any other package, are ignored.
                if ("com.google.android.gms".equals(schemeSpecificPart)) {

                    TaggedHolder holder = (TaggedHolder) this.owner;
                    ResolutionTracker tracker = (ResolutionTracker) ((ResolutionCallback) holder.secondary).tracker;
                    tracker.pendingResult.set(null);

                    Handler handler = tracker.apiManager.handler;
                    handler.sendMessage(handler.obtainMessage(3));
                    Dialog dialog = (AlertDialog) holder.primary;
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The context is nulled under the lock, so only one call unregisters;
                    // unregistering a receiver that is no longer registered throws.
                    synchronized (this) {
                        Context context3 = this.context;
                        if (context3 != null) {
                            context3.unregisterReceiver(this);
                        }

                        this.context = null;
                    }
                }
                return;

        }

    }

    public ConnectivityReceiver() {
        mode = 0;
    }
}
