/*
 * Wraps a View as a one-argument Kotlin function that stores the ScreenComponentData it receives
 * as the view's tag, then returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.View;

import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class ViewTagSetter extends Lambda implements Function1 {
    public final View view;

    public ViewTagSetter(View view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        ScreenComponentData componentListener = (ScreenComponentData)obj;
        // Calling getClass() dereferences the argument, so null throws NullPointerException here
        // and the tag is not cleared.
        componentListener.getClass();
        this.view.setTag(componentListener);
        return Unit.INSTANCE;
    }
}
