/*
 * Bundles what a list adapter needs into one value: item, section and header list producers, the
 * config whose action listener and item data provider the adapter's callbacks read, optional
 * paging settings and an optional list style. equals and hashCode compare every field, and
 * getHeaderItems, loadMoreListener and listStyle may be null, so two instances built from the same
 * objects are equal.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter;

import kotlin.jvm.functions.Function2;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;

import unnamed.ListUtil;
import kotlin.jvm.internal.Intrinsics;

public final class AdapterData {
    /**
     * Called with the pattern data and a collected list, and expected to return an ArrayList of
     * items; SearchListProvider shows one caller.
     */
    public final Function2 getItems;
    public final Function2 getSectionItems;
    public final Function2 getHeaderItems;
    public final ClassicConfig componentListener;
    public final LoadMoreListener loadMoreListener;
    public final int loadMoreOffSet;
    public final ZPlatformUIProto.ZPListStyle listStyle;

    public AdapterData(Function2 getItems, Function2 getSectionItems, Function2 getHeaderItems,
            ClassicConfig componentListener, LoadMoreListener loadMoreListener, int loadMoreOffSet,
            ZPlatformUIProto.ZPListStyle listStyle) {
        this.getItems = getItems;
        this.getSectionItems = getSectionItems;
        this.getHeaderItems = getHeaderItems;
        this.componentListener = componentListener;
        this.loadMoreListener = loadMoreListener;
        this.loadMoreOffSet = loadMoreOffSet;
        this.listStyle = listStyle;
    }

    @Override
    public final int hashCode() {
        // The hash is built field by field: each partial result is added to the next field's hash
        // and multiplied by 31, and a null field counts as 0.
        int hashCode = this.getItems.hashCode() * 31;
        int hashCode1 = (this.getSectionItems.hashCode() + hashCode) * 31;
        Function2 getHeaderItems = this.getHeaderItems;
        int hashCode2 = (hashCode1 + (getHeaderItems == null ? 0 : getHeaderItems.hashCode())) * 31;
        int hashCode3 = (this.componentListener.hashCode() + hashCode2) * 31;
        LoadMoreListener loadMoreListener = this.loadMoreListener;
        int hashCode4 = (hashCode3 + (loadMoreListener == null ? 0 : loadMoreListener.hashCode())) * 31;
        // The integer offset is folded in by ListUtil.combineHash, and listStyle's hash is then
        // added with no further multiply.
        int combined = ListUtil.combineHash(this.loadMoreOffSet, hashCode4, 31);
        ZPlatformUIProto.ZPListStyle listStyle = this.listStyle;
        return combined + (listStyle != null ? listStyle.hashCode() : 0);
    }

    public final LoadMoreListener getLoadMoreListener() {
        return this.loadMoreListener;
    }

    public final int getLoadMoreOffSet() {
        return this.loadMoreOffSet;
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
        // Intrinsics.areEqual treats two nulls as equal, so optional fields match when both are
        // absent.
        if (!Intrinsics.areEqual(this.getItems, adapterData.getItems)
                || !Intrinsics.areEqual(this.getSectionItems, adapterData.getSectionItems)
                || !Intrinsics.areEqual(this.getHeaderItems, adapterData.getHeaderItems)
                || !Intrinsics.areEqual(this.componentListener, adapterData.componentListener)
                || !Intrinsics.areEqual(this.loadMoreListener, adapterData.loadMoreListener)
                || this.loadMoreOffSet != adapterData.loadMoreOffSet
                || !Intrinsics.areEqual(this.listStyle, adapterData.listStyle)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order and prints null for absent optional ones.
        return "AdapterData(getItems=" + this.getItems + ", getSectionItems=" + this.getSectionItems + ", getHeaderItems=" + this.getHeaderItems + ", componentListener=" + this.componentListener + ", loadMoreListener=" + this.loadMoreListener + ", loadMoreOffSet=" + this.loadMoreOffSet + ", listStyle=" + this.listStyle + ")";
    }
}
