package com.zoho.creator.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FieldType3;
import unnamed.FormField;
import unnamed.FormTemplate;
import unnamed.ListChoiceViewHolder;

/**
 * Adapter for rendering selectable fields in a checkbox list.
 * Manages checkbox states and synchronizes selections with the editor's visible fields.
 */
public final class ListChoiceAdapter extends ArrayAdapter<FormField> {

    public LayoutInflater inflater;
    public ArrayList<FormField> items;
    public boolean[] checkedStates;
    public ListChoiceViewHolder holder;
    public BulkEditActivity activity;
    public FormTemplate editor;
    public boolean compact;
    public float density;

    /**
     * Constructs a ListChoiceAdapter for the given context and item list.
     *
     * @param context    the activity context
     * @param textViewId the layout resource ID
     * @param objects    the list of FormField items to display
     */
    public ListChoiceAdapter(Context context, int textViewId, List<FormField> objects) {
        // The inflater, items, checkedStates, activity and editor fields are not set here and must
        // be assigned before getView or syncSelection runs.
        super(context, textViewId, objects);
    }

    /**
     * Returns the view for a single selectable item at the given position.
     * Inflates the layout when no view is recycled and binds the item data to the views.
     *
     * @param position    the position of the item in the adapter's data set
     * @param convertView the recycled view to populate
     * @param parent      the parent ViewGroup that the returned view will be attached to
     * @return the view corresponding to the item at the specified position
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Density converts dp values to pixels, rounded by adding 0.5. Example: 15 dp at density
        // 2.0 gives (int) 30.5 = 30 px.
        float f = density;
        FormField field = items.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_choice_item_adapter, null);
            holder = new ListChoiceViewHolder();
            holder.textView = (ZCCustomTextView) convertView.findViewById(R.id.textview);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.list_choice_item_adapter_checkbox);
            holder.textView.setTextStyle(ZCCustomTextStyle.NORMAL);
            holder.textView.setTextColor(activity.getColor(R.color.bulk_edit_screen_text_color));
            // In non-compact mode the checkbox is moved to the start edge and the text is placed
            // after it. Both the left/right and the start/end rules are set so the layout holds in
            // either text direction.
            if (!compact){
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.textView
                        .getLayoutParams();
                params.addRule(RelativeLayout.RIGHT_OF, holder.checkBox.getId());
                params.addRule(RelativeLayout.END_OF, holder.checkBox.getId());
                holder.textView.setPaddingRelative((int) (7 * f + 0.5f), (int) (4 * f + 0.5f),
                        (int) (12 * f + 0.5f), (int) (4 * f + 0.5f));
                params = (RelativeLayout.LayoutParams) holder.checkBox.getLayoutParams();
                // A rule value of 0 clears the right and end alignments that the layout itself
                // sets.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_END, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                params.setMargins((int) (15 * f + 0.5f), (int) (10 * f + 0.5f),
                        (int) (10 * f + 0.5f), (int) (10 * f + 0.5f));
                params.setMarginStart((int) (15 * f + 0.5f));
                params.setMarginEnd((int) (10 * f + 0.5f));
            }
            convertView.setTag(holder);
        } else {
            holder = (ListChoiceViewHolder) convertView.getTag();
        }
        // The checkbox is looked up again on every bind, so a holder from the tag always points at
        // this row's checkbox.
        holder.checkBox = (CheckBox) convertView.findViewById(R.id.list_choice_item_adapter_checkbox);

        if (holder.textView != null) {
            holder.textView.setText(field.displayName);
        }
        // checkedStates is indexed by position and must be at least as long as items, or this
        // throws.
        if (this.checkedStates[position]) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }

    /**
     * Reconciles the selected items with the editor's visible fields.
     * Removes unchecked fields and adds checked ones; for external fields the
     * matching "_ID" field is removed or added as well.
     */
    public final void syncSelection() {
        ArrayList<FormField> items = this.items;
        FormTemplate editor = this.editor;

        // Fields are removed and added one by one. Removing from visibleFields while j walks it
        // can skip the entry after a removed one.
        for (int i = 0; i < this.checkedStates.length; i++) {

            if (!this.checkedStates[i]) {
                for (int j = 0; j < editor.getVisibleFields().size(); j++) {
                    // Fields are matched by identity (==), not equals, so items must hold the same
                    // instances as the editor's field lists.
                    if (editor.getVisibleFields().get(j) == items.get(i)) {

                        FormField field = (FormField) editor.getVisibleFields().get(j);
                        // An external field also removes its companion field named with an "_ID"
                        // suffix, for example "Vendor" and "Vendor_ID". Only the first match is
                        // removed.
                        if (field.fieldType.equals(FieldType3.EXTERNAL_FIELD)) {
                            String idName = new StringBuilder()
                                    .append(field.fieldName).append("_ID").toString();

                            ArrayList<FormField> fields = editor.getVisibleFields();
                            for (int k = 0; k < fields.size(); k++) {
                                field = fields.get(k);
                                if (field.fieldName.equals(idName)) {
                                    editor.visibleFields.remove(field);
                                    break;
                                }
                            }
                        }
                        // The field itself is taken from items, since removing the companion
                        // can shift the indexes.
                        field = items.get(i);
                        editor.visibleFields.remove(field);
                    }
                }
            } else {
                if (items.get(i).fieldType.equals(FieldType3.EXTERNAL_FIELD)) {
                    String idName = new StringBuilder()
                            .append(items.get(i).fieldName).append("_ID").toString();

                    // The companion "_ID" field is looked up among all fields, not only visible
                    // ones, and is added before the field itself.
                    ArrayList<FormField> fields = editor.getAllFields();
                    for (int j = 0; j < fields.size(); j++) {
                        FormField field = fields.get(j);
                        if (field.fieldName.equals(idName)) {
                            editor.addVisibleField(field);
                            break;
                        }
                    }
                }
                // Whether adding a field that is already visible creates a duplicate depends on
                // addVisibleField.
                editor.addVisibleField(items.get(i));
            }
        }
    }
}
