/*
 * Returns the first view data in a captured list whose key equals the requested key, or null when
 * none does.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ViewDataByKeyIterator extends Lambda implements Function1 {
    public final ArrayList $data;

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // The list's iterator is taken without a null check, so the list must be non-null here,
        // unlike in ViewDataByKeyLookup.
        Iterator it = this.$data.iterator();
        while (true) {
            Object next;
            if (it.hasNext()) {
                next = it.next();
                // A mismatch continues the loop. A match or an exhausted iterator returns, with
                // null in the exhausted case.
                if (!Intrinsics.areEqual(((ZPlatformViewData) next).getKey(), str)) {
                    continue;
                }
            } else {
                next = null;
            }
            return (ZPlatformViewData) next;
        }
    }

    public ViewDataByKeyIterator(ArrayList arrayList) {
        super(1);
        this.$data = arrayList;
    }
}
