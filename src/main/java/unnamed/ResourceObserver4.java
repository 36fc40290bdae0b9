/*
 * Reacts to a resource update for a choice lookup bottom sheet, in one of three modes picked by
 * branch. Each mode first passes the resource to the shared handleResourceState helper with the
 * host activity and root view, and changes the list only when the status is SUCCESS. Mode 0 sets
 * up the first list, toggling the search and no-choice views and building a new adapter; mode 1
 * refreshes the existing adapter and restores the scroll position; any other mode creates or
 * refreshes the adapter and then shows the progress view.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;

import java.util.ArrayList;

public final class ResourceObserver4 implements UnaryFunction {
    public final com.zoho.creator.ui.form.ChoiceLookupBottomSheet formFragment;
    public final View rootView;
    /**
     * 0, 1 or any other value selects the mode that invoke runs.
     */
    public final int branch;

    public ResourceObserver4(com.zoho.creator.ui.form.ChoiceLookupBottomSheet formFragment, View rootView, int branch) {
        this.branch = branch;
        this.formFragment = formFragment;
        this.rootView = rootView;
    }

    @Override
    public final Object invoke(Object resourceAny) {
        UnitValue unit = UnitValue.INSTANCE;
        com.zoho.creator.ui.form.ChoiceLookupBottomSheet fragment = formFragment;
        View root = rootView;
        switch(branch) {
            case 0: {
                // The argument is cast without a check; anything but a Resource throws
                // ClassCastException.
                Resource resource = (Resource)resourceAny;
                ZCBaseUtilKt utils = ZCBaseUtilKt.INSTANCE;
                androidx.fragment.app.t activity = fragment.hostActivity;
                FieldType3 lookupType = fragment.lookupType;
                FormField lookupConfig = fragment.lookupConfig;
                activity.getClass();
                // Runs for every status, including non-success ones, before any view is touched.
                ZCBaseUtilKt.handleResourceState((HostActivity) activity, fragment, root, resource, null);
                if (resource.status == ResourceStatus.SUCCESS) {
                    if (fragment.getViewModel().choices.size() > 0) {
                        // The search box is hidden (8 is View.GONE) for a list of at most 10
                        // choices on a single-valued field, or for an integration lookup whose
                        // selected count is not 1. Example: 7 choices on a single-valued field
                        // hide it, 11 show it (0 is View.VISIBLE).
                        if (fragment.getViewModel().choices.size() <= 10 && lookupConfig != null && !lookupConfig.multiValued
                                || lookupType == FieldType3.INTEGRATION && fragment.integrationSelectedCount != 1) {
                            View searchLayout = fragment.searchLayout;
                            searchLayout.getClass();
                            searchLayout.setVisibility(8);
                        } else {
                            View searchLayout = fragment.searchLayout;
                            searchLayout.getClass();
                            searchLayout.setVisibility(0);
                        }
                        // Whenever choices exist the no-choice view is hidden, whatever was
                        // decided for the search box.
                        View noChoiceLayout = fragment.noChoiceLayout;
                        noChoiceLayout.getClass();
                        noChoiceLayout.setVisibility(8);
                        int noPosition = com.zoho.creator.ui.form.ChoiceListAdapter.NO_POSITION;
                        androidx.fragment.app.t host = fragment.hostActivity;
                        ArrayList choices = fragment.getViewModel().choices;
                        CountryDialing selectedChoice = fragment.selectedChoice;
                        FieldType3 currentLookupType = fragment.lookupType;
                        int formEntryType = fragment.formEntryType;
                        // Requires lookupConfig to be non-null here; getClass throws
                        // NullPointerException before the adapter is built.
                        lookupConfig.getClass();
                        // Each success in this mode builds a new adapter from the current choices,
                        // selected choice, lookup type, entry type and the config's stage,
                        // replacing any previous one.
                        fragment.choiceAdapter = ChoiceAdapters.create(host, choices, selectedChoice, currentLookupType, false, formEntryType, lookupConfig.stage);
                        AbsListView listView = fragment.choiceListView;
                        listView.getClass();
                        listView.setAdapter(fragment.choiceAdapter);
                    } else {
                        View noChoiceLayout = fragment.noChoiceLayout;
                        noChoiceLayout.getClass();
                        noChoiceLayout.setVisibility(0);
                        // With no choices the search box is made visible only for a multi-valued,
                        // non-integration field; otherwise its visibility is left as it was.
                        if (lookupConfig != null && lookupConfig.multiValued && lookupType != FieldType3.INTEGRATION) {
                            View searchLayout = fragment.searchLayout;
                            searchLayout.getClass();
                            searchLayout.setVisibility(0);
                        }
                    }

                    // The size is read again; since nothing above changes the choices, it is 0
                    // only when the else branch above ran.
                    if (fragment.getViewModel().choices.size() == 0) {
                        LookupQueryState queryState = fragment.getViewModel().queryState;
                        queryState.getClass();
                        // An empty list still gets a fresh adapter when a pageToken is present or
                        // an integration lookup has selected choices, so the list view shows an
                        // adapter over the empty choices.
                        if (queryState.pageToken.length() > 0 || lookupType == FieldType3.INTEGRATION && fragment.countSelectedChoices() > 0) {
                            int noPosition = com.zoho.creator.ui.form.ChoiceListAdapter.NO_POSITION;
                            androidx.fragment.app.t host = fragment.hostActivity;
                            ArrayList choices = fragment.getViewModel().choices;
                            CountryDialing selectedChoice = fragment.selectedChoice;
                            FieldType3 currentLookupType = fragment.lookupType;
                            int formEntryType = fragment.formEntryType;
                            lookupConfig.getClass();
                            fragment.choiceAdapter = ChoiceAdapters.create(host, choices, selectedChoice, currentLookupType, false, formEntryType, lookupConfig.stage);
                            AbsListView listView = fragment.choiceListView;
                            listView.getClass();
                            listView.setAdapter(fragment.choiceAdapter);
                        }
                    }

                    LookupQueryState queryState = fragment.getViewModel().queryState;
                    queryState.getClass();
                    // A non-empty pageToken from the query state is written back into the search
                    // field.
                    if (queryState.pageToken.length() > 0) {
                        TextView searchEditText = fragment.searchEditText;
                        searchEditText.getClass();
                        LookupQueryState currentQueryState = fragment.getViewModel().queryState;
                        currentQueryState.getClass();
                        searchEditText.setText(currentQueryState.pageToken);
                    }

                    // Footer visibility is recomputed last, after the adapter and views are
                    // settled.
                    fragment.updateFooterVisibility();
                }
                return unit;
            }

            case 1: {
                Resource resource = (Resource)resourceAny;
                ZCBaseUtilKt utils = ZCBaseUtilKt.INSTANCE;
                androidx.fragment.app.t activity = fragment.hostActivity;
                activity.getClass();
                ZCBaseUtilKt.handleResourceState((HostActivity) activity, fragment, root, resource, null);
                if (resource.status == ResourceStatus.SUCCESS) {
                    // Requires fragment.choiceAdapter to be set already; unlike the default mode,
                    // this one never creates it.
                    com.zoho.creator.ui.form.ChoiceListAdapter choiceAdapter = fragment.choiceAdapter;
                    choiceAdapter.getClass();
                    // New choices go into the existing adapter instead of a new one, so the list
                    // view keeps the same adapter object.
                    choiceAdapter.setChoices(fragment.getViewModel().choices, fragment.selectedChoice);
                    BaseAdapter adapter = fragment.choiceAdapter;
                    adapter.getClass();
                    adapter.notifyDataSetChanged();
                    AdapterView listView = fragment.choiceListView;
                    listView.getClass();
                    // The list is scrolled back to the saved firstVisibleItem after the data
                    // change is announced.
                    listView.setSelection(fragment.firstVisibleItem);
                    fragment.updateFooterVisibility();
                }
                return unit;
            }

            default: {
                Resource resource = (Resource)resourceAny;
                ZCBaseUtilKt utils = ZCBaseUtilKt.INSTANCE;
                androidx.fragment.app.t activity = fragment.hostActivity;
                activity.getClass();
                ZCBaseUtilKt.handleResourceState((HostActivity) activity, fragment, root, resource, null);
                if (resource.status == ResourceStatus.SUCCESS) {
                    int size = fragment.getViewModel().choices.size();
                    View noChoiceLayout = fragment.noChoiceLayout;
                    // The no-choice view is shown exactly when the list is empty, whatever mode 0
                    // decided earlier.
                    if (size == 0) {
                        noChoiceLayout.getClass();
                        noChoiceLayout.setVisibility(0);
                    } else {
                        noChoiceLayout.getClass();
                        noChoiceLayout.setVisibility(8);
                    }

                    com.zoho.creator.ui.form.ChoiceListAdapter choiceAdapter = fragment.choiceAdapter;
                    // Builds the adapter on first use and reuses it afterwards, only swapping its
                    // choices and selected choice.
                    if (choiceAdapter == null) {
                        int noPosition = com.zoho.creator.ui.form.ChoiceListAdapter.NO_POSITION;
                        androidx.fragment.app.t host = fragment.hostActivity;
                        ArrayList choices = fragment.getViewModel().choices;
                        CountryDialing selectedChoice = fragment.selectedChoice;
                        FieldType3 lookupType = fragment.lookupType;
                        int formEntryType = fragment.formEntryType;
                        FormField lookupConfig = fragment.lookupConfig;
                        lookupConfig.getClass();
                        fragment.choiceAdapter = ChoiceAdapters.create(host, choices, selectedChoice, lookupType, false, formEntryType, lookupConfig.stage);
                        AbsListView listView = fragment.choiceListView;
                        listView.getClass();
                        listView.setAdapter(fragment.choiceAdapter);
                    } else {
                        choiceAdapter.setChoices(fragment.getViewModel().choices, fragment.selectedChoice);
                        BaseAdapter adapter = fragment.choiceAdapter;
                        adapter.getClass();
                        adapter.notifyDataSetChanged();
                    }

                    fragment.updateFooterVisibility();
                    // Unlike the other modes, this one ends by showing the progress view.
                    fragment.showProgressView();
                }
                return unit;
            }
        }
    }
}
