/*
 * Routes list and grid item clicks to one of several screens, chosen by the listenerType given at
 * construction, which also fixes the type that target is cast to on each click. Types 0 and 3
 * update a popup selection and close it, type 1 toggles a checkbox in a bulk-edit list, and type 2
 * forwards to a grid's own listener. Type 4 passes the position to a SearchView, and any other
 * value handles a single-select choice screen. A target whose class does not match its
 * listenerType throws ClassCastException at click time.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.zoho.creator.app.BulkEditActivity;
import com.zoho.creator.app.ListChoiceAdapter;
import com.zoho.creator.app.TouchyGridView;
import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.interfaces.ReportModuleUIHelper;
import com.zoho.creator.ui.form.SingleSelectChoiceListAdapter;
import com.zoho.creator.ui.form.SingleSelectChoiceActivity;

import java.util.Collection;
import java.util.HashMap;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final int listenerType;
    public final Object target;

    public ItemClickDispatcher(Object obj, int i) {
        this.listenerType = i;
        this.target = obj;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        Object item;
        View selectedView;
        AdapterView.OnItemClickListener gridListener;
        switch (this.listenerType) {
            case 0:
                DropdownPopup dropdownPopup = (DropdownPopup) this.target;
                AdapterView spinner = dropdownPopup.spinner;
                // The spinner's selection is set first, so any listener fired by performItemClick
                // sees the new selection. The click is replayed only when a listener is
                // registered, using the adapter's id for that position.
                spinner.setSelection(i);
                if (spinner.getOnItemClickListener() != null) {
                    spinner.performItemClick(view, i, dropdownPopup.adapter.getItemId(i));
                }
                dropdownPopup.dismiss();
                return;
            case 1:
                BulkEditActivity bulkEditActivity = (BulkEditActivity) this.target;
                // Toggles the clicked row's checked flag, refreshes the list, then counts all
                // checked flags to decide whether the done action is available.
                boolean[] zArr = bulkEditActivity.choiceAdapter.checkedStates;
                if (zArr[i]) {
                    zArr[i] = false;
                } else {
                    zArr[i] = true;
                }
                bulkEditActivity.choiceAdapter.notifyDataSetChanged();
                ListChoiceAdapter listChoiceAdapter = bulkEditActivity.choiceAdapter;
                int i2 = 0;
                int i3 = 0;
                // For example, flags [true, false, true] count to 2, so hasSelection becomes true
                // and the done button is enabled. After both are unchecked the count is 0 and the
                // button is disabled. When doneButton is null, only hasSelection changes.
                while (true) {
                    boolean[] zArr2 = listChoiceAdapter.checkedStates;
                    if (i2 < zArr2.length) {
                        if (zArr2[i2]) {
                            i3++;
                        }
                        i2++;
                    } else if (i3 == 0) {
                        bulkEditActivity.hasSelection = false;
                        View view2 = bulkEditActivity.doneButton;
                        if (view2 != null) {
                            view2.setEnabled(false);
                            return;
                        }
                        return;
                    } else {
                        bulkEditActivity.hasSelection = true;
                        View view3 = bulkEditActivity.doneButton;
                        if (view3 != null) {
                            view3.setEnabled(true);
                            return;
                        }
                        return;
                    }
                }
            case 2:
                TouchyGridView touchyGridView = (TouchyGridView) this.target;
                // Clicks are passed on only while the grid is enabled and has a listener, so a
                // disabled grid swallows them.
                if (touchyGridView.isEnabled() && (gridListener = touchyGridView.itemClickListener) != null) {
                    gridListener.onItemClick(adapterView, view, i, j);
                    return;
                }
                return;
            case 3:
                AutoCompleteSpinner autoCompleteSpinner = (AutoCompleteSpinner) this.target;
                PopupHost popupHost = autoCompleteSpinner.popupHost;
                // A negative position means the click did not come from a list row. The item then
                // comes from the popup list's current selection, or is null when the popup is
                // hidden.
                if (i < 0) {
                    if (!popupHost.popupWindow.isShowing()) {
                        item = null;
                    } else {
                        item = popupHost.listView.getSelectedItem();
                    }
                } else {
                    item = autoCompleteSpinner.getAdapter().getItem(i);
                }
                // The field text is replaced with the chosen item, converted by convertSelection,
                // before any listener runs.
                autoCompleteSpinner.setText(AutoCompleteSpinner.convertSelection(autoCompleteSpinner, item), false);
                AdapterView.OnItemClickListener onItemClickListener = autoCompleteSpinner.getOnItemClickListener();
                if (onItemClickListener != null) {
                    // When no real view or position was supplied, the listener gets the popup
                    // list's selected view, position and id instead. With the popup hidden, these
                    // fall back to null, -1 and Long.MIN_VALUE.
                    if (view != null && i >= 0) {
                        selectedView = view;
                    } else {
                        if (!popupHost.popupWindow.isShowing()) {
                            selectedView = null;
                        } else {
                            selectedView = popupHost.listView.getSelectedView();
                        }
                        if (!popupHost.popupWindow.isShowing()) {
                            i = -1;
                        } else {
                            i = popupHost.listView.getSelectedItemPosition();
                        }
                        if (!popupHost.popupWindow.isShowing()) {
                            j = Long.MIN_VALUE;
                        } else {
                            j = popupHost.listView.getSelectedItemId();
                        }
                    }
                    onItemClickListener.onItemClick(popupHost.listView, selectedView, i, j);
                }
                // The popup is closed after the listener runs, whether or not a listener was set.
                popupHost.dismiss();
                return;
            case 4:
                ((SearchView) this.target).n(i);
                return;
            default:
                // List positions are one ahead of the adapter's options, so row 3 maps to option
                // index 2. Rows past the last option do nothing.
                int i4 = i - 1;
                SingleSelectChoiceActivity singleSelectChoiceActivity = (SingleSelectChoiceActivity) this.target;
                if (i4 < singleSelectChoiceActivity.choiceAdapter.getCount()) {
                    // With the ISUSERS extra, the click toggles the chosen option and clears every
                    // other checked one. At most one option stays checked, and clicking the
                    // checked option leaves none checked.
                    if (singleSelectChoiceActivity.getIntent().getBooleanExtra("ISUSERS", false)) {
                        SingleSelectChoiceListAdapter choiceListAdapter2 = singleSelectChoiceActivity.choiceAdapter;
                        HashMap hashMap = choiceListAdapter2.selectionMap;
                        Collection collection = choiceListAdapter2.optionList;
                        for (int i6 = 0; i6 < collection.size(); i6++) {
                            if (!((NameValueEntry) choiceListAdapter2.optionList.get(i6)).equals(choiceListAdapter2.optionList.get(i4)) && ((Boolean) hashMap.get(choiceListAdapter2.optionList.get(i6))).booleanValue()) {
                                hashMap.put(choiceListAdapter2.optionList.get(i6), Boolean.FALSE);
                            }
                        }
                        // For example, with B checked among A, B and C, clicking C clears B and
                        // sets C, so the loop below selects C. Clicking C again leaves all false,
                        // and selectedEntry becomes null and is shown as empty text.
                        hashMap.put(choiceListAdapter2.optionList.get(i4), Boolean.valueOf(!((Boolean) hashMap.get(choiceListAdapter2.optionList.get(i4))).booleanValue()));
                        Collection collection2 = choiceListAdapter2.optionList;
                        int i7 = 0;
                        // Remember the first checked entry as the selection, or none if nothing is checked.
                        while (i7 < collection2.size()) {
                            if (!((Boolean) hashMap.get(choiceListAdapter2.optionList.get(i7))).booleanValue()) {
                                ((SingleSelectChoiceActivity) choiceListAdapter2.getContext()).selectedEntry = null;
                                i7++;
                                continue;
                            }
                            ((SingleSelectChoiceActivity) choiceListAdapter2.getContext()).selectedEntry = (NameValueEntry) choiceListAdapter2.optionList.get(i7);
                            break;
                        }
                        choiceListAdapter2.notifyDataSetChanged();
                        NameValueEntry nameValueEntry = singleSelectChoiceActivity.selectedEntry;
                        TextView textView = singleSelectChoiceActivity.selectedValueView;
                        if (nameValueEntry != null) {
                            textView.setText(singleSelectChoiceActivity.selectedEntry.collapsedValue());
                        } else {
                            textView.setText("");
                        }
                        Intent intent = new Intent();
                        ((ChoiceField) singleSelectChoiceActivity.getViewModel().field).Q(singleSelectChoiceActivity.selectedEntry);
                        // The soft keyboard is hidden and the result is set to -1 (RESULT_OK) with
                        // an empty intent. An active loadJob is cancelled before the screen
                        // finishes, so it does not run on for a closed screen.
                        Object systemService = singleSelectChoiceActivity.getSystemService("input_method");
                        InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                        View view4 = singleSelectChoiceActivity.inputView;
                        inputMethodManager.hideSoftInputFromWindow(view4.getWindowToken(), 0);
                        singleSelectChoiceActivity.setResult(-1, intent);
                        BackgroundJob job = singleSelectChoiceActivity.getViewModel().loadJob;
                        if (job != null && job.isActive()) {
                            BackgroundJob job2 = singleSelectChoiceActivity.getViewModel().loadJob;
                            job2.cancel(null);
                        }
                        singleSelectChoiceActivity.finish();
                        return;
                    }
                    // Without ISUSERS, the click opens a choices screen from the registered
                    // ReportModuleUIHelper. It passes the option index as POSITION, stores the
                    // field as the shared object ZCRECORDVALUE and uses request code 12 for the
                    // result. When no helper is registered, the click is ignored.
                    ReportModuleUIHelper reportModuleUIHelper = (ReportModuleUIHelper) ZCBaseDelegate.getImplementation(ReportModuleUIHelper.class);
                    if (reportModuleUIHelper != null) {
                        Intent g = reportModuleUIHelper.createChoicesIntent(singleSelectChoiceActivity);
                        singleSelectChoiceActivity.addExtras(g);
                        g.putExtra("ISCRMCHOICES", true);
                        g.putExtra("POSITION", i4);
                        ZCBaseUtil.putSharedObject((ChoiceField) singleSelectChoiceActivity.getViewModel().field, "ZCRECORDVALUE");
                        singleSelectChoiceActivity.startActivityForResult(g, 12);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
