/*
 * Reacts to a loaded Resource for a ChoiceSelectionSheet by updating the sheet's list. Every
 * branch first passes the resource to handleResourceState with the sheet's host activity and the
 * anchor view. It changes the sheet only when the status is SUCCESS, and it always returns
 * UnitValue.INSTANCE. Case 0 builds a fresh adapter from the selection and the choices. Case 1
 * refreshes the existing adapter and restores the scroll position. Any other id creates or updates
 * the adapter and then refreshes the select-all state.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.form.ChoiceListAdapter3;

import java.util.List;

/**
 * Handles a loaded resource for a choice selection sheet; the case id picks
 * which kind of load the result belongs to.
 */
public final class ResourceResultCallback implements UnaryFunction {

    /**
     * The values 0 and 1 pick their own branches; every other value uses the default branch.
     */
    public final int caseId;
    public final ChoiceSelectionSheet listFragment;
    public final View anchorView;

    public ResourceResultCallback(ChoiceSelectionSheet fragment, View anchorView, int caseId) {
        this.caseId = caseId;
        this.listFragment = fragment;
        this.anchorView = anchorView;
    }


    @Override
    public final Object invoke(Object result) {
        int i = this.caseId;
        UnitValue a = UnitValue.INSTANCE;
        List reportselectedItemList = null;
        View view = this.anchorView;
        ChoiceSelectionSheet chooseSelectionSheet = this.listFragment;
        // This cast is unchecked, so invoke must receive a Resource.
        Resource resource = (Resource) result;
        switch (i) {
            case 0: {
                ZCBaseUtilKt zcBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                androidx.fragment.app.t tVar = chooseSelectionSheet.hostActivity;
                ZCBaseUtilKt.handleResourceState((ZCBaseActivity) tVar, chooseSelectionSheet, view, resource, null);
                if (resource.status == ResourceStatus.SUCCESS) {
                    // A non-empty selection from the view model replaces the sheet's
                    // selectedItems; a null or empty selection leaves the existing list in place.
                    MultiChoiceValue multiChoiceValue = (MultiChoiceValue) chooseSelectionSheet.getViewModel().selectedValue;
                    if (multiChoiceValue != null) {
                        reportselectedItemList = multiChoiceValue.getSelectedItems();
                    }
                    if (reportselectedItemList != null && reportselectedItemList.size() > 0) {
                        chooseSelectionSheet.selectedItems = reportselectedItemList;
                    }
                    List selectedItemList = chooseSelectionSheet.selectedItems;
                    if (selectedItemList != null) {
                        // The selected items are appended to allItems before the adapter is built.
                        chooseSelectionSheet.allItems.addAll(selectedItemList);
                    }
                    // mergeUnique combines the view model's choices with the selection to form the
                    // rows of the new adapter.
                    List chooseSelectionList = ChoiceSelectionSheet.mergeUnique(chooseSelectionSheet.getViewModel().choices, chooseSelectionSheet.selectedItems);
                    int i2 = ChoiceListAdapter3.DEFAULT_INDEX;
                    chooseSelectionSheet.choiceAdapter = CoroutineLauncher.createChoiceAdapter(chooseSelectionSheet.hostActivity, chooseSelectionList, chooseSelectionSheet.selectedItems, chooseSelectionSheet.fieldModel, false, chooseSelectionSheet.selectionConfig);
                    AbsListView absListView = chooseSelectionSheet.listView;
                    absListView.setAdapter(chooseSelectionSheet.choiceAdapter);
                    // The selection count is shown only with more than ten choices: 11 choices
                    // show it, 10 do not.
                    chooseSelectionSheet.showSelectionCount = chooseSelectionSheet.getViewModel().choices.size() > 10;
                    // Once the adapter is in place, search, empty state and count are refreshed,
                    // and progress is hidden last.
                    chooseSelectionSheet.setupSearchView();

                    chooseSelectionSheet.updateEmptyState(chooseSelectionSheet.getViewModel().choices);
                    chooseSelectionSheet.updateSelectionCount();

                    chooseSelectionSheet.hideProgress();

                }
                return a;
            }
            case 1: {
                ZCBaseUtilKt zcBaseUtilKt2 = ZCBaseUtilKt.INSTANCE;
                androidx.fragment.app.t tVar2 = chooseSelectionSheet.hostActivity;
                ZCBaseUtilKt.handleResourceState((ZCBaseActivity) tVar2, chooseSelectionSheet, view, resource, null);
                if (resource.status == ResourceStatus.SUCCESS) {
                    List choices = chooseSelectionSheet.getViewModel().choices;
                    ChoiceListAdapter3 adapter2 = chooseSelectionSheet.choiceAdapter;
                    // Without an adapter nothing is rebound, but the selection position and the
                    // progress state are still applied.
                    if (adapter2 != null) {
                        adapter2.updateItems(choices, chooseSelectionSheet.selectedItems);
                        BaseAdapter adapter3 = chooseSelectionSheet.choiceAdapter;
                        adapter3.notifyDataSetChanged();
                    }
                    AdapterView adapterView3 = chooseSelectionSheet.listView;
                    // Scrolls the list back to the sheet's stored selectedPosition once the
                    // refreshed data is shown.
                    adapterView3.setSelection(chooseSelectionSheet.selectedPosition);
                    chooseSelectionSheet.hideProgress();
                }
                return a;
            }
            default: {
                ZCBaseUtilKt zcBaseUtilKt3 = ZCBaseUtilKt.INSTANCE;
                androidx.fragment.app.t tVar3 = chooseSelectionSheet.hostActivity;
                ZCBaseUtilKt.handleResourceState((ZCBaseActivity) tVar3, chooseSelectionSheet, view, resource, null);
                if (resource.status == ResourceStatus.SUCCESS) {
                    // The empty state is computed from the choices before the adapter is created
                    // or updated.
                    chooseSelectionSheet.updateEmptyState(chooseSelectionSheet.getViewModel().choices);
                    ListView listAdapterView = chooseSelectionSheet.listView;
                    // Whether to create an adapter depends on the list view's adapter, while the
                    // update path below null-checks the sheet's own choiceAdapter field.
                    if (listAdapterView.getAdapter() == null) {
                        List chooseSelectionList2 = ChoiceSelectionSheet.mergeUnique(chooseSelectionSheet.getViewModel().choices, chooseSelectionSheet.selectedItems);
                        int i3 = ChoiceListAdapter3.DEFAULT_INDEX;
                        chooseSelectionSheet.choiceAdapter = CoroutineLauncher.createChoiceAdapter(chooseSelectionSheet.hostActivity, chooseSelectionList2, chooseSelectionSheet.selectedItems, chooseSelectionSheet.fieldModel, false, chooseSelectionSheet.selectionConfig);
                        AbsListView absListView2 = chooseSelectionSheet.listView;
                        absListView2.setAdapter(chooseSelectionSheet.choiceAdapter);
                    } else {
                        List choices2 = chooseSelectionSheet.getViewModel().choices;
                        ChoiceListAdapter3 adapter5 = chooseSelectionSheet.choiceAdapter;
                        if (adapter5 != null) {
                            adapter5.updateItems(choices2, chooseSelectionSheet.selectedItems);
                            BaseAdapter adapter6 = chooseSelectionSheet.choiceAdapter;
                            adapter6.notifyDataSetChanged();
                        }
                    }

                    // Both the creation path and the update path end by updating the select-all
                    // state, hiding progress and calling the refresh callback.
                    chooseSelectionSheet.updateSelectAllState();
                    chooseSelectionSheet.hideProgress();
                    chooseSelectionSheet.onListRefreshed();
                }
                return a;
            }
        }
    }
}
