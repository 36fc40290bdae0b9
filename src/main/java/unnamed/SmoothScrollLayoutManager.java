/*
 * Lays out a calendar list with extra layout space taken from the fragment's content view, and
 * smooth-scrolls to a position with a CalendarSmoothScroller.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SmoothScrollLayoutManager extends LinearLayoutManager
{
    public final CalendarFragment fragment;
    // 0 reserves extra space by width, anything else by height
    public final int axis;
    
    public SmoothScrollLayoutManager(final CalendarFragment fragment, final int orientation, final int axis) {
        this.fragment = fragment;
        this.axis = axis;
        super(orientation);
    }
    
    @Override
    public final void calculateExtraLayoutSpace(final RecyclerViewState recyclerViewState, final int[] array) {
        // The extra space at both the start and the end equals one full view size, so a 1080-wide
        // content view with axis 0 fills the array with 1080 and 1080. The view is read during
        // layout, so contentView must be set by then.
        View view = fragment.contentView;
        if (axis == 0) {
            array[0] = view.getWidth();
            view = fragment.contentView;
            array[1] = view.getWidth();
        }
        else {
            array[0] = view.getHeight();
            view = fragment.contentView;
            array[1] = view.getHeight();
        }
    }
    
    @Override
    public final void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerViewState recyclerViewState, final int position) {
        final SmoothScrollerBase scroller = new CalendarSmoothScroller(recyclerView.getContext(), 4);
        // The scroller receives its target before startSmoothScroll starts it moving toward that
        // adapter position.
        scroller.targetPosition = position;
        this.startSmoothScroll(scroller);
    }
}
