/*
 * Holds one view-generation request: the parent ViewGroup, the ZPItem, the prepare-data function
 * and the screen component data. All four are required. equals and hashCode use every field, and
 * copy builds a variant that keeps chosen fields from an existing instance.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.jvm.functions.Function1;
import android.view.ViewGroup;

import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.sdk.v2.ui.component.TextValueBinder;

import kotlin.jvm.internal.Intrinsics;
import unnamed.HashUtil;

/**
 * Holds the parameters used while generating a view.
 */
public final class ViewGenerationData {

    public final ViewGroup parent;
    public final ZPItem item;
    public final Function1 prepareData;
    public final ScreenComponentData componentListener;


    public ViewGenerationData(
            final ViewGroup parent,
            final ZPItem item,
            final Function1 prepareData,
            final ScreenComponentData componentListener
    ) {
        // Each check throws NullPointerException on null, so every instance holds four non-null
        // fields that equals, hashCode and toString read without further checks.
        parent.getClass();
        item.getClass();
        prepareData.getClass();
        componentListener.getClass();
        this.parent = parent;
        this.item = item;
        this.prepareData = prepareData;
        this.componentListener = componentListener;
    }

    /**
     * Fields whose bit in mask is set are taken from viewData instead of the arguments.
     */
    public static ViewGenerationData copy(
            final ViewGenerationData viewData,
            ViewGroup parent,
            ZPItem item,
            final TextValueBinder binder,
            ScreenComponentData componentListener,
            final int mask
    ) {
        // Bits: 0x1 parent, 0x2 item, 0x4 prepareData, 0x8 componentListener. When 0x4 is clear,
        // the binder argument becomes prepareData. For example, mask 0xD keeps parent, prepareData
        // and listener, and takes only the new item.
        Function1 prepareData = binder;
        if ((mask & 1) != 0) {
            parent = viewData.parent;
        }
        if ((mask & 2) != 0) {
            item = viewData.item;
        }
        if ((mask & 4) != 0) {
            prepareData = viewData.prepareData;
        }
        if ((mask & 8) != 0) {
            componentListener = viewData.componentListener;
        }
        // The checks run after selection, so a null argument is allowed when its bit is set but
        // throws when the argument is used.
        viewData.getClass();
        parent.getClass();
        item.getClass();
        prepareData.getClass();
        componentListener.getClass();
        return new ViewGenerationData(parent, item, prepareData, componentListener);
    }

    @Override
    public final int hashCode() {
        // Multiplies parent's hash by 31, adds item's hash and multiplies by 31 again. That value
        // goes with 31 and prepareData to HashUtil.combine, and componentListener's hash is added
        // to the result. For example, parent hash 1 and item hash 2 give (2 + 31) * 31 = 1023 for
        // combine. int overflow wraps.
        int parentHash = parent.hashCode() * 31;
        int combined = HashUtil.combine((item.hashCode() + parentHash) * 31, 31, prepareData);
        return componentListener.hashCode() + combined;
    }

    public final ScreenComponentData getComponentListener() {
        return componentListener;
    }

    public final ZPItem getItem() {
        return item;
    }

    public final ViewGroup getParent() {
        return parent;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ViewGenerationData)) {
            return false;
        }
        ViewGenerationData other = (ViewGenerationData) o;
        // Intrinsics.areEqual compares null-safely with equals, field by field in the same order
        // hashCode uses.
        if (!Intrinsics.areEqual(parent, other.parent)) {
            return false;
        }
        if (!Intrinsics.areEqual(item, other.item)) {
            return false;
        }
        if (!Intrinsics.areEqual(prepareData, other.prepareData)) {
            return false;
        }
        if (!Intrinsics.areEqual(componentListener, other.componentListener)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Prints the label ZPViewGenerationData followed by each field's own toString.
        return "ZPViewGenerationData(parent=" + parent + ", item=" + item + ", prepareData=" + prepareData + ", componentListener=" + componentListener
                + ")";
    }
}
