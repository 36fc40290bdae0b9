/*
 * Kotlin one-argument callback that records on the list fragment's adapter whether more items
 * remain to load; it takes a Boolean and returns Unit.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.HeaderFooterAdapter;


public final class AdapterFlagSetter extends Lambda implements Function1 {
    public final ListScreenFragment fragment;

    public AdapterFlagSetter(ListScreenFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean, because unboxing null throws a
        // NullPointerException.
        boolean hasMore = (Boolean) obj;
        HeaderFooterAdapter headerFooterAdapter = fragment.listAdapter;
        if (headerFooterAdapter != null) {
            // When nothing more remains, a visible loader is hidden before the flag is stored; an
            // already hidden loader is not touched.
            if (!hasMore && headerFooterAdapter.loaderVisible) {
                headerFooterAdapter.setLoaderVisible(false);
            }
            headerFooterAdapter.hasMore = hasMore;
        }
        return Unit.INSTANCE;
    }
}
