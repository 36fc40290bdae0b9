package com.zoho.desk.platform.sdk;

import unnamed.UnaryFunction;

/**
 * Holds the callback that an activity result is handed to; the field is final, so a new holder
 * replaces an old one.
 */
public final class CallbackHolder {
    public final UnaryFunction callback;

    public CallbackHolder(UnaryFunction callback) {
        this.callback = callback;
    }
}
