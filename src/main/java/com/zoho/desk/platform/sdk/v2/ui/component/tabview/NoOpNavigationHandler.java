package com.zoho.desk.platform.sdk.v2.ui.component.tabview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData;


/**
 * Navigation callback that ignores the navigation data it receives.
 */
public final class NoOpNavigationHandler extends Lambda implements Function1 {
    /**
     * Shared stateless instance; used where an action handler needs a navigation callback but
     * navigation must be ignored.
     */
    public static final NoOpNavigationHandler INSTANCE = new NoOpNavigationHandler();

    public NoOpNavigationHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object navigationData) {
        // Delegates to the typed overload so the cast fails here if the argument is not navigation
        // data.
        this.invoke((ZPlatformNavigationData)navigationData);
        return Unit.INSTANCE;
    }

    public final void invoke(ZPlatformNavigationData it) {
    }
}
