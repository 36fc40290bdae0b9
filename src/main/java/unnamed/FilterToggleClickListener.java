/*
 * Click handler that opens one of two filter sections on a gallery filter screen and collapses the
 * other. The header views belong to the section being opened and the option views to the section
 * being closed. With mode 0 the opened section is tied to the industry criterion and the closed
 * one to category; any other mode swaps the two. Opening enables the header text, turns its arrow
 * to 180 degrees, shows its radio group and gives it the selected background. If the other group
 * is open, it is hidden, gets the plain background, shows its indicator when its criterion is set,
 * and its arrow turns back to 0.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.zoho.creator.app.GalleryAppListFilterActivity;
import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCCustomTextView;

/**
 * Every view arrives through the constructor and is only read in onClick, so one listener instance
 * is bound to one pair of sections.
 */
public final class FilterToggleClickListener implements View.OnClickListener {
    /**
     * Picks which criterion the opened section reads: 0 reads industry, any other value reads
     * category.
     */
    public final int mode;
    public final ZCCustomTextView headerText;
    public final RadioGroup headerRadioGroup;
    public final ZCCustomTextView headerArrow;
    public final Animation arrowAnimation;
    public final GalleryAppListFilterActivity activity;
    public final ZCCustomTextView selectedIndicator;
    public final LinearLayout headerLayout;
    public final RadioGroup optionRadioGroup;
    public final LinearLayout optionLayout;
    public final ZCCustomTextView optionIndicator;
    public final ZCCustomTextView optionArrow;

    public FilterToggleClickListener(ZCCustomTextView headerText, RadioGroup headerRadioGroup, ZCCustomTextView headerArrow, Animation arrowAnimation, GalleryAppListFilterActivity activity, ZCCustomTextView selectedIndicator, LinearLayout headerLayout, RadioGroup optionRadioGroup, LinearLayout optionLayout, ZCCustomTextView optionIndicator, ZCCustomTextView optionArrow, int mode) {
        this.mode = mode;
        this.headerText = headerText;
        this.headerRadioGroup = headerRadioGroup;
        this.headerArrow = headerArrow;
        this.arrowAnimation = arrowAnimation;
        this.activity = activity;
        this.selectedIndicator = selectedIndicator;
        this.headerLayout = headerLayout;
        this.optionRadioGroup = optionRadioGroup;
        this.optionLayout = optionLayout;
        this.optionIndicator = optionIndicator;
        this.optionArrow = optionArrow;
    }

    @Override
    public final void onClick(View v) {
        // Both branches run the same steps; they differ only in which criterion decides each
        // section's indicator.
        switch (this.mode) {
            case 0:
                int index = GalleryAppListFilterActivity.DEFAULT_INDEX;
                this.headerText.setAlpha(1.0f);
                this.headerText.setEnabled(true);
                View view3 = this.headerRadioGroup;
                // The arrow is rotated only when the section was closed, so a
                // second tap does not spin it again.
                if (view3.getVisibility() == View.GONE) {
                    this.headerArrow.startAnimation(this.arrowAnimation);
                    this.headerArrow.setRotation(180.0f);
                }
                GalleryAppListFilterActivity activity = this.activity;
                // The selected marker shows only when this section already
                // holds a chosen value.
                if (activity.getFilterCriteria().getIndustry() != null) {
                    this.selectedIndicator.setVisibility(View.VISIBLE);
                }
                // This must come after the GONE check above, because that check reads the
                // visibility from before the click; showing the group first would stop the arrow
                // from ever animating.
                view3.setVisibility(View.VISIBLE);
                this.headerLayout.setBackground(activity.getDrawable(R.drawable.bg_for_filter_component_selected_state));
                View view5 = this.optionRadioGroup;
                // The other section is collapsed only when its group is open, so its arrow is not
                // turned back to 0 a second time.
                if (view5.getVisibility() == View.VISIBLE) {
                    this.optionLayout.setBackground(activity.getDrawable(R.drawable.drawable_for_filter_component_in_gallery_applist));
                    view5.setVisibility(View.GONE);
                    // The collapsed section is the category one here, so its marker follows the
                    // category criterion.
                    if (activity.getFilterCriteria().getCategory() != null) {
                        this.optionIndicator.setVisibility(View.VISIBLE);
                    }
                    this.optionArrow.startAnimation(this.arrowAnimation);
                    this.optionArrow.setRotation(0.0f);
                    return;
                }
                return;
            // Any mode other than 0 opens the category section and collapses the industry one.
            default:
                int index2 = GalleryAppListFilterActivity.DEFAULT_INDEX;
                this.headerText.setAlpha(1.0f);
                this.headerText.setEnabled(true);
                if (this.headerRadioGroup.getVisibility() == View.GONE) {
                    this.headerArrow.startAnimation(this.arrowAnimation);
                    this.headerArrow.setRotation(180.0f);
                }
                // The opened section is now the category one, so its marker follows the category
                // criterion.
                if (this.activity.getFilterCriteria().getCategory() != null) {
                    this.selectedIndicator.setVisibility(View.VISIBLE);
                }
                this.headerRadioGroup.setVisibility(View.VISIBLE);
                this.headerLayout.setBackground(this.activity.getDrawable(R.drawable.bg_for_filter_component_selected_state));
                if (this.optionRadioGroup.getVisibility() == View.VISIBLE) {
                    this.optionLayout.setBackground(this.activity.getDrawable(R.drawable.drawable_for_filter_component_in_gallery_applist));
                    this.optionRadioGroup.setVisibility(View.GONE);
                    // The collapsed section is the industry one here, so its indicator follows the
                    // industry criterion.
                    if (this.activity.getFilterCriteria().getIndustry() != null) {
                        this.optionIndicator.setVisibility(View.VISIBLE);
                    }
                    this.optionArrow.startAnimation(this.arrowAnimation);
                    this.optionArrow.setRotation(0.0f);
                    return;
                }
                return;
        }
    }
}
