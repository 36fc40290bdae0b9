/*
 * Adapts a two-argument function, supplied as a bundle delegate wrapper, to the back-press
 * interface by forwarding each event name and bundle to it.
 */
package com.zoho.desk.platform.sdk.data;

import kotlin.jvm.functions.Function2;
import android.os.Bundle;

import com.zoho.desk.platform.binder.core.util.ZPBackPress;
import com.zoho.desk.platform.sdk.v2.ui.fragment.BundleDelegateWrapper;


public final class BackPressAdapter implements ZPBackPress {

    public final Function2 callback;

    @Override
    public final void perform(String event, Bundle data) {
        callback.invoke(event, data);
    }

    @Override
    public final void perform() {
        // The no-argument form passes null for both the event and the bundle, so the callback must
        // accept nulls.
        callback.invoke(null, null);
    }

    public BackPressAdapter(BundleDelegateWrapper bundleDelegateWrapper) {
        this.callback = bundleDelegateWrapper;
    }
}
