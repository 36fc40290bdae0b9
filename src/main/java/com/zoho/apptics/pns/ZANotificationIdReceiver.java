package com.zoho.apptics.pns;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Uploads pending notification stats and registers the device for push with the server.
 */
public interface ZANotificationIdReceiver {
    Object syncStats(Continuation<? super Unit> $completion);

    void registerWithServer();
}
