package com.zoho.apptics.core.sync;

import kotlin.coroutines.Continuation;

public interface SyncManager {
    /**
     * Suspending sync; returns a Boolean telling whether the sync succeeded.
     */
    Object doSync(Continuation<? super Boolean> continuation);
}
