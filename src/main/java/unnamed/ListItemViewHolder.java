/*
 * Finds the list_item_imageview view once, when the holder is created, and keeps it as an
 * ImageView for binding, so it is not looked up again per bind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.library.R;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;

    public ListItemViewHolder(View view) {
        super(view);
        View view1 = view.findViewById(R.id.list_item_imageview);

        this.imageView = (ImageView) view1;
    }
}
