package com.zoho.desk.platform.sdk.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


/**
 * Stateless one-argument function that ignores its navigation data and always returns Unit.INSTANCE; the
 * single shared INSTANCE serves every caller.
 */
public final class NavigationDataLambda extends Lambda implements Function1 {
    public static final NavigationDataLambda INSTANCE = new NavigationDataLambda();

    @Override
    public final Object invoke(Object navigationData) {
        return Unit.INSTANCE;
    }

    public NavigationDataLambda() {
        super(1);
    }
}
