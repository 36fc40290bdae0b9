/*
 * Builds or reuses the views of one pattern row when invoked with a callback that receives each
 * ComponentData. The container's tag records which pattern the container was last built for. If
 * the container has children and the tag matches, the stored components are re-emitted with a
 * binder that forwards actions tagged with this position. Otherwise the container is cleared and
 * rebuilt from the pattern's item, and the new components are collected.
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

public final class PatternRebindAction extends Lambda implements Function1 {
    public final PatternListViewHolder holder;
    /**
     * Row position captured at bind time; it goes into every forwarded action.
     */
    public final int position;

    public PatternRebindAction(final int position, final PatternListViewHolder posthasteViewHolder) {
        super(1);
        this.holder = posthasteViewHolder;
        this.position = position;
    }

    @Override
    public final Object invoke(final Object p0) {
        final Function1 callback = (Function1)p0;
        final PatternListViewHolder holder = this.holder;
        final int position = this.position;
        // Views for this pattern are already inflated: rebind the collected components
        if (holder.container.getChildCount() > 0 && Intrinsics.areEqual(holder.container.getTag(), holder.patternKey + "_Z_PLATFORM_PATTERN_KEY_SUFFIX")) {
            for (final ComponentData componentData : (ArrayList<ComponentData>) holder.loadedItems) {
                // Each reused component gets its own binder copy whose forwarder holds the current
                // position. The copy is sent through EmitComponentEvent on the component's own
                // scope.
                final ScreenComponentData binderData = ScreenComponentData.copy(holder.binder, new ItemActionForwarder(position, holder), null, 8175);
                BuildersKt.launch(componentData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmitComponentEvent(componentData, binderData, null));
                // The callback runs right after the launch, so it may run before the emitted event
                // has been handled.
                callback.invoke(componentData);
            }
        } else {
            // Cleared first so components from an earlier pattern are never replayed; the
            // collector refills the list as buildView produces components.
            holder.loadedItems.clear();
            final Function1 itemInvoke = new ItemCollector(holder, callback);
            // The tag is set before the item lookup. If no item is found, the container stays
            // tagged but empty, and the next bind rebuilds because the child count is zero.
            holder.container.setTag(holder.patternKey + "_Z_PLATFORM_PATTERN_KEY_SUFFIX");
            holder.container.removeAllViews();
            final ZPlatformUIProto.ZPItem item = ItemViewBuilder.findItemByKey(holder.items, holder.binder.screen.config, holder.patternKey);
            // With no matching item the row stays empty and the callback is never called.
            if (item != null) {
                final ViewGroup container = holder.container;
                final ZPlatformUIProto.ZPSizeAttribute sizeAttribute = item.getItemSizeAttribute();
                ViewLayoutUtils.applyWidth(container, sizeAttribute);
                ItemViewBuilder.buildView(new ViewGenerationData(holder.container, item, itemInvoke, ScreenComponentData.copy(holder.binder, new PatternActionForwarder(position, holder), null, 8175)));
            }
        }

        return Unit.INSTANCE;
    }
}
