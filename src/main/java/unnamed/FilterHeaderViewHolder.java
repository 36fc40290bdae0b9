/*
 * RecyclerView holder for a filter header row; the constructor leaves textView null for callers to
 * assign.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.base.ZCCustomTextView;

public final class FilterHeaderViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ZCCustomTextView textView;

    public FilterHeaderViewHolder(View view) {
        super(view);
    }
}
