package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.report.base.R;

public final class TransitionViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView iconView;

    /**
     * Both views must exist in the item layout and be TextViews, otherwise the cast throws.
     */
    public TransitionViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.transition_name);
        this.nameView = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.transition_icon);
        this.iconView = (TextView) findViewById2;
    }
}
