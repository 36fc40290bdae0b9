package com.zoho.apptics.core;

import kotlin.coroutines.Continuation;

/**
 * @hide
 */
public interface AppticsDBWrapper {
    /**
     * Suspend function seen from Java; returns the database instance or a suspension marker.
     */
    public Object getInstance(Continuation continuation);
}
