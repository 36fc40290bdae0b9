/*
 * Reacts to layout changes in one of two ways, chosen by the type given at construction. Type 0
 * animates a CommentsLayout's height animator whenever the child's height changes. Any other type
 * recalculates the horizontal offset and width of a SearchView's autocomplete dropdown from the
 * anchor view and the padding.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.R;
import androidx.appcompat.widget.SearchView;

import com.zoho.creator.ui.report.base.comments.CommentsLayout;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    /**
     * Only 0 selects the comments branch; every other value goes to the default branch, which
     * casts viewGroup to SearchView.
     */
    public final int type;
    public final ViewGroup viewGroup;

    public LayoutChangeHandler(ViewGroup viewGroup, int type) {
        this.type = type;
        this.viewGroup = viewGroup;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int iconOffset;
        int type = this.type;
        ViewGroup viewGroup = this.viewGroup;
        switch (type) {
            case 0:
                // getClass() on a null view throws NullPointerException before any height is read.
                view.getClass();
                int oldHeight = oldBottom - oldTop;
                int newHeight = bottom - top;
                if (oldHeight != newHeight) {
                    // animate from the old height to the new one
                    CommentsLayout.getHeightAnimator((CommentsLayout) viewGroup).setTarget(view);
                    // For example, bottom 500 with the height going from 200 to 300 animates the
                    // value from 300 to 200.
                    CommentsLayout.getHeightAnimator((CommentsLayout) viewGroup).setIntValues(bottom - oldHeight, bottom - newHeight);
                    CommentsLayout.getHeightAnimator((CommentsLayout) viewGroup).start();
                    return;
                }
                return;
            default:
                SearchView searchView = (SearchView) viewGroup;
                AutoCompleteTextView autoCompleteTextView = searchView.p;
                View anchor = searchView.x;
                // The dropdown is sized only once the anchor is wider than one pixel, so a layout
                // pass before then changes nothing.
                if (anchor.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int paddingLeft = searchView.r.getPaddingLeft();
                    Rect rect = new Rect();
                    boolean layoutFlag = x6h.a;
                    // 1 is View.LAYOUT_DIRECTION_RTL.
                    boolean isRtl = searchView.getLayoutDirection() == 1;
                    // When M is set, the offset also reserves the dropdown item's text padding
                    // plus the icon width.
                    if (searchView.M) {
                        iconOffset = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left) + resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width);
                    } else {
                        iconOffset = 0;
                    }
                    autoCompleteTextView.getDropDownBackground().getPadding(rect);
                    // In RTL only the background's left padding is cancelled. In LTR, for example,
                    // paddingLeft 16, rect.left 8 and iconOffset 0 give an offset of 8.
                    autoCompleteTextView.setDropDownHorizontalOffset(isRtl ? -rect.left : paddingLeft - (rect.left + iconOffset));
                    // With the same numbers, anchor width 300 and rect.right 8 give a width of 300
                    // + 8 + 8 + 0 - 16 = 300.
                    autoCompleteTextView.setDropDownWidth(anchor.getWidth() + rect.left + rect.right + iconOffset - paddingLeft);
                    return;
                }
                return;
        }
    }
}
