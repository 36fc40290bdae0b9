/*
 * Draws one divider under each visible RecyclerView child, running from a fixed left inset to the
 * full width of the list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class BottomDividerDecoration2 extends DividerDecorationBase
{
    public final int leftInset;
    
    public BottomDividerDecoration2(final Context context, final int leftInset) {
        super(context);
        this.leftInset = leftInset;
    }
    
    @Override
    public final void onDraw(final Canvas canvas, final RecyclerView recyclerView, final RecyclerViewState recyclerViewState) {
        canvas.getClass();
        recyclerView.getClass();
        recyclerViewState.getClass();
        final Drawable divider = this.divider;
        // With no divider drawable there is nothing to draw, so every child is skipped.
        if (divider == null) {
            return;
        }
        final int width = recyclerView.getWidth();
        for (int childCount = recyclerView.getChildCount(), i = 0; i < childCount; ++i) {
            final View child = recyclerView.getChildAt(i);
            final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            layoutParams.getClass();
            final ViewGroup.MarginLayoutParams marginLayoutParams = (MarginParams)layoutParams;
            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height. A child with bottom 200 and bottom margin 8, with a
            // 2-pixel divider, gets bounds from top 208 to bottom 210.
            final int n = child.getBottom() + marginLayoutParams.bottomMargin;
            divider.setBounds(this.leftInset, n, width, divider.getIntrinsicHeight() + n);
            divider.draw(canvas);
        }
    }
}
