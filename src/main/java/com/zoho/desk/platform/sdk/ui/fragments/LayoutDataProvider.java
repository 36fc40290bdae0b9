/*
 * Builds the FragmentState2 for a navigable drawer fragment from the screen cached in its
 * AppDataProvider, looked up by the Z_PLATFORM_SCREEN_UID string in the fragment's arguments. No
 * arguments, no uid, or no cached screen all end in the same exception. The catch passes any
 * Throwable through rethrow, so the checked Exception escapes invoke without a throws clause.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.os.BaseBundle;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.provider.FragmentState2;


public final class LayoutDataProvider extends Lambda implements Function0 {

    public final NavigableDrawerFragment fragment;

    public LayoutDataProvider(NavigableDrawerFragment navigableDrawerFragment) {
        super(0);
        this.fragment = navigableDrawerFragment;
    }

    @Override
    public final Object invoke() {
        try {
            FragmentState2 fragmentState;
            fragmentState = null;
            BaseBundle arguments = this.fragment.getArguments();
            if (arguments != null) {
                String screenId = arguments.getString("Z_PLATFORM_SCREEN_UID");
                if (screenId != null) {
                    // appDataProvider is read only after a uid exists, so a fragment without
                    // arguments never touches it.
                    AppDataProvider layoutDataProvider = (AppDataProvider) this.fragment.appDataProvider.getValue();
                    ZPlatformUIProto.ZPScreen zpScreen = layoutDataProvider.getScreen(screenId);
                    if (zpScreen != null) {
                        fragmentState = new FragmentState2(zpScreen);
                    }
                    if (fragmentState != null) {
                        return fragmentState;
                    }
                }
            }
            // Every failed lookup falls through to here, so the message does not say which step
            // failed.
            throw new Exception("ZPlatformLayoutData should be cached via ZPlatformUIManager");
        } catch (Throwable throwable) {
            // rethrow itself throws, so the throw here never executes and only satisfies the
            // compiler.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable object is thrown as it
        // is, with no wrapping.
        throw (T) thrown;
    }
}
