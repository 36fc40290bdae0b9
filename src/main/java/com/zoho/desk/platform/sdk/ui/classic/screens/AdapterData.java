/*
 * Holds the four callbacks a segment screen renders with: a pattern-items provider, a
 * section-items provider, a layout-rendered callback and the component config. Segment screens and
 * their helper lambdas read items, sectionItems and componentListener from it. Equality and
 * hashing cover all four fields.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.fragments.ItemsProvider;
import com.zoho.desk.platform.sdk.ui.fragments.LayoutRenderedCallback;
import com.zoho.desk.platform.sdk.ui.fragments.SectionItemsProvider;

import unnamed.ListUtil;
import kotlin.jvm.internal.Intrinsics;

public final class AdapterData {
    /**
     * Called with pattern data and the view data built from the segment, and its result is used as
     * an ArrayList of the pattern's items.
     */
    public final Function2 items;
    /**
     * Called the same way with the content segment's view data to get the section header items.
     */
    public final Function2 sectionItems;
    public final Function1 onLayoutRendered;
    public final ClassicConfig componentListener;

    @Override
    public final int hashCode() {
        // hashCode is called directly on items, sectionItems and componentListener, so those three
        // must be non-null. onLayoutRendered is folded in through ListUtil.hashStep instead.
        int result = this.items.hashCode() * 31;
        int hash = ListUtil.hashStep((this.sectionItems.hashCode() + result) * 31, 31, this.onLayoutRendered);
        return this.componentListener.hashCode() + hash;
    }

    /**
     * The provider arguments are stored in Function2 and Function1 fields, so ItemsProvider,
     * SectionItemsProvider and LayoutRenderedCallback must implement those interfaces.
     */
    public AdapterData(ItemsProvider items, SectionItemsProvider sectionItems, LayoutRenderedCallback onLayoutRendered,
            ClassicConfig componentListener) {
        this.items = items;
        this.sectionItems = sectionItems;
        this.onLayoutRendered = onLayoutRendered;
        this.componentListener = componentListener;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdapterData)) {
            return false;
        }
        AdapterData adapterData = (AdapterData) obj;
        // Fields are compared in declaration order with Intrinsics.areEqual, which treats two
        // nulls as equal, and the check stops at the first mismatch.
        if (!Intrinsics.areEqual(this.items, adapterData.items)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sectionItems, adapterData.sectionItems)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onLayoutRendered, adapterData.onLayoutRendered)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.componentListener, adapterData.componentListener)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "AdapterData(getItems=" + this.items + ", getSectionItems=" + this.sectionItems + ", onLayoutRendered="
                + this.onLayoutRendered + ", componentListener=" + this.componentListener + ")";
    }
}
