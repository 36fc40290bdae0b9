/*
 * Builds the views for segment patterns and section headers. renderPattern fetches a pattern's
 * items and copies the config so actions pass through ActionForwarder and ContentActionForwarder.
 * It then renders the segment item matching the pattern key with size and minimum height applied,
 * and binds the item holder and the segment's actions. renderStaticItems replaces a parent's views
 * with a padded container holding the segment's keyless item, built by createContainer.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.ui.classic.ClassicActionBinder;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.customviews.MinHeightLinearLayout;

import java.util.ArrayList;


public abstract class SegmentViews {
    public static final void renderPattern(ViewGroup viewGroup, ZPlatformUIProto.ZPSegment zPSegment, ZPlatformPatternData zPlatformPatternData,
            Function1 patternItems, ClassicConfig classicConfig) {
        // patternItems is called with the pattern's own key; PatternViewHolder passes a
        // PatternItemsByKey here.
        ArrayList items = (ArrayList) patternItems.invoke(zPlatformPatternData.getPatternKey());
        // The copy carries the two forwarders, so actions from this pattern reach the original
        // config's actionListener, and pattern actions are tied to this pattern data.
        ClassicConfig config = ClassicConfig.copy$default(classicConfig, null,
                new ActionForwarder(classicConfig, zPlatformPatternData), new ContentActionForwarder(classicConfig), null, null, null,
                null, null, null, null, null, null, null, null, 32761);
        ZPlatformUIProto.ZPItem findSegmentItemByKey = ItemViewFactory.findSegmentItemByKey(zPSegment, classicConfig.host,
                zPlatformPatternData.getPatternKey());
        // Without an item for the pattern key nothing is rendered, but the holder binding and
        // action binding below still run on the group.
        if (findSegmentItemByKey != null) {
            ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute = findSegmentItemByKey.getItemSizeAttribute();
            viewGroup.setLayoutParams(ViewLayoutUtils.applyHeight(viewGroup, itemSizeAttribute));
            ZPlatformUIProto.ZPSizeAttribute minHeightAttribute = findSegmentItemByKey.getItemSizeAttribute();
            Context context = viewGroup.getContext();
            Number resolveMinHeight = ViewLayoutUtils.resolveMinHeight(context, minHeightAttribute);
            // A null minimum height leaves the group's current minimum unchanged.
            if (resolveMinHeight != null) {
                viewGroup.setMinimumHeight(resolveMinHeight.intValue());
            }
            ItemViewFactory.renderView(findSegmentItemByKey, viewGroup, zPlatformPatternData.getUniqueId(),
                    new ViewDataByKeyFinder(items), config);
        }
        // The holder is bound under the pattern key followed by ZPlatformStaticItemHolder. The
        // vibration flag comes from the SDK configuration for the host's app context.
        ClassicActionBinder.bindItemHolder(viewGroup, zPlatformPatternData.getPatternKey() + "ZPlatformStaticItemHolder", config,
                zPlatformPatternData.getUniqueId(), null, 8);
        ClassicActionBinder.bindActions(viewGroup, zPSegment.getActionsList(),
                ZPlatformSDK.Companion.getConfiguration(classicConfig.host.appContext).getAccessibility().getEnableVibration());
    }

    public static final MinHeightLinearLayout createContainer(Context context) {
        MinHeightLinearLayout minHeightLinearLayout = new MinHeightLinearLayout(context);
        minHeightLinearLayout.setOrientation(1);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the container spans its
        // parent and grows with its content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.gravity = 0;
        minHeightLinearLayout.setLayoutParams(layoutParams);
        return minHeightLinearLayout;
    }

    // Replaces the parent's views with the segment's static items, placed first.
    public static final void renderStaticItems(ViewGroup viewGroup, ZPlatformUIProto.ZPSegment zPSegment, Function0 items,
            ClassicConfig classicConfig) {
        // A null segment leaves the parent untouched and never invokes the items supplier.
        if (zPSegment != null) {
            viewGroup.removeAllViews();
            Context context = viewGroup.getContext();
            MinHeightLinearLayout createContainer = createContainer(context);
            ZPlatformUIProto.ZPSizeAttribute segmentSizeAttribute = zPSegment.getSegmentSizeAttribute();
            ViewLayoutUtils.applyPadding(createContainer, segmentSizeAttribute);
            // The supplier runs only after the parent was cleared. Its list may be null, which
            // ViewDataByKeyLookup treats as having no matches.
            ArrayList arrayList = (ArrayList) items.invoke();
            ZPlatformUIProto.ZPItem findSegmentItemByKey = ItemViewFactory.findSegmentItemByKey(zPSegment, classicConfig.host, null);
            if (findSegmentItemByKey != null) {
                ViewDataByKeyLookup viewDataByKeyLookup = new ViewDataByKeyLookup(arrayList);
                ItemViewFactory.renderView(findSegmentItemByKey, createContainer, "", viewDataByKeyLookup, classicConfig);
            }
            // The container is added at index 0 even when no item was found, so the parent always
            // gains exactly one first child. updatePattern's child counts treat that child as the
            // header.
            viewGroup.addView(createContainer, 0);
        }
    }
}
