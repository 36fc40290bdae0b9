/*
 * Singleton callback handed to the bridge's initialize call in bindData; it accepts one argument
 * and returns Unit, so those UI state updates have no effect.
 */
package com.zoho.desk.platform.sdk.ui.classic.autocomplete;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


public final class UiStateNoOpCallbackAlt extends Lambda implements Function1 {
    public static final UiStateNoOpCallbackAlt INSTANCE = new UiStateNoOpCallbackAlt();

    public UiStateNoOpCallbackAlt() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // UI state changes are ignored
        return Unit.INSTANCE;
    }
}
