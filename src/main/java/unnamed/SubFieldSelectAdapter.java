package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.views.ZCRadioButton;
import com.zoho.creator.ui.report.base.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class SubFieldSelectAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final FormField3 selectedColumn;
    public final LinkedHashMap subFieldSheetOptions;
    public final List subFields;
    public final LinkedHashMap checkedStates;

    public SubFieldSelectAdapter(Context context, ReportExportSettings dialog, jd9 lifecycleOwner,
                                 FormField3 formField, LinkedHashMap map, LinkedHashMap map2) {
        // This fails fast with a NullPointerException on a null dialog, and the same applies to
        // the later getClass calls.
        dialog.getClass();
        this.context = context;
        this.selectedColumn = formField;
        this.subFieldSheetOptions = map;
        this.checkedStates = map2;
        // The selected field must already have an entry in savedQuickSelections. Without one, the
        // next line throws.
        Object obj = dialog.savedQuickSelections.get(formField);
        obj.getClass();
        this.subFields = (List) obj;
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
            LinkedHashMap<FormField3, String> map = this.subFieldSheetOptions;
            FormField3 formField3 = this.selectedColumn;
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
            FieldTypeUtil fieldTypeUtil = FieldType3.Companion;
            FieldType3 type = formField3.type;
            fieldTypeUtil.getClass();
            type.getClass();
            // name and address fields get no new-sheet option
            if (FieldType3.NAME == type || FieldType3.ADDRESS == type) {
                newSheetButton.setVisibility(8);
            }
            radioGroup.setOnCheckedChangeListener(new HeaderChoiceListener(this, 3));
            return;
        }
        if (holder instanceof ItemViewHolder) {
            CheckBox checkBox = ((ItemViewHolder) holder).checkBox;
            // The listener is removed before setChecked so that a recycled holder does not report
            // the bound state as a user change.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setText(((FormField3) this.subFields.get(position - 1)).caption);
            // Every sub-field must have a state in checkedStates. A missing state throws.
            Object obj = this.checkedStates.get(this.subFields.get(position - 1));
            obj.getClass();
            checkBox.setChecked(((Boolean) obj).booleanValue());
            checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, position, 2));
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
}
