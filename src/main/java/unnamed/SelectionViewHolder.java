/*
 * View holder that finds the radio group, search field and error text once, at construction, so
 * binding code can use the fields directly.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.report.base.R;

public final class SelectionViewHolder extends RecyclerView.ViewHolder {


    public final RadioGroup radioGroup;
    public final TextView errorView;
    public final EditText searchField;

    public SelectionViewHolder(View view) {
        super(view);
        View radioGroupView = view.findViewById(R.id.selection_type_radiogroup);
        // Each getClass call throws a NullPointerException before the cast if the layout lacks
        // that id.
        radioGroupView.getClass();
        this.radioGroup = (RadioGroup) radioGroupView;
        View searchFieldView = view.findViewById(R.id.field_search_edittext);
        searchFieldView.getClass();
        this.searchField = (EditText) searchFieldView;
        View errorTextView = view.findViewById(R.id.no_items_selected_error_textview);
        errorTextView.getClass();
        this.errorView = (TextView) errorTextView;
    }
}
