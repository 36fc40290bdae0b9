/*
 * Handles clicks on a lookup choice bottom sheet. The action code fixed at construction picks what
 * a click does: 0 dismisses the sheet, 1 switches between all choices and only the selected ones,
 * 2 toggles select-all, 3 opens advanced search, 4 resets the choices, and any other code starts
 * adding a new record. Each branch works directly on the sheet's fields and methods. So
 * isExpanded, selectedChoices, choiceList, removedChoices and choiceAdapter are shared across
 * branches and across clicks, and each branch must leave them consistent for the next one.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.form.AdvancedLookUpSearchActivity;
import com.zoho.creator.ui.form.ChoiceAdapter;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.LookUpChoiceBottomSheet;
import com.zoho.creator.ui.form.R;

import java.util.ArrayList;

/**
 * One instance is bound to one sheet and one action code. Several buttons can share this class
 * with different codes.
 */
public final class ActionClickListener4 implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Codes other than 0 to 4 fall to the default add-new
     * branch.
     */
    public final int action;
    public final LookUpChoiceBottomSheet dialog;

    public ActionClickListener4(LookUpChoiceBottomSheet dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Every branch reads and mutates this sheet's state in place; the listener keeps no state
        // of its own.
        LookUpChoiceBottomSheet lookUpChoiceBottomSheet = this.dialog;
        switch (this.action) {
            case 0:
                lookUpChoiceBottomSheet.dismiss();
                return;
            // Toggles the expanded view, which lists only the selected choices. isExpanded records
            // which view is currently shown.
            case 1: {
                // Collapsing rebuilds the adapter over the view model's full choice list and
                // restores the search text saved when the sheet expanded.
                if (lookUpChoiceBottomSheet.isExpanded) {
                    lookUpChoiceBottomSheet.isExpanded = false;
                    // The pending-refresh flag is set before the search text changes, so it is
                    // already true when the text update happens.
                    lookUpChoiceBottomSheet.hasPendingRefresh = true;
                    View headerView = lookUpChoiceBottomSheet.selectedChoicesHeader;
                    headerView.setVisibility(8);
                    TextView searchTextView = lookUpChoiceBottomSheet.searchEditText;
                    // lastSearchText was saved by the expand path below, so the full list comes
                    // back with the user's earlier query.
                    searchTextView.setText(lookUpChoiceBottomSheet.lastSearchText);
                    int defaultIndex = ChoiceAdapter.DEFAULT_INDEX;
                    // A new adapter is built rather than refilling the old one, because the
                    // expanded adapter holds a copy of only the selected choices.
                    lookUpChoiceBottomSheet.choiceAdapter = AdapterFactory.create(lookUpChoiceBottomSheet, lookUpChoiceBottomSheet.hostActivity, lookUpChoiceBottomSheet.getViewModel().choices, lookUpChoiceBottomSheet.selectedChoices, lookUpChoiceBottomSheet.lookUpType, lookUpChoiceBottomSheet.entryType);
                    AbsListView absListView = lookUpChoiceBottomSheet.choiceListView;
                    absListView.setAdapter(lookUpChoiceBottomSheet.choiceAdapter);
                    lookUpChoiceBottomSheet.updateFooterVisibility();
                    // Shows the no-choice layout only when the view model holds zero choices; for
                    // example, 0 choices makes it VISIBLE and 3 makes it GONE.
                    int choiceCount = lookUpChoiceBottomSheet.getViewModel().choices.size();
                    View noChoiceView = lookUpChoiceBottomSheet.noChoiceLayout;
                    if (choiceCount > 0) {
                        noChoiceView.setVisibility(8);
                    } else {
                        noChoiceView.setVisibility(0);
                    }
                } else {
                    ArrayList selectedList = lookUpChoiceBottomSheet.selectedChoices;
                    // Expanding is allowed only when at least one choice is selected; with a null
                    // or empty selection, only the count icon is updated below.
                    if (selectedList != null && !selectedList.isEmpty()) {
                        if (lookUpChoiceBottomSheet.isSelectAllEnabled) {
                            ArrayList currentSelection = lookUpChoiceBottomSheet.selectedChoices;
                            // When select-all is on and the selection already covers every choice
                            // (for example 5 selected of 5), the expanded view would add nothing,
                            // so the method only refreshes the icon and returns.
                            if (currentSelection.size() >= lookUpChoiceBottomSheet.getViewModel().choices.size()) {
                                lookUpChoiceBottomSheet.updateChoicesCountIcon();
                                return;
                            }
                        }
                        lookUpChoiceBottomSheet.isExpanded = true;
                        View headerView = lookUpChoiceBottomSheet.selectedChoicesHeader;
                        headerView.setVisibility(0);
                        ZCCustomEditText zCCustomEditText = lookUpChoiceBottomSheet.searchEditText;
                        lookUpChoiceBottomSheet.lastSearchText = zCCustomEditText.getText().toString();
                        lookUpChoiceBottomSheet.hasPendingRefresh = true;
                        TextView searchTextView = lookUpChoiceBottomSheet.searchEditText;
                        searchTextView.setText("");
                        // Starts a fresh record of choices removed while the expanded view is
                        // open.
                        lookUpChoiceBottomSheet.removedChoices.clear();
                        // The adapter gets a copy, so later edits to choiceList do not change the
                        // rows shown until the adapter is refreshed.
                        ArrayList choicesCopy = new ArrayList<>(lookUpChoiceBottomSheet.choiceList);
                        int defaultIndex = ChoiceAdapter.DEFAULT_INDEX;
                        lookUpChoiceBottomSheet.choiceAdapter = AdapterFactory.create(lookUpChoiceBottomSheet, lookUpChoiceBottomSheet.hostActivity, choicesCopy, lookUpChoiceBottomSheet.selectedChoices, lookUpChoiceBottomSheet.lookUpType, lookUpChoiceBottomSheet.entryType);
                        AbsListView absListView = lookUpChoiceBottomSheet.choiceListView;
                        absListView.setAdapter(lookUpChoiceBottomSheet.choiceAdapter);
                        ListView listView = lookUpChoiceBottomSheet.choiceListView;
                        // The footer view and scroll listener are detached while only selected
                        // choices are listed.
                        listView.removeFooterView(lookUpChoiceBottomSheet.footerView);
                        AbsListView scrollableView = lookUpChoiceBottomSheet.choiceListView;
                        scrollableView.setOnScrollListener(null);
                        // The empty-state decision uses the copied selection, not the view model's
                        // list.
                        int choiceCount = choicesCopy.size();
                        View noChoiceView = lookUpChoiceBottomSheet.noChoiceLayout;
                        if (choiceCount > 0) {
                            noChoiceView.setVisibility(8);
                        } else {
                            noChoiceView.setVisibility(0);
                        }
                    }
                }
                // Runs after either path, and also when expansion was refused for an empty
                // selection.
                lookUpChoiceBottomSheet.updateChoicesCountIcon();
                return;
            }
            case 2: {
                // Holds the sheet's choiceList, which becomes selectedChoices below; adds and
                // removals made through the adapter's owner land in the list it refers to.
                ArrayList choiceList = lookUpChoiceBottomSheet.choiceList;
                CompoundButton compoundButton = lookUpChoiceBottomSheet.selectAllCheckBox;
                // The checkbox state decides the direction: checked means clear all, unchecked
                // means select all. The box is flipped first, then each adapter row is updated to
                // match.
                if (compoundButton.isChecked()) {
                    CompoundButton selectAllButton = lookUpChoiceBottomSheet.selectAllCheckBox;
                    selectAllButton.setChecked(false);
                    ChoiceAdapter choiceAdapter = lookUpChoiceBottomSheet.choiceAdapter;
                    ArrayList items = lookUpChoiceBottomSheet.choiceAdapter.items;
                    int size = items.size();
                    for (int index = 0; index < size; index++) {
                        // Marks each listed row unselected by name. Only rows in the adapter's
                        // items are touched, not choices missing from the current list.
                        choiceAdapter.selectionMap.put(((NameValueEntry) items.get(index)).name, Boolean.FALSE);
                        LookUpChoiceBottomSheet owner = choiceAdapter.field;
                        if (owner != null) {
                            // The owner is null-checked because the adapter may have no owning
                            // sheet; then only the selection map changes.
                            owner.removeChoice((NameValueEntry) items.get(index));
                        }
                    }
                    choiceAdapter.notifyDataSetChanged();
                } else {
                    CompoundButton selectAllButton = lookUpChoiceBottomSheet.selectAllCheckBox;
                    selectAllButton.setChecked(true);
                    ChoiceAdapter choiceAdapter = lookUpChoiceBottomSheet.choiceAdapter;
                    ArrayList items = lookUpChoiceBottomSheet.choiceAdapter.items;
                    int size = items.size();
                    for (int index = 0; index < size; index++) {
                        // Marks each listed row selected by name. With an owner, each entry is
                        // added to the owner's choiceList at most once.
                        choiceAdapter.selectionMap.put(((NameValueEntry) items.get(index)).name, Boolean.TRUE);
                        LookUpChoiceBottomSheet owner = choiceAdapter.field;
                        if (owner != null) {
                            NameValueEntry nameValueEntry = (NameValueEntry) items.get(index);
                            ArrayList ownerChoices = owner.choiceList;
                            // The contains check keeps duplicates out when select-all runs twice
                            // or an item was already chosen.
                            if (!ownerChoices.contains(nameValueEntry)) {
                                ownerChoices.add(nameValueEntry);
                            }
                        }
                    }
                    choiceAdapter.notifyDataSetChanged();
                }
                // selectedChoices now refers to the same list object as choiceList, not a copy.
                lookUpChoiceBottomSheet.selectedChoices = choiceList;
                if (lookUpChoiceBottomSheet.isExpanded) {
                    // In the expanded view, a non-empty selection rebuilds the rows from a copy of
                    // the list. An empty one fires the count view's own click listener as if the
                    // user tapped it.
                    if (choiceList != null && !choiceList.isEmpty()) {
                        ChoiceAdapter choiceAdapter = lookUpChoiceBottomSheet.choiceAdapter;
                        choiceAdapter.updateItems(new ArrayList<>(choiceList), lookUpChoiceBottomSheet.selectedChoices);
                        BaseAdapter baseAdapter = lookUpChoiceBottomSheet.choiceAdapter;
                        baseAdapter.notifyDataSetChanged();
                    } else {
                        // removedChoices is cleared before the simulated tap, so that handler
                        // starts with no removed entries.
                        lookUpChoiceBottomSheet.removedChoices.clear();
                        View countView = lookUpChoiceBottomSheet.choiceCountTextView;
                        countView.callOnClick();
                    }
                }
                // Runs on every path through this branch so the selected-choices display matches
                // the new selection.
                lookUpChoiceBottomSheet.updateSelectedChoicesView();
                return;
            }
            case 3: {
                // Form extras and the shared field are attached before launch, so the search
                // activity can read them when it starts.
                Intent intent = new Intent(lookUpChoiceBottomSheet.getContext(), AdvancedLookUpSearchActivity.class);
                ZCFragment fragment = lookUpChoiceBottomSheet.sourceFragment;
                if (fragment instanceof FormFragment) {
                    ((FormFragment) fragment).putFormExtras(intent);
                }
                // The lookup field is shared under the key SEARCH_ZCFIELD rather than put into the
                // intent.
                ZCBaseUtil.putSharedObject(lookUpChoiceBottomSheet.lookUpField, "SEARCH_ZCFIELD");
                // These extras are added only when the source fragment is a FormFragment, like
                // the extras call above.
                if (fragment instanceof FormFragment) {
                    FormFragment formFragment = (FormFragment) fragment;
                    intent.putExtra("DATE_FORMAT", formFragment.getFormName());
                    intent.putExtra("24_HOUR_FORMAT", formFragment.isEditable());
                }
                // Request code 992 identifies this search when its result is returned to the
                // sheet.
                lookUpChoiceBottomSheet.startActivityForResult(intent, 992);
                return;
            }
            case 4: {
                // Choice state is cleared first; then the expanded view is left, so the list can
                // rebuild from fetched data.
                lookUpChoiceBottomSheet.clearChoiceState();
                if (lookUpChoiceBottomSheet.isExpanded) {
                    lookUpChoiceBottomSheet.isExpanded = false;
                    lookUpChoiceBottomSheet.hasPendingRefresh = true;
                    lookUpChoiceBottomSheet.updateChoicesCountIcon();
                }
                lookUpChoiceBottomSheet.updateCriteriaViews();
                ChoicePagingState choicePagingState = lookUpChoiceBottomSheet.getViewModel().pagingState;
                ChoicePagingState currentPagingState = lookUpChoiceBottomSheet.getViewModel().pagingState;
                // Resets the paging state's choices to the items it has already fetched, so
                // refreshChoices draws from that set.
                choicePagingState.setChoices(currentPagingState.fetchedItems);
                lookUpChoiceBottomSheet.refreshChoices();
                return;
            }
            default: {
                ZCFragment zCFragment = lookUpChoiceBottomSheet.sourceFragment;
                // Adding a record is refused when the form has unsaved changes and the device is
                // not in online mode; a message is shown on the sheet's window instead.
                if (zCFragment != null && zCFragment instanceof FormFragment
                        && ((FormFragment) zCFragment).hasUnsavedChanges() && !ZCBaseUtil.isOnlineMode(lookUpChoiceBottomSheet.getContext())) {
                    Dialog sheetDialog = lookUpChoiceBottomSheet.getDialog();
                    // The window is null when the sheet has no dialog; getDecorView is then called
                    // on that value.
                    Window window = sheetDialog != null ? sheetDialog.getWindow() : null;
                    TypeHelper.make(-1, window.getDecorView(),
                            lookUpChoiceBottomSheet.requireContext().getResources()
                            .getString(R.string.form_lookup_addnew_notsupportedoffline)).show();
                } else {
                    FormField formField = lookUpChoiceBottomSheet.lookUpField;
                    // A lookup field with a layout goes through a coroutine tied to the sheet's
                    // lifecycle. Otherwise the form activity is opened directly with a null
                    // argument.
                    if (formField != null && formField.layout != null) {
                        CoroutineLauncher.launch(DurationFactory.coroutineScope(lookUpChoiceBottomSheet.getLifecycle()), null, null, new CoroutineLambda2(lookUpChoiceBottomSheet, null, 25), 3);
                    } else {
                        lookUpChoiceBottomSheet.openFormActivity(null);
                    }
                }
                return;
            }
        }
    }
}
