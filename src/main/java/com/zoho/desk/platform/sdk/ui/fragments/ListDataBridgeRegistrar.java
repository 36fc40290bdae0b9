/*
 * Collects list data bridges for a ScreenFragment: each non-null bridge passed to invoke is
 * appended to the fragment's listDataBridges, and null is ignored.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge;


public final class ListDataBridgeRegistrar extends Lambda implements Function1 {
    public final ScreenFragment fragment;

    public ListDataBridgeRegistrar(ScreenFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object bridge) {
        ZPlatformListDataBridge it = (ZPlatformListDataBridge) bridge;
        if (it != null) {
            // Appends without checking for duplicates, so a bridge passed twice is stored twice.
            fragment.listDataBridges.add(it);
        }
        return Unit.INSTANCE;
    }
}
