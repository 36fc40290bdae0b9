/*
 * Wraps an already built list as a no-argument supplier that returns the same list, possibly null,
 * on every call.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;


public final class ListSupplier extends Lambda implements Function0 {
    public final ArrayList items;

    @Override
    public final Object invoke() {
        return this.items;
    }

    public ListSupplier(ArrayList arrayList) {
        super(0);
        this.items = arrayList;
    }
}
