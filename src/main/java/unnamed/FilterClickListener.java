/*
 * Drives the two buttons of a multi-select choice sheet by reading and writing the sheet's fields
 * directly. Both actions rebuild or update choicesAdapter and keep expanded, selectedItems and
 * pendingSelection consistent with what the list shows. The select-all action ends with
 * onSelectionChanged. When the selected-only view is empty after a toggle, the select-all action
 * clicks selectedToggleView.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.zoho.creator.ui.form.ChoiceListAdapter3;

import java.util.ArrayList;
import java.util.List;

/**
 * Click handler for the multi-select choice sheet.
 *
 * <p>Action 0 switches between listing every choice and listing only the selected items:
 * <ul>
 *   <li>When not expanded and items are selected: shows the header, stores and clears the
 *       search text and lists a copy of {@code pendingSelection}. Skipped when
 *       {@code multiSelectMode} is on and every loaded choice is already selected.
 *   <li>When expanded: hides the header, restores the search text and lists all choices.
 * </ul>
 * In both cases the selected-count text is updated afterwards.
 *
 * <p>Any other action toggles the select-all check box and selects or unselects all items.
 */
public final class FilterClickListener implements View.OnClickListener {
    /**
     * Fixed when the listener is built; 0 is the expand/collapse toggle and every other value is
     * the select-all toggle.
     */
    public final int action;
    public final MultiSelectChoiceSheet fragment;

    public FilterClickListener(MultiSelectChoiceSheet multiSelectDialogFragment2, int action) {
        this.action = action;
        this.fragment = multiSelectDialogFragment2;
    }

    @Override
    public void onClick(View v) {
        int action = this.action;
        MultiSelectChoiceSheet multiSelectDialogFragment = this.fragment;
        switch (action) {
            case 0:
                if (!multiSelectDialogFragment.expanded) {
                    // When selectedItems is null, the click changes nothing except the count
                    // refresh at the end.
                    if (multiSelectDialogFragment.selectedItems != null) {
                        // An empty selection is ignored. With multiSelectMode on, 5 loaded choices
                        // and 5 selected items also make the click ignored, because the check uses
                        // >=.
                        if (!(multiSelectDialogFragment.selectedItems.isEmpty()) && !(multiSelectDialogFragment.multiSelectMode && multiSelectDialogFragment.selectedItems.size() >= multiSelectDialogFragment.getChoiceSource().choices.size())) {
                            multiSelectDialogFragment.expanded = true;
                            multiSelectDialogFragment.selectedHeaderText.setVisibility(View.VISIBLE);
                            // The query must be read before the field is cleared below; the
                            // collapse branch writes this saved text back.
                            multiSelectDialogFragment.searchText2 = multiSelectDialogFragment.searchView.getText().toString();
                            multiSelectDialogFragment.pendingExpand = true;
                            multiSelectDialogFragment.searchView.setText("");
                            multiSelectDialogFragment.selectionBuffer.clear();
                            // The copy keeps pendingSelection a separate object from the list
                            // handed to the new adapter.
                            ArrayList pendingCopy = new ArrayList<>(multiSelectDialogFragment.pendingSelection);
                            multiSelectDialogFragment.choicesAdapter = CoroutineLauncher.createAdapter(
                                    multiSelectDialogFragment.context,
                                    pendingCopy,
                                    multiSelectDialogFragment.selectedItems,
                                    multiSelectDialogFragment.adapterConfig,
                                    false,
                                    multiSelectDialogFragment.adapterOptions);
                            multiSelectDialogFragment.listView.setAdapter(multiSelectDialogFragment.choicesAdapter);
                            multiSelectDialogFragment.refreshListView();
                            // The same copy that now backs the list is passed on, so the selection
                            // state matches what is shown.
                            multiSelectDialogFragment.updateSelection(pendingCopy);
                        }
                    }
                } else {
                    multiSelectDialogFragment.expanded = false;
                    multiSelectDialogFragment.pendingExpand = true;
                    multiSelectDialogFragment.selectedHeaderText.setVisibility(View.GONE);
                    multiSelectDialogFragment.searchView.setText(multiSelectDialogFragment.searchText2);
                    // Rebuilds the adapter over the full choice list, still passing selectedItems
                    // as the checked set.
                    multiSelectDialogFragment.choicesAdapter = CoroutineLauncher.createAdapter(
                            multiSelectDialogFragment.context,
                            multiSelectDialogFragment.getChoiceSource().choices,
                            multiSelectDialogFragment.selectedItems,
                            multiSelectDialogFragment.adapterConfig,
                            false,
                            multiSelectDialogFragment.adapterOptions);
                    multiSelectDialogFragment.listView.setAdapter(multiSelectDialogFragment.choicesAdapter);
                    multiSelectDialogFragment.resetSearch();
                    multiSelectDialogFragment.updateSelection(multiSelectDialogFragment.getChoiceSource().choices);
                }
                multiSelectDialogFragment.updateSelectedCountView();
                return;
            default: {
                // The check box decides the direction: if it is checked, this click unselects
                // everything, otherwise it selects everything; the box is flipped before the
                // adapter is told.
                CompoundButton selectAllCheckBox = multiSelectDialogFragment.selectAllCheckBox;
                boolean checked = selectAllCheckBox.isChecked();
                if (checked) {
                    multiSelectDialogFragment.selectAllCheckBox.setChecked(false);
                    ChoiceListAdapter3 adapter = multiSelectDialogFragment.choicesAdapter;
                    // Only the items the adapter currently holds are affected, so in the
                    // selected-only view this covers just the shown selection.
                    adapter.unselectAll(multiSelectDialogFragment.choicesAdapter.items);
                } else {
                    multiSelectDialogFragment.selectAllCheckBox.setChecked(true);
                    ChoiceListAdapter3 adapter = multiSelectDialogFragment.choicesAdapter;
                    adapter.selectAll(multiSelectDialogFragment.choicesAdapter.items);
                }
                // Afterwards both sheet fields refer to the adapter's own selectedItems list
                // object, so later changes to that list show in both.
                List selected = multiSelectDialogFragment.choicesAdapter.selectedItems;
                multiSelectDialogFragment.pendingSelection = selected;
                multiSelectDialogFragment.selectedItems = selected;
                if (multiSelectDialogFragment.expanded) {
                    if (!selected.isEmpty()) {
                        // A fresh copy is needed here: pendingSelection is now the adapter's
                        // selection list, and without the copy the item list and the selection
                        // list would be one object.
                        multiSelectDialogFragment.choicesAdapter.updateItems(new ArrayList<>(multiSelectDialogFragment.pendingSelection), multiSelectDialogFragment.selectedItems);
                        multiSelectDialogFragment.choicesAdapter.notifyDataSetChanged();
                    } else {
                        // nothing left selected: collapse back to the full list
                        multiSelectDialogFragment.selectionBuffer.clear();
                        multiSelectDialogFragment.selectedToggleView.callOnClick();
                    }
                }
                multiSelectDialogFragment.onSelectionChanged();
                return;
            }
        }
    }
}
