/*
 * A stateless Kotlin Function1 that accepts any argument and returns Unit, shared through one
 * instance and used as the navigation callback of page selection actions.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.viewpager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


public final class NavigationDataNoOp extends Lambda implements Function1 {
    public static final NavigationDataNoOp INSTANCE = new NavigationDataNoOp();

    public NavigationDataNoOp() {
        super(1);
    }

    // The navigation result of a page selection is ignored
    @Override
    public final Object invoke(Object o) {
        return Unit.INSTANCE;
    }
}
