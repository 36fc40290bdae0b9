/*
 * Watches text in the choice lookup bottom sheet, with the mode fixed at construction choosing one
 * of two behaviors. In mode 0, each text change restyles the header actions and cancels any
 * running search. It then takes one of three paths: reset to the full list, filter the already
 * loaded choices in memory, or start an asynchronous fetch or server search through the sheet's
 * view model. In any other mode, afterTextChanged hands the text to the paging state as its query,
 * and onTextChanged marks the owning form as edited. The watcher holds no state of its own; all
 * reads and writes go to the sheet and its view model.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.logging.ErrorLogger;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.form.ChoiceListAdapter;
import com.zoho.creator.ui.form.ChoiceLookupBottomSheet;
import com.zoho.creator.ui.form.FormDialogFragment;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.RejectedExecutionException;

public final class ChoiceSearchWatcher2 implements TextWatcher {
    /**
     * 0 selects the search behavior; any other value selects the query-update and form-edited
     * behavior.
     */
    public final int mode;
    public final ChoiceLookupBottomSheet fragment;

    public ChoiceSearchWatcher2(ChoiceLookupBottomSheet choiceLookupBottomSheet, int i) {
        this.mode = i;
        this.fragment = choiceLookupBottomSheet;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        int i = this.mode;
        // A null s throws NullPointerException here, before any branch runs.
        s.getClass();
        switch (i) {
            case 0:
                break;
            default:
                // Outside mode 0, each finished edit becomes the paging state's query. Mode 0 does
                // its work in onTextChanged instead.
                ChoicePagingState choicePagingState = this.fragment.getViewModel().sortState;
                choicePagingState.getClass();
                choicePagingState.setQuery(s.toString());
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
        int i4 = this.mode;
        // Only the null check on s runs here; neither mode reacts before a change.
        s.getClass();
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int i = this.mode;
        ChoiceLookupBottomSheet fragment = this.fragment;
        s.getClass();
        switch (i) {
            case 0: {
                ChoiceSourceType sourceType = fragment.sourceType;
                boolean isEmpty = s.length() == 0;
                // In header mode 2, the start and end actions are enabled and shown in the header
                // action color only while the box is empty. While text is present they are
                // disabled and shown in the search icon color.
                if (fragment.headerMode == 2) {
                    TextView startAction = fragment.headerStartAction;
                    if (isEmpty) {
                        startAction.setTextColor(fragment.headerActionColor);
                        fragment.headerEndAction.setTextColor(fragment.headerActionColor);
                    } else {
                        startAction.setTextColor(fragment.getResources().getColor(R.color.choice_field_sheet_search_icon_color));
                        fragment.headerEndAction.setTextColor(fragment.getResources().getColor(R.color.choice_field_sheet_search_icon_color));
                    }
                    fragment.headerStartAction.setEnabled(isEmpty);
                    fragment.headerEndAction.setEnabled(isEmpty);
                }
                // Nothing to do when the text equals the search that is already applied
                ChoicePagingState appliedState = fragment.getViewModel().sortState;
                // An empty applied search never returns early here, so clearing the box always
                // continues to the reset path below.
                if (appliedState.searchText.length() != 0 && MediaUtils2.areEqual(appliedState.searchText, s.toString())) {
                    return;
                }
                CoroutineJob searchJob = fragment.getViewModel().searchJob;
                // A search that is still active is cancelled, so only the search for the new text
                // keeps running.
                if (searchJob != null && searchJob.isActive()) {
                    fragment.getViewModel().searchJob.cancel(null);
                }
                // For integration sources in search mode 1, the pending request first gets the raw
                // new text. It is set again below once the text has been read from the edit field.
                if (sourceType == ChoiceSourceType.INTEGRATION && fragment.integrationSearchMode == 1) {
                    IntegrationSearchRequest request = fragment.integrationRequest;
                    if (request != null) {
                        request.searchText = "" + s;
                    }
                }
                ChoiceFieldModel choiceField = fragment.choiceField;
                ZCCustomEditText searchEditText = fragment.searchEditText;
                // The text is read again from searchEditText instead of being taken from s, and is
                // kept in currentSearchText for every branch below.
                int length = (fragment.currentSearchText = searchEditText.getText().toString()).length();
                // This is the reset path: empty text, or a single character for an integration
                // source. For example, typing "a" into an integration search stores "a" as the
                // applied text, clears currentSearchText, and then resets, reloads and refreshes
                // through the sheet.
                if (length == 0 || sourceType == ChoiceSourceType.INTEGRATION && fragment.currentSearchText.length() == 1) {
                    fragment.getViewModel().sortState.searchText = fragment.currentSearchText;
                    fragment.currentSearchText = "";
                    fragment.resetSearchState();
                    fragment.loadChoices();
                    fragment.refreshChoiceList();
                } else {
                    // Local filtering requires every page to be loaded, a source that is not an
                    // integration, no forceServerSearch on the field, and at most 6000 choices. If
                    // any of these fails, the code falls through to the fetch path.
                    if (fragment.getViewModel().sortState.allChoicesLoaded && sourceType != ChoiceSourceType.INTEGRATION
                            && (choiceField == null || !choiceField.forceServerSearch)
                            && fragment.getViewModel().sortState.choices.size() <= 6000) {
                        // Every choice is already loaded, so the list is filtered locally
                        ArrayList list = new ArrayList<>();
                        fragment.getViewModel();
                        // The query and each display value go through the same normalization and
                        // default-locale lowercasing, so the contains test compares like with
                        // like.
                        String query = ChoiceViewModel.normalizeForSearch(fragment.currentSearchText).toLowerCase(Locale.getDefault());
                        try {
                            Iterator iterator = fragment.getViewModel().sortState.choices.iterator();
                            while (iterator.hasNext()) {
                                ChoiceItem choice = (ChoiceItem) iterator.next();
                                fragment.getViewModel();
                                String displayValue = choice.displayValue;
                                String value = choice.value;
                                String normalizedDisplay = ChoiceViewModel.normalizeForSearch(displayValue).toLowerCase(Locale.getDefault());
                                // Matching choices are kept in their loaded order. The
                                // ALLOW_OTHER_CHOICES entry is excluded here and added by the next
                                // check, so it is always kept exactly once, whether or not it
                                // matches.
                                if (TextSearch.contains(normalizedDisplay, query, false) && !MediaUtils2.areEqual(value, "ALLOW_OTHER_CHOICES")) {
                                    list.add(choice);
                                }
                                if (MediaUtils2.areEqual(value, "ALLOW_OTHER_CHOICES")) {
                                    list.add(choice);
                                    ChoiceItem selectedChoice = fragment.selectedChoice;
                                    // When the selected choice is the "other" entry, its text
                                    // layout is shown only while the stored other text contains
                                    // the query, and hidden otherwise.
                                    if (selectedChoice != null && MediaUtils2.areEqual(selectedChoice.value, "ALLOW_OTHER_CHOICES")) {
                                        String otherChoiceText = fragment.getViewModel().sortState.otherChoiceText;
                                        boolean otherMatches = TextSearch.contains(otherChoiceText.toLowerCase(Locale.getDefault()), query, false);
                                        View otherChoiceLayout = fragment.otherChoiceLayout;
                                        if (otherMatches) {
                                            otherChoiceLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            otherChoiceLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // If filtering throws, the error is logged with the query and the
                            // choice count, which is null when the state or list is missing.
                            // Logging happens only when a reporter is set, and the partly built
                            // list is still applied below.
                            ChoicePagingState failedState = fragment.getViewModel().sortState;
                            List choices;
                            Integer size;
                            if (failedState != null && (choices = failedState.choices) != null) {
                                size = choices.size();
                            } else {
                                size = null;
                            }
                            String message = "Single select choice search - " + query + " size " + size;
                            if (AnalyticsTracker.reporter != null) {
                                ErrorLogger.logException(message, e, null);
                            }
                        }
                        // The adapter may be null; in that case only the empty view and the layout
                        // are updated.
                        ChoiceListAdapter choiceAdapter = fragment.choiceAdapter;
                        if (choiceAdapter != null) {
                            choiceAdapter.setChoices(list, fragment.selectedChoice);
                            BaseAdapter listAdapter = fragment.choiceAdapter;
                            listAdapter.notifyDataSetChanged();
                        }
                        View emptyView = fragment.emptyView;
                        // An empty result shows the empty view; any match hides it.
                        if (list.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                        fragment.updateListLayout();
                        return;
                    }
                    if (sourceType == ChoiceSourceType.INTEGRATION && fragment.currentSearchText.length() == 1) {
                        if (fragment.getViewModel().sortState.searchText.length() == 0) {
                            fragment.currentSearchText = "";
                            return;
                        }
                        if (fragment.getViewModel().sortState.searchText.length() > 0) {
                            fragment.currentSearchText = "";
                        }
                    }
                    ListView choiceListView = fragment.choiceListView;
                    choiceListView.removeFooterView(fragment.loadingFooterView);
                    fragment.getViewModel().sortState.searchText = fragment.currentSearchText;
                    if (sourceType == ChoiceSourceType.INTEGRATION && fragment.integrationSearchMode == 1) {
                        IntegrationSearchRequest request = fragment.integrationRequest;
                        if (request != null) {
                            request.searchText = fragment.currentSearchText;
                        }
                    }
                    // 998 runs the search task, 996 searches on the server
                    if (fragment.getViewModel().sortState.allChoicesLoaded) {
                        // Server search (996) is chosen only when all choices are loaded and
                        // either the field forces server search or there are more than 6000
                        // choices. A partly loaded list always uses 998. For example, 7000 loaded
                        // choices set serverSearch to true and select 996.
                        if ((choiceField == null || !choiceField.forceServerSearch)
                                && fragment.getViewModel().sortState.choices.size() <= 6000) {
                            fragment.searchRequestType = 998;
                        } else {
                            fragment.getViewModel().sortState.serverSearch = true;
                            fragment.searchRequestType = 996;
                        }
                    } else {
                        fragment.searchRequestType = 998;
                    }
                    // The flag is raised only for the network error reset and is cleared again
                    // straight after it.
                    ZCBaseUtil.isChoiceSearchRequest = true;
                    int containerId = fragment.networkErrorContainerId;
                    // A container id of -1 means the sheet has no network error container, so no
                    // reset is done.
                    if (containerId != -1) {
                        ZCBaseUtil.requestType = 998;
                        androidx.fragment.app.t hostActivity = fragment.hostActivity;
                        View rootView = fragment.fragmentView;
                        View container = rootView.findViewById(containerId);
                        ZCBaseUtil.resetNetworkErrorLayout(hostActivity, (RelativeLayout) container);
                    }
                    ZCBaseUtil.isChoiceSearchRequest = false;
                    ChoiceViewModel viewModel = fragment.getViewModel();
                    AsyncProperties properties = new AsyncProperties(viewModel);
                    // The progress indicator is hidden, and these ids point at the sheet's own
                    // progress bar and network error layout.
                    properties.showProgress = false;
                    properties.progressBarId = R.id.relativelayout_progressbar;
                    properties.networkErrorLayoutId = R.id.networkerrorlayout;
                    try {
                        int requestType = fragment.searchRequestType;
                        // For 998, the view model fetches choices with 1000L as the last argument.
                        // For 996, ServerChoiceSearchTask is launched in the view model's scope
                        // and its job is stored in searchJob, which the cancel step above checks
                        // on the next edit.
                        if (requestType == 998) {
                            ChoiceViewModel searchModel = fragment.getViewModel();
                            searchModel.fetchChoices(choiceField, fragment.getContext(), properties, 1000L);
                        } else if (requestType == 996) {
                            ChoiceViewModel searchModel = fragment.getViewModel();
                            searchModel.searchJob = CoroutineBuilders.launch(ViewModelScopes.of(searchModel), null, null, new ServerChoiceSearchTask(searchModel, properties, null), 3);
                        }
                    } catch (RejectedExecutionException e) {
                        HashMap map = new HashMap<>(2);
                        map.put("Action Name", "Lookup Async Task Rejected");
                        String message = e.getMessage();
                        map.put("Error Message", message != null ? message : "");
                        map.put("Module", "Form");
                        AnalyticsTracker.logEvent(12006, map);
                    }
                    // The empty view is hidden and the adapter cleared while results load.
                    // updateListLayout then runs after both the reset path and the remote path.
                    View emptyView = fragment.emptyView;
                    emptyView.setVisibility(View.GONE);
                    ArrayAdapter adapter = fragment.choiceAdapter;
                    if (adapter != null) {
                        adapter.clear();
                    }
                }
                fragment.updateListLayout();
                return;
            }
            default: {
                // Edits in any mode other than 0 mark the owning form as edited. Owners that are
                // neither FormFragment nor FormDialogFragment are left untouched.
                ZCFragment ownerFragment = fragment.ownerFragment;
                if (ownerFragment != null) {
                    if (ownerFragment instanceof FormFragment) {
                        ((FormFragment) ownerFragment).markFormEdited(true);
                    } else if (ownerFragment instanceof FormDialogFragment) {
                        ((FormDialogFragment) ownerFragment).setFormEdited(true);
                    }
                }
                return;
            }
        }
    }
}
