/*
 * Looks up the seven child views of one offline component row once, when the holder is built, and
 * keeps them in final fields so binding code can reach them without repeating findViewById. Each
 * lookup is followed by getClass(), which throws NullPointerException when the id is absent from
 * the inflated layout, so a mismatched layout fails at construction rather than at bind time.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.CustomProgressBar;
import com.zoho.creator.ui.base.ZCCustomTextView;

public final class OfflineComponentViewHolder extends ItemViewHolder3 {
    public final ZCCustomTextView labelTextView;
    public final ZCCustomTextView descriptionTextView;
    public final ZCCustomTextView iconTextView;
    public final AppCompatImageView actionIconImageView;
    public final CustomProgressBar actionProgressBar;
    public final AppCompatImageView syncIconImageView;
    public final AppCompatImageView removeIconImageView;

    /**
     * The view must be the inflated row containing all seven ids; it is passed on to
     * ItemViewHolder3 with null as the second argument.
     */
    public OfflineComponentViewHolder(final View view) {
        super(view, null);
        View childViewLabel = view.findViewById(R.id.new_theme_offline_component_label_textview);
        // getClass() serves only as a null check, since the cast below would let a null through
        // silently.
        childViewLabel.getClass();
        labelTextView = (ZCCustomTextView) childViewLabel;
        View childViewDescription = view.findViewById(R.id.new_theme_offline_component_description_textview);
        childViewDescription.getClass();
        descriptionTextView = (ZCCustomTextView) childViewDescription;
        View childViewIcon = view.findViewById(R.id.new_theme_offline_component_icon_textview);
        childViewIcon.getClass();
        iconTextView = (ZCCustomTextView) childViewIcon;
        View childViewActionIcon = view.findViewById(R.id.new_theme_offline_component_action_icon_imageview);
        childViewActionIcon.getClass();
        actionIconImageView = (AppCompatImageView) childViewActionIcon;
        View childViewLoadingProgress = view.findViewById(R.id.new_theme_offline_component_action_loading_progressbar);
        childViewLoadingProgress.getClass();
        actionProgressBar = (CustomProgressBar) childViewLoadingProgress;
        View childViewSyncIcon = view.findViewById(R.id.new_theme_offline_component_sync_icon_imageview);
        childViewSyncIcon.getClass();
        syncIconImageView = (AppCompatImageView) childViewSyncIcon;
        View childViewRemoveIcon = view.findViewById(R.id.new_theme_offline_component_remove_icon_imageview);
        childViewRemoveIcon.getClass();
        removeIconImageView = (AppCompatImageView) childViewRemoveIcon;
    }
}
