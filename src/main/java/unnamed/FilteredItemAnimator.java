/*
 * Item animator that skips change animations when either holder is a filtered ItemViewHolder, and
 * otherwise defers to DefaultItemAnimator.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class FilteredItemAnimator extends DefaultItemAnimator {


    @Override
    public boolean animateChange(
            RecyclerView.ViewHolder oldHolder,
            RecyclerView.ViewHolder newHolder,
            int fromX,
            int fromY,
            int toX,
            int toY) {
        boolean cond = (newHolder instanceof ItemViewHolder) && ((ItemViewHolder)newHolder).filtered;
        cond = ((oldHolder instanceof ItemViewHolder) && ((ItemViewHolder)oldHolder).filtered) || cond;
        // Both holders are reported finished at once so the RecyclerView does not wait on them;
        // returning false means no animation was scheduled.
        if(cond)
        {
            dispatchAnimationFinished(newHolder);
            dispatchAnimationFinished(oldHolder);
            return false;
        }
        return super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY);

    }
}
