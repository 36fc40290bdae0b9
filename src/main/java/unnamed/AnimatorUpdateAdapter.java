/*
 * A single ValueAnimator update listener whose per-frame work depends on kind. Kind 0 slides a set
 * of RecyclerView items by the animated fraction. Kind 1 grows a content view while shrinking an
 * expandable layout so their heights add up to count. Every other kind sets a container's height
 * and shows a button only when the height reaches count. The fields target and extra are untyped
 * and are cast differently for each kind, so the constructor call must pair each kind with the
 * matching object types.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final int count;
    public final Object target;
    public final Object extra;

    /**
     * Always sets kind 0. target is the holder, extra is the insertion-ordered map of view holders
     * to their bounds, and count is the total height being revealed.
     */
    public AnimatorUpdateAdapter(AnimatorTargetHelper helper,
                                 AnimatorTargetHolder amountAnimator,
                                 LinkedHashMap viewHolderBounds, int i3) {
        this.kind = 0;
        this.target = amountAnimator;
        this.extra = viewHolderBounds;
        this.count = i3;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.kind) {
            case 0: {
                AnimatorTargetHolder holder = (AnimatorTargetHolder) this.target;
                LinkedHashMap elementsToAnimate = (LinkedHashMap) this.extra;
                int height = this.count;

                animator.getClass();
                float fraction = animator.getAnimatedFraction();
                // roundedValue counts down from height to 0 as the fraction goes from 0 to 1. For
                // height 300 and fraction 0.25, it is 300 - 75 = 225.
                int roundedValue = height - MathHelper.roundToInt(height * fraction);

                androidx.recyclerview.widget.i viewHolder = (androidx.recyclerview.widget.i) holder.viewHolder;
                // Without a view holder, this is the part already covered, which is 75 in the
                // example above. With a view holder, it is the fraction times the distance from
                // anchorY down to that item's bottom.
                int totalDistance =
                        viewHolder == null
                                ?  height - roundedValue
                                : MathHelper.roundToInt(fraction * (viewHolder.itemView.getBottom() - holder.anchorY));

                // i is the bottom edge of the current region. It starts at height and moves up by
                // each region's height, so map entries are laid out from the bottom in insertion
                // order.
                int i = height;

                // Process animation for each element in the map
                for (Map.Entry<androidx.recyclerview.widget.i, Rect> entry : (Set<Map.Entry<androidx.recyclerview.widget.i, Rect>>)
                        elementsToAnimate.entrySet()) {
                    Rect region = entry.getValue();
                    int regionHeight = region.height();
                    int threshold = i - regionHeight;

                    // Each region spans threshold to i. Past its bottom, it gets its full height.
                    // Inside it, it gets the part above roundedValue. Above it, it gets 0. For
                    // height 300, two 100-high regions and roundedValue 225, the first gets 25 and
                    // the second gets 100.
                    if (roundedValue >= threshold) {
                        if (roundedValue > i) {
                            AnimatorTargetHelper.offsetItem(
                                    entry.getKey(),
                                    totalDistance,
                                    regionHeight
                            );
                        } else {
                            AnimatorTargetHelper.offsetItem(
                                    entry.getKey(),
                                    totalDistance,
                                    roundedValue - threshold
                            );
                        }
                    } else {
                        AnimatorTargetHelper.offsetItem(
                                entry.getKey(),
                                totalDistance,
                                0
                        );
                    }

                    // Moves i up to the next region's bottom edge.
                    i -= region.height();
                }

                return;
            }

            case 1: {

                ExpandableViewHolder holder = (ExpandableViewHolder) this.target;
                View expandableLayout = (View) this.extra;
                int height = this.count;

                // Kind 1: the animated integer becomes the content view's height.
                int value = (Integer) StringFormatter.getAnimatedValue(animator);
                View view = holder.contentView;
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = value;
                view.setLayoutParams(params);
                // The expandable layout takes the remaining height - value only while value is
                // within count. Values above count leave its height unchanged.
                if (value <= height) {
                    ViewGroup.LayoutParams lp2 = expandableLayout.getLayoutParams();
                    lp2.height = height - value;
                    expandableLayout.setLayoutParams(lp2);
                }
                return;
            }

            default: {
                ViewGroup container = (ViewGroup) this.target;
                ZCCustomTextView actionButton = (ZCCustomTextView) this.extra;
                int targetHeight = this.count;

                int value = (Integer) StringFormatter.getAnimatedValue(animator);
                // The params are changed in place without setLayoutParams, so the requestLayout
                // below is what applies the new height.
                container.getLayoutParams().height = value;
                // Exact equality is required. On every intermediate frame the button is INVISIBLE,
                // which keeps its space in the layout.
                if (value == targetHeight) {
                    actionButton.setVisibility(View.VISIBLE);
                } else {
                    actionButton.setVisibility(View.INVISIBLE);
                }
                container.requestLayout();
                return;
            }
        }
    }


    /**
     * Takes kind explicitly. Note that the argument order is target, count, view, then kind.
     */
    public AnimatorUpdateAdapter(Object obj, int i, View view, int i2) {
        this.kind = i2;
        this.target = obj;
        this.count = i;
        this.extra = view;
    }

}
