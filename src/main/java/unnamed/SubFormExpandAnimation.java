package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.zoho.creator.ui.form.R;

/**
 * Shrinks the sub-form from targetHeight toward a floor, then at the end swaps the placeholder for
 * the real content.
 */
public final class SubFormExpandAnimation extends Animation {
    public final View contentView;
    public final LinearLayout placeholderView;
    public final LinearLayout subFormLayout;
    public final int layoutType;
    public final int targetHeight;
    public final CounterHolder minHeightHolder;

    public SubFormExpandAnimation(View view, LinearLayout linearLayout, LinearLayout linearLayout2, int i, int i2, CounterHolder counterHolder) {
        this.contentView = view;
        this.placeholderView = linearLayout;
        this.subFormLayout = linearLayout2;
        this.layoutType = i;
        this.targetHeight = i2;
        this.minHeightHolder = counterHolder;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        t.getClass();
        View placeholderView = this.placeholderView;
        View subFormLayout = this.subFormLayout;
        // The final frame restores wrap_content height and clears the temporary field views.
        if (interpolatedTime == 1.0f) {
            this.contentView.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
            View findViewById = subFormLayout.findViewById(R.id.subFormFieldsLinearLayout);
            ((LinearLayout) findViewById).removeAllViews();
            int i = this.layoutType;
            // Only layout types 2 and 3 have the bottom view that gets hidden.
            if (i == 2 || i == 3) {
                View findViewById2 = subFormLayout.findViewById(R.id.rightLeftLayoutBottomView);
                findViewById2.getClass();
                ((LinearLayout) findViewById2).setVisibility(View.GONE);
            }
            subFormLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            return;
        }
        int i2 = this.targetHeight;
        // The height remaining for this frame: with a target of 300 at time 0.4, this gives 300 -
        // 120 = 180.
        int i3 = i2 - ((int) (i2 * interpolatedTime));
        CounterHolder counterHolder = this.minHeightHolder;
        // Below the floor the height is held at the floor and the placeholder is hidden, so the
        // height never drops under counterHolder.value.
        if (i3 < counterHolder.value) {
            placeholderView.setVisibility(View.INVISIBLE);
            subFormLayout.getLayoutParams().height = counterHolder.value;
            subFormLayout.requestLayout();
        } else {
            subFormLayout.getLayoutParams().height = i3;
            subFormLayout.requestLayout();
        }
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
