/*
 * Holds the state of one segment screen: its container, main segment, optional content segment,
 * adapter callbacks, ordered patterns and holders by unique ID. updatePattern keeps a holder's
 * views when the pattern key is unchanged and its container has children. In that case it
 * refreshes, adds or removes the section header and pushes each new view data to the matching
 * view's NavigationData.onUpdate callback. In every other case it rebinds the holder from scratch
 * through PatternViewHolder.bindPattern.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.jvm.functions.Function1;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.navigation.data.NavigationData;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import unnamed.ArrayIterator;
import unnamed.MediaUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

public final class SegmentScreen {
    public final ViewGroup container;
    public final ZPlatformUIProto.ZPSegment segment;
    /**
     * May be null; every use here checks it first.
     */
    public final ZPlatformUIProto.ZPSegment contentSegment;
    public final AdapterData adapterData;
    /**
     * Pattern data in display order. PatternViewHolder reads the entry just before a pattern's
     * index to detect a new section, so indices passed to updatePattern must match this list.
     */
    public final ArrayList patterns;
    /**
     * PatternViewHolder per pattern unique ID, filled by PatternViewsInflater.
     */
    public final HashMap viewHolders;

    // Updates the existing views in place when the pattern key is unchanged, else binds them anew.
    public static void updatePattern(PatternViewHolder patternViewHolder, int i, ZPlatformContentPatternData zPlatformContentPatternData) {
        // When the key changed, the old views are cleared, so the next check fails and the holder
        // is rebound; for example "a" to "b" with two children ends in bindPattern.
        if (!Intrinsics.areEqual(patternViewHolder.patternKey, zPlatformContentPatternData.getPatternKey())
                && patternViewHolder.container.getChildCount() > 0) {
            patternViewHolder.container.removeAllViews();
        }
        // Same key with views present means an in-place update. The container then holds the
        // pattern view last and, when a header was drawn, the header first.
        if (Intrinsics.areEqual(patternViewHolder.patternKey, zPlatformContentPatternData.getPatternKey())
                && patternViewHolder.container.getChildCount() > 0) {
            if (patternViewHolder.container.getChildCount() < 1) {
                patternViewHolder.bindPattern(zPlatformContentPatternData, i);
                return;
            }
            String section = zPlatformContentPatternData.getSection();
            if (section != null) {
                SegmentScreen segmentScreen = patternViewHolder.this$0;
                ZPlatformUIProto.ZPSegment contentSegment = segmentScreen.contentSegment;
                Collection patternsList;
                Boolean hasPatterns;
                if (contentSegment != null && (patternsList = contentSegment.getPatternsList()) != null) {
                    hasPatterns = !patternsList.isEmpty();
                } else {
                    hasPatterns = null;
                }
                // Same validity test as bindPattern: the content segment has patterns and the
                // section name is non-empty.
                if ((!UiUtils.isTrue(hasPatterns) || section.length() <= 0 ? null : section) != null) {
                    ZPlatformUIProto.ZPSegment sectionSegment = segmentScreen.contentSegment;
                    ArrayList sectionItems;
                    if (sectionSegment != null) {
                        ArrayList buildSegmentData = ItemViewFactory.buildSegmentData(sectionSegment,
                                segmentScreen.adapterData.componentListener.host, null);
                        sectionItems = (ArrayList) segmentScreen.adapterData.sectionItems.invoke(zPlatformContentPatternData, buildSegmentData);
                    } else {
                        sectionItems = null;
                    }
                    // More than one child means a header already exists as the first child, so its
                    // views are refreshed rather than rebuilt.
                    if (patternViewHolder.container.getChildCount() > 1) {
                        if (sectionItems != null) {
                            for (ZPlatformViewData zPlatformViewData : (ArrayList<ZPlatformViewData>) sectionItems) {
                                // Each section item is matched by key inside the first child, the
                                // header. A view whose tag is NavigationData with an onUpdate
                                // callback receives the new view data.
                                View view = (View) SequencesKt.firstOrNull(MediaUtils.getChildren(patternViewHolder.container));
                                View child;
                                Object tag;
                                if (view != null && (child = ItemViewFactory.findViewByKey(view,
                                        zPlatformViewData.getKey())) != null) {
                                    tag = child.getTag();
                                } else {
                                    tag = null;
                                }
                                NavigationData navigationData;
                                if (tag instanceof NavigationData) {
                                    navigationData = (NavigationData) tag;
                                } else {
                                    navigationData = null;
                                }
                                if (navigationData != null) {
                                    Function1 onUpdate = navigationData.onUpdate;
                                    if (onUpdate != null) {
                                        onUpdate.invoke(zPlatformViewData);
                                    }
                                }
                            }
                        }
                    } else {
                        // With a single child no header was drawn yet, so one is rendered from the
                        // freshly built section items.
                        SegmentViews.renderStaticItems(patternViewHolder.container, segmentScreen.contentSegment,
                                new ListSupplier(sectionItems), segmentScreen.adapterData.componentListener);
                    }
                }
            } else if (patternViewHolder.container.getChildCount() > 1) {
                patternViewHolder.container.removeViewAt(0);
            }
            SegmentScreen owner = patternViewHolder.this$0;
            // Builds view data for the main segment keyed by the pattern key and passes it with
            // the pattern data to the items provider. Updates proceed only when the provider
            // returns a list.
            Iterable iterable = ItemViewFactory.buildSegmentData(owner.segment, owner.adapterData.componentListener.host,
                    zPlatformContentPatternData.getPatternKey());
            if ((ArrayList) patternViewHolder.this$0.adapterData.items.invoke(zPlatformContentPatternData, iterable) != null) {
                for (ZPlatformViewData zPlatformViewData : (Iterable<ZPlatformViewData>) iterable) {
                    // The pattern view is the container's last child, found by walking the
                    // children to the end: index 1 with a header, index 0 without.
                    ArrayIterator iterator = (ArrayIterator) MediaUtils.getChildren(patternViewHolder.container).iterator();
                    Object last;
                    if (!iterator.hasNext()) {
                        last = null;
                    } else {
                        last = iterator.next();
                        while (iterator.hasNext()) {
                            last = iterator.next();
                        }
                    }
                    View view = (View) last;
                    View child;
                    Object tag;
                    if (view != null
                            && (child = ItemViewFactory.findViewByKey(view, zPlatformViewData.getKey())) != null) {
                        tag = child.getTag();
                    } else {
                        tag = null;
                    }
                    NavigationData navigationData;
                    if (tag instanceof NavigationData) {
                        navigationData = (NavigationData) tag;
                    } else {
                        navigationData = null;
                    }
                    // Views without a NavigationData tag or onUpdate callback are left as they
                    // are.
                    if (navigationData != null) {
                        Function1 onUpdate = navigationData.onUpdate;
                        if (onUpdate != null) {
                            onUpdate.invoke(zPlatformViewData);
                        }
                    }
                }
            }
            return;
        }
        patternViewHolder.bindPattern(zPlatformContentPatternData, i);
    }

    /**
     * Starts with no patterns and no holders; PatternViewsInflater fills the holders from
     * patterns.
     */
    public SegmentScreen(FrameLayout container, ZPlatformUIProto.ZPSegment segment, ZPlatformUIProto.ZPSegment contentSegment,
            AdapterData adapterData) {
        this.container = container;
        this.segment = segment;
        this.contentSegment = contentSegment;
        this.adapterData = adapterData;
        this.patterns = new ArrayList<>();
        this.viewHolders = new HashMap<>();
    }
}
