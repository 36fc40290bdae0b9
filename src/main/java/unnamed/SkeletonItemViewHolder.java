/*
 * RecyclerView holder for a skeleton placeholder row; it only wraps the given view.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SkeletonItemViewHolder extends RecyclerView.ViewHolder {
    public SkeletonItemViewHolder(View view) {
        super(view);
    }
}
