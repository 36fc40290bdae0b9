/*
 * Recycler view holder that looks up the image view and the remove button in the item layout once,
 * at construction, and keeps them in fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.zoho.creator.app.R;

public final class ImageViewHolder2 extends androidx.recyclerview.widget.i {

    public final ImageView imageView;
    public final View removeButton;

    public ImageViewHolder2(View itemView) {
        super(itemView);
        View imageViewView = itemView.findViewById(R.id.image_view);
        // Fails at once with NullPointerException if the layout has no image_view, instead of
        // storing null.
        imageViewView.getClass();
        this.imageView = (ImageView) imageViewView;
        View removeButtonView = itemView.findViewById(R.id.remove_button);
        removeButtonView.getClass();
        this.removeButton = removeButtonView;
    }
}
