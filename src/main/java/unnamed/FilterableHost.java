/*
 * Backs the field-selection list of a report export sheet. Row 0 is a header holding
 * selection-type radios and a search field, and each later row is a field from the current list,
 * shifted by one. The list comes from fieldSorter for the export type held in
 * exportSettings.capacity. Selection state lives in maps on exportSettings: holder maps each field
 * to its checked flag, tracker maps it to per-subfield flags, and buffer maps it to a layout
 * option string. Binding writes these values into rows and attaches listeners that carry the
 * adapter and position, and updateSelectionState enables or disables the sheet's top-right action
 * depending on whether any listed field is checked.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.views.ZCCheckBox;
import com.zoho.creator.ui.report.base.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class FilterableHost extends RecyclerView.Adapter implements Filterable {
    public final IpcClient exportSettings;
    public final ColumnsListener listener;
    public final SwitchTextWatcher textWatcher;
    /**
     * Currently shown fields; adapter position p maps to fields.get(p - 1).
     */
    public List fields;
    public final Context context;
    public final SearchFilter filterImpl;
    /**
     * Not set by the constructor. It becomes the header's error view when row 0 binds, and
     * updateSelectionState tolerates null until then.
     */
    public TextView emptyMessageView;
    public final ReportExportSettings fieldSorter;
    /**
     * Fixed row placed at index 0 of both lists handed to the diff, so diff indices line up with
     * adapter positions.
     */
    public final FormField3 headerField;
    public FieldSetting filterHelper;
    public String searchText;

    public FilterableHost(
            Context context,
            ReportExportSettings fieldSorter,
            ViewLifecycleHost lifecycleHost,
            TextView emptyMessageView,
            IpcClient exportSettings,
            ColumnsListener listener) {
        super();
        // A null fieldSorter or emptyMessageView throws here. The emptyMessageView argument is
        // passed only to the SearchFilter and is not stored in the field.
        fieldSorter.getClass();
        emptyMessageView.getClass();
        this.context = context;
        this.fieldSorter = fieldSorter;
        this.exportSettings = exportSettings;
        this.listener = listener;
        this.fields = fieldSorter.getFieldsByType(exportSettings.capacity);
        this.searchText = "";
        this.headerField = new FormField3("", FieldType3.UNKNOWN, "");
        this.filterImpl = new SearchFilter(this, emptyMessageView);
        this.textWatcher = new SwitchTextWatcher(this, 3);
    }

    /**
     * Recounts checked fields among those allowed for the current type, so fields checked in
     * holder but missing from that list do not count. For example, with A and B allowed and holder
     * {A=false, B=true, C=true}, only B survives, and the top-right action is enabled.
     */
    public final void updateSelectionState() {
        IpcClient ipc = exportSettings;

        int type = ipc.capacity;
        ArrayList allowedFields = fieldSorter.getFieldsByType(type);
        LinkedHashMap selections = (LinkedHashMap) ipc.holder;

        Map newMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) selections.entrySet()) {
            if (allowedFields.contains(entry.getKey()) && ((Boolean) entry.getValue()).booleanValue()) {
                newMap.put(entry.getKey(), entry.getValue());
            }
        }

        boolean isEmpty = newMap.isEmpty();
        TextView emptyView = emptyMessageView;
        Context ctx = context;
        ColumnsListener callback = listener;

        if (isEmpty) {
            if (emptyView != null) {
                emptyView.setVisibility(0);
            }
            if (callback != null) {
                // The listener must be a BottomSheetViewHolder; any other ColumnsListener fails
                // here with ClassCastException.
                BottomSheetViewHolder sheetVh = (BottomSheetViewHolder) callback;
                sheetVh.setTopRightEnabled(false);
            }
            if (callback != null) {
                int disabledColor = ctx.getColor(R.color.report_export_tick_mark_disabled_color);
                BottomSheetViewHolder sheetVh = (BottomSheetViewHolder) callback;
                sheetVh.setTopRightTextColor(disabledColor);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(8);
            }
            if (callback != null) {
                BottomSheetViewHolder sheetVh = (BottomSheetViewHolder) callback;
                sheetVh.setTopRightEnabled(true);
            }
            if (callback != null) {
                int enabledColor = ctx.getColor(R.color.report_export_tick_mark_enabled_color);
                BottomSheetViewHolder sheetVh = (BottomSheetViewHolder) callback;
                sheetVh.setTopRightTextColor(enabledColor);
            }
        }
    }

    /**
     * Replaces the field list and dispatches a computed diff to this adapter. Both lists start
     * with headerField, so the header row is never seen as changed. A null list resets to the full
     * field set for the current type.
     */
    public final void setFieldList(List list) {
        List oldList = new ArrayList();
        List newList = new ArrayList();
        FormField3 headerField = this.headerField;
        oldList.add(headerField);
        newList.add(headerField);
        oldList.addAll(this.fields);
        if (list == null) {
            list = fieldSorter.getFieldsByType(exportSettings.capacity);
        }
        this.fields = list;
        newList.addAll(list);
        StyleResolver.computeDiff(new ItemDiffCallback(oldList, newList)).dispatchTo(this);
    }

    @Override
    public final Filter getFilter() {
        return this.filterImpl;
    }

    @Override
    public final int getItemCount() {
        // One extra row for the header, so an empty field list still shows row 0.
        return this.fields.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Row 0 is type 0, fields that fieldSorter allows a summary for use the composite type 2,
        // and all others use type 1; onCreateViewHolder maps these same numbers to layouts.
        if (position == 0) {
            return 0;
        }
        FormField3 field = (FormField3) fields.get(position - 1);
        boolean hasSubProperties = fieldSorter.isSummaryAllowed(field);
        if (hasSubProperties) {
            return 2;
        }
        return 1;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.getClass();
        Context ctx = context;

        if (position == 0) {
            SelectionViewHolder selectionHolder = (SelectionViewHolder) holder;
            EditText searchField = selectionHolder.searchField;
            RadioGroup radioGroup = selectionHolder.radioGroup;
            int reportType = exportSettings.capacity;

            // Restores the radio for export type 1, 2 or 3; any other value leaves the group as it
            // was.
            switch (reportType) {
                case 1:
                    RadioButton quickRadio = radioGroup.findViewById(R.id.selection_quick);
                    quickRadio.setChecked(true);
                    break;
                case 2:
                    RadioButton detailRadio = radioGroup.findViewById(R.id.selection_detail);
                    detailRadio.setChecked(true);
                    break;
                case 3:
                    RadioButton allRadio = radioGroup.findViewById(R.id.selection_allfields);
                    allRadio.setChecked(true);
                    break;
            }

            HeaderChoiceListener headerListener = new HeaderChoiceListener(this, 0);
            radioGroup.setOnCheckedChangeListener(headerListener);

            SwitchTextWatcher textWatcher = this.textWatcher;
            // addTextChangedListener appends to a list, so removing the shared watcher first keeps
            // exactly one copy of it on the search field across rebinds.
            searchField.removeTextChangedListener(textWatcher);
            searchField.setEnabled(true);
            searchField.addTextChangedListener(textWatcher);

            // Points the empty-state view at the header's own error view before recomputing, so
            // the message tracks the latest header binding.
            emptyMessageView = selectionHolder.errorView;
            updateSelectionState();
            return;
        } else {
            boolean isCompositeField = holder instanceof CompositeFieldViewHolder;
            if (isCompositeField) {
                CompositeFieldViewHolder compositeHolder = (CompositeFieldViewHolder) holder;
                CompoundButton checkBox = compositeHolder.checkBox;
                // The old listener is detached first because setChecked below would otherwise fire
                // a listener left over from the row this holder showed earlier.
                checkBox.setOnCheckedChangeListener(null);

                TextView fieldLabel = compositeHolder.labelView;
                List fieldList = this.fields;
                fieldLabel.setText(((FormField3) fieldList.get(position - 1)).caption);

                Map m = (Map) exportSettings.holder;
                FormField3 key = (FormField3) fields.get(position - 1);
                Object checkedObj = m.get(key);
                // Each listed field must have entries in holder, savedQuickSelections and tracker;
                // a missing entry makes getClass throw NullPointerException.
                checkedObj.getClass();
                boolean isChecked = (Boolean) checkedObj;
                checkBox.setChecked(isChecked);

                Map map = (Map) fieldSorter.savedQuickSelections;
                FormField3 key1 = (FormField3) fields.get(position - 1);
                Object listObj = map.get(key1);
                listObj.getClass();
                int totalSubFields = ((List) listObj).size();

                m = (Map) exportSettings.tracker;
                key = (FormField3) fields.get(position - 1);
                Object subFieldMapObj = m.get(key);
                subFieldMapObj.getClass();
                Map subFieldMap = (Map) subFieldMapObj;

                Map selectedSubFields = new LinkedHashMap();
                for(Map.Entry e : (Set<Map.Entry>) subFieldMap.entrySet()) {
                    if(((Boolean) e.getValue()).booleanValue()) {
                        selectedSubFields.put(e.getKey(), e.getValue());
                    }
                }
                int selectedCount = selectedSubFields.size();
                String subFieldText;
                // When every subfield is selected the row gets its own label; otherwise it shows
                // the count. For example, 2 of 4 flagged true shows 2, and 4 of 4 shows the
                // all-selected label. A field with no subfields also gets the all-selected label,
                // since 0 equals 0.
                if(selectedCount == totalSubFields) {
                    subFieldText = ctx.getString(R.string.report_export_all_subfields_selected_label);
                } else {
                    subFieldText = ctx.getResources().getString(R.string.report_export_no_of_subfields_selected_label, Integer.valueOf(selectedCount));
                }
                compositeHolder.subFieldCountView.setText(subFieldText);

                // These listeners capture the position at bind time.
                checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, position, 0));
                compositeHolder.settingsButton.setOnClickListener(new DispatchingClickListener2(this, position, 3));
                compositeHolder.rowView.setOnClickListener(new ActionClickListener5(holder, 6));

                Map dropdownMap = (Map) exportSettings.buffer;
                FormField3 dropdownKey = (FormField3) fields.get(position - 1);
                String type = (String) dropdownMap.get(dropdownKey);
                String selectedOption;
                if(type != null) {
                    // A string switch that matches by hash and then by equals: "column" selects
                    // the separate-columns label and "sheet" the new-sheet label. "default", null
                    // or any other value falls back to the single-column label.
                    switch(type.hashCode()) {
                        case -1354837162:
                            if(type.equals("column")) {
                                selectedOption = ctx.getResources().getString(R.string.report_export_settings_label_separate_columns);
                                break;
                            }
                        default:
                            selectedOption = ctx.getResources().getString(R.string.report_export_settings_label_single_column);
                            break;
                        case 109403487:
                            if(type.equals("sheet")) {
                                selectedOption = ctx.getResources().getString(R.string.report_export_settings_label_new_sheet);
                            } else {
                                selectedOption = ctx.getResources().getString(R.string.report_export_settings_label_single_column);
                            }
                            break;
                        case 1544803905:
                            if(type.equals("default")) {
                                selectedOption = ctx.getResources().getString(R.string.report_export_settings_label_single_column);
                            } else {
                                selectedOption = ctx.getResources().getString(R.string.report_export_settings_label_single_column);
                            }
                            break;
                    }
                } else {
                    selectedOption = ctx.getResources().getString(R.string.report_export_settings_label_single_column);
                }
                compositeHolder.layoutOptionView.setText(selectedOption);
            } else {
                // Type 1 rows carry only a checkbox whose text is the field caption; the checkbox
                // is re-enabled on every bind.
                FieldViewHolder simpleHolder = (FieldViewHolder) holder;
                ZCCheckBox checkBox = simpleHolder.checkBox;
                checkBox.setOnCheckedChangeListener(null);

                List fieldList = this.fields;
                checkBox.setText(((FormField3) fieldList.get(position - 1)).caption);

                Map m = (Map) exportSettings.holder;
                FormField3 key2 = (FormField3) fields.get(position - 1);
                Object checkedObj = m.get(key2);
                checkedObj.getClass();
                boolean isChecked = (Boolean) checkedObj;
                checkBox.setChecked(isChecked);

                checkBox.setEnabled(true);
                checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, position, 1));
            }
        }

        View itemView = holder.itemView;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Only the last field row, where position equals fields.size(), gets a 25 dp bottom
        // margin, and all other rows are reset to 0 because holders are recycled. For example,
        // with 5 fields position 5 gets the margin. Row 0 returns earlier and never reaches this
        // step.
        if(params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            marginParams.bottomMargin = position == fields.size() ?
                    ZCBaseUtil.dpToPxInt(ctx, 25) : 0;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        Context ctx = context;

        // Rows are inflated without attaching to the parent, because RecyclerView attaches them
        // itself; any type other than 0 or 2 gets the simple field row.
        switch(viewType) {
            case 0:
                View headerView = LayoutInflater.from(ctx).inflate(R.layout.printexport_fieldselect_header, parent, false);
                return new SelectionViewHolder(Objects.requireNonNull(headerView));
            case 2:
                View compositeView = LayoutInflater.from(ctx).inflate(R.layout.printexport_compositefieldselect_item, parent, false);
                return new CompositeFieldViewHolder(Objects.requireNonNull(compositeView));
            default:
                View fieldView = LayoutInflater.from(ctx).inflate(R.layout.printexport_fieldselect_item, parent, false);
                return new FieldViewHolder(Objects.requireNonNull(fieldView));
        }
    }
}
