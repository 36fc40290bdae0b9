/*
 * Builds a fresh Bundle holding the entries of the nested "Z_PLATFORM_ARGUMENTS" bundle from a
 * ComponentScreenFragment's arguments.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;


public final class ArgumentsBundleProvider extends Lambda implements Function0 {
    public final ComponentScreenFragment fragment;

    public ArgumentsBundleProvider(ComponentScreenFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        Bundle bundle = new Bundle();
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            Bundle platformArguments = arguments.getBundle("Z_PLATFORM_ARGUMENTS");
            if (platformArguments != null) {
                // Copying into a new bundle keeps later puts on the result out of the fragment's
                // arguments; with no nested bundle the result is empty, never null.
                bundle.putAll(platformArguments);
            }
        }
        return bundle;
    }
}
