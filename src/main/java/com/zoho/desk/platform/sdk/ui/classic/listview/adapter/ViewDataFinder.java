/*
 * Finds the first ZPlatformViewData whose key equals the requested key, searching in order the
 * list captured at construction. A null list or no match returns null, and with duplicate keys the
 * earliest wins. ListItemAdapter.bindPattern gives it the data bound for one row.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ViewDataFinder extends Lambda implements Function1 {
    public final ArrayList viewDataList;

    public ViewDataFinder(ArrayList viewDataList) {
        super(1);
        this.viewDataList = viewDataList;
    }

    @Override
    public final Object invoke(Object last) {
        String key = (String) last;

        // A null key throws NullPointerException before the search.
        key.getClass();
        Iterable iterable = this.viewDataList;
        Object obj = null;
        if (iterable != null) {
            for (Object next : iterable) {
                if (Intrinsics.areEqual(((ZPlatformViewData) next).getKey(), key)) {
                    obj = next;
                    break;
                }
            }
            return (ZPlatformViewData) obj;
        }
        return null;
    }
}
