/*
 * Handles item clicks for several choice pickers, using one listener class for all of them. The
 * type code fixed at construction picks the host class the fragment is cast to and the selection
 * logic that runs. Nearly every branch first signals user activity to a parent, either through a
 * FragmentRef or by putting a form fragment into its loading state. It then toggles or sets the
 * selection in the host's adapter and copies the result back into the host and its field value.
 * Finally it refreshes the list, updates the count text, dismisses the sheet or starts a follow-up
 * screen or coroutine.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.interfaces.ReportModuleUIHelper;
import com.zoho.creator.ui.form.ChoiceAdapter;
import com.zoho.creator.ui.form.ChoiceBottomSheetFragment;
import com.zoho.creator.ui.form.ChoiceListAdapter;
import com.zoho.creator.ui.form.ChoiceListAdapter3;
import com.zoho.creator.ui.form.ChoiceLookupBottomSheet;
import com.zoho.creator.ui.form.CountryCodeAdapter;
import com.zoho.creator.ui.form.CountryListAdapter;
import com.zoho.creator.ui.form.FormContainerFragment;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.LookUpChoiceBottomSheet;
import com.zoho.creator.ui.report.map.AbstractMapReportFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    // Selects which kind of host fragment the click is handled for.
    public final int type;
    /**
     * The fragment each click is applied to. It is cast to the class that matches type on every
     * click, so a mismatched pair fails with ClassCastException only when an item is clicked, not
     * when the listener is built.
     */
    public final androidx.fragment.app.o host;

    /**
     * Only stores its arguments and checks neither of them; any type outside 0 to 5 reaches the
     * default branch.
     */
    public ItemClickListener(androidx.fragment.app.o hostObject, int type) {
        this.type = type;
        this.host = hostObject;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cases 0 to 5 each expect their own host class, and the default branch expects an
        // OtherChoiceFragment.
        switch (this.type) {
            case 0: {
                ChoiceBottomSheetFragment sheet = (ChoiceBottomSheetFragment) this.host;
                FragmentRef fragmentRef = sheet.callbacks;
                FieldValue2 fieldValue = sheet.fieldWrapper;
                // Only one parent is notified: the callbacks if present, otherwise the form
                // fragment's loading state; with neither, nothing is signalled.
                if (fragmentRef != null) {
                    ((FragmentWrapper) fragmentRef).onUserInteraction();
                } else {
                    FormFragment formFragment = sheet.formFragment;
                    if (formFragment != null) {
                        formFragment.setLoadingState(true);
                    }
                }

                // Phone fields use the CountryCodeAdapter, keyed by CountryFlagInfo; all other
                // fields use the CountryListAdapter, keyed by plain strings, with the same
                // single-select logic.
                if (sheet.isPhoneField) {
                    CountryCodeAdapter countryAdapter = sheet.countryAdapter;
                    countryAdapter.getClass();
                    HashMap selectionMap = countryAdapter.selectionMap;
                    List<CountryFlagInfo> items = countryAdapter.items;
                    // Clears every other selected entry so that at most the clicked entry can stay
                    // selected; entries equal to the clicked one by StringUtils3.areEqual are
                    // skipped and keep their flag.
                    for (int i = 0; i < items.size(); i++) {
                        if (!StringUtils3.areEqual(items.get(i), items.get(position))) {
                            Object selected = selectionMap.get(items.get(i));
                            // The getClass call acts as a null check: every item must have an
                            // entry in selectionMap, or this throws NullPointerException.
                            selected.getClass();
                            if ((Boolean) selected) {
                                selectionMap.put(items.get(i), Boolean.FALSE);
                            }
                        }
                    }
                    CountryFlagInfo item = items.get(position);
                    Object currentVal = selectionMap.get(items.get(position));
                    currentVal.getClass();
                    // Flips the clicked entry, so clicking an already selected country deselects
                    // it. Example: items [A, B] with A selected; clicking B clears A and selects
                    // B, and clicking B again leaves nothing selected.
                    selectionMap.put(item, Boolean.valueOf(!((Boolean) currentVal).booleanValue()));
                    countryAdapter.notifyDataSetChanged();

                    CountryCodeAdapter countryAdapter2 = sheet.countryAdapter;
                    countryAdapter2.getClass();
                    List<CountryFlagInfo> items2 = countryAdapter2.items;
                    CountryFlagInfo selectedInfo = null;
                    // Takes the first entry still flagged true, which after the clearing loop is
                    // the clicked one or nothing.
                    for (int i = 0; i < items2.size(); i++) {
                        Object selected = countryAdapter2.selectionMap.get(items2.get(i));
                        selected.getClass();
                        if (((Boolean) selected).booleanValue()) {
                            selectedInfo = items2.get(i);
                            break;
                        }
                    }
                    sheet.selectedCountry = selectedInfo;

                    // When the click deselected the only selection, the phone value keeps its old
                    // dial and country codes, but the sheet is still dismissed below.
                    if (selectedInfo != null) {
                        // fieldWrapper must be non-null and a PhoneValue here, or the check or the
                        // cast throws.
                        fieldValue.getClass();
                        PhoneValue phoneField = (PhoneValue) fieldValue;
                        CountryFlagInfo info = sheet.selectedCountry;
                        info.getClass();
                        phoneField.setDialCode(info.dialCode);
                        CountryFlagInfo info2 = sheet.selectedCountry;
                        info2.getClass();
                        phoneField.setCountryCode(info2.countryCode);
                    }
                    sheet.dismiss();
                    return;
                }

                CountryListAdapter choiceAdapter = sheet.choiceAdapter;
                choiceAdapter.getClass();
                HashMap selectionMap = choiceAdapter.selectionMap;
                List<String> items = choiceAdapter.items;
                // Same clearing pass as the phone path: with string items, a duplicate of the
                // clicked string is never cleared.
                for (int i = 0; i < items.size(); i++) {
                    if (!StringUtils3.areEqual(items.get(i), items.get(position))) {
                        Object selected = selectionMap.get(items.get(i));
                        selected.getClass();
                        if ((Boolean) selected) {
                            selectionMap.put(items.get(i), Boolean.FALSE);
                        }
                    }
                }
                String item = items.get(position);
                Object currentVal = selectionMap.get(items.get(position));
                currentVal.getClass();
                // The toggle can leave no string selected, which the scan below turns into an
                // empty selection.
                selectionMap.put(item, Boolean.valueOf(!((Boolean) currentVal).booleanValue()));
                choiceAdapter.notifyDataSetChanged();

                CountryListAdapter choiceAdapter2 = sheet.choiceAdapter;
                choiceAdapter2.getClass();
                List<String> items2 = choiceAdapter2.items;
                // The empty string, not null, is what gets stored and written to the field when
                // the click left nothing selected.
                String selectedVal = "";
                for (int i = 0; i < items2.size(); i++) {
                    Object selected = choiceAdapter2.selectionMap.get(items2.get(i));
                    selected.getClass();
                    if (((Boolean) selected).booleanValue()) {
                        selectedVal = items2.get(i);
                        break;
                    }
                }
                sheet.selectedValue = selectedVal;

                // Address fields take the value as their country and name fields take it as their
                // name; any other field only updates sheet.selectedValue.
                if (sheet.isAddressField) {
                    fieldValue.getClass();
                    AddressValue addressField = (AddressValue) fieldValue;
                    addressField.setCountry(sheet.selectedValue);
                } else if (sheet.isNameField) {
                    fieldValue.getClass();
                    NameField nameField = (NameField) fieldValue;
                    nameField.setName(sheet.selectedValue);
                }
                // The sheet closes on every click in this branch, whether the click selected or
                // deselected.
                sheet.dismiss();
                return;
            }
            case 1:
                AbstractMapReportFragment mapFragment = (AbstractMapReportFragment) this.host;
                // The item comes from the clicked list's own adapter, not from host state; a null
                // item throws, and a non-Address2 item fails the cast.
                Object item = parent.getItemAtPosition(position);
                item.getClass();
                mapFragment.saveRecentLocation((Address2) item);
                return;

            case 2: {
                LookUpChoiceBottomSheet lookUpSheet = (LookUpChoiceBottomSheet) this.host;
                ArrayList allChoices = lookUpSheet.choiceList;
                ZCFragment srcFragment = lookUpSheet.sourceFragment;
                ArrayList removedChoices = lookUpSheet.removedChoices;
                // The source fragment takes precedence: a FormFragment is put into its loading
                // state and a FormContainerFragment gets ensureViewModel(true). The parent host is
                // told of the interaction only when there is no source fragment.
                if (srcFragment != null) {
                    if (srcFragment instanceof FormFragment) {
                        ((FormFragment) srcFragment).setLoadingState(true);
                    } else if (srcFragment instanceof FormContainerFragment) {
                        ((FormContainerFragment) srcFragment).ensureViewModel(true);
                    }
                } else {
                    FragmentRef ref = lookUpSheet.parentHost;
                    if (ref != null) {
                        ((FragmentWrapper) ref).onUserInteraction();
                    }
                }

                // The adapter's field is the sheet whose choiceList tracks the chosen options;
                // when it is null, only the name-keyed flags change.
                ChoiceAdapter adapter = lookUpSheet.choiceAdapter;
                adapter.getClass();
                LookUpChoiceBottomSheet field = adapter.field;
                HashMap selectionMap = adapter.selectionMap;
                ArrayList items = adapter.items;
                items.getClass();
                // Selection flags are keyed by OptionItem.name, so two options with the same name
                // share one flag and toggle together.
                Object selected = selectionMap.get(((OptionItem) items.get(position)).name);
                selected.getClass();
                // A selected option is unflagged and passed to removeChoice; an unselected one is
                // flagged and appended to field.choiceList unless an equal item is already there,
                // so no duplicates build up.
                if (((Boolean) selected).booleanValue()) {
                    items = adapter.items;
                    items.getClass();
                    selectionMap.put(((OptionItem) items.get(position)).name, Boolean.FALSE);
                    if (field != null) {
                        items = adapter.items;
                        items.getClass();
                        field.removeChoice((OptionItem) items.get(position));
                    }
                } else {
                    items = adapter.items;
                    items.getClass();
                    selectionMap.put(((OptionItem) items.get(position)).name, Boolean.TRUE);
                    if (field != null) {
                        items = adapter.items;
                        items.getClass();
                        OptionItem selectedItem = (OptionItem) items.get(position);
                        selectedItem.getClass();
                        ArrayList choiceList = field.choiceList;
                        if (!choiceList.contains(selectedItem)) {
                            choiceList.add(selectedItem);
                        }
                    }
                }
                // Redraws the rows before the selected list is reread below, so the checkmarks
                // reflect the toggle even when the list is not rebuilt.
                adapter.notifyDataSetChanged();

                // allChoices is the reference read at the start, so additions made through
                // field.choiceList show up in it only when field is this same sheet.
                lookUpSheet.selectedChoices = allChoices;
                // In the expanded state the adapter is refilled with a fresh copy of
                // removedChoices when that has entries, otherwise with a copy of allChoices. The
                // adapter therefore never holds the sheet's own list object.
                if (lookUpSheet.isExpanded) {
                    if (allChoices != null && !allChoices.isEmpty()) {
                        if (!removedChoices.isEmpty()) {
                            ChoiceAdapter choiceAdapter = lookUpSheet.choiceAdapter;
                            choiceAdapter.getClass();
                            choiceAdapter.setChoices(new ArrayList(removedChoices), lookUpSheet.selectedChoices);
                        } else {
                            ChoiceAdapter choiceAdapter2 = lookUpSheet.choiceAdapter;
                            choiceAdapter2.getClass();
                            choiceAdapter2.setChoices(new ArrayList(allChoices), lookUpSheet.selectedChoices);
                        }
                        ChoiceAdapter choiceAdapter3 = lookUpSheet.choiceAdapter;
                        choiceAdapter3.getClass();
                        choiceAdapter3.notifyDataSetChanged();
                    } else {
                        // Once no choices remain, removedChoices is emptied and the count view's
                        // own click handler is run, as if the user had tapped it.
                        removedChoices.clear();
                        View selectedCountText = lookUpSheet.selectedCountTextView;
                        selectedCountText.getClass();
                        selectedCountText.callOnClick();
                    }
                }
                // Runs on every path, including when the sheet is not expanded.
                lookUpSheet.updateSelectedChoicesView();
                return;
            }
            case 3: {
                // A multi-select sheet where pendingSelection holds the chosen options and
                // selectionBuffer holds a second list that is pruned on deselection.
                MultiSelectChoiceSheet multiSelectSheet = (MultiSelectChoiceSheet) this.host;
                FragmentRef multiSelectFragmentRef = multiSelectSheet.fragmentRef;
                ArrayList selectionBuffer = multiSelectSheet.selectionBuffer;
                if (multiSelectFragmentRef != null) {
                    ((FragmentWrapper) multiSelectFragmentRef).onUserInteraction();
                } else {
                    ZCFragment srcFragment = multiSelectSheet.fragment;
                    if (srcFragment != null && (srcFragment instanceof FormFragment)) {
                        ((FormFragment) srcFragment).setLoadingState(true);
                    }
                }

                ChoiceListAdapter3 choicesAdapter = multiSelectSheet.choicesAdapter;
                choicesAdapter.getClass();
                // The selection state is read before toggleItem flips it, so true here means this
                // click deselects the option.
                boolean isSelected = choicesAdapter.isItemSelected(position);
                ChoiceListAdapter3 choicesAdapter2 = multiSelectSheet.choicesAdapter;
                choicesAdapter2.getClass();
                OptionItem optionItem = choicesAdapter2.toggleItem(position);
                // When toggleItem returns null, both lists stay unchanged, but the adapter is
                // still refreshed below.
                if (optionItem != null) {
                    String itemName = optionItem.name;
                    if (isSelected) {
                        // The size is taken once before the loop; this stays in bounds because the
                        // loop stops right after its single removal.
                        int idx = multiSelectSheet.pendingSelection.size();
                        List list = multiSelectSheet.pendingSelection;
                        for (int i = 0; i < idx; i++) {
                            if (StringUtils3.areEqual(((OptionItem) list.get(i)).name, itemName)) {
                                list.remove(i);
                                break;
                            }
                        }
                        // Removes only the first buffered option with the same name; any later
                        // duplicate stays.
                        for (int i = 0; i < selectionBuffer.size(); i++) {
                            if (StringUtils3.areEqual(((OptionItem) selectionBuffer.get(i)).name, itemName)) {
                                selectionBuffer.remove(i);
                                break;
                            }
                        }
                    } else if (!multiSelectSheet.pendingSelection.contains(optionItem)) {
                        // A newly selected option goes only into pendingSelection, never into
                        // selectionBuffer, and equal items are not added twice.
                        multiSelectSheet.pendingSelection.add(optionItem);
                    }
                }

                ChoiceListAdapter3 choicesAdapter3 = multiSelectSheet.choicesAdapter;
                choicesAdapter3.getClass();
                choicesAdapter3.notifyDataSetChanged();

                // selectedItems becomes the same list object as pendingSelection, so later changes
                // to either one show in both.
                multiSelectSheet.selectedItems = multiSelectSheet.pendingSelection;
                // When expanded, the adapter is rebuilt from a copy of selectionBuffer if it has
                // entries, otherwise from a copy of pendingSelection.
                if (multiSelectSheet.expanded) {
                    multiSelectSheet.selectedItems.getClass();
                    if (!multiSelectSheet.selectedItems.isEmpty()) {
                        if (!selectionBuffer.isEmpty()) {
                            ChoiceListAdapter3 choicesAdapter4 = multiSelectSheet.choicesAdapter;
                            choicesAdapter4.getClass();
                            choicesAdapter4.updateChoices(new ArrayList(selectionBuffer), multiSelectSheet.selectedItems);
                        } else {
                            ChoiceListAdapter3 choicesAdapter5 = multiSelectSheet.choicesAdapter;
                            choicesAdapter5.getClass();
                            choicesAdapter5.updateChoices(new ArrayList(multiSelectSheet.pendingSelection), multiSelectSheet.selectedItems);
                        }
                        ChoiceListAdapter3 choicesAdapter6 = multiSelectSheet.choicesAdapter;
                        choicesAdapter6.getClass();
                        choicesAdapter6.notifyDataSetChanged();
                    } else {
                        // Deselecting the last option empties the buffer and fires the count
                        // view's click handler programmatically.
                        selectionBuffer.clear();
                        View selectedCount = multiSelectSheet.selectedCountText;
                        selectedCount.getClass();
                        selectedCount.callOnClick();
                    }
                }
                // The count text is updated on every path, including when the sheet is not
                // expanded.
                multiSelectSheet.updateCountText();
                return;
            }
            case 4: {
                // Same flow as case 3, with allItems as the selection list, tempItems as the
                // pruned buffer and pressed as the expanded flag.
                ChoiceSelectionSheet choiceSheet = (ChoiceSelectionSheet) this.host;
                FragmentRef selectionFragmentRef = choiceSheet.fragmentRef;
                ArrayList tempItems = choiceSheet.tempItems;
                if (selectionFragmentRef != null) {
                    ((FragmentWrapper) selectionFragmentRef).onUserInteraction();
                } else {
                    ZCFragment srcFragment = choiceSheet.fragment;
                    if (srcFragment != null && (srcFragment instanceof FormFragment)) {
                        ((FormFragment) srcFragment).setLoadingState(true);
                    }
                }

                ChoiceListAdapter3 choicesAdapter = choiceSheet.choiceAdapter;
                choicesAdapter.getClass();
                // Read before toggleItem, so this holds the state from before the click.
                boolean isSelected = choicesAdapter.isItemSelected(position);
                ChoiceListAdapter3 choicesAdapter2 = choiceSheet.choiceAdapter;
                choicesAdapter2.getClass();
                OptionItem optionItem = choicesAdapter2.toggleItem(position);
                if (optionItem != null) {
                    String itemName = optionItem.name;
                    if (isSelected) {
                        // The stale size is harmless because the loop breaks right after removing
                        // the first option whose name matches.
                        int idx = choiceSheet.allItems.size();
                        List list = choiceSheet.allItems;
                        for (int i = 0; i < idx; i++) {
                            if (StringUtils3.areEqual(((OptionItem) list.get(i)).name, itemName)) {
                                list.remove(i);
                                break;
                            }
                        }
                        for (int i = 0; i < tempItems.size(); i++) {
                            if (StringUtils3.areEqual(((OptionItem) tempItems.get(i)).name, itemName)) {
                                tempItems.remove(i);
                                break;
                            }
                        }
                    } else if (!choiceSheet.allItems.contains(optionItem)) {
                        // Only allItems grows on selection; tempItems only ever shrinks in this
                        // handler.
                        choiceSheet.allItems.add(optionItem);
                    }
                }

                ChoiceListAdapter3 choicesAdapter3 = choiceSheet.choiceAdapter;
                choicesAdapter3.getClass();
                choicesAdapter3.notifyDataSetChanged();

                // selectedItems becomes the same list object as allItems, not a copy of it.
                choiceSheet.selectedItems = choiceSheet.allItems;
                if (choiceSheet.pressed) {
                    choiceSheet.selectedItems.getClass();
                    if (!choiceSheet.selectedItems.isEmpty()) {
                        if (!tempItems.isEmpty()) {
                            ChoiceListAdapter3 choicesAdapter4 = choiceSheet.choiceAdapter;
                            choicesAdapter4.getClass();
                            choicesAdapter4.updateChoices(new ArrayList(tempItems), choiceSheet.selectedItems);
                        } else {
                            ChoiceListAdapter3 choicesAdapter5 = choiceSheet.choiceAdapter;
                            choicesAdapter5.getClass();
                            choicesAdapter5.updateChoices(new ArrayList(choiceSheet.allItems), choiceSheet.selectedItems);
                        }
                        ChoiceListAdapter3 choicesAdapter6 = choiceSheet.choiceAdapter;
                        choicesAdapter6.getClass();
                        choicesAdapter6.notifyDataSetChanged();
                    } else {
                        // When no items remain, the buffer is cleared and the count view's click
                        // handler runs as if the view had been tapped.
                        tempItems.clear();
                        View selectedCount = choiceSheet.countTextView;
                        selectedCount.getClass();
                        selectedCount.callOnClick();
                    }
                }
                // Called after every click, whether or not the list was rebuilt.
                choiceSheet.updateSelectionCount();
                return;
            }
            case 5: {
                ChoiceLookupBottomSheet lookupSheet = (ChoiceLookupBottomSheet) this.host;
                ZCFragment srcFragment = lookupSheet.fragment;
                FragmentRef lookupFragmentRef = lookupSheet.hostFragment;
                // The notification follows the same precedence as case 2: the source fragment
                // first, and the host fragment reference only when there is no source fragment.
                if (srcFragment != null) {
                    if (srcFragment instanceof FormFragment) {
                        ((FormFragment) srcFragment).setLoadingState(true);
                    } else if (srcFragment instanceof FormContainerFragment) {
                        ((FormContainerFragment) srcFragment).ensureViewModel(true);
                    }
                } else if (lookupFragmentRef != null) {
                    ((FragmentWrapper) lookupFragmentRef).onUserInteraction();
                }

                // For this lookup kind the click does not select locally. Instead it opens a
                // record list screen with request code 991, and the sheet stays open.
                if (lookupSheet.isZohoCrm && !lookupSheet.isUsersLookup) {
                    // When no ReportModuleUIHelper is registered, the click has no effect beyond
                    // the interaction notice above.
                    ReportModuleUIHelper reportHelper = (ReportModuleUIHelper) ZCBaseDelegate.getHelper(ReportModuleUIHelper.class);
                    if (reportHelper != null) {
                        Intent intent = reportHelper.getRecordListIntent(lookupSheet.getContext());
                        // Extras come from the FormFragment, or else from the parent's formHost;
                        // when the source is a FormContainerFragment, no form extras are added.
                        if (srcFragment instanceof FormFragment) {
                            ((FormFragment) srcFragment).putIntentExtras(intent);
                        } else if (lookupFragmentRef != null) {
                            ((FragmentWrapper) lookupFragmentRef).formHost.putIntentExtras(intent);
                        }
                        // The clicked position travels with the intent, so the result can be
                        // matched back to the row that was tapped.
                        intent.putExtra("ISCRMCHOICES", true);
                        intent.putExtra("POSITION", position);
                        // currentField must be a ChoiceField; it is stored through
                        // ZCBaseUtil.putSharedObject under the key ZCRECORDVALUE.
                        ZCBaseUtil.putSharedObject((ChoiceField) lookupSheet.getViewModel().currentField, "ZCRECORDVALUE");
                        lookupSheet.startActivityForResult(intent, 991);
                    }
                } else {
                    // Single-select path: the adapter marks the clicked row and reports back the
                    // choice it now considers selected.
                    ChoiceListAdapter choiceAdapter = lookupSheet.choiceAdapter;
                    choiceAdapter.getClass();
                    choiceAdapter.selectItem(position);
                    ChoiceListAdapter choiceAdapter2 = lookupSheet.choiceAdapter;
                    choiceAdapter2.getClass();
                    lookupSheet.selectedChoice = choiceAdapter2.getSelectedChoice();

                    // An option named ALLOW_OTHER_CHOICES keeps the sheet open for free-text
                    // entry; any other result, including null, is committed and the sheet closes.
                    if (lookupSheet.selectedChoice != null && StringUtils3.areEqual(lookupSheet.selectedChoice.name, "ALLOW_OTHER_CHOICES")) {
                        ListView choiceListView = lookupSheet.choiceListView;
                        choiceListView.getClass();
                        // Any earlier copy of the footer is removed before it is added, so it is
                        // attached only once.
                        choiceListView.removeFooterView(lookupSheet.otherChoiceFooter);
                        choiceListView.addFooterView(lookupSheet.otherChoiceFooter);
                        ChoicePagingState choiceField = lookupSheet.getViewModel().currentField;
                        choiceField.getClass();
                        ((ChoiceField) choiceField).setSelectedChoice(lookupSheet.selectedChoice);
                        ZCCustomEditText otherChoiceEditText = lookupSheet.otherChoiceEditText;
                        otherChoiceEditText.getClass();
                        String text = otherChoiceEditText.getText().toString();
                        ChoicePagingState choiceField2 = lookupSheet.getViewModel().currentField;
                        choiceField2.getClass();
                        // The other value is taken from the text already in the edit box, so text
                        // typed earlier is kept when this option is picked again.
                        choiceField2.setOtherValue(text);

                        View otherChoiceLayout = lookupSheet.otherChoiceLayout;
                        otherChoiceLayout.getClass();
                        // Shows the free-text area; it is never hidden anywhere in this handler.
                        otherChoiceLayout.setVisibility(View.VISIBLE);

                        Activity hostActivity = lookupSheet.hostActivity;
                        hostActivity.getClass();
                        Object inputManagerObj = hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManagerObj.getClass();
                        InputMethodManager inputManager = (InputMethodManager) inputManagerObj;

                        View otherChoiceEditText2 = lookupSheet.otherChoiceEditText;
                        otherChoiceEditText2.getClass();
                        // Posting with a 100 ms delay makes the runnable run on a later pass of
                        // the main thread's message loop, after this handler has returned and the
                        // visibility change is queued.
                        otherChoiceEditText2.postDelayed(new TaskRunnable6(29, lookupSheet, inputManager), 100L);
                    } else {
                        ChoicePagingState choiceField = lookupSheet.getViewModel().currentField;
                        choiceField.getClass();
                        ((ChoiceField) choiceField).setSelectedChoice(lookupSheet.selectedChoice);

                        ChoicePagingState choiceField2 = lookupSheet.getViewModel().currentField;
                        choiceField2.getClass();
                        // Clearing the other value to null drops any free text left over from an
                        // earlier pick of the other option.
                        choiceField2.setOtherValue(null);

                        // Only the non-other path dismisses; the other path leaves the sheet open
                        // for typing.
                        lookupSheet.dismiss();
                    }
                }
                return;
            }
            default: {
                // Same single-select flow as the non-lookup path of case 5, but for a fragment
                // host: only the field reference or a FormFragment is notified, and there is no
                // record list path.
                OtherChoiceFragment otherChoiceFragment = (OtherChoiceFragment) this.host;
                FragmentRef otherChoiceFragmentRef = otherChoiceFragment.fragmentRef;
                if (otherChoiceFragmentRef != null) {
                    ((FragmentWrapper) otherChoiceFragmentRef).onUserInteraction();
                } else {
                    ZCFragment srcFragment = otherChoiceFragment.fragment;
                    if (srcFragment != null && (srcFragment instanceof FormFragment)) {
                        ((FormFragment) srcFragment).setLoadingState(true);
                    }
                }

                // selectItem must run before getSelectedChoice, because the latter reads the state
                // that the former has just set.
                ChoiceListAdapter choiceAdapter = otherChoiceFragment.choiceAdapter;
                choiceAdapter.getClass();
                choiceAdapter.selectItem(position);
                ChoiceListAdapter choiceAdapter2 = otherChoiceFragment.choiceAdapter;
                choiceAdapter2.getClass();
                otherChoiceFragment.selectedChoice = choiceAdapter2.getSelectedChoice();

                // Same split as case 5: the other option opens the free-text area, and anything
                // else is committed with a null other value.
                if (otherChoiceFragment.selectedChoice != null && StringUtils3.areEqual(otherChoiceFragment.selectedChoice.name, "ALLOW_OTHER_CHOICES")) {
                    ListView choiceListView2 = otherChoiceFragment.choiceListView;
                    choiceListView2.getClass();
                    // Removing before adding keeps one copy of the footer attached, however many
                    // times the other option is clicked.
                    choiceListView2.removeFooterView(otherChoiceFragment.otherChoiceFooter);
                    choiceListView2.addFooterView(otherChoiceFragment.otherChoiceFooter);
                    ChoicePagingState choiceField3 = otherChoiceFragment.getViewModel().currentField;
                    choiceField3.getClass();
                    ((ChoiceField) choiceField3).setSelectedChoice(otherChoiceFragment.selectedChoice);
                    ZCCustomEditText otherChoiceEditText3 = otherChoiceFragment.otherChoiceEditText;
                    otherChoiceEditText3.getClass();
                    String text = otherChoiceEditText3.getText().toString();
                    ChoicePagingState choiceField4 = otherChoiceFragment.getViewModel().currentField;
                    choiceField4.getClass();
                    choiceField4.setOtherValue(text);

                    View otherChoiceLayout2 = otherChoiceFragment.otherChoiceLayout;
                    otherChoiceLayout2.getClass();
                    otherChoiceLayout2.setVisibility(View.VISIBLE);

                    Activity hostActivity2 = otherChoiceFragment.hostActivity;
                    hostActivity2.getClass();
                    Object inputManagerObj2 = hostActivity2.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManagerObj2.getClass();
                    InputMethodManager inputManager2 = (InputMethodManager) inputManagerObj2;

                    View otherChoiceEditText4 = otherChoiceFragment.otherChoiceEditText;
                    otherChoiceEditText4.getClass();
                    // Receives the fragment and the input manager and runs 100 ms later on the
                    // edit text's message queue.
                    otherChoiceEditText4.postDelayed(new KeyboardRunnable(otherChoiceFragment, inputManager2, 1), 100L);
                } else {
                    ChoicePagingState choiceField5 = otherChoiceFragment.getViewModel().currentField;
                    choiceField5.getClass();
                    ((ChoiceField) choiceField5).setSelectedChoice(otherChoiceFragment.selectedChoice);
                    ChoicePagingState choiceField6 = otherChoiceFragment.getViewModel().currentField;
                    choiceField6.getClass();
                    choiceField6.setOtherValue(null);

                    // Rather than calling dismiss, this path hands the follow-up to a coroutine
                    // launched on a scope obtained from the fragment's lifecycle.
                    CoroutineLauncher.launch(DurationFactory.getCoroutineScope(otherChoiceFragment.getLifecycle()), null, null, new SuspendBlockRunner(otherChoiceFragment, null, 13), 3);
                }
                return;
            }
        }
    }
}
