/*
 * Renders one content pattern into a container owned by a segment screen, with a section header
 * above it when the pattern opens a new section. bindPattern records the pattern key and compares
 * the pattern's section with the previous entry in the screen's patterns list. When a header is
 * needed it renders it through SegmentViews.renderStaticItems, then renders the pattern through
 * SegmentViews.renderPattern. SegmentScreen.updatePattern reads patternKey to choose between
 * updating in place and binding again.
 */
package com.zoho.desk.platform.sdk.ui.classic.screens;

import android.content.Context;
import android.view.ViewGroup;

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.customviews.MinHeightLinearLayout;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;

import java.util.Collection;

public final class PatternViewHolder {
    /**
     * Key of the pattern last bound here, null until bindPattern first runs. updatePattern
     * compares it with the incoming key.
     */
    public String patternKey;
    public final SegmentScreen this$0;
    public final ViewGroup container;

    public final void bindPattern(ZPlatformContentPatternData zPlatformContentPatternData, int i) {
        this.patternKey = zPlatformContentPatternData.getPatternKey();
        String section = zPlatformContentPatternData.getSection();
        boolean startsSection;
        // A section header is rendered only for the first pattern of each section.
        sectionCheck: {
            if (section != null) {
                ZPlatformUIProto.ZPSegment contentSegment = this.this$0.contentSegment;
                startsSection = true;
                Collection patternsList;
                Boolean hasPatterns;
                if (contentSegment != null && (patternsList = contentSegment.getPatternsList()) != null) {
                    hasPatterns = !patternsList.isEmpty();
                } else {
                    hasPatterns = null;
                }
                // A section counts only when the content segment has a non-empty patterns list and
                // the section string is non-empty; otherwise no header is drawn.
                if (!UiUtils.isTrue(hasPatterns) || section.length() <= 0) {
                    section = null;
                }
                if (section != null) {
                    SegmentScreen segmentScreen = this.this$0;
                    // Example: sections A, A, B at indices 0, 1, 2 give a header at 0, none at 1
                    // because index 0 is also A, and a header at 2.
                    if (i != 0) {
                        Object previous = segmentScreen.patterns.get(i - 1);
                        if (section.equals(((ZPlatformContentPatternData) previous).getSection())) {
                            startsSection = false;
                            break sectionCheck;
                        }
                    }
                    // renderStaticItems clears this container first and puts the header at index
                    // 0.
                    SegmentViews.renderStaticItems(this.container, segmentScreen.contentSegment,
                            new SegmentItemsSupplier(segmentScreen, zPlatformContentPatternData), segmentScreen.adapterData.componentListener);
                } else {
                    startsSection = false;
                }
            } else {
                startsSection = false;
            }
        }
        Boolean bool = startsSection;
        Boolean bool2 = !startsSection ? null : bool;
        ViewGroup viewGroup = this.container;
        // With a header, the pattern goes into a new child container added after it, so header and
        // pattern stay separate children. Without one, the pattern is rendered straight into this
        // container.
        if (bool2 != null) {
            Context context = viewGroup.getContext();
            viewGroup = SegmentViews.createContainer(context);
            this.container.addView(viewGroup);
        }
        SegmentScreen segmentScreen2 = this.this$0;
        ZPlatformUIProto.ZPSegment segment = segmentScreen2.segment;
        PatternItemsByKey patternItemsByKey = new PatternItemsByKey(segmentScreen2, zPlatformContentPatternData);
        ClassicConfig componentListener = this.this$0.adapterData.componentListener;
        ZPlatformUIProto.ZPSizeAttribute segmentSizeAttribute = segment.getSegmentSizeAttribute();
        viewGroup.setLayoutParams(ViewLayoutUtils.applyPaddingAndCreateParams(viewGroup, segmentSizeAttribute, null));
        SegmentViews.renderPattern(viewGroup, segment, zPlatformContentPatternData, patternItemsByKey, componentListener);
    }

    public PatternViewHolder(SegmentScreen segmentScreen, MinHeightLinearLayout container) {
        this.this$0 = segmentScreen;
        this.container = container;
    }
}
