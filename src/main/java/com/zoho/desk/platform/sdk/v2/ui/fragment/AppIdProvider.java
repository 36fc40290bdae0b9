/*
 * Supplies the app id stored as a string under "Z_PLATFORM_APP_ID" in a ScreenFragment's
 * arguments.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.os.BaseBundle;


public final class AppIdProvider extends Lambda implements Function0 {
    public final ScreenFragment screenFragment;

    public AppIdProvider(ScreenFragment screenFragment) {
        super(0);
        this.screenFragment = screenFragment;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        try {
            BaseBundle arguments = this.screenFragment.getArguments();
            if (arguments != null) {
                String string = arguments.getString("Z_PLATFORM_APP_ID");
                if (string != null) {
                    return string;
                }
            }
            // Both missing arguments and a missing or non-string entry end here, and the checked
            // Exception leaves invoke through rethrow.
            throw new Exception("App Id should be cached via ZPlatformSDK");
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions unchanged from methods that do not declare them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the checked exception escape invoke, whose signature declares
        // none.
        throw (T) thrown;
    }
}
