package com.zoho.desk.platform.sdk.data;

import unnamed.c27;
import unnamed.m29;
import unnamed.vlg;

/**
 * Stateless one-argument function that ignores its navigation data and always returns vlg.a; the
 * single shared INSTANCE serves every caller.
 */
public final class NavigationDataLambda extends m29 implements c27 {
    public static final NavigationDataLambda INSTANCE = new NavigationDataLambda();

    @Override
    public final Object invoke(Object navigationData) {
        return vlg.a;
    }

    public NavigationDataLambda() {
        super(1);
    }
}
