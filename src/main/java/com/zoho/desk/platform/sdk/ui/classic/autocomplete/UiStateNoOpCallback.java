/*
 * Singleton callback passed to list fetches as the UI state handler; it takes one argument and
 * returns Unit without acting on it.
 */
package com.zoho.desk.platform.sdk.ui.classic.autocomplete;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


public final class UiStateNoOpCallback extends Lambda implements Function1 {
    public static final UiStateNoOpCallback INSTANCE = new UiStateNoOpCallback();

    public UiStateNoOpCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // UI state changes are ignored
        return Unit.INSTANCE;
    }
}
