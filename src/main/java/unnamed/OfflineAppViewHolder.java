/*
 * Holds the views of one offline app list item. The constructor looks up the icon text, icon image
 * and app name views by id and clips the image to a circular background. Items are neither
 * reorderable nor selectable.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCCustomTextView;

public final class OfflineAppViewHolder extends ItemViewHolder {
    public ImageLoadCallback imageLoadCallback;
    public final MultiTypeHolder owner;
    public final ZCCustomTextView iconTextView;
    public final ImageView iconImageView;
    public final ZCCustomTextView appNameTextView;

    public OfflineAppViewHolder(MultiTypeHolder multiTypeHolder, View view) {
        super(view);
        // Each getClass call throws NullPointerException when the owner is null or an id is not
        // found in the item view.
        multiTypeHolder.getClass();
        this.owner = multiTypeHolder;
        View viewFindViewById = view.findViewById(R.id.offline_setup_app_list_listItem_iconTextView);
        viewFindViewById.getClass();
        this.iconTextView = (ZCCustomTextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.offline_setup_app_list_listItem_iconImageView);
        viewFindViewById2.getClass();
        ImageView imageView = (ImageView) viewFindViewById2;
        this.iconImageView = imageView;
        View viewFindViewById3 = view.findViewById(R.id.offline_setup_app_list_listItem_appNameTextView);
        viewFindViewById3.getClass();
        this.appNameTextView = (ZCCustomTextView) viewFindViewById3;
        imageView.setClipToOutline(true);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 1 is GradientDrawable.OVAL; with clipToOutline set, the image is clipped to that
        // oval.
        gradientDrawable.setShape(1);
        imageView.setBackground(gradientDrawable);
    }

    @Override
    public final boolean isReorderable() {
        return false;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }
}
