/*
 * Immutable holder that pairs a two-argument detail-items function, a one-argument layout-rendered
 * callback and a ClassicConfig. Its equality, hashing and string form each cover all three fields.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.annotation.NonNull;

import unnamed.ListUtil;
import kotlin.jvm.internal.Intrinsics;

public final class DetailAdapterData {

    @NonNull
    public final Function2 detailItems;

    @NonNull
    public final Function1 onLayoutRendered;

    @NonNull
    public final com.zoho.desk.platform.sdk.ui.classic.ClassicConfig componentListener;

    /**
     * All three arguments are stored by reference as given. The NonNull annotations are not
     * checked at runtime here.
     */
    public DetailAdapterData(@NonNull Function2 detailItems, @NonNull Function1 onLayoutRendered, @NonNull com.zoho.desk.platform.sdk.ui.classic.ClassicConfig componentListener) {
        this.detailItems = detailItems;
        this.onLayoutRendered = onLayoutRendered;
        this.componentListener = componentListener;
    }

    @Override
    public int hashCode() {
        // Mixes in the same three fields that equals compares. It starts from the detailItems hash
        // multiplied by 31 and adds the componentListener hash last.
        return this.componentListener.hashCode() + ListUtil.addHash(this.detailItems.hashCode() * 31, 31, this.onLayoutRendered);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DetailAdapterData)) {
            return false;
        }
        DetailAdapterData detailAdapterData = (DetailAdapterData) obj;
        // If any one field differs, the holders are unequal. Intrinsics.areEqual treats two nulls
        // as equal and otherwise delegates to equals.
        if (!Intrinsics.areEqual(this.detailItems, detailAdapterData.detailItems) || !Intrinsics.areEqual(this.onLayoutRendered, detailAdapterData.onLayoutRendered) || !Intrinsics.areEqual(this.componentListener, detailAdapterData.componentListener)) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "DetailAdapterData(getDetailItems=" + this.detailItems + ", onLayoutRendered=" + this.onLayoutRendered + ", componentListener=" + this.componentListener + ")";
    }
}
