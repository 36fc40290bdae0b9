/*
 * Click handler for the print scaling control. It moves the fragment's slider to a third or two
 * thirds of the parent's width times direction, and passes the matching step and the three label
 * views to selectColumnWidth. variant 0 selects the one-third position with step 2; any other
 * variant selects the two-thirds position with step 3. Both the slider and its parent must be set
 * on the fragment before a click arrives.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.zoho.creator.ui.base.ZCCustomTextView;

public final class ScalingClickListener implements View.OnClickListener {
    public final int variant;
    public final PrintPageSettingsFragment fragment;
    public final int direction;
    public final Counter firstLabel;
    public final Counter secondLabel;
    public final Counter thirdLabel;

    public ScalingClickListener(PrintPageSettingsFragment fragment, int direction, Counter firstLabel, Counter secondLabel, Counter thirdLabel, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.direction = direction;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    public final void onClick(View clickedView) {
        // Apart from the offset multiplier (1 or 2) and the step number (2 or 3), the two branches
        // are identical.
        switch (this.variant) {
            case 0: {
                FrameLayout slider = fragment.scalingSlider;
                if (slider == null) {
                    // A missing slider goes to throwUninitialized, and throw null runs only if
                    // that call returns, so selectColumnWidth is never reached without a slider.
                    MediaUtils2.throwUninitialized("scalingSlider");
                    throw null;
                }
                float offset = direction;
                View parent = fragment.scalingParent;
                if (parent == null) {
                    MediaUtils2.throwUninitialized("scalingParent");
                    throw null;
                }
                // getWidth()/3 is integer division done before the float multiply: a width of 100
                // gives 33, so direction 1 yields 33.0 here and 66.0 in the other branch. Each
                // Counter value is cast to ZCCustomTextView, which throws ClassCastException if it
                // holds anything else.
                fragment.selectColumnWidth(slider, offset * (parent.getWidth() / 3), 2, (ZCCustomTextView)(firstLabel.value), (ZCCustomTextView)(secondLabel.value), (ZCCustomTextView)(thirdLabel.value));
                return;
            }
            default: {
                FrameLayout slider = fragment.scalingSlider;
                if (slider == null) {
                    MediaUtils2.throwUninitialized("scalingSlider");
                    throw null;
                }
                float offset = direction * 2;
                View parent = fragment.scalingParent;
                if (parent == null) {
                    MediaUtils2.throwUninitialized("scalingParent");
                    throw null;
                }
                fragment.selectColumnWidth(slider, offset * (parent.getWidth() / 3), 3, (ZCCustomTextView)(firstLabel.value), (ZCCustomTextView)(secondLabel.value), (ZCCustomTextView)(thirdLabel.value));
                return;
            }
        }
    }
}
