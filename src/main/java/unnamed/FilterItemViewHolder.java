package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.ZCCustomTextView;

/**
 * A row of the application filter list: its label, set after construction.
 */
public final class FilterItemViewHolder extends RecyclerView.ViewHolder {
    public ZCCustomTextView textView;

    public FilterItemViewHolder(View view) {
        super(view);
    }

    public ZCCustomTextView getTextView() {
        return textView;
    }
}
