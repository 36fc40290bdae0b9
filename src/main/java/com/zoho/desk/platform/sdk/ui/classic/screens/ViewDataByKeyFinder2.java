/*
 * Looks up the first entry in a captured list of ZPlatformViewData whose key equals a given
 * string. It is a one-argument Kotlin function object, and the constructor stores the list
 * reference without copying it.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ViewDataByKeyFinder2 extends Lambda implements Function1 {
    public final ArrayList viewDataList;

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // A null key throws NullPointerException.
        str.getClass();
        Iterator it = this.viewDataList.iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                // Linear scan: with duplicate keys, the first in list order wins; an empty list or
                // no match returns null.
                if (Intrinsics.areEqual(((ZPlatformViewData) next).getKey(), str)) {
                    return (ZPlatformViewData) next;
                }
            } else {
                return null;
            }
        }
    }

    public ViewDataByKeyFinder2(ArrayList arrayList) {
        super(1);
        this.viewDataList = arrayList;
    }
}
