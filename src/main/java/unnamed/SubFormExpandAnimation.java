/*
 * Animates a sub-form container's height from targetHeight toward zero on each frame, never
 * letting it go below a floor read from minHeightHolder. Once the computed height falls under the
 * floor, the placeholder becomes invisible and the container stays at the floor. On the last frame
 * the content view is shown, the placeholder is removed from layout, and layout types 2 and 3 also
 * hide a bottom view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.zoho.creator.ui.form.R;

public final class SubFormExpandAnimation extends Animation {
    public final View contentView;
    public final LinearLayout placeholderView;
    public final LinearLayout subFormLayout;
    public final int layoutType;
    public final int targetHeight;
    /**
     * Floor height, read on every frame, so a change to its value takes effect mid-animation.
     */
    public final CounterHolder minHeightHolder;

    public SubFormExpandAnimation(View contentView, LinearLayout placeholderView, LinearLayout subFormLayout, int layoutType, int targetHeight, CounterHolder minHeightHolder) {
        this.contentView = contentView;
        this.placeholderView = placeholderView;
        this.subFormLayout = subFormLayout;
        this.layoutType = layoutType;
        this.targetHeight = targetHeight;
        this.minHeightHolder = minHeightHolder;
    }

    /**
     * Cleanup runs only on a frame whose interpolatedTime is exactly 1.0; all earlier frames only
     * resize.
     */
    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // getClass() makes a null Transformation fail with NullPointerException.
        t.getClass();
        View placeholderView = this.placeholderView;
        View subFormLayout = this.subFormLayout;
        // The final frame restores wrap_content height and clears the temporary field views.
        if (interpolatedTime == 1.0f) {
            this.contentView.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
            ((LinearLayout) subFormLayout.findViewById(R.id.subFormFieldsLinearLayout)).removeAllViews();
            int layoutType = this.layoutType;
            // Only layout types 2 and 3 have the bottom view from rightLeftLayoutBottomView
            // hidden.
            if (layoutType == 2 || layoutType == 3) {
                View bottomView = subFormLayout.findViewById(R.id.rightLeftLayoutBottomView);
                bottomView.getClass();
                ((LinearLayout) bottomView).setVisibility(View.GONE);
            }
            subFormLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            return;
        }
        int targetHeight = this.targetHeight;
        // Example: targetHeight 400 at time 0.25 gives 400 - 100 = 300; at 0.8 it gives 80, and
        // with a floor of 120 the container is held at 120 instead.
        int height = targetHeight - ((int) (targetHeight * interpolatedTime));
        CounterHolder counterHolder = this.minHeightHolder;
        if (height < counterHolder.value) {
            // INVISIBLE keeps the placeholder's space in layout while hiding it, unlike the GONE
            // used on the final frame.
            placeholderView.setVisibility(View.INVISIBLE);
            subFormLayout.getLayoutParams().height = counterHolder.value;
            subFormLayout.requestLayout();
        } else {
            subFormLayout.getLayoutParams().height = height;
            subFormLayout.requestLayout();
        }
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
