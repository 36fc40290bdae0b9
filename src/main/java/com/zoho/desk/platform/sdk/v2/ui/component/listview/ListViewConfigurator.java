/*
 * Configures a RecyclerView from an item style: scroll flags, a linear or grid layout manager in
 * the scroll direction, an overlap decoration and, when paging is on, a snap helper. A ListViewTag
 * kept in the view's tag records the snap helper and decoration set by an earlier call. The next
 * call passes them to snapHelper.a(null) and recyclerView.l0 before setting new ones, so calling
 * configure again with a new style starts from the previous call's state. Inset padding is applied
 * only when the list style says an inset is present.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;

import unnamed.o5d;
import unnamed.uxb;

/**
 * Applies list-view specific configuration based on the style.
 */
public abstract class ListViewConfigurator {

    public static final void configure(RecyclerView recyclerView, ZPlatformUIProto.ZPItemStyle style) {
        recyclerView.setScrollContainer(AccessibilityFeedbackUtil.isScrollable(style));
        recyclerView.setNestedScrollingEnabled(AccessibilityFeedbackUtil.isScrollable(style));
        // Horizontal gives 0 and any other direction gives 1; both the linear and grid managers
        // receive this value.
        int orientation = style.getScrollStyle().getDirection() == ZPlatformUIProto.ZPDirection.horizontal ? 0 : 1;
        // Always built, but replaced by the grid manager when the layout type is grid.
        LinearLayoutManager linearLayoutManager = new StyledLinearLayoutManager(orientation, recyclerView.getContext(), style);
        Object tag = recyclerView.getTag();
        ListViewTag listViewTag = null;
        if (tag instanceof ListViewTag) {
            listViewTag = (ListViewTag) tag;
        }
        if (listViewTag != null) {
            uxb snapHelper = listViewTag.snapHelper;
            if (snapHelper != null) {
                snapHelper.a(null);
            }
            o5d itemDecoration = listViewTag.itemDecoration;
            if (itemDecoration != null) {
                recyclerView.l0(itemDecoration);
            }
        }
        ZPlatformUIProto.ZPListStyle.ZPListLayoutType layoutType = style.getListStyle().getLayoutType();
        LinearLayoutManager layoutManager;
        if (layoutType == ZPlatformUIProto.ZPListStyle.ZPListLayoutType.grid) {
            // A null conversion falls back to 1 column, and the float is truncated to an int.
            java.lang.Float intToFloat = UiUtils.intToFloat(style.getListStyle().getGridColumnCount());
            layoutManager = new ColumnGridLayoutManager(intToFloat != null ?
                    (int)intToFloat.floatValue() : 1, orientation, style, recyclerView.getContext());
        } else {
            layoutManager = linearLayoutManager;
            if (layoutType == ZPlatformUIProto.ZPListStyle.ZPListLayoutType.overlap) {
                ZPlatformUIProto.ZPScrollStyle scrollStyle = style.getScrollStyle();
                ZPlatformUIProto.ZPDirection direction;
                if (scrollStyle != null) {
                    direction = scrollStyle.getDirection();
                } else {
                    direction = null;
                }
                // A missing scroll style or direction defaults to horizontal, which makes the
                // decoration use item widths.
                if (direction == null) {
                    direction = ZPlatformUIProto.ZPDirection.horizontal;
                }
                ListItemSpacingDecoration listItemSpacingDecoration = new ListItemSpacingDecoration(direction);
                Object obj = recyclerView.getTag();
                ListViewTag listViewTag2 = null;
                if (obj instanceof ListViewTag) {
                    listViewTag2 = (ListViewTag) obj;
                }
                ListViewTag viewTag = listViewTag2;
                    // The tag is created on first use, so the decoration set here can be found by
                    // the next configure call.
                    if (viewTag == null) {
                        viewTag = new ListViewTag();
                        recyclerView.setTag(viewTag);
                    }
                    viewTag.itemDecoration = listItemSpacingDecoration;
                    recyclerView.k(listItemSpacingDecoration);
            }
        }
        recyclerView.setLayoutManager(layoutManager);
        ZPlatformUIProto.ZPListStyle.ZPListInset listInset = style.getListStyle().getListInset();
        // The inset is applied only when hasListInset is true; clip-to-padding is turned off so
        // items are drawn inside the padded area while scrolling.
        if (!UiUtils.isTrue(Boolean.valueOf(style.getListStyle().hasListInset()))) {
            listInset = null;
        }
        if (listInset != null) {
            recyclerView.setClipToPadding(false);
            ViewLayoutUtils.applyListInset(recyclerView, listInset);
        }
        // Overlap lists never get the snap helper, even with paging enabled.
        if (style.getListStyle().getLayoutType() != ZPlatformUIProto.ZPListStyle.ZPListLayoutType.overlap && style.getScrollStyle().getIsPagingEnabled()) {
            uxb centerSnapHelper = new uxb();
            Object obj2 = recyclerView.getTag();
            ListViewTag listViewTag3 = null;
            if (obj2 instanceof ListViewTag) {
                listViewTag3 = (ListViewTag) obj2;
            }
            ListViewTag viewTag2 = listViewTag3;
            if (viewTag2 == null) {
                viewTag2 = new ListViewTag();
                recyclerView.setTag(viewTag2);
            }
            viewTag2.snapHelper = centerSnapHelper;
            centerSnapHelper.a(recyclerView);
        }
    }
}
