package com.zoho.creator.ui.report.base.actions.ui.export;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.framework.model.components.form.ZCFieldType;
import com.zoho.creator.framework.model.components.report.ZCColumn;
import com.zoho.creator.ui.base.views.ZCRadioButton;
import com.zoho.creator.ui.report.base.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Rows of the subfield sheet: position 0 is the export-as radio group, positions 1 to n the
 * subfields of the selected composite column.
 */
public final class SubFieldSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ZCColumn selectedColumn;
    public final Map<ZCColumn, String> subFieldSheetOptions;
    public final List<ZCColumn> subFields;
    public final Map<ZCColumn, Boolean> checkedStates;

    public SubFieldSelectAdapter(Context context, ExportSettingsViewModel dialog, LifecycleOwner lifecycleOwner,
                                 ZCColumn formField, Map<ZCColumn, String> map, Map<ZCColumn, Boolean> map2) {
        // This fails fast with a NullPointerException on a null dialog, and the same applies to
        // the later getClass calls.
        dialog.getClass();
        this.context = context;
        this.selectedColumn = formField;
        this.subFieldSheetOptions = map;
        this.checkedStates = map2;
        // The selected field must already have an entry in subColumnMap. Without one, the
        // next line throws.
        List<ZCColumn> obj = dialog.getSubColumnMap().get(formField);
        obj.getClass();
        this.subFields = obj;
    }

    @Override
    public final int getItemCount() {
        // Position 0 holds the header radio group, and positions 1 to n map to subFields[position
        // - 1]. For example, 3 sub-fields give 4 rows.
        return this.subFields.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.getClass();

        if (holder instanceof HeaderViewHolder) {
            RadioGroup radioGroup = ((HeaderViewHolder) holder).radioGroup;
            ZCRadioButton newSheetButton = (ZCRadioButton) radioGroup.findViewById(R.id.selection_separate_column_new_sheet);
            Map<ZCColumn, String> map = this.subFieldSheetOptions;
            ZCColumn formField3 = this.selectedColumn;
            // A status that is null or not recognised leaves every button unchanged.
            String status = map.get(formField3);
            if (status != null) {
                switch (status) {
                    case "column":
                        ((ZCRadioButton) radioGroup.findViewById(R.id.selection_separate_column_same_sheet)).setChecked(true);
                        break;
                    case "sheet":
                        newSheetButton.setChecked(true);
                        break;
                    case "default":
                        ((ZCRadioButton) radioGroup.findViewById(R.id.selection_single_column_same_sheet)).setChecked(true);
                        break;
                }
            }
            ZCFieldType type = formField3.getType();
            type.getClass();
            // name and address fields get no new-sheet option
            if (ZCFieldType.NAME == type || ZCFieldType.ADDRESS == type) {
                newSheetButton.setVisibility(View.GONE);
            }
            // The choice is stored per selected column, so choosing again overwrites the earlier
            // entry. Unknown ids leave the map unchanged.
            radioGroup.setOnCheckedChangeListener((group, i) -> {
                if (i == R.id.selection_separate_column_new_sheet) {
                    map.put(formField3, "sheet");
                } else if (i == R.id.selection_single_column_same_sheet) {
                    map.put(formField3, "default");
                } else if (i == R.id.selection_separate_column_same_sheet) {
                    map.put(formField3, "column");
                }
            });
            return;
        }
        if (holder instanceof ItemViewHolder) {
            CheckBox checkBox = ((ItemViewHolder) holder).checkBox;
            // The listener is removed before setChecked so that a recycled holder does not report
            // the bound state as a user change.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setText(this.subFields.get(position - 1).getDisplayName());
            // Every sub-field must have a state in checkedStates. A missing state throws.
            Boolean obj = this.checkedStates.get(this.subFields.get(position - 1));
            obj.getClass();
            checkBox.setChecked(obj.booleanValue());
            checkBox.setOnCheckedChangeListener((button, isChecked) -> {
                // Only the checked sub-fields are counted.
                Map<ZCColumn, Boolean> selectedEntries = new LinkedHashMap<>();
                for (Map.Entry<ZCColumn, Boolean> entry : this.checkedStates.entrySet()) {
                    if (entry.getValue().booleanValue()) {
                        selectedEntries.put(entry.getKey(), entry.getValue());
                    }
                }
                ZCColumn subField = this.subFields.get(position - 1);
                // The last checked box cannot be unchecked
                if (selectedEntries.size() > 1 || button.isChecked()) {
                    this.checkedStates.put(subField, isChecked);
                } else {
                    button.setChecked(true);
                }
            });
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        viewGroup.getClass();
        Context context = this.context;
        // View type 0 is the header row and any other type is a sub-field item, matching
        // getItemViewType.
        if (viewType == 0) {
            return new HeaderViewHolder(Objects.requireNonNull(LayoutInflater.from(context).inflate(R.layout.print_export_subfieldselect_header, viewGroup, false)));
        }
        return new ItemViewHolder(Objects.requireNonNull(LayoutInflater.from(context).inflate(R.layout.printexport_subfieldselect_item, viewGroup, false)));
    }

    static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        final RadioGroup radioGroup;

        HeaderViewHolder(View view) {
            super(view);
            this.radioGroup = view.findViewById(R.id.subfield_export_as_radiogroup);
        }
    }

    static final class ItemViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        ItemViewHolder(View view) {
            super(view);
            this.checkBox = view.findViewById(R.id.subfield_checkbox);
        }
    }
}
