/*
 * Sets item offsets so that items of an overlap list are drawn over their neighbour along the
 * scroll axis. ListViewConfigurator installs it for overlap layouts with the scroll style's
 * direction. For each item past position 0 it reads the item's size attribute from the parent's
 * PatternListAdapter, converts the width or height to pixels with UiUtils.toPixels, and writes the
 * negated result into one edge of outRect. Horizontal lists pick the left or right edge from the
 * parent's layout direction. Vertical lists always use the top edge.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.PatternListAdapter;

import unnamed.d6d;
import unnamed.o5d;

/**
 * Pulls overlap-layout items together along the scroll axis: every item after
 * the first gets a negative offset of its configured size divided by 2.5.
 */
public final class ListItemSpacingDecoration extends o5d {

    /**
     * Horizontal selects the item width and a left or right offset; any other value, including
     * null, falls to the height branch and the top offset.
     */
    public final ZPlatformUIProto.ZPDirection direction;

    public ListItemSpacingDecoration(ZPlatformUIProto.ZPDirection direction) {
        this.direction = direction;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view,
                               final RecyclerView parent,
                               d6d state) {
        final int position = RecyclerView.P(view);
        // Positions of zero or below return early, so the first item keeps whatever outRect
        // already holds.
        if (position <= 0) {
            return;
        }

        if (direction == ZPlatformUIProto.ZPDirection.horizontal) {
            // Item sizes come only from PatternListAdapter.getItem, so with any other adapter, or
            // none, no offset is set.
            final PatternListAdapter adapter = parent.getAdapter() instanceof PatternListAdapter ? (PatternListAdapter) parent.getAdapter() : null;
            if (adapter != null) {
                final ZPlatformUIProto.ZPItem item = adapter.getItem(position);
                if (item != null) {
                    final ZPlatformUIProto.ZPSizeAttribute attr = item.getItemSizeAttribute();
                    if (attr != null) {
                        final ZPlatformUIProto.ZPSize width = attr.getWidth();
                        if (width != null) {
                            final float v = width.getValue();
                            // Only a strictly positive width yields an offset; zero or a negative
                            // width leaves outRect untouched.
                            final Number valueOf = Boolean.valueOf(v > 0.0f) ? Float.valueOf(v) : null;
                            if (valueOf != null) {
                                float floatValue = valueOf.floatValue();
                                // In a right-to-left layout the item before this one lies to its
                                // right, so the overlap goes on the right edge instead of the
                                // left.
                                if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                                    Context context = view.getContext();
                                    context.getClass();
                                    // The division runs in double and the int cast truncates
                                    // toward zero: 250 px gives -100, and 101 px gives 40.4,
                                    // truncated to 40, so -40.
                                    outRect.right = ((int) (UiUtils.toPixels(floatValue, context) / 2.5)) * -1;
                                } else {
                                    Context context2 = view.getContext();
                                    context2.getClass();
                                    outRect.left = ((int) (UiUtils.toPixels(floatValue, context2) / 2.5)) * -1;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            final PatternListAdapter adapter2 = parent.getAdapter() instanceof PatternListAdapter ? (PatternListAdapter) parent.getAdapter() : null;
            if (adapter2 != null) {
                final ZPlatformUIProto.ZPItem item2 = adapter2.getItem(position);
                if (item2 != null) {
                    final ZPlatformUIProto.ZPSizeAttribute attr2 = item2.getItemSizeAttribute();
                    if (attr2 != null) {
                        final ZPlatformUIProto.ZPSize height = attr2.getHeight();
                        if (height != null) {
                            final float v2 = height.getValue();
                            final Number number = Boolean.valueOf(v2 > 0.0f) ? Float.valueOf(v2) : null;
                            if (number != null) {
                                Context context3 = view.getContext();
                                context3.getClass();
                                // A positive height pulls the item up over the one above it,
                                // truncated the same way as the width branch.
                                outRect.top = ((int) (UiUtils.toPixels(number.floatValue(), context3) / 2.5)) * -1;
                            }
                        }
                    }
                }
            }
        }
    }
}
