/*
 * Fills a view group with one container per pattern of a segment screen, in list order. It
 * registers a PatternViewHolder for each container under the pattern's unique ID and binds it
 * through SegmentScreen.updatePattern with its index.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.content.Context;
import android.view.ViewGroup;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.sdk.ui.classic.customviews.MinHeightLinearLayout;

import kotlin.collections.CollectionsKt;

public final class PatternViewsInflater extends Lambda implements Function1 {
    public final SegmentScreen this$0;

    @Override
    public final Object invoke(Object obj) {
        ViewGroup viewGroup = (ViewGroup) obj;
        SegmentScreen segmentScreen = this.this$0;
        int i = 0;
        for (Object next : segmentScreen.patterns) {
            int i2 = i + 1;
            // A negative index means the count wrapped past Integer.MAX_VALUE, so this throws
            // rather than pass a bad index on.
            if (i < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
            ZPlatformContentPatternData zPlatformContentPatternData = (ZPlatformContentPatternData) next;
            // The context comes from the screen's container, not from the view group being filled.
            Context context = segmentScreen.container.getContext();
            MinHeightLinearLayout minHeightLinearLayout = SegmentViews.createContainer(context);
            viewGroup.addView(minHeightLinearLayout);
            PatternViewHolder patternViewHolder = new PatternViewHolder(segmentScreen, minHeightLinearLayout);
            // Two patterns with the same unique ID both get containers, but the map keeps only the
            // later holder.
            segmentScreen.viewHolders.put(zPlatformContentPatternData.getUniqueId(), patternViewHolder);
            // A fresh holder has no children, so updatePattern always falls through to bindPattern
            // here.
            SegmentScreen.updatePattern(patternViewHolder, i, zPlatformContentPatternData);
            i = i2;
        }
        return Unit.INSTANCE;
    }

    public PatternViewsInflater(SegmentScreen segmentScreen) {
        super(1);
        this.this$0 = segmentScreen;
    }
}
