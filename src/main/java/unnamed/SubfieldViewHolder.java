/*
 * RecyclerView view holder that keeps the row's subfield checkbox, found once when the holder is
 * created.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.report.base.R;

public final class SubfieldViewHolder extends RecyclerView.ViewHolder {
    public final CheckBox checkBox;

    public SubfieldViewHolder(View view) {
        super(view);
        View subfieldCheckbox = view.findViewById(R.id.subfield_checkbox);
        // Fails immediately if the inflated layout has no subfield_checkbox view.
        subfieldCheckbox.getClass();
        this.checkBox = (CheckBox) ((CheckBox) subfieldCheckbox);
    }
}
