/*
 * Applies a ZPItemStyle to a ViewPagerComponent's pager when invoked as a Kotlin Function1. User
 * input follows whether the style allows interaction. When the pager's first child is a
 * RecyclerView, its edge effect is colored from the tint id. The tab style's segment to select is
 * then passed to the pager. Each step is skipped while the component has no pager.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.viewpager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;


public final class PagerStyleBinder extends Lambda implements Function1 {
    public final ViewPagerComponent component;

    public PagerStyleBinder(ViewPagerComponent component) {
        super(1);
        this.component = component;
    }

    @Override
    public final Object invoke(Object o) {
        ZPlatformUIProto.ZPItemStyle style = (ZPlatformUIProto.ZPItemStyle) o;
        ViewPager2 viewPager = component.viewPager;
        if (viewPager != null) {
            viewPager.setUserInputEnabled(AccessibilityFeedbackUtil.isInteractionEnabled(style));
        }
        ViewGroup pagerGroup = component.viewPager;
        RecyclerView recyclerView = null;
        View childAt;
        if (pagerGroup != null) {
            // Only the first child is checked; no child, or a child other than a RecyclerView,
            // skips the edge effect color.
            childAt = pagerGroup.getChildAt(0);
        } else {
            childAt = null;
        }
        if (childAt instanceof RecyclerView) {
            recyclerView = (RecyclerView) childAt;
        }
        if (recyclerView != null) {
            String tintColorId = style.getTintColorId();
            Context context = component.getContext();
            ViewStyleHelper.applyEdgeEffectColor(recyclerView, tintColorId, context,
                    component.getComponentListener().provider.fontHandler);
        }
        // setupPager runs this before restoring a saved page, so a saved page index overrides this
        // segment.
        int segmentToSelect = style.getTabViewStyle().getSegmentToSelect();
        ViewPager2 viewPager3 = component.viewPager;
        if (viewPager3 != null) {
            viewPager3.d(segmentToSelect, false);
        }
        return Unit.INSTANCE;
    }
}
