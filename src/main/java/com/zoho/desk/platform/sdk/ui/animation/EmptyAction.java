/*
 * Shared no-op cleanup returned when a view has no translate animation, so callers can invoke the
 * result without a null check.
 */
package com.zoho.desk.platform.sdk.ui.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class EmptyAction extends Lambda implements Function0<Unit> {

    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
