/*
 * Holds one single-argument callback in a final field for later invocation.
 */
package com.zoho.desk.platform.sdk;

import kotlin.jvm.functions.Function1;


public final class CallbackHolder {
    public final Function1 callback;

    public CallbackHolder(Function1 callback) {
        this.callback = callback;
    }
}
