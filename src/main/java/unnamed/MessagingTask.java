/*
 * A Runnable whose variant selects one of two jobs on a FirebaseMessaging instance. Variant 0 runs
 * a guarded call to i(0L). Any other variant sets up network info and compares the flag from h()
 * with a stored "proxy_retention" preference. On API 29 and above, a mismatch or a missing
 * preference sends the flag through an IPC request, and success and failure listeners are attached
 * to that request. Finally it calls g() when h() returns true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

public final class MessagingTask implements Runnable {
    public final int variant;
    public final FirebaseMessaging messaging;

    public MessagingTask(FirebaseMessaging firebaseMessaging, int variant) {
        this.variant = variant;
        this.messaging = firebaseMessaging;
    }

    @Override
    public final void run() {
        int variant = this.variant;
        FirebaseMessaging firebaseMessaging = this.messaging;
        switch (variant) {
            case 0:
                // Each check must pass in turn, and any failure returns without doing anything.
                if (firebaseMessaging.f.o()) {
                    if (firebaseMessaging.j(firebaseMessaging.f())) {
                        // Holding the instance lock makes the read of k and the call to i(0L) one
                        // step with respect to other code that locks this instance.
                        synchronized (firebaseMessaging) {
                            if (!firebaseMessaging.k) {
                                firebaseMessaging.i(0L);
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                final Context context = firebaseMessaging.b;
                NetworkInfoUtil.init(context);
                RpcHolder rpcHolder = firebaseMessaging.c;
                final boolean qaLoggingEnabled = firebaseMessaging.h();
                if (Build.VERSION.SDK_INT >= 29) {
                    SharedPreferences preferences = CropMath.getPreferences(context);
                    // A request is only sent when the preference is missing or differs, so a
                    // stored false with a current flag of false skips everything.
                    if (!preferences.contains("proxy_retention") || preferences.getBoolean("proxy_retention", false) != qaLoggingEnabled) {
                        RpcClient rpcClient = (RpcClient) rpcHolder.client;
                        Task4 task4;
                        // Older clients get an already failed task instead of a request, so the
                        // failure listener still runs.
                        if (rpcClient.metadata.getVersionCode() >= 241100000) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("proxy_retention", qaLoggingEnabled);
                            IpcClient ipcClient = IpcClient.getInstance(rpcClient.context);
                            int requestId;
                            synchronized (ipcClient) {
                                // The post-increment under the client's lock gives concurrent
                                // callers distinct request ids.
                                requestId = ipcClient.nextRequestId++;
                            }
                            task4 = ipcClient.enqueue(new TaskRequest(requestId, 4, bundle, 0));
                        } else {
                            task4 = TaskFactory.forException(new IOException("SERVICE_NOT_AVAILABLE"));
                        }
                        // The FailureListener keeps the context and the flag value that was
                        // requested.
                        task4.addListener(new SuccessListener(2), new FailureListener(context, qaLoggingEnabled));
                    }
                }
                // h() is called again here rather than reusing the flag read above.
                if (firebaseMessaging.h()) {
                    firebaseMessaging.g();
                }
                return;
        }
    }
}
