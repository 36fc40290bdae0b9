/*
 * Builds or reuses the views of one section row when invoked with a callback that receives each
 * ComponentData. The container's tag records the pattern key it was last built for. A matching tag
 * replays the stored components with a binder that forwards actions tagged with this position.
 * Otherwise the container is cleared and rebuilt from the matching section item, and the new
 * components are collected.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.ViewGroup;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.data.EmitComponentEvent;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ItemViewBuilder;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerationData;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SectionRebindAction extends Lambda implements Function1 {
    public final SectionViewHolder holder;
    /**
     * May be null when the list view's render result was not a Render; see
     * SectionViewHolder.bindItem.
     */
    public final String patternKey;
    public final int position;

    public SectionRebindAction(final SectionViewHolder posthasteViewHolder, final String patternKey, final int position) {
        super(1);
        this.holder = posthasteViewHolder;
        this.patternKey = patternKey;
        this.position = position;
    }

    @Override
    public final Object invoke(final Object p0) {
        final Function1 callback = (Function1)p0;
        final SectionViewHolder holder = this.holder;
        final int position = this.position;
        final String patternKey = this.patternKey;
        // Java string concatenation turns a null key into "null" plus the suffix, so two rows
        // without a key count as the same pattern and reuse each other's views.
        final boolean tagMatches = Intrinsics.areEqual(holder.container.getTag(), patternKey + "_Z_PLATFORM_PATTERN_KEY_SUFFIX");
        // Views for this pattern are already inflated: rebind the collected components
        if (tagMatches) {
            for (final ComponentData componentData : (ArrayList<ComponentData>) holder.loadedItems) {
                final ScreenComponentData binderData = ScreenComponentData.copy(holder.binder, new SectionItemActionForwarder(position, holder), null, 8175);
                BuildersKt.launch(componentData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmitComponentEvent(componentData, binderData, null));
                // The callback runs right after the launch, so it may run before the emitted event
                // has been handled.
                callback.invoke(componentData);
            }
        } else {
            // Cleared first so components from an earlier pattern are never replayed; the
            // collector refills the list as buildView produces components.
            holder.loadedItems.clear();
            final Function1 itemCollector = new SectionItemCollector(holder, callback);
            // The tag is set before the item lookup. If no item is found, the tag still matches on
            // the next bind, which then replays an empty loadedItems and leaves the row empty.
            holder.container.setTag(patternKey + "_Z_PLATFORM_PATTERN_KEY_SUFFIX");
            holder.container.removeAllViews();
            // The lookup uses the holder's sectionItems, not the pattern row's item list.
            final ZPlatformUIProto.ZPItem item = ItemViewBuilder.findItemByKey(holder.sectionItems, holder.binder.screen.config, patternKey);
            // With no matching item the row stays empty and the callback is never called.
            if (item != null) {
                final ViewGroup container = holder.container;
                final ZPlatformUIProto.ZPSizeAttribute sizeAttribute = item.getItemSizeAttribute();
                ViewLayoutUtils.applyWidth(container, sizeAttribute);
                ItemViewBuilder.buildView(new ViewGenerationData(
                    holder.container,
                    item,
                    itemCollector,
                    ScreenComponentData.copy(holder.binder, new SectionActionForwarder(position, holder), null, 8175)
                ));
            }
        }

        return Unit.INSTANCE;
    }
}
