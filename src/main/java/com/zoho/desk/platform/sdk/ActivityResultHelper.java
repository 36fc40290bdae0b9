/*
 * Registers a result callback for the given contract with the caller and keeps the returned
 * launcher. dispatchResult hands a result to the callback in pendingCallback and does nothing when
 * none is set.
 */
package com.zoho.desk.platform.sdk;

import com.zoho.desk.asap.asap_community.repositorys.IndexedCallback;

import androidx.activity.result.ActivityResultCaller;
import unnamed.ResultRequestLauncher;
import unnamed.PickContract;

public final class ActivityResultHelper {
    /**
     * Null until a caller stores a holder; dispatchResult reads it on each call, so whichever
     * holder is set at that moment receives the result.
     */
    public CallbackHolder pendingCallback;
    public final ResultRequestLauncher launcher;

    public ActivityResultHelper(ActivityResultCaller caller, PickContract contract) {
        pendingCallback = null;
        ResultRequestLauncher registered = caller.registerForActivityResult(contract, new IndexedCallback(this, 1));
        launcher = registered;
    }

    /**
     * Hands an activity result to the pending callback, if one is set.
     */
    public static final void dispatchResult(ActivityResultHelper helper, Object result) {
        CallbackHolder holder = helper.pendingCallback;
        if (holder != null) {
            holder.callback.invoke(result);
        }
    }
}
