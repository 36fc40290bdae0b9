/*
 * Keeps the item view's choice_checkbox CheckBox, found once when the holder is built.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.zoho.creator.ui.report.base.R;

public final class CheckBoxViewHolder extends androidx.recyclerview.widget.i {
    public final CheckBox checkBox;

    public CheckBoxViewHolder(View itemView) {
        super(itemView);
        View checkBoxView = itemView.findViewById(R.id.choice_checkbox);
        // Fails fast with NullPointerException when the item view has no view with that id.
        checkBoxView.getClass();
        this.checkBox = (CheckBox) checkBoxView;
    }
}
