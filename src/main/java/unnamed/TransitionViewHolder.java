/*
 * RecyclerView row holder that looks up the name and icon TextViews once, at construction, so
 * binding code can reuse them.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.report.base.R;

public final class TransitionViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView iconView;

    public TransitionViewHolder(View itemView) {
        super(itemView);
        // A missing id leaves the field null, and a view that is not a TextView makes the cast
        // throw.
        View transitionName = itemView.findViewById(R.id.transition_name);
        this.nameView = (TextView) transitionName;
        View transitionIcon = itemView.findViewById(R.id.transition_icon);
        this.iconView = (TextView) transitionIcon;
    }
}
